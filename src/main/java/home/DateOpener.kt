package home

import app.weather.dao.ClearCategorySelectionStatement
import app.weather.util.AppState
import kotlinx.coroutines.launch

/**
 * A tap on a city tab: that city (by id) becomes the selected one of its category (the other
 * cities of the category are unselected), so Home's city LiveData moves to it. An unknown id
 * changes nothing.
 */
class DateOpener(val fragment: HomeFragment) : (Long) -> Unit {
    override fun invoke(cityId: Long) {
        fragment.scope.launch {
            val database = AppState.instance.getDatabase()
            // Clearing and setting run in one transaction, so the category is never left with no
            // selected city or with two.
            database.runInTransaction {
                // An unknown id returns before anything is cleared.
                val city = database.locationDao().findLocationByIdSync(cityId) ?: return@runInTransaction
                val clear = ClearCategorySelectionStatement(database)
                val statement = clear.acquire()
                try {
                    // Binds the city's category flag, so only cities of its category lose their
                    // selection.
                    statement.bindLong(1, city.isQatar)
                    statement.executeUpdateDelete()
                } finally {
                    // The statement goes back even when the update throws.
                    clear.release(statement)
                }
                database.locationDao().setLocationSelected(cityId)
            }
        }
    }
}
