/*
 * ApiHostWebViewClient decides on a link from the page the WebView is on and the link's host.
 * Returning false lets the WebView load the link, and returning true cancels it.
 */
package app.rainfall

import android.webkit.WebView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.linkRequest

@RunWith(RobolectricTestRunner::class)
class ApiHostWebViewClientTest {
    private val webView = WebView(RuntimeEnvironment.getApplication())

    @Test
    fun letsALinkFromTheRadarPageOpenOnTheApiHost() {
        webView.loadUrl("https://web.example/pages/radar-map")
        // From a page on web.example, a link to the gateway host is allowed.
        assertFalse(ApiHostWebViewClient().shouldOverrideUrlLoading(webView, linkRequest("https://gateway.example/prod/radar")))
    }

    @Test
    fun cancelsALinkToAnotherHostFromAPageOnTheApiHost() {
        webView.loadUrl("https://gateway.example/prod/radar")
        assertTrue(ApiHostWebViewClient().shouldOverrideUrlLoading(webView, linkRequest("https://web.example/pages/other")))
    }
}
