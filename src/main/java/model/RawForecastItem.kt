package model

/**
 * One day of a city's stored forecast (a forecast_master row): the day's start as epoch millis,
 * its date as yyyyMMdd, the temperature and real-feel temperature, and the day's low and high.
 */
class RawForecastItem(
    @JvmField val epochTimeMillis: Long,
    @JvmField val date: Long,
    @JvmField val temperature: Double?,
    @JvmField val realFeelTemperature: Double?,
    @JvmField val minTemperature: Double?,
    @JvmField val maxTemperature: Double?,
)
