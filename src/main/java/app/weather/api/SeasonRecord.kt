/*
 * Holds six nullable strings named first through sixth, with no behaviour.
 */
package app.weather.api

class SeasonRecord {
    var first: String? = null
    var second: String? = null
    var third: String? = null
    var fourth: String? = null
    var fifth: String? = null
    var sixth: String? = null
}
