package app.terms

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * [WebChromeClient] that toggles the [TermsFragment] loading indicator based on the current
 * page-load progress (visible while in-flight, hidden at 0 and 100).
 */
class ProgressChromeClient(val owner: TermsFragment) : WebChromeClient() {
    /**
     * Progress 0 and 100 both hide the indicator, so it shows only for values 1 to 99.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Callbacks can arrive before the binding is assigned or after the view is gone; the catch
        // keeps such a failure from crashing the page load.
        try {
            if (newProgress == 0 || newProgress == 100) {
                owner.binding.progressIndicator.visibility = View.GONE
            } else {
                owner.binding.progressIndicator.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
