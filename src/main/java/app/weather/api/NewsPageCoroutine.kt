/*
 * Loads one page of news items in the app's current language and returns them with the page
 * numbers, or null on any failure.
 */
package app.weather.api

import app.weather.util.AppState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class NewsPageCoroutine(private val page: Long) : suspend (CoroutineScope) -> PagedResult<NewsItem>? {


    override suspend fun invoke(scope: CoroutineScope): PagedResult<NewsItem>? {
        try {
            // The language comes from AppState.localeLiveData and falls back to en when it holds
            // no value.
            val url =
                "https://apim.forecast-hub.example/prod/api/news" + "?page=${page}&lang=" + (AppState.localeLiveData.value ?: "en")
            val request =
                okhttp3.Request.Builder().url(url).method("POST", WeatherService.createLangParams()).build()

            val response = WeatherService.http.newCall(request).execute()
            // check throws IllegalStateException on any status other than 200, and the catch turns
            // that into a null result.
            check(response.code == 200)
            val res = requireNotNull(response.body).string()
            val newsJson = JSONObject(res).getJSONObject("Response").getJSONObject("result")
                .getJSONObject("news")
            return PagedResult<NewsItem>().apply {
                // fetchedAt takes current_page and expiresAt takes last_page; for example, page 2
                // of 5 sets them to 2 and 5.
                fetchedAt = newsJson.getLong("current_page")
                expiresAt = newsJson.getLong("last_page")
                // Maps each array index to a NewsItem in order; every get call throws on a missing
                // key, so one incomplete entry drops the whole page.
                items = newsJson.getJSONArray("data").run {
                    (0 until length()).map {
                        val o = getJSONObject(it)
                        NewsItem().apply {
                            o.getLong("id")
                            title = o.getString("title")
                            content = o.getString("content")
                            createdAt = o.getString("created_at")
                            image = o.getString("image")
                            titleAr = o.getString("title_ar")
                            contentAr = o.getString("content_ar")
                        }
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
