/*
 * Moves a value linearly from `from` to `to` over duration milliseconds after start, which takes
 * the current value as the new `from`. Before any start both times are 0, so currentValue returns
 * `to`.
 */
package app.weather.effects

class ValueTransition(var duration: Long = 300, var from: Double = 0.0, var to: Double = 0.0) {
    var startTime: Long = 0
    var endTime: Long = 0

    var value: Double = 0.0

    init {
        currentValue()
    }

    fun currentValue(): Double{
        val ts = System.currentTimeMillis()
        if (ts <= startTime) {
            value = from
        }
        else if (ts >= endTime) {
            value = to
        }
        else if (ts in startTime..endTime) {
            // E.g. 150 ms into 300 gives p 0.5, the midpoint.
            val p = 1.0 - (endTime - ts).toDouble() / (endTime - startTime)
            value = from * (1.0 - p) + to * p
        }
        return value
    }

    fun start() {
        startTime = System.currentTimeMillis()
        endTime = System.currentTimeMillis() + duration
        from = value
    }
}
