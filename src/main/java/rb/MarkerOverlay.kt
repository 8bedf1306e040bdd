package rb

import android.view.View
import k5.Marker

class MarkerOverlay {
    lateinit var rootView: View
    lateinit var marker: Marker
    var state: MarkerState = MarkerState()
    var index: Int = 0
    /**
     * The refresh runs later on the view's thread, so marker.refresh sees the index current at
     * that time.
     */
    fun scheduleRefresh() {
        rootView.post { marker.refresh(index) }
    }
}
