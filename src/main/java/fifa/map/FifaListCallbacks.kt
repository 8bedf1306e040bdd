/*
 * Holds the two LiveData observers the stadium list fragment registers. A locale change redraws
 * every row. A new stadium list is copied, shared through AppState, and given fresh click handlers
 * before the rows redraw.
 */
package fifa.map

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import app.weather.api.FifaStadium
import app.weather.util.AppState

class FifaListCallbacks(val fragment: FifaListFragment) {

    @SuppressLint("NotifyDataSetChanged")
    val localeObserver = Observer<String> {
        fragment.adapter.notifyDataSetChanged()
    }

    @SuppressLint("QueryPermissionsNeeded")
    val stadiumsObserver = Observer<List<FifaStadium>> {
        // Two separate copies are made, so the adapter's list and AppState.currentFifaList are
        // never the same list object.
        fragment.adapter.stadiums = ArrayList(it)
        AppState.currentFifaList = ArrayList(it)
        fragment.adapter.onStadiumClick = StadiumDetailsClickHandler(fragment)
        fragment.adapter.onDetailsClick = DirectionsClickHandler(fragment)
        fragment.adapter.notifyDataSetChanged()
    }

}
