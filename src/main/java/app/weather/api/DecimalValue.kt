/*
 * Reads a number two ways: as text scaled by 100 and split into whole and hundredths parts, or as
 * plain decimal text; a null field throws.
 */
package app.weather.api

class DecimalValue {
    var scaledValue: String? = null
    var decimalText: String? = null
    val wholePart: Long
        get() {
            val scaled: String = this.scaledValue!!
            return (scaled.toInt().toDouble() / 100.0).toLong()
        }
    val fractionPart: Int
        get() {
            val scaledValue: String = this.scaledValue!!
            // For example, "1234" gives 12 and 34, and "-150" gives -1 and -50, because the whole
            // part truncates toward zero.
            return scaledValue.toInt() - (this.wholePart * 100).toInt()
        }
    val decimalValue: Double
        get() {
            val decimalText: String = this.decimalText!!
            return decimalText.toDouble()
        }
}
