/*
 * Holds a LiveData of the location from the location DAO for LorneRixFragment to read.
 */
package lornerix

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.weather.util.AppState
import projection.LocationCoordinates

class LorneRixViewModel : ViewModel() {
    val location: LiveData<LocationCoordinates?> = AppState.database.locationDao().observeLocation()
}
