package controller

import android.view.View
import app.draromex.DraroMexAdapter
import app.draromex.DraroMexFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The detailed forecast's bottom sheet: the hourly list (adapter) in bottomSheetRoot. Collapsed,
 * the sheet fills the space below the day's summary (hfMainLayout); state is the state the user
 * last left it in, which sheet.applyState puts back after the list changed.
 */
class BottomSheetController(@JvmField val fragment: DraroMexFragment) {
    @JvmField
    val adapter = DraroMexAdapter()

    var state = BottomSheetBehavior.STATE_COLLAPSED

    var behavior: BottomSheetBehavior<*>? = null
        set(value) {
            // Each assignment adds another callback; a behavior assigned twice reports to two
            // callbacks.
            field = value
            value?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only resting states are kept: dragging and settling can't be set again.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_EXPANDED) {
                        state = newState
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

    val sheet = Sheet()

    inner class Sheet {
        /** Sizes the collapsed sheet to the space under the summary and moves it to [state]. */
        fun applyState(state: Int) {
            // Does nothing until behavior has been set.
            val behavior = behavior ?: return
            val binding = fragment.binding
            // e.g. root 2000 px tall with the summary ending at 1400 gives 600 px; negative when
            // the summary reaches past the root.
            val free = binding.root.height - binding.fragmentDraroMex.hfMainLayout.bottom
            // With no room left under the summary the sheet still shows its first row.
            val firstRow = binding.bottomSheetListView.getChildAt(0)?.height ?: 0
            behavior.peekHeight = maxOf(free, firstRow)
            // Set after peekHeight so a collapsed sheet settles at the new height.
            behavior.state = state
        }
    }
}
