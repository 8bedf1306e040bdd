/*
 * Fetches weather data over HTTP and turns it into model objects. getForecasts posts the language
 * form to the city endpoint and parses the JSON into one WeatherForecast per day, with lists of
 * upcoming hourly WeatherSnapshots, all returned in a ForecastGroup. syncCityForecasts turns the
 * blocks of a Report into NotificationRecord rows stored through forecastDao, using addDaysAsLong
 * to date each row. Every request goes through the shared http client: serverOverride runs first,
 * so the logger records the rewritten URL. The three GMT date formatters are shared by these
 * methods.
 */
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
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import logging.MessageLogger
import okhttp3.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Shared network client and date parsers for weather requests; the formatters are not thread-safe,
 * so each use holds the formatter's own lock.
 */
object WeatherService {

    /**
     * When the system property qweather.server is set (e.g. http://127.0.0.1:8080), every request
     * to a *.example host goes to that server instead (the server stand-in in stubs/).
     */
    val serverOverride = Interceptor { chain ->
        val request = chain.request()
        // The property is read on each request, so setting or clearing it at runtime affects the
        // next call.
        val server = System.getProperty("qweather.server")
        // A host such as api.forecast.example matches; a host that is just "example" does not,
        // since the dot is required.
        if (server.isNullOrEmpty() || !request.url.host.endsWith(".example")) {
            chain.proceed(request)
        } else {
            // A value that is not a valid http or https URL makes toHttpUrl throw, so the call
            // fails.
            val target = server.toHttpUrl()
            val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }

    /**
     * The client every request of the app goes through; each request is logged in one line.
     */
    var http: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(serverOverride)
        .addInterceptor(HttpLoggingInterceptor(MessageLogger()).setLevel(HttpLoggingInterceptor.Level.BASIC))
        .build()

    /**
     * Parses the "date" strings of hourly_data entries as day-month-two-digit-year at midnight
     * GMT.
     */
    private val shortDateFormat = SimpleDateFormat("dd-MM-yy", Locale.US).apply {
        timeZone = AppState.gmtZone
    }

    /**
     * Parses Report.date in addDaysAsLong; the input must carry both date and time.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).apply {
        timeZone = AppState.gmtZone
    }

    /**
     * Formats the shifted day as eight digits, which addDaysAsLong turns into a Long.
     */
    private val compactDateFormat = SimpleDateFormat("yyyyMMdd", Locale.US).apply {
        timeZone = AppState.gmtZone
    }

    /**
     * The DAO of the database AppState holds at the time of the call.
     */
    val forecastDao get() = AppState.database.forecastDao()

    /**
     * The result is sent as the POST body of getForecasts, not as headers.
     */
    fun createLangParams(): FormBody {
        // Falls back to "en" while localeLiveData holds no value.
        val language = AppState.localeLiveData.value ?: "en"
        return FormBody.Builder().add("lang", language).build()
    }

    suspend fun syncCityForecasts(cityRequest: Report) {
        // The match ignores case, so a title containing "Inshore" or "INSHORE" counts as inshore.
        val isInshore = cityRequest.title?.lowercase(Locale.US)?.contains("inshore") == true
        // 0 marks inshore records, 1 everything else
        val categoryType = if (isInshore) 0 else 1
        cityRequest.blocks.orEmpty().apply {
            // Counters start at -1 so the first English block gets offset 0, the second 1, and so
            // on; Arabic blocks are counted separately.
            var enCounter = -1
            var arCounter = -1
            forEach { city ->
                val language = when {
                    // "English" is tested first, so a title containing both words counts as
                    // English; both tests are case-sensitive.
                    city.title?.contains("English") == true -> "en".apply { enCounter += 1 }
                    city.title?.contains("Arabic") == true -> "ar".apply { arCounter += 1 }
                    else -> null
                }
                // each group of a language is shifted one more day from the request date
                val fixedOffset = if (language.equals("en")) enCounter
                else if (language.equals("ar")) arCounter
                else 0
                // Each field becomes its own record, and the try keeps one failing field from
                // stopping the rest.
                city.fields.orEmpty().forEach {
                    try {
                        val notification = NotificationRecord().apply {
                            recordType = categoryType
                            // A null date, or a date addDaysAsLong cannot parse, throws here, so
                            // that field is skipped; with offset 2 the stored time is the yyyyMMdd
                            // number two days after the request date.
                            recordTime = addDaysAsLong(cityRequest.date!!, fixedOffset)!!
                            recordTitle = it.title
                            recordBody = it.value?.trim()
                            recordSource = language
                        }
                        // Only fields whose trimmed value has at least one non-blank character are
                        // stored.
                        if (!notification.recordBody.isNullOrEmpty() && !notification.recordBody.isNullOrBlank()) {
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
     * Runs on the IO dispatcher because execute blocks; any exception, including a failed check or
     * a missing JSON key, yields null.
     */
    suspend fun getForecasts(cityId: Long): ForecastGroup? = withContext(Dispatchers.IO) {
        try {
            val requestHeaders = createLangParams()
            // Index 0 is always the current-weather forecast, so first() later is never empty;
            // later entries come from daily_weather in array order.
            val snapshots = arrayListOf<WeatherForecast>()
            // Maps each day's forecast to its remaining hourly snapshots.
            val dailyDetails = mutableMapOf<WeatherForecast, ArrayList<WeatherSnapshot>>()
            val forecastGroup = ForecastGroup()
            // The city id goes in the query string while the language goes in the form body.
            val requestUrl = "https://api.forecast.example/prod/api/current_weather/city?city_id=$cityId"
            val request = Request.Builder().url(requestUrl).method("POST", requestHeaders).build()
            val client = http
            client.newCall(request).execute().let { response ->
                check(response.code == 200)
                response.body!!.string().let { responseContent ->
                    val rootResponse = JSONObject(responseContent)
                    // The expected shape is {"Response":{"result":{...}}}; a missing object throws
                    // and ends in null.
                    val right = rootResponse.getJSONObject("Response")
                    val responseDetail = right.getJSONObject("result")
                    responseDetail.getJSONObject("current_weather").let { hourlyResponse ->
                        val today = (hourlyResponse.getLong("time") * 1000).millisToYyyymmdd()
                        WeatherForecast().let { todayForecast ->
                            todayForecast.forecastEnd = cityId
                            todayForecast.forecastUpdated = today
                            // Sunrise and sunset seconds become hh:mm:ss text stored in highCode
                            // and lowCode.
                            todayForecast.highCode = (hourlyResponse.getLong("sunrise") * 1000).millisToHhmmss()
                            todayForecast.lowCode = (hourlyResponse.getLong("sunset") * 1000).millisToHhmmss()
                            todayForecast.snowChance = JsonExt.optDouble(hourlyResponse, "humidity")
                            todayForecast.cloudCover = JsonExt.optDouble(hourlyResponse, "wind_power")
                            // The numeric wind direction is reduced to an index by
                            // getWindDirectionIndex before being stored in moonPhase.
                            todayForecast.moonPhase = getWindDirectionIndex(JsonExt.optDouble(hourlyResponse, "wind_direction"))
                            todayForecast.sunrise = JsonExt.optDouble(hourlyResponse, "visibility")
                            todayForecast.sunset = JsonExt.optDouble(hourlyResponse, "uv_index")
                            todayForecast.tideLow = JsonExt.optDouble(hourlyResponse, "temperature")
                            todayForecast.dayName = hourlyResponse.getString("weather_type")
                            todayForecast.dayNameAr = hourlyResponse.getString("weather_type_ar")
                            // The condition code is derived from the English weather type only.
                            todayForecast.forecastDays = getWeatherConditionCode(todayForecast.dayName)
                            todayForecast.dayIcon = extractIconCode(hourlyResponse.getString("weather_icon"))
                            // Kept in seconds, unlike the fields above that were converted from
                            // milliseconds.
                            todayForecast.dayTimestamp = hourlyResponse.getLong("time")
                            snapshots.add(todayForecast)
                        }
                    }
                    // Each daily entry either merges into today's forecast or becomes a new
                    // forecast.
                    responseDetail.getJSONArray("daily_weather").apply {
                        for (i in 0 until length()) {
                            getJSONObject(i).apply {
                                val day = (getLong("timestamp") * 1000).millisToYyyymmdd()
                                // A daily entry whose timestamp falls on the same yyyymmdd as
                                // current_weather's time is merged rather than added.
                                if (day == snapshots.first().forecastUpdated) {
                                    // fill in what the current weather block did not provide
                                    with(snapshots.first()) {
                                        if (tideLow == null) tideLow = JsonExt.optDouble(this@apply, "temperature")
                                        if (highTemperature == null) highTemperature = JsonExt.optDouble(this@apply, "temperature_min")
                                        if (lowTemperature == null) lowTemperature = JsonExt.optDouble(this@apply, "temperature_max")
                                        if (snowChance == null) snowChance = JsonExt.optDouble(this@apply, "humidity")
                                        // forecastDays is recomputed only when dayName is taken
                                        // from the daily entry.
                                        if (dayName == null) dayName = getString("weather_type").also {
                                            forecastDays = getWeatherConditionCode(it)
                                        }
                                        if (dayNameAr == null) dayNameAr = getString("weather_type_ar")
                                        if (dayIcon == null) dayIcon = extractIconCode(getString("weather_icon"))
                                        // 0L is treated as unset here, while the other fields use
                                        // null.
                                        if (dayTimestamp == 0L) dayTimestamp = getLong("timestamp")
                                    }
                                    // Leaves only the per-entry lambda, acting as a continue, so
                                    // today is not added a second time.
                                    return@apply
                                }
                                WeatherForecast().also {
                                    it.forecastEnd = cityId
                                    it.forecastUpdated = day
                                    it.tideLow = JsonExt.optDouble(this, "temperature")
                                    it.highTemperature = JsonExt.optDouble(this, "temperature_min")
                                    it.lowTemperature = JsonExt.optDouble(this, "temperature_max")
                                    it.snowChance = JsonExt.optDouble(this, "humidity")
                                    it.dayName = getString("weather_type")
                                    it.dayNameAr = getString("weather_type_ar")
                                    it.forecastDays = getWeatherConditionCode(it.dayName)
                                    it.dayIcon = extractIconCode(getString("weather_icon"))
                                    it.dayTimestamp = getLong("timestamp")
                                    snapshots.add(it)
                                }
                            }
                        }
                    }
                    // Each entry names a day in dd-MM-yy form and lists that day's hours in
                    // day_details.
                    responseDetail.getJSONArray("hourly_data").apply {
                         for (i in 0 until length()) {
                            getJSONObject(i).apply {
                                val date = getString("date")
                                // A date the formatter cannot parse throws and makes getForecasts
                                // return null.
                                val mDate = synchronized(shortDateFormat) { shortDateFormat.parse(date) }!!
                                val yyyymmdd = mDate.time.millisToYyyymmdd()
                                // Entries for a day with no matching forecast are ignored.
                                val dayRef = snapshots.find { it.forecastEnd == cityId && yyyymmdd == it.forecastUpdated }
                                 dayRef?.let {
                                     val result = getJSONArray("day_details")
                                     val list = arrayListOf<WeatherSnapshot>()
                                     for (j in 0 until result.length()) {
                                         val details = result.getJSONObject(j)
                                         val currentTime = details.getLong("timestamp") * 1000
                                         // Hour of day in GMT: a timestamp of 7200 seconds gives
                                         // 7,200,000 ms and hour 2.
                                         val hour = Calendar.getInstance(AppState.gmtZone, Locale.US).apply {
                                             timeInMillis = currentTime
                                         }.get(Calendar.HOUR_OF_DAY)
                                         // only hours that have not passed yet
                                         if (details.getLong("timestamp") >= System.currentTimeMillis() / 1000) {
                                             val weatherSnapshot = WeatherSnapshot().apply {
                                                 endTime = cityId
                                                 updatedAt = dayRef.forecastStart
                                                 // dayCode stores the GMT hour, 0 to 23.
                                                 dayCode = hour
                                                 summary = details.getString("weather_type")
                                                 summaryAr = details.getString("weather_type_ar")
                                                 windGust = JsonExt.optDouble(details, "temperature")
                                                 minTemperature = JsonExt.optDouble(details, "humidity")
                                                 maxTemperature = JsonExt.optDouble(details, "wind_power")
                                                 // A direction that yields no index is stored as 0.
                                                 humidity = getWindDirectionIndex(JsonExt.optDouble(details, "wind_direction")) ?: 0
                                                 weatherCode = getWeatherConditionCode(summary)
                                                 iconName = extractIconCode(details.getString("weather_icon"))
                                                 // cacheTime keeps the raw timestamp in seconds.
                                                 cacheTime = details.getLong("timestamp")
                                             }
                                             list.add(weatherSnapshot)
                                         }
                                     }
                                     // The list may be empty when every hour has passed; a later
                                     // entry for the same day replaces an earlier one.
                                     dailyDetails[it] = list
                                 }
                            }
                         }
                    }
                    // The key is today's forecast built from current_weather.
                    forecastGroup.key = snapshots.first()
                    forecastGroup.items = snapshots
                    forecastGroup.itemsByKey = dailyDetails
                    // A missing utc_offset throws, discarding all parsed data and returning null.
                    forecastGroup.label = responseDetail.getString("utc_offset")
                }
            }
           return@withContext forecastGroup
        } catch (error: Exception) {
            error.printStackTrace()
        }
        return@withContext null
    }

    /**
     * Parses the input in GMT, moves it by the given days through Calendar, which carries over
     * month and year ends, and returns the day as a yyyyMMdd Long; the last day of April plus one
     * gives the first of May. Negative days move backwards, and any failure returns null.
     */
    fun addDaysAsLong(inputDateTime: String, days: Int): Long? {
        try {
            // Each formatter is held only while it parses or formats, never both locks at once.
            synchronized(dateTimeFormat) { dateTimeFormat.parse(inputDateTime) }!!.let {
                Calendar.getInstance(AppState.gmtZone).apply {
                    time = it
                    add(Calendar.DATE, days)
                }.apply {
                    return synchronized(compactDateFormat) { compactDateFormat.format(time) }.toLong()
                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        return null
    }

    // The names the callers use for the requests of this package.
    suspend fun getCities() = app.weather.api.getCities()
    /**
     * The package-qualified name calls the top-level function rather than this member, which would
     * call itself.
     */
    suspend fun synchronizeForecastReports() = app.weather.api.synchronizeForecastReports()
    suspend fun updateLocation(latitude: Double, longitude: Double) = updateCurrentlyHereFromLocation(latitude, longitude)
    /**
     * Moves the upload onto the IO dispatcher, while getCities and synchronizeForecastReports keep
     * the caller's dispatcher.
     */
    suspend fun uploadLanguage(udid: String?, language: String?, device: String?) = withContext(Dispatchers.IO) { uploadDeviceLanguage(udid, language, device) }
    suspend fun registerDevice(device: String?, udid: String) = withContext(Dispatchers.IO) { RegisterDeviceFetcher(device, udid).fetch() }
    /**
     * Runs on the caller's dispatcher, unlike registerDevice.
     */
    suspend fun fetchSeason() = SeasonalDataFetcher().fetch()
    /**
     * The NotificationsCoroutine instance is passed as the block that withContext runs on IO; a
     * null language becomes "en".
     */
    suspend fun getNotifications(userId: Long, page: Long, language: String?) =
        withContext(Dispatchers.IO, NotificationsCoroutine(userId, page, language ?: "en"))
    /**
     * Builds the package-level ActivitiesFetch object and invokes it on IO; the qualified name
     * avoids calling this member again.
     */
    suspend fun ActivitiesFetch(cursor: Long, category: String) = withContext(Dispatchers.IO) { app.weather.api.ActivitiesFetch(cursor, category)() }
}
