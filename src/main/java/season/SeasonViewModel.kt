/*
 * Holds fetched season data and a loading flag that SeasonLoadContinuation updates.
 */
package season

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.weather.api.SeasonData

class SeasonViewModel : ViewModel() {
     val seasons = MutableLiveData<SeasonData>()
     val loading = MutableLiveData<Boolean>()
}
