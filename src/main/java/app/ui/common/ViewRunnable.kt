package app.ui.common

import android.view.View
import android.widget.TextView
import app.ui.stadium.ExpandToggleListener

/**
 * Posted on a text view: once it is laid out, the read-more toggle is offered only when the text
 * runs past maxLines lines.
 */
class ViewRunnable(
    private val toggle: ExpandToggleListener,
    private val textView: TextView,
    private val maxLines: Int
) : Runnable {
    override fun run() {
        // lineCount is 0 before layout, which is why this runs posted. Text of exactly maxLines
        // lines hides the toggle.
        toggle.button.visibility = if (textView.lineCount > maxLines) View.VISIBLE else View.GONE
    }
}
