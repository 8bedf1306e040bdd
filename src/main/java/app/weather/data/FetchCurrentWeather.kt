/*
 * Performs a blocking POST with an empty form body to the current-weather endpoint for one city
 * and parses the response body as a JSON object. Any exception, whether from the network, a null
 * body or invalid JSON, is printed and turned into null, so callers must run it off the main
 * thread.
 */
package app.weather.data

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class FetchCurrentWeather(
    private val cityId: Long,
    private val client: OkHttpClient
) {

    fun invokeSuspend(): JSONObject? {
        return try {
            val url =
                "https://api.forecast.example/prod/api/current_weather/city?city_id=$cityId"

            val req = Request.Builder()
                .url(url)
                .post(FormBody.Builder().build())
                .build()

            // execute blocks the calling thread until the response arrives.
            val response: Response = client.newCall(req).execute()
            JSONObject(response.body!!.string())

        } catch (t: Exception) {
            t.printStackTrace()
            null
        }
    }
}
