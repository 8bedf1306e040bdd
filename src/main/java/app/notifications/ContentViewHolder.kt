/*
 * Holds one notification row's bound views, the record it shows and two formatters: dateFormat
 * parses stored stamps with a fixed pattern in AppState.gmtZone, and timeFormatter renders the
 * parsed instant for display.
 */
package app.notifications

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.NotificationContentBinding
import app.dateformat.FullDateTimeFormatter
import app.weather.api.SeasonRecord
import app.weather.util.AppState
import java.text.SimpleDateFormat
import java.util.Locale

class ContentViewHolder(binding: NotificationContentBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    val binding: NotificationContentBinding
    var item: SeasonRecord? = null
    val timeFormatter: FullDateTimeFormatter
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    init {
        timeFormatter = FullDateTimeFormatter()
        this.binding = binding

        // Set once here; the adapter resets only timeFormatter's zone on each bind.
        dateFormat.timeZone = AppState.gmtZone
    }
}
