/*
 * Posts a contact message with the user id, subject, message, email and app language, and reports
 * whether the server accepted it.
 */
package app.weather.api

import android.util.Log
import app.weather.util.AppState
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject

class SendQueryFetcher(
    private val userId: Long,
    private val subject: String,
    private val message: String,
    private val email: String
) {
    suspend fun fetch(): Boolean {
        try {
            // Sent as form fields, and the language falls back to "en" when unset.
            val formBody = FormBody.Builder()
                .add("id", userId.toString())
                .add("subject", subject)
                .add("message", message)
                .add("email", email)
                .add("lang", AppState.language ?: "en")
                .build()

            val request = Request.Builder()
                .url("https://api.forecast-portal.example/prod/api/user/savecontactmessage")
                .post(formBody)
                .build()

            val call = WeatherService.http.newCall(request)
            val response = call.execute()

            // On a 200 response, the result is the Response object's status flag. Any other code
            // is logged and treated as false.
            return when (response.code) {
                200 -> {
                    val responseBody = response.body!!.string()
                    val responseObj = JSONObject(responseBody).getJSONObject("Response")
                    responseObj.getBoolean("status")
                }

                else -> {
                    Log.e("ForecastApp", "Invalid response code: " + response.code)
                    false
                }
            }
        } catch (e: Exception) {
            // Network and JSON errors also give false, so false does not tell the caller why the
            // message was not saved.
            e.printStackTrace()
            return false
        }
    }
}
