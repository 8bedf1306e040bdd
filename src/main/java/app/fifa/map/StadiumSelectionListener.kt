package app.fifa.map

import app.weather.api.FifaStadium
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A tap on a stadium marker selects its stadium: the marker shows its name, the bottom sheet opens
 * and is filled with the stadium and its weather. Taps on other markers (the user's location) are
 * left to the map.
 */
class StadiumSelectionListener(
    private val delegate: FifaMapDelegate,
    private val fragment: FifaMapFragment,
    private val stadiums: ArrayList<FifaStadium>?,
) : GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        // Only markers the delegate tracks are stadium markers. Any other marker returns false, so
        // the map gives it its default handling.
        val overlay = delegate.markers.firstOrNull { it.marker == marker } ?: return false
        fragment.clearSelectedStadium()
        delegate.selectedIndex = overlay.index
        // A null list, or an index past its end, leaves selectedStadium null.
        delegate.selectedStadium = stadiums?.getOrNull(overlay.index)
        overlay.state.hasLabel = true
        overlay.draw()
        fragment.selectedStadiumListener = FragmentCallbacks(fragment)
        fragment.bottomSheetController.state = BottomSheetBehavior.STATE_COLLAPSED
        delegate.populateBottomSheet()
        // Returning true consumes the tap, so the map neither moves the camera nor opens its own
        // info window.
        return true
    }
}
