/*
 * Reads forecast_master with one raw query through the database's open helper and maps each cursor
 * row to a RawForecastItem.
 */
package mapper

import android.database.Cursor
import app.weather.util.AppState
import app.weather.util.dateToYyyymmdd
import app.weather.util.yyyymmddToDate
import model.RawForecastItem
import weather.model.City
import java.util.Date

/**
 * The stored days of a city's forecast from today on, oldest first; no city gives an empty list.
 */
object DailyForecastMapper : (City?) -> List<RawForecastItem?> {
    override fun invoke(city: City?): List<RawForecastItem?> {
        if (city == null) return emptyList()
        val items = arrayListOf<RawForecastItem?>()
        // Dates are compared as yyyymmdd numbers, so a bound of 20221120 keeps that day and later
        // ones, and ascending order is calendar order.
        AppState.database.openHelper.readableDatabase.query(
            "SELECT date, temperature, real_feel_temperature, min_temp, max_temp FROM forecast_master " +
                "WHERE location_id = ? AND date >= ? ORDER BY date ASC",
            arrayOf<Any?>(city.cityId, Date().dateToYyyymmdd())
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // The item gets the yyyymmdd key and its epoch milliseconds.
                val date = cursor.getLong(0)
                items.add(
                    RawForecastItem(
                        yyyymmddToDate(date).time, date, cursor.doubleOrNull(1), cursor.doubleOrNull(2),
                        cursor.doubleOrNull(3), cursor.doubleOrNull(4)
                    )
                )
            }
        }
        return items
    }
}

/**
 * getDouble alone cannot tell a NULL column from zero, so NULL is checked first.
 */
internal fun Cursor.doubleOrNull(index: Int): Double? = if (isNull(index)) null else getDouble(index)
