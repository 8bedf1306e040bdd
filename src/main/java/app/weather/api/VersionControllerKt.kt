/*
 * Posts the platform and a fixed version string as multipart form fields to the check-version
 * endpoint on the IO dispatcher and parses the reply as JSON. Exceptions never escape. They are
 * stored in error while response stays null, so callers should check which one is set.
 */
package app.weather.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

suspend fun checkAppVersion(): VersionCheckResult {
    val result = VersionCheckResult()
    withContext(Dispatchers.IO) {
        try {
            val url = "https://api.skycast.example/prod/api/check-version"
            val builder: MultipartBody.Builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            builder.addFormDataPart("os", "android")
            builder.addFormDataPart("version", "2.0.9-Release")
            val formBody: MultipartBody = builder.build()
            val request: Request = Request.Builder()
                .url(url)
                .post(formBody).build()
            val client = WeatherService.http
            val response: Response = client.newCall(request).execute()
            // A null body throws here, and a non-JSON body throws at parsing. The status code is
            // never checked, so any JSON reply becomes the response.
            val responseBody: ResponseBody = response.body!!
            val body: String = responseBody.string()
            val json = JSONObject(body)
            result.response = json
        } catch (e: Exception) {
            e.printStackTrace()
            result.error = e
        }
    }
    return result
}
