/*
 * Loads the temperature unit and language from preferences, chooses a location id, fetches current
 * weather on the IO dispatcher, and caches the result, current, hourly and daily sections of the
 * response. The getters read only this cached state, so they return null or defaults until
 * initialize has completed. The HourlyForecast and DailyForecast objects keep a reference to this
 * parser and read temperatureUnit through it. Calling initialize again replaces every cached
 * section.
 */
package app.weather.data

import android.content.Context
import android.view.View
import app.weather.util.AppState
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject

class WeatherDataParser(private val context: Context) {
    var currentWeather: JSONObject? = null
        private set
    private var currentResult: JSONObject? = null
    private var hourlyData: JSONArray? = null
    private var dailyData: JSONArray? = null

    /**
     * Unit code where 1 means Fahrenheit, 2 means Kelvin and anything else means Celsius.
     */
    var temperatureUnit: Int = 0
        private set

    private var rawResponse: JSONObject? = null

    var language = "en"
        private set

    private var locationId = 290030L

    suspend fun initialize() {
        val appPrefs =
            context.getSharedPreferences("app", Context.MODE_PRIVATE)
        val widgetPrefs =
            context.getSharedPreferences("widgets", Context.MODE_PRIVATE)

        temperatureUnit = appPrefs.getInt("temperature", 0)
        language=appPrefs.getString("lang", "en") ?: "en"


            // The database lookup runs on the caller's coroutine context, not inside the IO block
            // below.
            val cityDao = AppState.instance
                .database.locationDao()

            val selectedCityId = cityDao.currentCity()?.cityId
            // A saved widget location takes priority. After that comes the current city, and then
            // the built-in default.
            val savedId = widgetPrefs.getLong("current_location_id", selectedCityId ?: 290030L)


            locationId = savedId

        val client = app.weather.api.WeatherService.http
        // The blocking network call is moved to the IO dispatcher.
        val result = withContext(Dispatchers.IO) {
            FetchCurrentWeather(locationId, client).invokeSuspend()
        }

        rawResponse = result
        // Each level of the lookup is a safe cast, so a failed fetch or a wrong shape leaves this
        // and all the derived sections null, clearing the earlier data.
        currentResult = rawResponse?.opt("Response")
            ?.let { it as? JSONObject }
            ?.opt("result")
            ?.let { it as? JSONObject }


        currentWeather = currentResult?.opt("current_weather")
            ?.let { it as? JSONObject }


        hourlyData = currentResult?.opt("hourly_data")
            ?.let { it as? JSONArray }


        dailyData = currentResult?.opt("daily_weather")
            ?.let { it as? JSONArray }
    }

    val cityName: String? get() {

        val nameEn = currentResult?.opt("name")
            ?.let { it as? String }


        val nameAr = currentResult?.opt("name_ar")
            ?.let { it as? String }

        // "en" prefers the English name and "ar" prefers the Arabic one. Any other language takes
        // English when it is present, and each case falls back to the other name.
        return when {
            language == "en" -> nameEn ?: nameAr
            language == "ar" -> nameAr ?: nameEn
            nameEn != null -> nameEn
            else -> nameAr
        }
    }

    val currentTemperatureText: String get() {

        // 0.0 is used only when no current weather is cached.
        val temp = currentWeather?.optDouble("temperature") ?: 0.0

        return when (temperatureUnit) {
            1 -> {
                // For example, a temperature of 30 gives "86°F".
                String.format(Locale.US, "%.0f°F", temp * 9 / 5 + 32)
            }

            2 -> {
                String.format(Locale.US, "%.0f K", temp + 273)
            }

            else -> {
                String.format(Locale.US, "%.0f°C", temp)
            }
        }
    }

    val currentWeatherType: String? get() {

        val en = currentWeather?.opt("weather_type")
            ?.let { it as? String }

        val ar = currentWeather?.opt("weather_type_ar")
            ?.let { it as? String }

        return when {
            // Uses the same language preference and fallback as cityName.
            language == "en" -> en ?: ar
            language == "ar" -> ar ?: en
            en != null -> en
            else -> ar
        }
    }

    val currentWeatherIcon: String get() {
        return (currentWeather?.opt("weather_icon") as? String) ?: "01d"
    }

    val rtlDirection: Int
        get() = if (language == "ar") View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

    val hourlyForecasts: List<HourlyForecast?>? get() {

        // Flattens the day_details arrays of successive blocks and keeps the first six entries.
        // For example, blocks holding 4 and 5 entries give 4 entries from the first block and 2
        // from the second.
        val hourly = hourlyData ?: return null
        val list = ArrayList<HourlyForecast?>()

        var blockIndex = 0
        var hourIndex = 0

        // Walks the day blocks in order, collecting up to six hourly entries.
        while (list.size < 6) {
            if (blockIndex >= hourly.length()) break

            val containerObj = hourly.opt(blockIndex) as? JSONObject
            val details = containerObj?.opt("day_details") as? JSONArray

            // A block that is not an object, has no details or is used up moves the walk on to the
            // next block.
            if (details == null || hourIndex >= details.length()) {
                blockIndex++
                hourIndex = 0
                continue
            }

            val hourObj = details.opt(hourIndex) as? JSONObject
            // Entries that are not objects are skipped, but the index still advances, so fewer
            // than six results are possible.
            if (hourObj != null) {
                list.add(HourlyForecast(this, hourObj))
            }

            hourIndex++
        }

        return list
    }

    val dailyForecasts: List<DailyForecast?>? get() {

        val daily = dailyData ?: return null
        val list = ArrayList<DailyForecast?>()

        // Every entry that is an object is kept, and other entries are skipped. The result is null
        // only when no daily array is cached.
        for (i in 0 until daily.length()) {
            val obj = daily.opt(i) as? JSONObject
            if (obj != null) {
                list.add(DailyForecast(this, obj))
            }
        }

        return list
    }
}
