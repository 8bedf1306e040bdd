package projection

/** One date (yyyymmdd) that has hourly forecasts for a location. */
class ForecastDate {
    @JvmField var date: Long = 0
}
