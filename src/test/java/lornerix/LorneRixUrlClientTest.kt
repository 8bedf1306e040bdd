package lornerix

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

    @Test
    fun keepsNavigationOnTheApiHost() {
        webView.loadUrl("https://api.forecast-service.example/prod/lornerix?zoom=10")
        // The request is null, so the decision follows the URL the WebView last loaded. The API
        // host gives false, so its loading goes on.
        assertFalse(LorneRixUrlClient().shouldOverrideUrlLoading(webView, null as WebResourceRequest?))
    }

    @Test
    fun cancelsNavigationFromTheWindMapPage() {
        webView.loadUrl("https://backend.forecast-service.example/lornerix?zoom=10&lat=25.3&lon=51.5&lang=en")
        // The wind map page on the backend host gives true, so the navigation is cancelled.
        assertTrue(LorneRixUrlClient().shouldOverrideUrlLoading(webView, null as WebResourceRequest?))
    }
}
