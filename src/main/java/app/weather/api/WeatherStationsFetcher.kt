/*
 * Downloads the station list as XML from the forecast API and parses it into a BuoyStationList, or
 * returns null on any failure.
 */
package app.weather.api

import okhttp3.Request
import org.xmlpull.v1.XmlPullParserFactory

class WeatherStationsFetcher {
    suspend fun fetch(): BuoyStationList? {
        try {
            val request = Request.Builder()
                .url("https://api.forecast-portal.example/prod/api/xml/ews_all")
                .get()
                .build()

            val call = WeatherService.http.newCall(request)
            // use closes the response on every path, including the early return and any exception.
            call.execute().use { response ->

                if (response.code != 200) error("Check failed.")
                val parser = XmlPullParserFactory.newInstance().newPullParser()
                // The parser streams the body characters instead of loading the whole body as a
                // string first.
                parser.setInput(response.body!!.charStream())
                return BuoyStationList.parser.parse(parser)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
