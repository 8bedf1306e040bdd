package qa.applab.qweather.ui.fifa.stadium_details

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.weather.api.FifaStadium
import app.weather.api.getFifaWeatherDetailsByLatLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The shown stadium and its weather from the server (current reading and coming days). */
class StadiumDetailsViewModel(application: Application) : AndroidViewModel(application) {
    var stadium: FifaStadium? = null
    val weather = MutableLiveData<JSONObject?>()

    /** Fetches the stadium's weather; a failed request publishes null. */
    suspend fun getWeatherData() {
        // Without a stadium nothing is fetched, and weather keeps its last value.
        val stadium = stadium ?: return
        // Only the request runs on the IO dispatcher. The value is set back on the caller's
        // context, which must be the main thread for setValue.
        weather.value = withContext(Dispatchers.IO) {
            // A missing coordinate is sent as 0.0.
            getFifaWeatherDetailsByLatLong(stadium.latitude ?: 0.0, stadium.longitude ?: 0.0)
        }
    }
}
