package app.rainfall

import android.net.Uri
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

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun letsALinkFromTheRadarPageOpenOnTheApiHost() {
        webView.loadUrl("https://web.example/pages/radar-map")
        assertFalse(ApiHostWebViewClient().shouldOverrideUrlLoading(webView, request("https://gateway.example/prod/radar")))
    }

    @Test
    fun cancelsALinkToAnotherHostFromAPageOnTheApiHost() {
        webView.loadUrl("https://gateway.example/prod/radar")
        assertTrue(ApiHostWebViewClient().shouldOverrideUrlLoading(webView, request("https://web.example/pages/other")))
    }
}
