package app.weather.api

import app.weather.util.AppState
import app.weather.util.extractIconCode
import app.weather.util.getWeatherConditionCode
import app.weather.util.getWindDirectionIndex
import app.weather.util.millisToHhmmss
import app.weather.util.millisToYyyymmdd
import json.JsonExt
import weather.model.NotificationRecord
import weather.model.WeatherForecast
import weather.model.WeatherSnapshot
import okhttp3.FormBody
import okhttp3.OkHttpClient
import font.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Shared network client and date parsers for weather requests; the formatters are not thread-safe,
 * so concurrent callers share mutable state.
 */
object WeatherService {

    /**
     * Must be assigned before any request is made; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var http: OkHttpClient

    /**
     * Parses the "date" field of hourly entries, e.g. "05-03-24" is 5 March 2024, read in the
     * app's GMT zone.
     */
    private val shortDateFormat = SimpleDateFormat("dd-MM-yy", Locale.US).apply {
        timeZone = AppState.gmtZone
    }

    private val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).apply {
        timeZone = AppState.gmtZone
    }

    /**
     * Produces the numeric day key, e.g. 2024/03/05 10:00:00 becomes 20240305.
     */
    private val compactDateFormat = SimpleDateFormat("yyyyMMdd", Locale.US).apply {
        timeZone = AppState.gmtZone
    }

    /**
     * Resolved once when the object is first touched, so the database must already be available
     * then.
     */
    private val forecastDao = AppState.database.forecastDao()

    /**
     * Falls back to English when no locale has been published yet.
     */
    fun createLangParams(): FormBody {
        val language = AppState.localeLiveData.value ?: "en"
        return FormBody.Builder().add("lang", language).build()
    }

    suspend fun syncCityForecasts(cityRequest: CityRequest) {
        // A null title counts as not inshore.
        val isInshore = cityRequest.title?.lowercase(Locale.US)?.contains("inshore") == true
        // 0 marks inshore records, 1 everything else
        val categoryType = if (isInshore) 0 else 1
        cityRequest.groups.orEmpty().apply {
            // Counters start at -1 so the first group of each language gets offset 0, the second
            // 1, and so on.
            var enCounter = -1
            var arCounter = -1
            forEach { city ->
                val language = when {
                    // English is checked first, so a label containing both names counts as
                    // English.
                    city.language?.contains("English") == true -> "en".apply { enCounter += 1 }
                    city.language?.contains("Arabic") == true -> "ar".apply { arCounter += 1 }
                    else -> null
                }
                // each group of a language is shifted one more day from the request date
                val fixedOffset = if (language.equals("en")) enCounter
                else if (language.equals("ar")) arCounter
                else 0
                // A failure on one city is logged and skipped, leaving the remaining cities to be
                // inserted.
                city.cities.orEmpty().forEach {
                    try {
                        val notification = NotificationRecord().apply {
                            type = categoryType
                            // A null request date or an unparseable one throws here and drops only
                            // this city.
                            date = addDaysAsLong(cityRequest.date!!, fixedOffset)!!
                            cityId = it.id
                            locationName = it.name?.trim()
                            lang = language
                        }
                        // Names that are empty or only whitespace are not stored; the blank check
                        // alone would cover both.
                        if (!notification.locationName.isNullOrEmpty() && !notification.locationName.isNullOrBlank()) {
                            forecastDao.insert(notification)
                        }
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Returns null on any failure, including a non-200 status, missing JSON keys or bad dates.
     */
    suspend fun getForecasts(cityId: Long): ForecastGroup? = withContext(Dispatchers.IO) {
        try {
            val requestHeaders = createLangParams()
            val snapshots = arrayListOf<WeatherForecast>()
            val dailyDetails = mutableMapOf<WeatherForecast, ArrayList<WeatherSnapshot>>()
            val forecastGroup = ForecastGroup()
            val requestUrl = "https://api.forecast.example/prod/api/current_weather/city?city_id=$cityId"
            val request = Request.Builder().url(requestUrl).method("POST", requestHeaders).build()
            val client = http
            client.newCall(request).execute().let { response ->
                check(response.code == 200)
                response.body!!.string().let { responseContent ->
                    val rootResponse = JSONObject(responseContent)
                    val right = rootResponse.getJSONObject("Response")
                    val responseDetail = right.getJSONObject("result")
                    responseDetail.getJSONObject("current_weather").let { hourlyResponse ->
                        val today = millisToYyyymmdd(hourlyResponse.getLong("time") * 1000)
                        WeatherForecast().let { todayForecast ->
                            todayForecast.cityId = cityId
                            todayForecast.date = today
                            todayForecast.sunrise = millisToHhmmss(hourlyResponse.getLong("sunrise") * 1000)
                            todayForecast.sunset = millisToHhmmss(hourlyResponse.getLong("sunset") * 1000)
                            todayForecast.humidity = JsonExt.optDouble(hourlyResponse, "humidity")
                            todayForecast.windSpeed = JsonExt.optDouble(hourlyResponse, "wind_power")
                            todayForecast.windDirection = getWindDirectionIndex(JsonExt.optDouble(hourlyResponse, "wind_direction"))
                            todayForecast.visibility = JsonExt.optDouble(hourlyResponse, "visibility")
                            todayForecast.uvIndex = JsonExt.optDouble(hourlyResponse, "uv_index")
                            todayForecast.temperature = JsonExt.optDouble(hourlyResponse, "temperature")
                            todayForecast.conditionEn = hourlyResponse.getString("weather_type")
                            todayForecast.conditionAr = hourlyResponse.getString("weather_type_ar")
                            todayForecast.conditionCode = todayForecast.conditionEn?.getWeatherConditionCode()
                            todayForecast.iconCode = hourlyResponse.getString("weather_icon").extractIconCode()
                            todayForecast.epochTime = hourlyResponse.getLong("time")
                            // Today's entry is always added first, and later steps rely on
                            // snapshots.first() being it.
                            snapshots.add(todayForecast)
                        }
                    }
                    responseDetail.getJSONArray("daily_weather").apply {
                        for (i in 0 until length()) {
                            getJSONObject(i).apply {
                                val day = millisToYyyymmdd(getLong("timestamp") * 1000)
                                // A daily entry for today is merged into the current-weather entry
                                // instead of being added as a duplicate day.
                                if (day == snapshots.first().date) {
                                    // fill in what the current weather block did not provide
                                    with(snapshots.first()) {
                                        if (temperature == null) temperature = JsonExt.optDouble(this@apply, "temperature")
                                        if (minTemperature == null) minTemperature = JsonExt.optDouble(this@apply, "temperature_min")
                                        if (maxTemperature == null) maxTemperature = JsonExt.optDouble(this@apply, "temperature_max")
                                        if (humidity == null) humidity = JsonExt.optDouble(this@apply, "humidity")
                                        if (conditionEn == null) conditionEn = getString("weather_type").also {
                                            conditionCode = it.getWeatherConditionCode()
                                        }
                                        if (conditionAr == null) conditionAr = getString("weather_type_ar")
                                        if (iconCode == null) iconCode = getString("weather_icon").extractIconCode()
                                        // Zero is treated as an unset timestamp.
                                        if (epochTime == 0L) epochTime = getLong("timestamp")
                                    }
                                    // Skips to the next array element, so no separate forecast is
                                    // created for today.
                                    return@apply
                                }
                                WeatherForecast().also {
                                    it.cityId = cityId
                                    it.date = day
                                    it.temperature = JsonExt.optDouble(this, "temperature")
                                    it.minTemperature = JsonExt.optDouble(this, "temperature_min")
                                    it.maxTemperature = JsonExt.optDouble(this, "temperature_max")
                                    it.humidity = JsonExt.optDouble(this, "humidity")
                                    it.conditionEn = getString("weather_type")
                                    it.conditionAr = getString("weather_type_ar")
                                    it.conditionCode = it.conditionEn?.getWeatherConditionCode()
                                    it.iconCode = getString("weather_icon").extractIconCode()
                                    it.epochTime = getLong("timestamp")
                                    snapshots.add(it)
                                }
                            }
                        }
                    }
                    responseDetail.getJSONArray("hourly_data").apply {
                         for (i in 0 until length()) {
                            getJSONObject(i).apply {
                                val date = getString("date")
                                // An unparseable date throws and fails the whole request.
                                val mDate = shortDateFormat.parse(date)!!
                                val yyyymmdd = millisToYyyymmdd(mDate.time)
                                // Days without a matching forecast are ignored, along with their
                                // hourly details.
                                val dayRef = snapshots.find { it.cityId == cityId && yyyymmdd == it.date }
                                 dayRef?.let {
                                     val result = getJSONArray("day_details")
                                     val list = arrayListOf<WeatherSnapshot>()
                                     for (j in 0 until result.length()) {
                                         val details = result.getJSONObject(j)
                                         val currentTime = details.getLong("timestamp") * 1000
                                         // The hour of day is taken in GMT, e.g. timestamp
                                         // 1709632800 gives hour 10.
                                         val hour = Calendar.getInstance(AppState.gmtZone, Locale.US).apply {
                                             timeInMillis = currentTime
                                         }.get(Calendar.HOUR_OF_DAY)
                                         // only hours that have not passed yet
                                         if (details.getLong("timestamp") >= System.currentTimeMillis() / 1000) {
                                             val weatherSnapshot = WeatherSnapshot().apply {
                                                 this.cityId = cityId
                                                 // Links the snapshot to the day's id as it stands in
                                                 // memory, which may still be unset if the forecast
                                                 // has not been stored.
                                                 day = dayRef.id
                                                 this.hour = hour
                                                 conditionEn = details.getString("weather_type")
                                                 conditionAr = details.getString("weather_type_ar")
                                                 temperature = JsonExt.optDouble(details, "temperature")
                                                 humidity = JsonExt.optDouble(details, "humidity")
                                                 windSpeed = JsonExt.optDouble(details, "wind_power")
                                                 // A wind direction that cannot be mapped is stored
                                                 // as 0.
                                                 windDirection = getWindDirectionIndex(JsonExt.optDouble(details, "wind_direction")) ?: 0
                                                 conditionCode = conditionEn?.getWeatherConditionCode()
                                                 iconCode = details.getString("weather_icon").extractIconCode()
                                                 epochTime = details.getLong("timestamp")
                                             }
                                             list.add(weatherSnapshot)
                                         }
                                     }
                                     // A day keeps its entry even when every hour has passed, as
                                     // an empty list.
                                     dailyDetails[it] = list
                                 }
                            }
                         }
                    }
                    // Reached only when parsing succeeded, so there is always at least today's
                    // entry.
                    forecastGroup.today = snapshots.first()
                    forecastGroup.forecasts = snapshots
                    forecastGroup.hourly = dailyDetails
                    forecastGroup.timezone = responseDetail.getString("utc_offset")
                }
            }
           return@withContext forecastGroup
        } catch (error: Exception) {
            error.printStackTrace()
        }
        return@withContext null
    }

    /**
     * Returns the shifted date as a yyyyMMdd number, e.g. "2024/03/30 08:00:00" plus 3 days gives
     * 20240402; returns null if parsing fails.
     */
    fun addDaysAsLong(inputDateTime: String, days: Int): Long? {
        try {
            dateTimeFormat.parse(inputDateTime)!!.let {
                Calendar.getInstance(AppState.gmtZone).apply {
                    time = it
                    // Calendar rolls over month and year ends, so large offsets stay valid.
                    add(Calendar.DATE, days)
                }.apply {
                    return compactDateFormat.format(time).toLong()
                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        return null
    }
}
