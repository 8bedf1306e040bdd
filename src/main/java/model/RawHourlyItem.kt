package model

/**
 * One hour of a city's stored forecast (a forecast_child row): its hour of the day, its
 * temperature and real-feel temperature.
 */
class RawHourlyItem(
    @JvmField val hour: Int,
    @JvmField val temperature: Double?,
    @JvmField val realFeelTemperature: Double?,
)
