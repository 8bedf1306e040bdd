/*
 * Pairs an optional name with a non-null Double value, both mutable.
 */
package app.weather.model

class Measurement(
    var name : String? ,
    var value : Double
)
