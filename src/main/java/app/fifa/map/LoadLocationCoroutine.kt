package app.fifa.map

import android.location.Location
import r5.a0
import r5.p

class LoadLocationCoroutine(
    private val fragment: FifaMapFragment,
) {
    suspend operator fun invoke() {
        try {
            // A previous request is cancelled and its cancellation source replaced, because a used
            // source cannot be reused for the new request.
            if (fragment.locationTask != null) {
                ((fragment.cancellationSource.a as p).a as a0<Location>).u(null)
                fragment.cancellationSource = p(1)
                fragment.locationTask = null
            }
            fragment.locationTask = fragment.locationClient?.d(fragment.cancellationSource.a as p)

            // The result is delivered to LocationCallbackFunction on success.
            fragment.locationTask?.f(LocationCallbackFunction(fragment))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
