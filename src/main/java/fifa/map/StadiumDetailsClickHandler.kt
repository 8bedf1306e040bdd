/*
 * Opens StadiumActivity for a tapped stadium. It passes the stadium under "stadium" and its index
 * under "index", with -1 when the stadium is null.
 */
package fifa.map

import android.content.Intent
import app.weather.api.FifaStadium
import qa.applab.qweather.ui.fifa.stadium_details.StadiumActivity

class StadiumDetailsClickHandler(private val fragment: FifaListFragment) :
    (FifaStadium?) -> Unit {
    override fun invoke(stadium: FifaStadium?) {
        fragment.startActivity(
            Intent(fragment.activity, StadiumActivity::class.java)
                .putExtra("stadium", stadium)
                .putExtra("index", stadium?.index ?: -1)
        )
    }
}
