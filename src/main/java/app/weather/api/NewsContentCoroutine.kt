/*
 * Fetches one news entry by POSTing an empty form to the news path with the id appended, then
 * extracts Response.result.news from the JSON reply.
 */
package app.weather.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class NewsContentCoroutine(private val newsId: String?) : suspend (CoroutineScope) -> JSONObject? {


    override suspend fun invoke(scope: CoroutineScope): JSONObject? {
        // A null newsId is interpolated into the path as the text null.
        val url = "https://apim.forecast-hub.example/prod/api/news/$newsId"
        // post() requires a body, hence the empty FormBody.
        val request = okhttp3.Request.Builder().url(url).post(okhttp3.FormBody.Builder().build()).build()
        var withContext: JSONObject? = null
        try {
            // The status code is not checked.
            val response = WeatherService.http.newCall(request).execute()
            val res = requireNotNull(response.body).string()
            val json = JSONObject(res)
            val obj = json.optJSONObject("Response")
            if (obj != null) {
                // optJSONObject gives null at any missing level, so a reply without result or news
                // returns null instead of throwing; bad JSON and I/O errors are caught and also
                // give null.
                withContext = obj.optJSONObject("result")?.optJSONObject("news")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return withContext
    }
}

/** Loads one news entry by id, as [NewsContentCoroutine] does. */
suspend fun fetchNewsContent(newsId: String?): JSONObject? = coroutineScope { NewsContentCoroutine(newsId)(this) }
