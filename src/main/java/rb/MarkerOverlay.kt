package rb

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

class MarkerOverlay {
    lateinit var rootView: View
    lateinit var marker: Marker
    var state: MarkerState = MarkerState()
    var index: Int = 0
    /**
     * The refresh runs later on the view's thread, so draw sees the state current at that time.
     */
    fun scheduleRefresh() {
        rootView.post { draw() }
    }

    /** Renders a MarkerView of the state as the marker's icon, anchored at the tip of its tail. */
    fun draw() {
        val view = MarkerView(rootView.context).also { it.state = state }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        marker.setAnchor(view.getMarkerAnchorX(), view.getMarkerAnchorY())
    }
}
