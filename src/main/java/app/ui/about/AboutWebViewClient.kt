/*
 * Toggles the About fragment's progress indicator: it becomes visible when a page starts and gone
 * when it finishes. Any exception from reading the binding is printed and not rethrown.
 */
package app.ui.about

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

class AboutWebViewClient(
    val fragment: AboutFragment
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        try {
            fragment.binding.progressIndicator.setVisibility(View.GONE)
        }
        catch (exp: Exception) {
            exp.printStackTrace()
        }
    }
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        try {
            fragment.binding.progressIndicator.setVisibility(View.VISIBLE)
        }
        catch (exp: Exception) {
            exp.printStackTrace()
        }
    }
}
