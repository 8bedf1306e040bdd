package app.draromex

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import qa.applab.qweather.R

/**
 * Shows and hides the detailed forecast's tab row (the city or the date list in hfTabLayout).
 * Hidden, the row is transparent, INVISIBLE and shifted up by tabOffset, and the divider hangs
 * below the location button; shown, the divider hangs below the row. Callers keep isTabVisible.
 */
class TabViewController(val fragment: DraroMexFragment) {

    /**
     * Read once, in pixels, at construction; the fragment must already be attached, or resources
     * throws IllegalStateException.
     */
    val tabOffset: Float = fragment.resources.getDimension(R.dimen.draromex_tab_offset)

    var isTabVisible = false

    fun expand() {
        val forecastBinding = fragment.binding.fragmentDraroMex
        // Visibility is set before the fade-in so the views draw while alpha rises. collapse sets
        // INVISIBLE only in the end action, after the fade-out.
        forecastBinding.hfTabLayoutBackgroundLayer.visibility = View.VISIBLE
        forecastBinding.hfTabLayout.visibility = View.VISIBLE
        forecastBinding.hfTabLayoutBackgroundLayer.animate().alpha(1f).start()
        forecastBinding.hfTabLayout.animate().alpha(1f).translationY(0f).start()
        // The divider moves at once and does not wait for the animation.
        anchorDivider(R.id.hfTabLayout, ConstraintSet.BOTTOM)
    }

    fun collapse() {
        val forecastBinding = fragment.binding.fragmentDraroMex
        forecastBinding.hfTabLayoutBackgroundLayer.animate().alpha(0f)
            .withEndAction { forecastBinding.hfTabLayoutBackgroundLayer.visibility = View.INVISIBLE }.start()
        forecastBinding.hfTabLayout.animate().alpha(0f).translationY(-tabOffset)
            .withEndAction { forecastBinding.hfTabLayout.visibility = View.INVISIBLE }.start()
        anchorDivider(R.id.btnLocation, ConstraintSet.BOTTOM)
    }

    /** After a city or date was picked: the date list shows the new selection and the row closes. */
    fun refresh() {
        // 0 when no date has been selected yet.
        fragment.dateTabAdapter.selectedTime = fragment.viewModel.selectedDate.value ?: 0L
        fragment.dateTabAdapter.notifyDataSetChanged()
        fragment.homeTabAdapter.notifyDataSetChanged()
        // Collapses only an open row, so refresh with the row closed does not replay the
        // animation.
        if (isTabVisible) {
            collapse()
            isTabVisible = false
        }
    }

    private fun anchorDivider(anchorId: Int, side: Int) {
        val layout = fragment.binding.fragmentDraroMex.fragmentDraroMex
        val constraintSet = ConstraintSet()
        // Cloned from the current layout so all other constraints are kept; only the divider's top
        // anchor changes.
        constraintSet.clone(layout)
        constraintSet.connect(R.id.dividerLine, ConstraintSet.TOP, anchorId, side)
        constraintSet.applyTo(layout)
    }
}
