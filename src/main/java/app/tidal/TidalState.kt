/*
 * A plain holder that TidalViewModel fills and posts as one snapshot. status starts at 0, and
 * every height and hour field stays null until computed.
 */
package app.tidal

import app.weather.api.DecimalValue
import app.weather.api.ForecastReport
import api.ForecastResponse

class TidalState{

    // 1 = loading, 2 = loaded, 3 = nothing loaded
    var status:Int = 0

    var location:ForecastResponse? = null
    var dateList:List<Long>? = null

    var selectedDay:ForecastReport? = null
    var selectedDate:Long? = null

    var events:List<DecimalValue>? = null

    var currentHeight:Double? = null
    var maxHeight:Double? = null
    var maxHour:Int? = null
    var minHeight:Double? = null
    var minHour:Int? = null
}
