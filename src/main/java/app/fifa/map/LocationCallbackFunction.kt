package app.fifa.map

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Takes the one-off current location of the map screen; a null answer (no fix yet) changes nothing,
 * the periodic updates draw the location later.
 */
class LocationCallbackFunction(private val fragment: FifaMapFragment) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        if (location != null) {
            // Written with setValue, so this listener must run on the main thread, or LiveData
            // throws.
            fragment.locationLiveData.value = LatLng(location.latitude, location.longitude)
        }
    }
}
