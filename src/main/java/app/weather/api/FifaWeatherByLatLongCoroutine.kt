package app.weather.api

import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/*
 * Functions:     getFifaWeatherDetailsByLatLong
 * Return type:   JSONObject
 * Description:   Returns the weather result for the given coordinates. The result is parsed
 *                from a JSON data and returned as a JSONObject.
 */
suspend fun getFifaWeatherDetailsByLatLong(latitude: Double, longitude: Double): JSONObject? {
    return try {
        var result: JSONObject?
        val url: String =
            (("https://apim.forecast.example/prod/api/location/intnl_city?lat=" + latitude) + "&long=" + longitude) + "&is_qatar=1"
        val request: Request = Request.Builder().url(url).post(WeatherService.createLangParams()).build()
        val response: Response = WeatherService.http.newCall(request).execute()
        // Any status other than 200 is thrown here and ends up as a null result.
        if (response.code != 200) {
            throw IllegalStateException("Check failed.")
        }
        val text = response.body!!.string()
        val jsonResponse: JSONObject = JSONObject(text)
        result = jsonResponse.getJSONObject("Response").getJSONObject("result")
        result
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
