/*
 * Lists days given as yyyymmdd values and marks the one equal to selectedTime. On each bind it
 * copies the shared formatter, the day, the selection and the click callback onto the holder, and
 * the holder acts as the row's click listener. A click only reports the day through onTimeClick;
 * the adapter never changes selectedTime itself, so any highlight change depends on the caller
 * updating it and notifying.
 */
package app.draromex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.dateformat.FullDateFormatter
import app.weather.util.AppState
import app.weather.util.yyyymmddToDate
import databinding.TimeSlotItemBinding
import qa.applab.qweather.R

class TimeSlotAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var timestamps: List<Long>? = null
    @JvmField var selectedTime = 0L
    var onTimeClick: ((time: Long) -> Unit)? = null
    /**
     * A single formatter is shared by every holder instead of each row creating its own.
     */
    val formatter = FullDateFormatter()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TimeSlotViewHolder(
            TimeSlotItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TimeSlotViewHolder).apply {
            formatter = this@TimeSlotAdapter.formatter
            // getItemCount returns 0 while timestamps is null, so this line runs only once a list
            // is set.
            time = timestamps!![position]
            selectedTime = this@TimeSlotAdapter.selectedTime
            onTimeClick = this@TimeSlotAdapter.onTimeClick
            val direction = AppState.localeOrdinals[AppState.currentLocale]!!
            binding.apply {
                // The stored yyyymmdd value is turned into a Date before format3 renders it.
                timeText.text = holder.formatter?.format3(yyyymmddToDate(time))
                selectedIndicator.visibility =
                    if (time == selectedTime) View.VISIBLE
                    else View.GONE
                // Clicks go to the holder's onClick, which reports the time stored on the line
                // above.
                root.setOnClickListener(holder)
                // The arrow is always hidden here, although its mirroring below is still applied.
                arrowIcon.visibility = View.GONE
                root.layoutDirection = direction
                container.layoutDirection = direction
                timeText.typeface = ResourcesCompat.getFont(
                    root.context,
                    when (AppState.currentLocale) {
                        "en" ->
                            R.font.sf_ui_display_semibold

                        "ar" ->
                            R.font.cairo_regular

                        else ->
                            R.font.sf_ui_display_semibold
                    }
                )
                // Arabic layouts mirror the arrow
                arrowIcon.scaleX =
                    when (AppState.currentLocale) {
                        "en" ->
                            1.0f

                        "ar" ->
                            -1.0f

                        else ->
                            1.0f
                    }
            }
        }
    }

    override fun getItemCount() =
        timestamps?.size ?: 0
}
