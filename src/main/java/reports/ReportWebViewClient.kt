/*
 * Returning false lets the WebView load each requested URL itself rather than overriding it.
 */
package reports

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class ReportWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return false
    }
}
