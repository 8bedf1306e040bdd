/*
 * Requests coarse and fine location permissions and returns early unless they are granted. It then
 * clears the map's zoom limits and starts location updates through StartLocationRequestFunction.
 * Updates start at once when the GPS provider is on; otherwise they start only after a settings
 * check succeeds.
 */
package app.fifa.map

import android.os.RemoteException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.RuntimeRemoteException
import java.util.ArrayList

class ShowLocationCoroutine(
    private val fragment: FifaMapFragment,
) {
    suspend operator fun invoke() {
        val permissionResult =
            fragment.requestPermissions(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
            )
        if (!permissionResult.granted) {
            return
        }
        val googleMap = fragment.googleMap
        if (googleMap != null) {
            try {
                // Clears any min and max zoom set earlier, so the camera is not limited when
                // following the user.
                googleMap.resetMinMaxZoomPreference()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        // Accessing the lateinit property throws if the map handler is not set up yet.
        fragment.mapHandler
        // Throws if the fragment has no location manager.
        val locationManager = fragment.locationManager!!
        val startLocationRequestFunction =
            StartLocationRequestFunction(
                fragment,
            )
        val locationRequests = ArrayList<LocationRequest>()
        locationRequests.add(
            LocationRequest.create().apply {
                // Both intervals are 5000 ms, so updates come no faster than one every five
                // seconds.
                interval = 5000L
                fastestInterval = 5000L
                priority = 100
            },
        )
        // Checks whether the device location settings satisfy the request.
        val client = LocationServices.getSettingsClient(fragment.requireContext())
        val settingsRequest = LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests)
            .setAlwaysShow(false).setNeedBle(false).build()
        val task = client.checkLocationSettings(settingsRequest)
        // An enabled GPS provider skips waiting for the settings check. Otherwise updates start
        // only while locationSettingsShown is false and the check succeeds; if it is true, nothing
        // starts here.
        if (locationManager.isProviderEnabled("gps")) {
            startLocationRequestFunction(true)
        } else if (!FifaMapFragment.locationSettingsShown) {
            task.addOnSuccessListener { startLocationRequestFunction(true) }
        }
    }

    /**
     * Wraps startLocationUpdates as a callable object; this file always passes true.
     */
    class StartLocationRequestFunction(
        private val fragment: FifaMapFragment,
    ) {
        operator fun invoke(value: Boolean) {
            fragment.startLocationUpdates(value)
        }
    }
}
