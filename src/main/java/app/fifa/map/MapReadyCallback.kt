/*
 * When the map is ready, keeps it on the fragment and launches MapCallbackCoroutine in the
 * fragment's scope. It then styles the map from a raw resource, adds stadium markers and installs
 * a marker click listener. Both get the current stadium list from the hosting StadiumsActivity's
 * view model.
 */
package app.fifa.map

import android.util.Log
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import kotlinx.coroutines.launch
import qa.applab.qweather.R
import qa.applab.qweather.ui.fifa.stadiums.StadiumsActivity

class MapReadyCallback(private val fragment: FifaMapFragment) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        // Stored first because the steps below read the map back through fragment.googleMap.
        fragment.googleMap = googleMap
        fragment.apply {
            // launch returns at once, so the styling and markers below do not wait for this
            // coroutine.
            scope.launch { MapCallbackCoroutine(fragment, googleMap)() }
                        try {
                fragment.googleMap?.let { map ->
                    map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
                    mapDelegate.populateMapMarkers((activity as StadiumsActivity).viewModel.stadiums.value)
                    try {
                        // The listener receives the list value as read now, not the live data
                        // holding it.
                        fragment.googleMap?.setOnMarkerClickListener(StadiumSelectionListener(mapDelegate, fragment, (activity as StadiumsActivity).viewModel.stadiums.value))
                    } catch (e: Exception) {
                        // A listener failure is only logged, and the style and markers already
                        // applied stay on the map.
                        Log.d("FifaMapFragment", e.toString())
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
