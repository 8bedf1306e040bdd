package navigation

import android.os.Bundle

/**
 * Arguments of the days forecast: the city's category under "category_id" and the day it opens on
 * under "time_millis" (epoch millis, now when absent).
 */
class DaysForecastArgs(val args: Bundle, val type: Int) {
    val timeMillis: Long
        get() = args.getLong("time_millis", System.currentTimeMillis())
}
