/*
 * Sets the fragment's current-location marker rotation to the given azimuth, doing nothing while
 * no marker exists and rethrowing RemoteException unchecked.
 */
package app.fifa.map

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException

class SensorHandlerFunction(
    private val fragment: FifaMapFragment,
) {
    operator fun invoke(azimuth: Float) {
        val marker = fragment.currentLocationMarker
        if (marker != null) {
            try {
                marker.rotation = azimuth
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }
}
