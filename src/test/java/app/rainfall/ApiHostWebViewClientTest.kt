package app.rainfall

import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiHostWebViewClientTest {
    private val webView = WebView(RuntimeEnvironment.getApplication())

    @Test
    fun letsTheWebViewFollowLinksWhileOnTheApiHost() {
        webView.loadUrl("https://gateway.example/prod/radar")
        // The decision follows the host of the URL the WebView has loaded, since the request is
        // null. false lets the WebView follow the link.
        assertFalse(ApiHostWebViewClient().shouldOverrideUrlLoading(webView, null as WebResourceRequest?))
    }

    @Test
    fun cancelsLinksFromAPageOnAnotherHost() {
        webView.loadUrl("https://web.example/pages/radar-map")
        // true cancels the load.
        assertTrue(ApiHostWebViewClient().shouldOverrideUrlLoading(webView, null as WebResourceRequest?))
    }
}
