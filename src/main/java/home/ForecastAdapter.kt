/*
 * RecyclerView adapter for the Home forecast strip: one row per WeatherForecast in days, plus a
 * trailing 'see more' tile when showSeeMore is set. Type 0 rows use a ForecastViewHolder and type
 * 1 a SeeMoreViewHolder around a CardViews wrapper. Every row shares the two date formatters, so
 * setTimeZone affects all rows on their next bind. Holders get the click callbacks only once, at
 * creation. Each bind reads AppState.currentLocale for text, fonts and layout direction, so a
 * locale change only shows once rows are rebound.
 */
package home

import android.util.LayoutDirection
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.chart.CardViews
import app.dateformat.MonthDayFormatter
import app.dateformat.WeekdayFormatter
import qa.applab.qweather.R
import app.weather.util.AppState
import app.weather.util.getWeatherLineIcon
import app.weather.util.yyyymmddToDate
import databinding.HomeForecastItemBinding
import weather.model.WeatherForecast
import java.util.Date
import java.util.TimeZone

class ForecastAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Formats the date line with abbreviated month names.
     */
    private val dateFormatter: MonthDayFormatter
    private val dayFormatter: WeekdayFormatter
    var days: List<WeatherForecast>? = null
    /**
     * Copied into each ForecastViewHolder in onCreateViewHolder; a later change doesn't reach
     * holders that already exist.
     */
    var onDayClick: ((WeatherForecast) -> Unit)? = null
    var onSeeMoreClick: (() -> Unit)? = null

    /**
     * Adds one item to getItemCount; the RecyclerView only sees a change after the adapter is
     * notified.
     */
    var showSeeMore = false

    init {
        dateFormatter = MonthDayFormatter().apply {
            timeZone = TimeZone.getDefault()
            setAbbreviated(true)
        }

        dayFormatter = WeekdayFormatter(0).apply {
            setTimeZone(TimeZone.getDefault())
        }
    }

    /**
     * Unit handed to both temperature gauges on every bind.
     */
    var tempUnit = 0

    /**
     * Shows the days' names and dates in the given time zone, the selected city's.
     */
    fun setTimeZone(zone: TimeZone) {
        // No notify happens here, so rows already bound keep their old text until rebound.
        dateFormatter.timeZone = zone
        dayFormatter.setTimeZone(zone)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ForecastViewHolder) {
            // Only type 0 holders reach this branch, so position is below days.size.
            val forecast = days!![position]
            holder.selectedItem = forecast

            holder.minTemp.unit = tempUnit
            holder.maxTemp.unit = tempUnit
            holder.primaryFormatter = dayFormatter
            holder.secondaryFormatter = dateFormatter
            // The !! throws if the current locale has no entry in localeOrdinals.
            val layoutDirection = AppState.localeOrdinals[AppState.currentLocale]!!

            // Only the min gauge appends the unit symbol.
            holder.minTemp.showUnit = true
            holder.maxTemp.showUnit = false

            holder.binding.root.layoutDirection = layoutDirection
            holder.binding.weatherItemLayout.layoutDirection = layoutDirection
            // The temperature group stays left-to-right even in right-to-left locales, so the two
            // values keep their order.
            holder.binding.tempGroup.layoutDirection = LayoutDirection.LTR

            holder.binding.climaticStatusText.typeface = ResourcesCompat.getFont(
                    holder.binding.root.context,
                    when {
                        AppState.currentLocale == "en" -> R.font.sf_ui_display_semibold
                        AppState.currentLocale == "ar" -> R.font.cairo_regular
                        else -> R.font.sf_ui_display_semibold
                    }
            )
            forecast?.run {
                // forecastUpdated is parsed as a yyyymmdd string; the same Date feeds both the
                // weekday and the month-day formatters.
                val date: Date? = yyyymmddToDate(forecastUpdated)
                holder.binding.dayText.text = holder.primaryFormatter!!.format3(date)
                holder.binding.dayText.typeface = ResourcesCompat.getFont(
                        holder.binding.root.context,
                        when {
                            AppState.currentLocale == "en" -> R.font.sf_ui_display_semibold
                            AppState.currentLocale == "ar" -> R.font.cairo_regular
                            else -> R.font.sf_ui_display_semibold
                        }
                )
                holder.binding.dateText.text = holder.secondaryFormatter!!.format3(date)
                holder.binding.dateText.typeface = ResourcesCompat.getFont(
                        holder.binding.root.context,
                        when {
                            AppState.currentLocale == "en" -> R.font.sf_ui_display_semibold
                            AppState.currentLocale == "ar" -> R.font.cairo_regular
                            else -> R.font.sf_ui_display_semibold
                        }
                )
                holder.maxTemp.maxTemperature = lowTemperature
                holder.minTemp.maxTemperature = highTemperature
                holder.binding.climaticStatusText.text = when {
                    AppState.currentLocale == "en" -> dayName
                    AppState.currentLocale == "ar" -> dayNameAr
                    else -> dayName
                }
                dayIcon?.let {
                    // The image is only set when dayIcon is present and getWeatherLineIcon, given
                    // it and forecastDays, returns an id.
                    getWeatherLineIcon(it, forecastDays)?.let { icon ->
                        holder.binding.climaticStatusImage.setImageResource(icon)
                    }
                }
            }

            //Select font for current locale
            if (AppState.currentLocale == "en")
            {
                // This runs after the run block, so for en and ar it decides the final dayText and
                // dateText fonts; other locales keep the ones chosen inside run.
                holder.binding.dayText.typeface =
                        ResourcesCompat.getFont(holder.binding.root.context, R.font.sf_ui_display_semibold)
                holder.binding.dateText.typeface =
                        ResourcesCompat.getFont(holder.binding.root.context, R.font.sf_ui_display_semibold)
            } else if (AppState.currentLocale == "ar")
            {
                holder.binding.dayText.typeface =
                        ResourcesCompat.getFont(holder.binding.root.context, R.font.cairo_regular)
                holder.binding.dateText.typeface =
                        ResourcesCompat.getFont(holder.binding.root.context, R.font.cairo_regular)
            }

            // Gauges redraw only after unit, showUnit and value are all set.
            holder.minTemp.updateText()
            holder.maxTemp.updateText()
        } else if (holder is SeeMoreViewHolder) {
            // The Resources stored for the current locale; the !! throws if that locale has no
            // entry.
            val resources = AppState.pendingRequests[AppState.currentLocale]!!
            val layoutDirection = AppState.localeOrdinals[AppState.currentLocale]!!

            holder.binding.getCardView()!!.layoutDirection = layoutDirection
            (holder.binding.tertiaryView as LinearLayout).layoutDirection = layoutDirection
            (holder.binding.primaryView as TextView).typeface = ResourcesCompat.getFont(
                    holder.binding.getCardView()!!.context,
                    when {
                        AppState.currentLocale == "en" -> R.font.sf_ui_display_bold
                        AppState.currentLocale == "ar" -> R.font.cairo_bold
                        else -> R.font.sf_ui_display_bold
                    }
            )
            (holder.binding.primaryView as TextView).text = resources.getString(R.string.home_see_more_days)
        }
    }

    override fun getItemCount(): Int {
        return (days?.size ?: 0) + if (showSeeMore) 1 else 0
        // one for 'see more' tile
    }

    override fun getItemViewType(position: Int): Int {
        // all views except 'see more' view
        // all these views are of the same type
        return if (position < days!!.size) 0 // 'see more' view is always last
        else 1
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(container.context)
        return when (viewType) {
            0    -> {
                val binding: HomeForecastItemBinding = HomeForecastItemBinding.inflate(inflater, container, false)

                ForecastViewHolder(binding).apply {
                    onItemClick = onDayClick
                }
            }
            1    -> {
                // The tile layout's root must be a CardView, or this cast throws.
                val card = inflater.inflate(R.layout.home_see_more_item, container, false) as CardView
                // onBindViewHolder casts the wrapper's primaryView to TextView and tertiaryView to
                // LinearLayout, so the views passed here must have those types.
                val binding = CardViews(card, card.findViewById(R.id.seeMoreText), null, card.findViewById(R.id.seeMoreLayout), 1)

                SeeMoreViewHolder(binding).apply {
                    // The qualified this is needed because the holder has its own onSeeMoreClick;
                    // the value is copied once, at creation.
                    onSeeMoreClick = this@ForecastAdapter.onSeeMoreClick
                }
            }
            else -> {
                // getItemViewType only returns 0 or 1.
                throw Exception("Unknown view type: $viewType")
            }
        }
    }
}
