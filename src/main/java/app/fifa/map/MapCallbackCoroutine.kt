package app.fifa.map

import android.os.RemoteException
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.RuntimeRemoteException
import kotlinx.coroutines.launch

/**
 * Runs when the map is ready: starts the location flow in the fragment scope without waiting for
 * it, then calls settings on the map holder.
 */
class MapCallbackCoroutine(
    private val fragment: FifaMapFragment,
    private val mapHolder: GoogleMap,
) {
    suspend operator fun invoke() {
        fragment.scope.launch {
            ShowLocationCoroutine(fragment).invoke()
        }
        val settings = mapHolder.uiSettings
        try {
            // The app's sheet gives the directions link, so the map's own toolbar stays off.
            settings.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            // Wraps the checked remote failure in the unchecked map exception so callers need no
            // RemoteException handling.
            throw RuntimeRemoteException(e)
        }
    }
}
