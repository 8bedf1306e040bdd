/*
 * Downloads the hourly tide XML through WeatherService's shared client and hands a pull parser
 * over the response body to ForecastResponse.parser. Any failure, including a status other than
 * 200, is printed and turns into a null result.
 */
package app.weather.api

import api.ForecastResponse
import okhttp3.Request
import org.xmlpull.v1.XmlPullParserFactory

object HourlyTideLoader {

    suspend fun load(): ForecastResponse? {
        try {
            val url = "https://api.forecast.example/prod/api/xml/tide_hourly"
            val request = Request.Builder().url(url).get().build()
            // execute blocks the calling thread, and load does not switch to another dispatcher.
            WeatherService.http.newCall(request).execute().let { response ->
                check(response.code == 200)
                val xmlPullParser = XmlPullParserFactory.newInstance().newPullParser().apply {
                    // The whole body is read into one string before parsing starts.
                    setInput(response.body!!.string().reader())
                }
                return ForecastResponse.parser.parse(xmlPullParser)
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        return null
    }
}
