package lornerix

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URL

/**
 * Web view url client, handles url loading
 * Cancels loading unless the requested URL is on the API host
 */
class LorneRixUrlClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // This checks the requested URL, so the decision depends on where the load is going.
        val url1 = URL("${request?.url}")
        val url2 = URL("https://api.forecast-service.example/prod")
        // A different host returns true, which cancels the load. The API host lets the WebView
        // load it.
        return if (url1.host != url2.host)
            return true
        else false
    }
}
