/*
 * Fetches the current seasonal entry from the forecast API, downloads its two icons and returns
 * everything as one SeasonData, or null if any step fails.
 */
package app.weather.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject

class SeasonalDataFetcher {
    suspend fun fetch(): SeasonData? = try {
        val request = Request.Builder()
            .url("https://api.forecast-portal.example/prod/api/seasonal_data")
            .method("POST", FormBody.Builder().build())
            .build()

        val response = WeatherService.http.newCall(request).execute()
        // A non-200 status throws here, so the catch returns null.
        if (response.code != 200) error("Check failed.")

        val body = response.body!!.string()
        val result = JSONObject(body)
            .getJSONObject("Response")
            .getJSONObject("result")

        // getString throws on a missing key, so the absence of any one field voids the whole
        // result.
        val titleEN = result.getString("sign")
        val titleAR = result.getString("sign_ar")

        val iconEN = result.getString("icon")
        // The Arabic-side icon comes from the "icon_small" key.
        val iconAR = result.getString("icon_small")

        val starNameEN = result.getString("star_name")
        val starNameAR = result.getString("star_name_ar")

        val date = result.getString("start_date")
        val duration = result.getInt("duration")
        val descriptionEN = result.getString("description")
        val descriptionAR = result.getString("description_ar")

        val iconUrlEN = "https://media.forecast-portal.example/" + result.getString("icon")
        // The icons are downloaded one after the other on Dispatchers.IO, the "icon" image first.
        // Each download runs ImageFetchCoroutine against the withContext scope.
        val bmpEN = withContext(Dispatchers.IO) {
            ImageFetchCoroutine(iconUrlEN)(this)
        }

        val iconUrlAR = "https://media.forecast-portal.example/" + result.getString("icon_small")
        val bmpAR = withContext(Dispatchers.IO) {
            ImageFetchCoroutine(iconUrlAR)(this)
        }

        // The arguments are positional, so their order must match the SeasonData constructor, with
        // the two downloaded images last.
        SeasonData(
            titleEN,
            titleAR,
            iconEN,
            iconAR,
            starNameEN,
            starNameAR,
            date,
            duration,
            descriptionEN,
            descriptionAR,
            bmpEN,
            bmpAR
        )
    } catch (e: Exception) {
        // Exceptions from either download are caught here too.
        e.printStackTrace()
        null
    }
}
