package app.news

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView client that keeps link navigation inside this WebView.
 */
class NoRedirectWebViewClient : WebViewClient() {
    // Lets the WebView load every URL itself instead of handing it to another app
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }
}
