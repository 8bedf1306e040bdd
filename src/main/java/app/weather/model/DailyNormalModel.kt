/*
 * Holds one Day's set of named values, all as nullable strings; equality and copy cover all
 * seventeen fields.
 */
package app.weather.model

data class DailyNormalModel(
    var Day :  String? ,
    var MeanT  : String? ,
    var MeanMaxT: String? ,
    var HighMaxT: String? ,
    var MeanMinT: String? ,
    var LowMinT: String? ,
    var HighMinT: String? ,
    var MeanRH: String? ,
    var HighRH: String? ,
    var LowRH: String? ,
    var MeanWS: String? ,
    var MaxWS: String? ,
    var HighGust: String? ,
    var RainDays: String? ,
    var RainTotal: String? ,
    var RainMax24Hr : String? ,
    var RainMeanDaily : String?
)
