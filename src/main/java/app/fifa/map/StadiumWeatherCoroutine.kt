/*
 * Fetches weather for a coordinate by POSTing an empty form with lat and long in the query, then
 * parses the reply as JSON. It returns null on any failure.
 */
package app.fifa.map

import org.json.JSONObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class StadiumWeatherCoroutine(
    private val latitude: Double,
    private val longitude: Double,
    private val httpClient: OkHttpClient,
) {
    suspend operator fun invoke(): JSONObject? =
        try {
            val url =
                "https://forecast-api.example/api/location/intnl_city?lat=$latitude&long=${longitude}&is_qatar=1"
            val request =
                Request.Builder().apply {
                    url(url)
                    // Sets an empty form body.
                    post(FormBody.Builder().build())
                }.build()
            // execute() blocks; the suspend modifier does not move it off the calling thread.
            val response =
                httpClient
                    .newCall(
                        request,
                    ).execute()
                    .body!!
                    .string()
            // A body that is not a JSON object throws, and the catch below turns that into null.
            JSONObject(response)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}
