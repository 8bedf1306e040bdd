/*
 * Fetches the reports object with a language-tagged POST and returns a two-slot array: slot 0
 * holds the daily report and slot 1 the monthly one, each as content paired with content_ar.
 */
package app.weather.api

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Loads the daily and monthly reports (the tabs 0 and 1); any failure gives null.
 */
class ReportsCoroutine() : suspend (CoroutineScope) -> Array<TextPair?>? {


    override suspend fun invoke(scope: CoroutineScope): Array<TextPair?>? {
        try {
            val request =
                okhttp3.Request.Builder().url("https://apim.forecast-hub.example/prod/api/reports").method("POST", WeatherService.createLangParams()).build()

            val response = WeatherService.http.newCall(request).execute()
            check(response.code == 200)
            val res = requireNotNull(response.body).string()
            val list = JSONObject(res).getJSONObject("Response").getJSONObject("result")
                .getJSONObject("reports")
            // monthly is required, since requireNotNull and getLong throw if it or its id is
            // missing and the call then returns null. A missing daily only leaves slot 0 null, so
            // a reply with just monthly yields [null, monthly pair].
            val monthly = requireNotNull(list.optJSONObject("monthly"))
            monthly.getLong("id")
            val daily = list.optJSONObject("daily")
            return arrayOf<TextPair?>(daily?.let { TextPair().apply { key = it.getString("content"); value = it.getString("content_ar") } }, TextPair().apply {
                key = monthly.getString("content")
                value = monthly.getString("content_ar")
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
