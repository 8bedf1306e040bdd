package ui.stations

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weather.api.BuoyStationsFetch
import app.weather.api.CityDetails
import app.weather.api.WeatherStationsFetcher
import kotlinx.coroutines.launch

/**
 * The weather stations page's data: tab 0 shows the weather stations, tab 1 the buoys; [stations]
 * holds those of the selected tab, each with its latest readings.
 */
class StationsViewModel : ViewModel() {
    val stations = MutableLiveData<List<CityDetails>>()
    val selectedTab = MutableLiveData(0)

    var weatherStations: List<CityDetails>? = null
    var buoys: List<CityDetails>? = null

    /** Fetches both lists, then shows the selected tab's; a failed fetch leaves its list empty. */
    fun load() {
        viewModelScope.launch {
            // The two fetches run one after the other, and the shown list changes only once both
            // have finished.
            weatherStations = WeatherStationsFetcher().fetch()?.areas ?: emptyList()
            buoys = BuoyStationsFetch()()?.areas ?: emptyList()
            showTab(selectedTab.value ?: 0)
        }
    }

    fun showTab(tab: Int) {
        // Any tab other than 1 shows the weather stations.
        val list = if (tab == 1) buoys else weatherStations
        // Before load finishes both lists are null, so a tab change keeps the current list until
        // load shows it.
        if (list != null) stations.value = list
    }
}
