package fifa.map

import androidx.core.net.toUri
import app.weather.api.FifaStadium
import qa.applab.qweather.ui.fifa.stadiums.StadiumsActivity
import app.weather.util.AppState
import java.util.Locale

class DirectionsClickHandler(private val fragment: FifaListFragment) :
    (FifaStadium?) -> Unit {
    override fun invoke(stadium: FifaStadium?) {
        // Without a known origin or a stadium there is no route to ask for; Locale.US keeps any
        // digits in ASCII form.
        val location = AppState.locationLiveData.value
        if (location == null || stadium == null) return
        AppState.mapsIntent.data = String.format(
            Locale.US,
            "http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s",
            location.latitude.toString(),
            location.longitude.toString(),
            stadium.latitude.toString(),
            stadium.longitude.toString()
        ).toUri()
        // The intent is started only when some installed activity can handle it, so a device
        // without a maps handler does nothing instead of crashing.
        if (AppState.mapsIntent.resolveActivity((fragment.activity as StadiumsActivity).packageManager) != null) {
            fragment.startActivity(AppState.mapsIntent)
        }
    }
}
