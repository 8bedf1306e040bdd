/*
 * Checks whether LorneRixUrlClient lets the WebView follow a link, judged by the host of the
 * loaded page. From a page on the backend host, a link to the api host is followed. From a page on
 * the api host, a link to the backend host is cancelled.
 */
package lornerix

import android.webkit.WebView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.linkRequest

@RunWith(RobolectricTestRunner::class)
class LorneRixUrlClientTest {
    private val webView = WebView(RuntimeEnvironment.getApplication())

    @Test
    fun letsTheWindMapPageFollowALinkOnTheApiHost() {
        webView.loadUrl("https://backend.forecast-service.example/lornerix?zoom=10&lat=25.3&lon=51.5&lang=en")
        // Returning false lets the WebView load the link itself; returning true, as asserted
        // below, cancels it.
        assertFalse(LorneRixUrlClient().shouldOverrideUrlLoading(webView, linkRequest("https://api.forecast-service.example/prod/lornerix?zoom=10")))
    }

    @Test
    fun cancelsALinkToAnotherHostFromAPageOnTheApiHost() {
        webView.loadUrl("https://api.forecast-service.example/prod/lornerix?zoom=10")
        assertTrue(LorneRixUrlClient().shouldOverrideUrlLoading(webView, linkRequest("https://backend.forecast-service.example/lornerix")))
    }
}
