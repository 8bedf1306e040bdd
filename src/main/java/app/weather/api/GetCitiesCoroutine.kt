/*
 * Posts the language parameters from WeatherService to the cities endpoint and reads the JSON
 * object at Response.result.cities. Each entry of its qatar array, then each entry of its world
 * array, becomes a City marked with interested = 1. Any failure in the call or in the parse is
 * printed and gives null, never a partial list.
 */
package app.weather.api

import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import weather.model.City

/*
 * Functions:     getCities
 * Return type:   ArrayList<City>
 * Description:   Returns the cities from the web service, the Qatar ones followed by the
 *                world ones.
 */
suspend fun getCities(): ArrayList<City>? {
    return try {
        var result: ArrayList<City> = ArrayList<City>()
        val body: RequestBody = WeatherService.createLangParams()
        val url = "https://apim.forecast.example/prod/api/cities"
        val request: Request = Request.Builder().url(url).post(body).build()
        val response: Response = WeatherService.http.newCall(request).execute()
        val text: String = response.body!!.string()
        // getJSONObject and getJSONArray throw when a key is missing or has the wrong type, which
        // sends control to the catch.
        val object1: JSONObject = JSONObject(text).getJSONObject("Response").getJSONObject("result").getJSONObject("cities")
        val qatar: JSONArray = object1.getJSONArray("qatar")
        val world: JSONArray = object1.getJSONArray("world")
        // When the array has no entries the range is 0..-1, so no city is added.
        for (i in 0..qatar.length() - 1) {
            val obj: JSONObject = qatar.getJSONObject(i)
            val city: City = City(obj)
            city.interested = 1
            result.add(city)
        }
        for (i in 0..world.length() - 1) {
            val obj: JSONObject = world.getJSONObject(i)
            val city: City = City(obj)
            city.interested = 1
            result.add(city)
        }
        // Qatar cities come first, in array order, followed by world cities.
        result
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
