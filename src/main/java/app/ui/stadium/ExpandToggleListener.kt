/*
 * Click listener that flips between expanded and collapsed. Each change rewrites the button's
 * label and end-side arrow, stores the new state, and then calls onExpandChanged. button must be
 * assigned before the first click or collapse call, because reading an unset lateinit throws.
 */
package app.ui.stadium

import android.view.View
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatTextView
import app.weather.util.AppState
import qa.applab.qweather.R
import localization.StringResource

class ExpandToggleListener : View.OnClickListener {

    /**
     * The private setter means only expand and collapse change this, which keeps the flag in step
     * with the label and icon.
     */
    var expanded = false
        private set

    var onExpandChanged: ((Boolean) -> Unit)? = null

    lateinit var button: AppCompatTextView

    var expandedLabel = StringResource(R.string.read_less)
    var collapsedLabel = StringResource(R.string.read_more)

    override fun onClick(view: View?) {
        if (expanded) collapse() else expand()
    }

    private fun expand() {
        val textView = button
        textView.text = expandedLabel.asString(AppState.appContext)
        val iconRes = R.drawable.arrow_up_24
        // The relative end slot puts the arrow after the text and mirrors it in right-to-left
        // layouts.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null,
            ContextCompat.getDrawable(textView.context, iconRes), null
        )

        expanded = true
        onExpandChanged?.invoke(true)
    }

    /**
     * Public so callers can force the collapsed state; it fires the callback even when the state
     * is already collapsed.
     */
    fun collapse() {
        val textView = button
        textView.text = collapsedLabel.asString(AppState.appContext)
        val iconRes = R.drawable.arrow_down_24
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null,
            ContextCompat.getDrawable(textView.context, iconRes), null
        )

        expanded = false
        onExpandChanged?.invoke(false)
    }
}
