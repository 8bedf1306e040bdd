package transforms

import androidx.lifecycle.LiveData
import home.HomeViewModel
import home.LocationSource
import weather.model.City

/**
 * Picks the city the home screen shows for a location source: the one selected in the tab's
 * category, or the device's current location. kind is the caller's number for this mapping.
 */
class SourceTabFunction(
    val tabCity: LiveData<City?>,
    val viewModel: HomeViewModel,
    val kind: Int
) : (LocationSource) -> LiveData<City?> {
    /**
     * Kept exhaustive over LocationSource, so a new source fails to compile until it is mapped
     * here. kind plays no part in the choice.
     */
    override fun invoke(source: LocationSource): LiveData<City?> = when (source) {
        LocationSource.SOURCE_TAB -> tabCity
        // The current-location source reads the view model's alerts rather than tabCity.
        LocationSource.SOURCE_CURRENT_LOCATION -> viewModel.alerts
    }
}
