package app.location2

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import kotlin.coroutines.Continuation

/**
 * The location request the main screen asks the fused provider with (high accuracy, every 5 s), and the coroutine
 * waiting for the answer of the location settings dialog (request code 2024), resumed by onActivityResult.
 */
class LocationSettingsModule {
    val locationRequest: LocationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).build()
    /**
     * Null while no settings answer is awaited. A continuation may be resumed only once, so it
     * should be cleared when resumed.
     */
    var settingsContinuation: Continuation<Boolean>? = null
}
