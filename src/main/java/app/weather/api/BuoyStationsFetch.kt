/*
 * Downloads the buoy station XML with a GET request and passes its character stream to the shared
 * BuoyStationList parser. It returns the parsed list, or null after printing any error.
 */
package app.weather.api

import okhttp3.Request
import org.xmlpull.v1.XmlPullParserFactory

class BuoyStationsFetch {

    suspend operator fun invoke(): BuoyStationList? {
        try{
            val request = Request.Builder().apply {
                url("https://apim.forecast.example/prod/api/xml/ews_bouy")
                get()
            }.build()

            // use closes the response once parsing returns or throws, so the body must be read
            // entirely inside this block.
            WeatherService.http.newCall(request).execute().use { response ->

                check(response.code == 200)

                val parser = XmlPullParserFactory.newInstance().newPullParser()
                parser.setInput(response.body!!.charStream())
                return BuoyStationList.parser.parse(parser)
            }
        }
        catch (ex: Exception){
            ex.printStackTrace()
        }

        return null
    }

}
