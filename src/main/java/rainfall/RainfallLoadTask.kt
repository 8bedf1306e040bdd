package rainfall

import android.view.View
import app.rainfall.RainfallFragment

/**
 * Loads the rain radar page of the rainfall screen again: the loading view shows until the page's
 * progress reaches 100, when RainfallChromeClient hides it.
 */
class RainfallLoadTask(private val fragment: RainfallFragment) {

    operator fun invoke() {
        // Shown before reload, so the loading view covers the whole new load.
        fragment.binding.loadingView.visibility = View.VISIBLE
        fragment.binding.webView.reload()
    }
}
