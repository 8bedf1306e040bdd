/*
 * Turns fused location updates into a stored city id. Each callback adds its fixes to a shared
 * list. For every fix within 500 m it launches an IO coroutine that calls
 * WeatherService.updateLocation. The first non-null id is saved, logged to analytics, stops
 * updates, resumes resultDeferred with true and cancels the job. Once ten callbacks have been
 * handled, the next one stops updates and tries only the most accurate fix collected, resuming
 * with whether a city was found.
 */
package app.location2

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import app.weather.api.WeatherService
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LocationFetchModule(
    val activity: PermissionActivity,
    val locationRequest: LocationRequest,
) {
    /**
     * Counts handled callbacks and is read before it is incremented: callbacks 1 to 10 see 0 to 9
     * and take the normal path, and callback 11 sees 10 and falls back.
     */
    var attempts = 0
    val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
    /**
     * Parent of every lookup coroutine. Cancelling it stops lookups still in flight, and launches
     * made after that never run.
     */
    private val job: CompletableJob = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Keeps every fix received across callbacks so the fallback can choose among them. It is never
     * cleared.
     */
    private val locations: ArrayList<Location> = ArrayList()
    /**
     * Resumed only if set: true once a city id is stored, or in the fallback true or false
     * depending on whether a city was found.
     */
    var resultDeferred: Continuation<Boolean>? = null

    val callback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // The city id is written to the "widgets" preferences file under
            // "current_location_id".
            val prefs = activity.getSharedPreferences("widgets", Context.MODE_PRIVATE)
            if (attempts < 10) {
                val currentLocation = result.lastLocation
                if (currentLocation != null) {
                    locations.add(currentLocation)
                }
                locations.addAll(result.locations)
                result.locations.forEach { location ->
                    if (location.accuracy <= 500f) {
                        try {
                            // One coroutine is started per accurate fix, so several lookups from
                            // the same batch can run at once. The first one to get a non-null id
                            // ends the rest through job.cancel().
                            scope.launch {
                                try {
                                    val cityId = WeatherService.updateLocation(
                                        latitude = location.latitude,
                                        longitude = location.longitude
                                    )

                                    // A null id means no city matched these coordinates. The
                                    // coroutine then ends quietly and updates keep arriving.
                                    if (cityId != null) {
                                        prefs.edit { putLong("current_location_id", cityId) }
                                        Log.d(
                                            "QWeather",
                                            "FirebaseAnalytics userLocation { latitude: ${location.latitude} longitude: ${location.longitude} }"
                                        )
                                        FirebaseAnalytics.getInstance(activity).logEvent(
                                            "userLocation",
                                            Bundle().apply {
                                                putString("latitude", location.latitude.toString())
                                                putString("longitude", location.longitude.toString())
                                            }
                                        )
                                        // Stops further callbacks now that a city is known.
                                        fusedClient.removeLocationUpdates(callback)
                                        Log.d(
                                            "QWeather",
                                            "LocationFetchModule: Successfully fetched the location."
                                        )
                                        resultDeferred?.resume(true)
                                        // Cancelled after resuming, so that other lookups from the
                                        // same batch stop before they can resume or overwrite the
                                        // stored id.
                                        job.cancel()
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        Log.e(
                            "QWeather",
                            "LocationFetchModule: Received location has low accuracy. (${location.latitude}, ${location.longitude}), accuracy = ${location.accuracy}m."
                        )
                    }
                }
            } else {
                Log.e(
                    "QWeather",
                    "LocationFetchModule: Tried 10 times, but unable to get a location with good accuracy."
                )
                // Updates are removed before the fallback lookup, so this is the last attempt.
                fusedClient.removeLocationUpdates(callback)
                // Fall back to the most accurate location collected so far
                val mostAccurateLocation = locations.minByOrNull { it.accuracy }
                // This is null only when no callback ever delivered a fix. For accuracies 800, 650
                // and 1200 m, the 650 m fix is used.
                if (mostAccurateLocation != null) {
                    Log.d(
                        "QWeather",
                        "LocationFetchModule: proceeding with a location which has ${mostAccurateLocation.accuracy}m accuracy."
                    )
                    try {
                        scope.launch {
                            try {
                                val cityId = WeatherService.updateLocation(
                                    latitude = mostAccurateLocation.latitude,
                                    longitude = mostAccurateLocation.longitude
                                )

                                if (cityId != null) {
                                    prefs.edit { putLong("current_location_id", cityId) }
                                    Log.d(
                                        "QWeather",
                                        "LocationFetchModule: Successfully fetched the location."
                                    )
                                } else {
                                    Log.e(
                                        "QWeather",
                                        "LocationFetchModule: Unable to find city from the most accurate location."
                                    )
                                }

                                // Unlike the normal path, a null id here still resumes the caller,
                                // with false.
                                resultDeferred?.resume(cityId != null)
                                job.cancel()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                // A CancellationException comes from job.cancel(), so it does not
                                // resume the caller with false. Any other failure resumes with
                                // false so the caller is not left waiting.
                                if (ex !is CancellationException) resultDeferred?.resume(false)
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    Log.e(
                        "QWeather",
                        "LocationFetchModule: Unfortunately, no locations in the stack!"
                    )
                }
            }
            // Runs after both branches, so fallback callbacks are counted too.
            attempts++
        }

        // Availability changes are only logged and do not affect attempts or the result.
        override fun onLocationAvailability(availability: LocationAvailability) {
            Log.d(
                "QWeather",
                "LocationFetchModule: Location availability changed: ${availability.isLocationAvailable}."
            )
        }
    }
}
