/*
 * conditionNames is one shared, mutable ArrayList of eight condition labels, built when the object
 * is first used, so a change made by one caller is seen by all.
 */
package app.weather.api

import qa.applab.qweather.R

object WeatherConstants {

    init {
        IntRange(25255936, 25654122)
        IntRange(51113607, 51252665)
        arrayListOf(
            R.drawable.fifa_stadium_1,
            R.drawable.fifa_stadium_2,
            R.drawable.fifa_stadium_3,
            R.drawable.fifa_stadium_4,
            R.drawable.fifa_stadium_5
        )
        arrayListOf("N", "NE", "NW", "S", "SE", "SW", "E", "W")
    }

    val conditionNames = arrayListOf(
        "Partly Cloudy",
        "Cloudy",
        "Sunny",
        "Partly Sunny",
        "Snow",
        "Rain",
        "Lightning",
        "Thunder"
    )
}
