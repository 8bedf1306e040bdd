package app.weather.chart

/** X-axis labels of the temperature page. */
class RangeLabelFormatter(private val fragment: DailyWeatherTemperatureFragment) : (Int) -> String {
    /**
     * Reads rangeMode and dayCount from the fragment on every call, so labels follow its current
     * state.
     */
    override fun invoke(labelIndex: Int) = dailyRangeLabel(labelIndex, fragment.rangeMode, fragment.dayCount)
}

/** X-axis labels of the humidity page. */
class HumidityAxisLabelFormatter(private val fragment: DailyWeatherHumidityFragment) : (Int) -> String {
    override fun invoke(labelIndex: Int) = dailyRangeLabel(labelIndex, fragment.interval, fragment.dayCount)
}
