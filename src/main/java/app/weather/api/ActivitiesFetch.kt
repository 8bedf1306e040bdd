/*
 * Posts the language parameters from WeatherService.createLangParams to the activities endpoint
 * for one page and type, then reads the nested Response.result.activities object. Each entry of
 * its data array becomes a WeatherSummary, and the entries are returned inside a PagedResult. Any
 * failure, from a non-200 status to a missing JSON key, is printed and gives null.
 */
package app.weather.api

import okhttp3.Request
import org.json.JSONObject

class ActivitiesFetch(val page: Long,val type: String) {

    suspend operator fun invoke(): PagedResult<WeatherSummary>? {
        try{
            val request = Request.Builder().apply {
                url("https://apim.forecast.example/prod/api/activities?page=" + this@ActivitiesFetch.page + "&type=" + this@ActivitiesFetch.type)
                post(WeatherService.createLangParams())
            }.build()

            val response = WeatherService.http.newCall(request).execute()

            // check throws IllegalStateException for any other status, and the catch below turns
            // that into a null result.
            check(response.code == 200)

            val json = JSONObject(response.body!!.string())
            val result = json.getJSONObject("Response").getJSONObject("result").getJSONObject("activities")
            val data = result.getJSONArray("data")

            val expired = PagedResult<WeatherSummary>().apply {
                expiresAt = result.getLong("last_page")
                fetchedAt  = result.getLong("current_page")
            }
            val parsedWeatherList = ArrayList<WeatherSummary>()

            // getString and getLong throw when a key is absent, so one incomplete entry makes the
            // whole page return null rather than a shorter list.
            for (i in 0 until data.length()) {

                val json = data.getJSONObject(i)
                val weather = WeatherSummary()

                json.getLong("id")
                weather.code = json.getString("title")
                weather.title = json.getString("title_ar")
                json.getString("content")
                json.getString("content_ar")
                weather.description = json.getString("image")
                json.getString("label")
                weather.icon = json.getString("is_recommended")
                parsedWeatherList.add(weather)

            }

            expired.items = parsedWeatherList

            return expired

        }
        catch (ex : Exception){
            ex.printStackTrace()
        }

        return null
    }

}
