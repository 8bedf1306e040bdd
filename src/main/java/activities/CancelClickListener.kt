package activities

import android.view.View
import qa.applab.qweather.ui.share.ShareActivity

/**
 * Cancel buttons; `kind` tells whose: 13 is the share screen, which closes as a back press does.
 */
class CancelClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind other than 13 throws, so a new cancel kind must be handled here first.
        when (kind) {
            13 -> (target as ShareActivity).onBackPressed()
            else -> throw IllegalArgumentException("Unknown cancel kind: $kind")
        }
    }
}
