/*
 * Switches the fragment's loading overlay on or off from the page load progress that the WebView
 * reports.
 */
package app.rainfall

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class RainfallChromeClient(private val fragment: RainfallFragment) :
  WebChromeClient() {
  override fun onProgressChanged(view: WebView?, newProgress: Int) {
    super.onProgressChanged(view, newProgress)

    try {
      // Progress 0 or 100 means no load is under way, so the overlay hides, while a value such as
      // 50 shows it.
      if (newProgress == 0 || newProgress == 100) {
        fragment.binding.loadingView.visibility = View.GONE
      } else {
        fragment.binding.loadingView.visibility = View.VISIBLE
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }
}
