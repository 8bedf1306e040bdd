/*
 * Reacts to the stadium bottom sheet's state changes. On expand it fits the sheet to its body
 * height, it turns the arrow icon between expanded and collapsed, and on hide it notifies the
 * fragment's stadium listener.
 */
package app.fifa.map

import android.view.View
import android.widget.ScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetCallback(
    private val fragment: FifaMapFragment,
    private val behavior: BottomSheetBehavior<ScrollView>,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(
        view: View,
        newState: Int,
    ) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                // Recomputed on each expand: root height 800 and body height 600 give an offset of
                // 200, so only the body shows.
                behavior.expandedOffset = fragment.binding.bottomSheet.root.height - fragment.binding.bottomSheet.sheetBody.height
                fragment.binding.bottomSheet.arrowIcon.rotation = 0f
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                fragment.binding.bottomSheet.arrowIcon.rotation = 180f
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                // Skipped when no listener is set; no stadium is passed.
                fragment.selectedStadiumListener?.onStadiumSelected()
            }
        }
    }

    override fun onSlide(view: View, slideOffset: Float) {
    }
}
