package units

import app.weather.util.AppState

/**
 * A wind speed in m/s in the unit chosen in the settings (0 km/h, 1 knots, 2 m/s, 3 mph);
 * null when the speed or the unit is unknown.
 */
fun convert(metersPerSecond: Double?): Double? {
    val speed = metersPerSecond ?: return null
    // The unit code is read from AppState.scrollPositionLiveData. An unset value, or one outside 0
    // to 3, gives null. For example, 10 m/s with code 1 gives 19.4384.
    return when (AppState.scrollPositionLiveData.value) {
        0 -> speed.metersPerSecondToKilometersPerHour()
        1 -> speed.metersPerSecondToKnots()
        2 -> speed
        3 -> speed.metersPerSecondToMilesPerHour()
        else -> null
    }
}
