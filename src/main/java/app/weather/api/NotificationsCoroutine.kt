/*
 * Fetches a page of a user's notifications and flattens it into one list in which each month's
 * StringPair of month and year is followed by one SeasonRecord per row. For example, months with 2
 * and 1 rows give five elements: header, row, row, header, row.
 */
package app.weather.api

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class NotificationsCoroutine(
    private val userId: Long, private val page: Long, private val language: String
) : suspend (CoroutineScope) -> ArrayList<Any>? {


    override suspend fun invoke(scope: CoroutineScope): ArrayList<Any>? {
        try {
            val url =
                "https://apim.forecast-hub.example/prod/api/user/getnotifications" + "?id=${userId}&page=${page}&lang=$language"
            val request =
                okhttp3.Request.Builder().url(url).method("POST", WeatherService.createLangParams()).build()
            val response = WeatherService.http.newCall(request).execute()
            // A status other than 200 throws here, so the method returns null.
            check(response.code == 200)
            val res = requireNotNull(response.body).string()
            val list = JSONObject(res).getJSONObject("Response").getJSONObject("result")
                .getJSONArray("list")
            return ArrayList<Any>().apply {
                for (i in 0 until list.length()) {
                    val month = list.getJSONObject(i)
                    val monthName = month.getString("month")
                    val year = month.getString("year")
                    // An empty month or year ends the list
                    if (monthName == "" || year == "") break
                    // The break above leaves the outer loop, so months after the first empty one
                    // are skipped even if they hold data, and only non-empty headers are added.
                    add(StringPair().apply {
                        first = monthName
                        second = year
                    })
                    val data = month.getJSONArray("data")
                    (0 until data.length()).forEach { ii ->
                        val row = data.getJSONObject(ii)
                        // Copies notificationType, title, publicMessage, created_at, title_ar and
                        // publicMessage_ar into first through sixth; every get here throws on a
                        // missing or mistyped key, so one bad row makes the whole call return
                        // null.
                        add(SeasonRecord().apply {
                            row.getInt("id")
                            row.getInt("user_id")
                            first = row.getString("notificationType")
                            second = row.getString("title")
                            third = row.getString("publicMessage")
                            row.getInt("readStatus")
                            fourth = row.getString("created_at")
                            row.getString("updated_at")
                            row.getInt("del_status")
                            fifth = row.getString("title_ar")
                            sixth = row.getString("publicMessage_ar")
                        })
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
