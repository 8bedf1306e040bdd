package app.terms

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient that keeps page navigation inside the WebView. Returning false from
 * [shouldOverrideUrlLoading] lets the WebView load the destination URL itself instead of handing it
 * to another app.
 */
class LinkWebViewClient : WebViewClient() {
    /**
     * Returning false for every request, including a null one, lets the WebView load each link
     * itself; no URL is filtered or handed to another app.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean = false
}
