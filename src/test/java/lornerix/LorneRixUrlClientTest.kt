package lornerix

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
class LorneRixUrlClientTest {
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
    fun letsTheWindMapPageFollowALinkOnTheApiHost() {
        webView.loadUrl("https://backend.forecast-service.example/lornerix?zoom=10&lat=25.3&lon=51.5&lang=en")
        assertFalse(LorneRixUrlClient().shouldOverrideUrlLoading(webView, request("https://api.forecast-service.example/prod/lornerix?zoom=10")))
    }

    @Test
    fun cancelsALinkToAnotherHostFromAPageOnTheApiHost() {
        webView.loadUrl("https://api.forecast-service.example/prod/lornerix?zoom=10")
        assertTrue(LorneRixUrlClient().shouldOverrideUrlLoading(webView, request("https://backend.forecast-service.example/lornerix")))
    }
}
