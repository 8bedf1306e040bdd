package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Arguments of the detailed forecast: the day (yyyyMMdd) it opens on, under "timestamp".
 */
class ForecastArgs {
    val type: Int
    val args: Bundle

    constructor(timestamp: Long, type: Int) {
        this.type = type
        this.args = bundleOf("timestamp" to timestamp)
    }

    /**
     * Wraps an existing bundle as it is, such as a fragment's arguments.
     */
    constructor(args: Bundle, type: Int) {
        this.type = type
        this.args = args
    }

    /**
     * Gives 0 when the bundle has no "timestamp" entry, as getLong returns its default.
     */
    val timestamp: Long
        get() = args.getLong("timestamp")
}
