package home

import app.weather.dao.ClearCategorySelectionStatement
import app.weather.util.AppState
import kotlinx.coroutines.launch
import weather.model.City

/**
 * A tap on a city tab: that city becomes the selected one of its category (the other cities of the
 * category are unselected), so Home's city LiveData moves to it.
 */
class DateOpener(val fragment: HomeFragment) : (City) -> Unit {
    override fun invoke(city: City) {
        fragment.scope.launch {
            val database = AppState.instance.getDatabase()
            database.runInTransaction {
                val clear = ClearCategorySelectionStatement(database)
                val statement = clear.acquire()
                try {
                    statement.bindLong(1, city.isQatar)
                    statement.executeUpdateDelete()
                } finally {
                    clear.release(statement)
                }
                database.locationDao().setLocationSelected(city.cityId)
            }
        }
    }
}
