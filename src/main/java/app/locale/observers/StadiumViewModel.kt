/*
 * Holds the stadium list and the user's location for the UI. stadiumList is the working list that
 * LoadStadiums fills, and stadiums is the LiveData that observers read. addOrUpdateStadiumWeather
 * refreshes weather one stadium at a time.
 */
package app.locale.observers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.weather.api.FifaStadium
import app.weather.api.getFifaWeatherDetailsByLatLong
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StadiumViewModel(application: Application) : AndroidViewModel(application) {
    val stadiums = MutableLiveData<ArrayList<FifaStadium>>()
    var stadiumList = ArrayList<FifaStadium>()
    var stadiumsJson: String? = null
    val currentLocation = MutableLiveData<LatLng?>(null)

    init {
        // Observers get an empty list, not null, before any load.
        stadiums.value = arrayListOf()
    }

    /**
     * Keeps the user's last known location (when given) and fetches the current weather of the
     * given stadium again, or of every stadium when none is given, then publishes the list.
     */
    suspend fun addOrUpdateStadiumWeather(location: LatLng?, stadium: FifaStadium?) {
        // LiveData.value is set directly, so this must be called on the main thread.
        if (location != null) currentLocation.value = location
        // The copy means stadiums appended to stadiumList during the loop are not visited.
        val targets = if (stadium != null) listOf(stadium) else ArrayList(stadiumList)
        for (target in targets) {
            val result = withContext(Dispatchers.IO) {
                getFifaWeatherDetailsByLatLong(target.latitude ?: 0.0, target.longitude ?: 0.0)
            }
            // A missing key throws JSONException out of the method, which skips the remaining
            // stadiums and the publish.
            result?.optJSONObject("current_weather")?.let { cw ->
                target.tempCurrent = cw.getDouble("temperature")
                target.weatherEn = cw.getString("weather_type")
                target.weatherAr = cw.getString("weather_type_ar")
                target.humidity = cw.getDouble("humidity")
                target.windSpeed = cw.getDouble("wind_power")
                target.windDirection = cw.getDouble("wind_direction")
                target.iconCode = cw.getString("weather_icon")
            }
        }
        // The whole list is published even when only one stadium was refreshed.
        stadiums.value = stadiumList
    }
}
