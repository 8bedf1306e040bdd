/*
 * Orders DecimalValue entries ascending by fractionPart alone, ignoring other fields.
 */
package app.tidal

import app.weather.api.DecimalValue

class EventTimeComparator<T> : Comparator<DecimalValue> {
    override fun compare(a: DecimalValue, b: DecimalValue): Int = compareValues(a.fractionPart, b.fractionPart)
}
