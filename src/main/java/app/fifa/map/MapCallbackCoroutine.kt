package app.fifa.map

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException
import kotlinx.coroutines.launch

/**
 * Runs when the map is ready: starts the location flow in the fragment scope without waiting for
 * it, then calls settings on the map holder.
 */
class MapCallbackCoroutine(
    private val fragment: FifaMapFragment,
    private val mapHolder: i5.a,
) {
    suspend operator fun invoke() {
        fragment.scope.launch {
            ShowLocationCoroutine(fragment).invoke()
        }
        val settings = mapHolder.d()
        try {
            settings.p.L()
        } catch (e: RemoteException) {
            // Wraps the checked remote failure in the unchecked map exception so callers need no
            // RemoteException handling.
            throw RuntimeRemoteException(e)
        }
    }
}
