package data

import android.app.Activity
import app.listeners.DiurnalChart
import org.json.JSONArray

/**
 * Weekly diurnal temperature charts of each weather station, read from the assets under
 * weekly_dirunal_temp/ and kept once parsed.
 */
object Weather {
    /**
     * Each station's list stays null until its charts have been parsed and stored.
     */
    var alKhor: ArrayList<DiurnalChart>? = null
    var alWakrah: ArrayList<DiurnalChart>? = null
    var dohaAirport: ArrayList<DiurnalChart>? = null
    var abuHamour: ArrayList<DiurnalChart>? = null
    var qatarUniversity: ArrayList<DiurnalChart>? = null
    var hamadAirport: ArrayList<DiurnalChart>? = null

    /**
     * Reads the whole file; use closes the stream even on error, and a missing asset throws
     * IOException.
     */
    fun readAsset(activity: Activity, fileName: String): String =
        activity.assets.open("weekly_dirunal_temp/$fileName").bufferedReader().use { it.readText() }

    /**
     * One chart per week: its English and Arabic labels ("week", "week_ar", empty when missing)
     * and the hourly lowest, mean and highest temperatures.
     */
    fun parseDiurnalCharts(weeks: JSONArray): ArrayList<DiurnalChart> {
        val charts = ArrayList<DiurnalChart>()
        // Charts keep the order of the weeks in the array.
        for (i in 0 until weeks.length()) {
            val week = weeks.getJSONObject(i)
            // A missing label gives an empty string, but a missing value array throws
            // JSONException.
            charts.add(
                DiurnalChart(
                    week.optString("week"),
                    week.optString("week_ar"),
                    values(week.getJSONArray("lowest_values")),
                    values(week.getJSONArray("mean_values")),
                    values(week.getJSONArray("highest_values"))
                )
            )
        }
        return charts
    }

    /**
     * Each number is narrowed to Float; a non-numeric entry throws JSONException.
     */
    private fun values(array: JSONArray) = FloatArray(array.length()) { array.getDouble(it).toFloat() }
}
