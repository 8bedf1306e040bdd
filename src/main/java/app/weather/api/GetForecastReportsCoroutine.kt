/*
 * Fetches the forecast XML with a GET and requires status 200. It walks the body with a pull
 * parser, hands each report start tag to Report.parse and collects the results. The count is
 * logged, and any failure returns null.
 */
package app.weather.api

import android.util.Log
import okhttp3.Request
import okhttp3.Response
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/*
 * Functions:     getForecastReports
 * Return type:   ArrayList<Report>
 * Description:   Returns the forecast reports parsed from the web service XML.
 */
suspend fun getForecastReports(): ArrayList<Report>? {
    return try {
        val url = "https://apim.forecast.example/prod/api/xml/qatarforecast"
        val request: Request = Request.Builder().url(url).get().build()
        val response: Response = WeatherService.http.newCall(request).execute()
        // A reply other than 200 becomes an exception, so it reaches the catch and gives null.
        if (response.code != 200) {
            throw IllegalStateException("Check failed.")
        }
        var text: String = response.body!!.string()
        val factory = XmlPullParserFactory.newInstance()
        val parser = factory.newPullParser()
        val stream = StringReader(text)
        parser.setInput(stream)
        val result = ArrayList<Report>()
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            // Only report start tags begin a record; other events are passed over by next.
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "report") {
                result.add(Report.parse(parser))
            }
            // next runs after Report.parse as well, so the scan goes on from wherever parse left
            // the parser.
            parser.next()
        }
        // The count includes every report start tag that was reached, since each one adds exactly
        // one element.
        Log.d("QWeather", "WebService: getForecastReports: Got " + result.size + " reports by parsing XML")
        result
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
