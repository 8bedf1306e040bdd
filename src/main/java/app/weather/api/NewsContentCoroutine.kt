package app.weather.api

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Loads one news entry by id; a missing Response, result or news object gives null, as does any
 * failure.
 */
class NewsContentCoroutine(private val newsId: String?) : suspend (CoroutineScope) -> JSONObject? {


    override suspend fun invoke(scope: CoroutineScope): JSONObject? {
        val url = "https://apim.forecast-hub.example/prod/api/news/$newsId"
        val request = v9.z_2.a_2().f(url).e(v9.p_2(
            ArrayList<String>(), ArrayList<String>()
        )).a()
        var withContext: JSONObject? = null
        try {
            // This request goes through a fresh v9.x client instead of
            // WeatherService.getHttpClient(), and the status code is not checked.
            val response = v9.x().a(request).f()
            val res = requireNotNull(response.w).x()
            val json = JSONObject(res)
            val obj = json.optJSONObject("Response")
            if (obj != null) {
                withContext = obj.optJSONObject("result")?.optJSONObject("news")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return withContext
    }
}
