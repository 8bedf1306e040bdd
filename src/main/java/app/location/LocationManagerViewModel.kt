/*
 * Exposes the location DAO's LiveData to the location manager screen and writes interest changes
 * from coroutines on the IO dispatcher.
 */
package app.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import projection.NonInterestedLocationCount
import weather.model.City
import app.weather.util.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationManagerViewModel : ViewModel() {
    val locations = AppState.database.locationDao().locations()
    val weatherState : LiveData<NonInterestedLocationCount> = AppState.database.locationDao().nonInterestedCount()
    val scope : CoroutineScope = CoroutineScope(Dispatchers.IO)

    fun updateLocationInterest(location : City, newInterest: Int) {
        scope.launch {
            AppState.database.locationDao().updateInterest(location.cityId, newInterest)
            // Only for a city whose regionId is 1: the row from getSelected(0), if any, is passed
            // to setSelectedCity, in the same coroutine after the interest update.
            if (location.regionId == 1) {
                val selectedLocation = AppState.database.locationDao().getSelected(0)
                if (selectedLocation != null) {
                    AppState.database.locationDao().setSelectedCity(selectedLocation.cityId)
                }
            }
        }
    }
}
