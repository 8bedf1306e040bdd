/*
 * Handles a location permission result. It saves under the "granted" preference key whether any
 * permission was granted and, only when one was, asks the main activity's view model to start
 * fetching location with the activity's fetch module.
 */
package app.ui.clicks

import android.content.SharedPreferences
import androidx.core.content.edit
import app.location2.PermissionResult
import qa.applab.qweather.ui.main.MainActivity

class LocationPermissionHandler(val preferences: SharedPreferences, val mainActivity: MainActivity) : (PermissionResult) -> Unit {

    override fun invoke(permissionResult: PermissionResult) {
        preferences.edit {
            putBoolean("granted", permissionResult.hasAnyGranted())
        }
        if (permissionResult.hasAnyGranted()) {
            val myViewModel = mainActivity.viewModel
            val locationFetchModule = mainActivity.locationFetchModule
            myViewModel.startLocationFetch(locationFetchModule)
        }
    }
}
