package mapper

import app.weather.util.AppState
import app.weather.util.dateToYyyymmdd
import model.RawHourlyItem
import java.util.Date

/**
 * The stored hours, in order, of the chosen day (a time in epoch millis) for the city Home shows;
 * no time or no city gives an empty list.
 */
object HourlyForecastMapper : (Long?) -> List<RawHourlyItem?> {
    override fun invoke(timeMillis: Long?): List<RawHourlyItem?> {
        val city = AppState.repository
        if (timeMillis == null || city == null) return emptyList()
        val items = arrayListOf<RawHourlyItem?>()
        AppState.database.openHelper.readableDatabase.query(
            "SELECT fc.hour, fc.temperature, fc.real_feel_temperature FROM forecast_child AS fc " +
                "INNER JOIN forecast_master AS fm ON fc.forecast_master_id = fm.id " +
                "WHERE fm.location_id = ? AND fm.date = ? ORDER BY fc.hour ASC",
            arrayOf<Any?>(city.cityId, Date(timeMillis).dateToYyyymmdd())
        ).use { cursor ->
            while (cursor.moveToNext()) {
                items.add(RawHourlyItem(cursor.getInt(0), cursor.doubleOrNull(1), cursor.doubleOrNull(2)))
            }
        }
        return items
    }
}
