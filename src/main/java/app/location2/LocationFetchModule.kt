package app.location2

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import app.weather.api.WeatherService
import b9.k_2
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.firebase.analytics.FirebaseAnalytics
import e5.c7_2
import h5.b_2
import h5.c_2
import q9.j0_2
import q9.o_2

/**
 * Collects fused location updates, stops updates and completes resultDeferred with true once an
 * update with accuracy of at most 500 m resolves to a city id, and after 10 attempts falls back to
 * the most accurate location collected.
 */
class LocationFetchModule(
    private val activity: PermissionActivity,
    private val locationRequest: LocationRequest,
) {
    private var attempts = 0
    private val fusedClient: b_2 = b_2(activity)
    private val job: o_2 = c.b_2.c()
    private val scope = c7_2.b(j0_2.a + job)
    /**
     * Gathers every location received across attempts, the accurate and inaccurate alike, so the
     * fallback can pick the best one.
     */
    private val locations: ArrayList<Location> = ArrayList()
    private var resultDeferred: k_2? = null

    private val callback: c_2 = object : c_2() {
        override fun b(result: LocationResult) {
            val prefs = activity.getSharedPreferences("widgets", Context.MODE_PRIVATE)
            // attempts is bumped at the end of every callback, so the fallback runs on the 11th
            // update, after 10 attempts, and again on any later update that still arrives.
            if (attempts < 10) {
                val currentLocation = result.lastLocation
                if (currentLocation != null) {
                    locations.add(currentLocation)
                }
                // lastLocation is normally also in result.locations, so the same fix may be stored
                // twice; minByOrNull is unaffected by duplicates.
                locations.addAll(result.locations)
                result.locations.forEach { location ->
                    if (location.accuracy <= 500f) {
                        try {
                            c7_2.k(scope, null, {
                                try {
                                    val cityId = WeatherService.updateLocation(
                                        latitude = location.latitude,
                                        longitude = location.longitude
                                    )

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
                                        // Updates are stopped only after a city id is found, so an
                                        // accurate location with no matching city lets the
                                        // attempts continue.
                                        fusedClient.e(callback)
                                        Log.d(
                                            "QWeather",
                                            "LocationFetchModule: Successfully fetched the location."
                                        )
                                        resultDeferred?.e(true)
                                        // Cancelling the shared job also cancels lookups still
                                        // running for other locations in the same batch.
                                        job.S(null)
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }, 3)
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
                fusedClient.e(callback)
                // Fall back to the most accurate location collected so far
                val mostAccurateLocation = locations.minByOrNull { it.accuracy }
                if (mostAccurateLocation != null) {
                    Log.d(
                        "QWeather",
                        "LocationFetchModule: proceeding with a location which has ${mostAccurateLocation.accuracy}m accuracy."
                    )
                    try {
                        c7_2.k(scope, null, {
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

                                // In the fallback the result is completed either way, with false
                                // when no city matches.
                                resultDeferred?.e(cityId != null)
                                job.S(null)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }, 3)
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
            attempts++
        }

        override fun a(availability: LocationAvailability) {
            Log.d(
                "QWeather",
                "LocationFetchModule: Location availability changed: ${availability.isLocationAvailable}."
            )
        }
    }
}
