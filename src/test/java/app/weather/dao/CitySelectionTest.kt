/*
 * Checks selectInCategory on three stored cities, two in category 1 and one in category 0, after
 * setSelectedCity has marked cities 1 and 3. Rows whose regionId is 1 are the ones counted as
 * selected.
 */
package app.weather.dao

import app.weather.util.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import weather.model.City

/** A city picked in the detailed forecast's tabs becomes the one selected in its category. */
@RunWith(RobolectricTestRunner::class)
class CitySelectionTest {
    private val locations get() = AppState.database.locationDao()

    private fun city(id: Long, category: Long) = City().apply { cityId = id; name = "City $id"; isQatar = category }

    @Test
    fun pickingACityUnselectsTheOthersOfItsCategoryOnly() = runBlocking(Dispatchers.IO) {
        AppState.database.forecastDao().insertCities(listOf(city(1, 1), city(2, 1), city(3, 0)))
        locations.setSelectedCity(1)
        locations.setSelectedCity(3)

        locations.selectInCategory(2)

        // Picking city 2 unselects city 1 of the same category, while city 3, in category 0, stays
        // selected.
        val selected = locations.allCities().filter { it.regionId == 1 }.map { it.cityId }
        assertEquals(listOf(2L, 3L), selected.sorted())
        // An id that isn't stored changes nothing.
        locations.selectInCategory(9)
        // The same list in the same order shows that the unknown id left every row as it was.
        assertEquals(selected, locations.allCities().filter { it.regionId == 1 }.map { it.cityId })
    }
}
