package transforms

import androidx.lifecycle.LiveData
import app.weather.util.AppState
import weather.model.City

/** Reads of the locations table keyed by the home screen's category (0 worldwide, 1 Qatar). */
object DayKeyFunctions {
    /** The location selected within the category. */
    val DAY_DATA: (Long) -> LiveData<City?> = { category ->
        AppState.instance.getDatabase().locationDao().observeSelectedLocation(category)
    }

    /** The locations of the category that the user keeps, oldest first. */
    val LOCATIONS: (Long) -> LiveData<List<City>> = { category ->
        AppState.instance.getDatabase().locationDao().observeInterestedLocations(category)
    }
}
