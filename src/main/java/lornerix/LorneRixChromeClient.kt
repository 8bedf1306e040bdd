/*
 * Shows the fragment's loader only while a web page is part-way loaded, and hides it when loading
 * starts at 0 or finishes at 100.
 */
package lornerix

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

class LorneRixChromeClient(private val fragment: LorneRixFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        try {
            // For example, progress 45 shows the loader, while 0 and 100 hide it.
            if (newProgress != 0 && newProgress != 100) fragment.binding.loader.visibility = View.VISIBLE
            else fragment.binding.loader.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
