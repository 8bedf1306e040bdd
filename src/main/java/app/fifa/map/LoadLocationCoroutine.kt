/*
 * Asks the fragment's location client for one high-accuracy current location and hands a
 * successful result to LocationCallbackFunction.
 */
package app.fifa.map

import android.location.Location
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource

class LoadLocationCoroutine(
    private val fragment: FifaMapFragment,
) {
    suspend operator fun invoke() {
        try {
            // A cancelled token source stays cancelled, so a new one is made after cancelling the
            // pending request.
            if (fragment.locationTask != null) {
                fragment.cancellationSource.cancel()
                fragment.cancellationSource = CancellationTokenSource()
                fragment.locationTask = null
            }
            // With no location client, locationTask stays null and no listener is attached.
            fragment.locationTask = fragment.locationClient?.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, fragment.cancellationSource.token)

            fragment.locationTask?.addOnSuccessListener(LocationCallbackFunction(fragment))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
