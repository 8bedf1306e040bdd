/*
 * Shared timestamp parser; Locale.US keeps parsing independent of device locale.
 */
package app.news

import app.weather.util.AppState
import java.text.SimpleDateFormat
import java.util.Locale

object NewsDateFormat {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
        timeZone = AppState.gmtZone
    }
}
