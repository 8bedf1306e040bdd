/*
 * Registers the device with the forecast API and returns the user_id the server assigns, or null
 * if any step fails.
 */
package app.weather.api

import app.weather.util.AppState
import okhttp3.Request
import org.json.JSONObject

class RegisterDeviceFetcher(
    private val device: String?,
    private val udid: String
) {
    suspend fun fetch(): Long? {
        try {
            // The coordinates are fixed at 0.0, and the language falls back to "en" when
            // AppState.language is null.
            val url = "https://api.forecast-portal.example/prod/api/location/city?lat=0.0&lon=0.0" +
                    "&device=$device&udid=$udid&device_os=android&lang=${AppState.language ?: "en"}"
            val request = Request.Builder()
                .url(url)
                .method("POST", WeatherService.createLangParams())
                .build()

            val call = WeatherService.http.newCall(request)
            val response = call.execute()

            // A non-200 status throws here, and the catch below turns it into a null result.
            if (response.code != 200) error("Check failed.")

            val responseBody = response.body!!.string()
            val responseObj = JSONObject(responseBody).getJSONObject("Response")
            val resultObj = responseObj.getJSONObject("result")
            // A missing Response, result or user_id key throws a JSONException, which also ends as
            // null.
            return resultObj.getLong("user_id")
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
