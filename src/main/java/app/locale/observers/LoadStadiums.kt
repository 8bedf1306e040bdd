/*
 * Parses the stadium JSON into FifaStadium objects, then fills in their live weather. Stadiums are
 * appended to stadiumList with random placeholder weather and zeroed readings before LoadStadiums
 * returns. Then one weather request per stadium is launched in viewModelScope. When all requests
 * have finished, that same list instance is published through the stadiums LiveData.
 */
package app.locale.observers

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.weather.api.FifaStadium
import app.weather.api.WeatherConstants
import app.weather.api.getFifaWeatherDetailsByLatLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import app.util.BitmapUtil

/**
 * New entries are added after whatever stadiumList already holds. A missing key or a non-array
 * document throws JSONException out of this function before the weather pass starts.
 */
suspend fun LoadStadiums(viewModel: StadiumViewModel, context: Context) {
    delay(500)
    viewModel.stadiumsJson = BitmapUtil.readJson(context)
    val json = viewModel.stadiumsJson
    val array = JSONArray(json)
    val list = viewModel.stadiumList
    for (i in 0 until array.length()) {
        val obj = array.getJSONObject(i)
        val weatherTypes = WeatherConstants.conditionNames
        // The English and Arabic weather come from two separate random picks, so until a fetch
        // succeeds they can name different conditions.
        val stadium = FifaStadium(
            index = i,
            nameEn = obj.getString("name_en"),
            locationEn = obj.getString("location_en"),
            descriptionEn = obj.getString("description_en"),
            weatherEn = weatherTypes.random(),
            nameAr = obj.getString("name_ar"),
            locationAr = obj.getString("location_ar"),
            descriptionAr = obj.getString("description_ar"),
            weatherAr = weatherTypes.random() + " Ar",
            weatherStationEn = obj.getString("weather_station_name_en"),
            weatherStationAr = obj.getString("weather_station_name_ar"),
            latitude = obj.getDouble("latitude"),
            longitude = obj.getDouble("longitude"),
            humidity = 0.0,
            rainfall = 0.0,
            windSpeed = 0.0,
            windDirection = 0.0,
            tempCurrent = 0.0,
            tempNovMax = obj.getDouble("nov_max_temp"),
            tempNovMin = obj.getDouble("nov_min_temp"),
            tempDecMax = obj.getDouble("dec_max_temp"),
            tempDecMin = obj.getDouble("dec_min_temp"),
            iconCode = null,
            imageFileName = obj.getString("image")
        )
        list.add(stadium)
    }
    // Fetch current weather for all stadiums in the background
    viewModel.viewModelScope.launch {
        // This outer coroutine runs on viewModelScope's main dispatcher, so the LiveData write at
        // the end happens on the main thread.
        val stadiumList = viewModel.stadiumList
        val updated = withContext(Dispatchers.IO) {
            // Each request is its own job in viewModelScope, not a child of this withContext
            // block, so the requests run concurrently and only the join below makes the block wait
            // for all of them.
            val jobs = stadiumList.map { stadium ->
                viewModel.viewModelScope.launch {
                    val result = withContext(Dispatchers.IO) {
                        getFifaWeatherDetailsByLatLong(stadium.latitude ?: 0.0, stadium.longitude ?: 0.0)
                    }
                    // optJSONObject gives null when current_weather is absent or is not an object,
                    // so that stadium keeps its placeholders.
                    result?.optJSONObject("current_weather")?.let { cw ->
                        try {
                            // Every field is read before any is assigned, so a missing key throws
                            // before the stadium changes and it keeps all its placeholders rather
                            // than a mix.
                            val temperature = cw.getDouble("temperature")
                            val weatherEn = cw.getString("weather_type")
                            val weatherAr = cw.getString("weather_type_ar")
                            val humidity = cw.getDouble("humidity")
                            val windSpeed = cw.getDouble("wind_power")
                            val windDirection = cw.getDouble("wind_direction")
                            val iconCode = cw.getString("weather_icon")
                            stadium.tempCurrent = temperature
                            stadium.weatherEn = weatherEn
                            stadium.weatherAr = weatherAr
                            stadium.humidity = humidity
                            stadium.windSpeed = windSpeed
                            stadium.windDirection = windDirection
                            stadium.iconCode = iconCode
                        } catch (e: JSONException) {
                            // Incomplete weather data keeps the placeholder values.
                        }
                    }
                }
            }
            jobs.forEach { it.join() }
            stadiumList
        }
        viewModel.stadiums.value = updated
    }
}
