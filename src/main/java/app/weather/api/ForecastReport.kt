/*
 * Mutable holder for a report's name, Ar name, type and decimal entries.
 */
package app.weather.api

class ForecastReport {
    var name: String? = null
    var nameAr: String? = null
    var type: String? = null
    var entries: List<DecimalValue>? = null
}
