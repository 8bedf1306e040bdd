package app.ui.parameters

import org.json.JSONObject

/** One day's climate normals of a weather station, as read from its specific table. */
data class MonthlyNormals(
    val meanTemp: Float,
    val highMaxTemp: Float,
    val meanMaxTemp: Float,
    val highMinTemp: Float,
    val meanMinTemp: Float,
    val lowMinTemp: Float,
    val highHumidity: Float,
    val meanHumidity: Float,
    val lowHumidity: Float,
    val maxWindSpeed: Float,
    val meanWindSpeed: Float,
    val highGust: Float,
    val rainDays: Float,
    val rainTotal: Float,
    val rainMax24Hr: Float
) {
    /**
     * optDouble also reads numeric strings and falls back to 0 when the key is missing. A value
     * read as NaN is also turned into 0.
     */
    companion object {
        /** The record's value under key, a number or a numeric text; 0 when missing or not a number. */
        fun parseValue(record: JSONObject, key: String): Float = record.optDouble(key, 0.0).toFloat().let { if (it.isNaN()) 0f else it }
    }
}
