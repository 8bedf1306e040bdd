/*
 * Sends the device id, language and device string as query parameters in a POST to the device
 * update endpoint. A null argument throws, and that error, like a network error, is only printed,
 * so callers never see a failure. The response body, or the status code when there is no body, is
 * logged.
 */
package app.weather.api

import android.util.Log
import okhttp3.Request
import okhttp3.Response

suspend fun uploadDeviceLanguage(udid: String?, language: String?, device: String?) {
    try {
        var url = "https://api.skycast.example/prod/api/device/update?udid="
        if (udid == null) {
            val message = "Required value was null."
            throw IllegalStateException(message.toString())
        } else {
            if (language == null) {
                val languageMessage = "Required value was null."
                throw IllegalStateException(languageMessage.toString())
            } else {
                if (device == null) {
                    val deviceMessage = "Required value was null."
                    throw IllegalStateException(deviceMessage.toString())
                } else {
                    url = "$url$udid&lang=$language&device=$device"
                    val request: Request = Request.Builder().url(url).method(
                        "POST", WeatherService.createLangParams()
                    ).build()
                    // execute blocks the current thread, because this function does not switch
                    // dispatchers.
                    val response: Response = WeatherService.http.newCall(request).execute()
                    Log.d("uploadDeviceLanguage", response.body?.string() ?: response.code.toString())
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
