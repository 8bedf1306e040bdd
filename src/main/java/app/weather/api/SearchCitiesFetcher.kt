/*
 * Searches cities by name through the forecast API and returns the matches as City objects, or
 * null on any failure.
 */
package app.weather.api

import android.net.Uri
import app.weather.util.parseOffsetMinutes
import okhttp3.Request
import org.json.JSONObject
import weather.model.City

class SearchCitiesFetcher(
    private val query: String
) {
    suspend fun fetch(): ArrayList<City>? {
        try {
            // Uri.Builder percent-encodes the query, so spaces and non-ASCII names reach the
            // server intact.
            val url = Uri.parse("https://api.forecast-portal.example/prod/api/cities/search")
                .buildUpon()
                .appendQueryParameter("q", query)
                .build()
                .toString()

            val request = Request.Builder()
                .url(url)
                .method("POST", WeatherService.createLangParams())
                .build()

            val call = WeatherService.http.newCall(request)
            val response = call.execute()

            // A non-200 status throws here and ends in the catch with a null result.
            if (response.code != 200) error("Check failed.")

            val responseBody = response.body!!.string()
            val responseObj = JSONObject(responseBody).getJSONObject("Response")
            val resultObj = responseObj.getJSONObject("result")

            // Only the "world" array under cities is read.
            val worldArray = resultObj.getJSONObject("cities").getJSONArray("world")
            val cityList: ArrayList<City> = ArrayList()
            for (i in 0 until worldArray.length()) {
                val cityObj = worldArray.getJSONObject(i)
                val city = City()
                city.cityId = cityObj.getLong("city_id")
                // optString gives "" for a missing key, so text fields are never null. The numeric
                // getters throw when their key is missing, which fails the whole search.
                city.name = cityObj.optString("name").trim()
                city.nameAr = cityObj.optString("name_ar").trim()
                city.country = cityObj.optString("country").trim()
                city.countryName = cityObj.optString("country_name").trim()
                city.countryNameArabic = cityObj.optString("country_name_ar").trim()
                city.latitude = cityObj.getDouble("latitude")
                city.longitude = cityObj.getDouble("longitude")
                city.utcOffset = parseOffsetMinutes(cityObj.optString("utc_offset"))

                // When a result has name "Dubai" and an empty name_ar, nameAr becomes "Dubai".
                if (city.nameAr.isNullOrEmpty()) {
                    city.nameAr = city.name
                }

                if (city.countryNameArabic.isNullOrEmpty()) {
                    city.countryNameArabic = city.countryName
                }

                // Skip cities that are already selected by the user
                val ex = WeatherService.forecastDao.getCity(city.cityId)
                // A city unknown to the DAO, or stored with interested 0, is returned. Any other
                // interested value leaves it out.
                if (ex == null || ex.interested == 0) {
                    cityList.add(city)
                }
            }
            return cityList
        } catch (e: Exception) {
            e.printStackTrace()
            // Null means the request failed, while an empty list means it succeeded with no
            // eligible cities.
            return null
        }
    }
}
