/*
 * Asks the location API which city lies at the given coordinates, then makes sure that city is
 * stored locally and returns its id. The HTTP call uses OkHttp's blocking execute on whatever
 * dispatcher the caller runs on. Any failure, such as a bad status, malformed JSON or a database
 * error, is logged and gives null. A city id of zero also gives null.
 */
package app.weather.api

import android.util.Log
import java.util.TimeZone
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import weather.model.City

suspend fun updateCurrentlyHereFromLocation(latitude: Double, longitude: Double): Long? {
    return try {
        // The flag is 1 only when the default time zone id is exactly "Asia/Qatar".
        var isQatar = 0
        if (TimeZone.getDefault().id == "Asia/Qatar") {
            isQatar = 1
        }
        val url =
            "https://api.skycast.example/prod/api/location/intnl_city?lat=$latitude&long=$longitude&is_qatar=$isQatar"
        val method: String = "POST"
        val body: RequestBody = WeatherService.createLangParams()
        val request: Request = Request.Builder().url(url).method(method, body).build()
        val client: OkHttpClient = WeatherService.http
        val response: Response = client.newCall(request).execute()
        // Any status other than 200 throws into the catch below, so the function returns null.
        if (response.code != 200) {
            val message = "Check failed."
            throw IllegalStateException(message.toString())
        } else {
            val contentType = response.body
            val result =
                JSONObject((contentType as ResponseBody?)!!.string()).getJSONObject("Response")
                    .getJSONObject("result")
            val id: Long = result.getLong("city_id")
            // A city_id of 0 means no usable match, so nothing is written.
            if (id == 0L) {
                Log.e("SkyCast", "WebService: API responded with an invalid location")
                return null
            } else {
                Log.d(
                    "SkyCast",
                    "WebService: API responded with location: (" + id + ", " + result.getString("name") + ")"
                )
                val currentCity: City? = WeatherService.forecastDao.getCity(id)
                val forecastDao = WeatherService.forecastDao
                // For a known city, clearForecasts and deleteCityForecasts run, and nothing is
                // fetched here.
                if (currentCity != null) {
                    forecastDao.clearForecasts()
                    forecastDao.deleteCityForecasts(id)
                } else {
                    // For a new city, it is built from the result JSON, marked interested with
                    // rank 1 and inserted. Its forecasts are then fetched and stored only if they
                    // come back non-null.
                    val city = City(result)
                    city.interested = 1
                    city.rank = 1
                    forecastDao.insertCity(city)
                    val forecasts: ForecastGroup? = WeatherService.getForecasts(id)
                    if (forecasts != null) {
                        forecastDao.insertForecastGroup(forecasts)
                    }
                }
                return id
            }
        }
    } catch (e: Exception) {
        Log.e("SkyCast", "WebService: Ambiguous API response")
        e.printStackTrace()
        null
    }
}
