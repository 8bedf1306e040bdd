/*
 * Fills the large forecast widget. updateWidgets hands the large layout and a hook to
 * Medium2WidgetUpdater.updateWidgets. The hook sets the background from the current weather icon,
 * then fills five fixed day slots from the daily forecasts. Each slot that has a forecast gets its
 * layout direction, a localized date line, a condition icon and max/min temperature text, while
 * slots without a forecast are hidden.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.weather.data.WeatherDataParser
import app.weather.util.getWeatherConditionCode
import app.weather.util.getWeatherLineIcon
import app.widget.WidgetUtils.arabicDayName
import app.widget.WidgetUtils.englishDayName
import app.widget.WidgetUtils.monthAbbreviation
import app.widget.WidgetUtils.widgetLargeIcon
import app.widget.updater.Medium2WidgetUpdater
import qa.applab.qweather.R
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object Large1WidgetUpdater {
  /**
   * Holds one set of view ids per slot, in display order; index i shows the forecast at the same
   * index.
   */
  val dayViews = listOf(
    WidgetDayViews(R.id.weather_day_1, R.id.date_1, R.id.weather_day_icon_1, R.id.weather_day_temp_1, R.id.max_temp_day_1, R.id.min_temp_day_1),
    WidgetDayViews(R.id.weather_day_2, R.id.date_2, R.id.weather_day_icon_2, R.id.weather_day_temp_2, R.id.max_temp_day_2, R.id.min_temp_day_2),
    WidgetDayViews(R.id.weather_day_3, R.id.date_3, R.id.weather_day_icon_3, R.id.weather_day_temp_3, R.id.max_temp_day_3, R.id.min_temp_day_3),
    WidgetDayViews(R.id.weather_day_4, R.id.date_4, R.id.weather_day_icon_4, R.id.weather_day_temp_4, R.id.max_temp_day_4, R.id.min_temp_day_4),
    WidgetDayViews(R.id.weather_day_5, R.id.date_5, R.id.weather_day_icon_5, R.id.weather_day_temp_5, R.id.max_temp_day_5, R.id.min_temp_day_5))

    fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, data: WeatherDataParser?) =
        Medium2WidgetUpdater.updateWidgets(context, appWidgetManager, appWidgetIds, R.layout.widget_large_1, ::updateLarge1WidgetsHook, data)

    private fun updateLarge1WidgetsHook(views: RemoteViews, data: WeatherDataParser) {
        Large1WidgetUpdater.dayViews.let { dayViews ->
            widgetLargeIcon(data.currentWeatherIcon)?.let { icon -> views.setImageViewResource(R.id.background_image, icon) }

            val weatherDays = data.dailyForecasts
            // With no forecast list, only the background changes and the day slots are not
            // touched.
            if (weatherDays != null) {
                // There are exactly five slots: forecasts past index 4 are ignored, and getOrNull
                // gives null days for shorter lists, which are hidden below.
                for (index in 0 until 5) {
                    val day = weatherDays.getOrNull(index)
                    val dayView = dayViews[index]

                    if (day != null) {
                        val parser = day.parser
                        val direction = parser.rtlDirection
                        views.apply {
                            setViewVisibility(dayView.dayContainerId, View.VISIBLE)
                            // RemoteViews calls View.setLayoutDirection by name with the parser's
                            // rtlDirection, on both the container and the tempContainerId view.
                            setInt(dayView.dayContainerId, "setLayoutDirection", direction)
                            setInt(dayView.tempContainerId, "setLayoutDirection", direction)

                            setTextViewText(
                                dayView.dateId, run {
                                    // Timestamps are in seconds
                                    val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US).apply {
                                        // The calendar is fixed to UTC, so the date shown is the
                                        // UTC calendar day: a timestamp of 86400 becomes
                                        // 86,400,000 ms, giving day 2, month 0, year 1970.
                                        timeInMillis = day.timestamp * 1000L
                                    }
                                    val dayOfWeek = c[Calendar.DAY_OF_WEEK]
                                    // This shadows the forecast day; from here on, day is the day
                                    // of month used in the format.
                                    val day = c[Calendar.DAY_OF_MONTH]
                                    val month = c[Calendar.MONTH]
                                    val year = c[Calendar.YEAR]

                                    // Any language other than "ar" gets the English day name.
                                    val dayName: String = when(parser.language) {
                                        "en" -> englishDayName(dayOfWeek)
                                        "ar" -> arabicDayName(dayOfWeek)
                                        else -> englishDayName(dayOfWeek)
                                    }

                                    // Calendar.MONTH is zero-based, so "ar" indexes the inline
                                    // table from 0 to 11, and an out-of-range value yields an
                                    // empty name; every other language uses the English
                                    // abbreviation.
                                    val monthName: String = when(parser.language) {
                                        "en" -> monthAbbreviation(month)
                                        "ar" -> when (month) {
                                            0 -> "\u064a\u0646\u0627\u064a\u0631"
                                            1 -> "\u0641\u0628\u0631\u0627\u064a\u0631"
                                            2 -> "\u0645\u0627\u0631\u0633"
                                            3 -> "\u0627\u0628\u0631\u064a\u0644"
                                            4 -> "\u0645\u0627\u064a\u0648"
                                            5 -> "\u064a\u0648\u0646\u064a\u0648"
                                            6 -> "\u064a\u0648\u0644\u064a\u0648"
                                            7 -> "\u0623\u063a\u0633\u0637\u0633"
                                            8 -> "\u0633\u0628\u062a\u0645\u0628\u0631"
                                            9 -> "\u0627\u0643\u062a\u0648\u0628\u0631"
                                            10 -> "\u0646\u0648\u0641\u0645\u0628\u0631"
                                            11 -> "\u062f\u064a\u0633\u0645\u0628\u0631"
                                            else -> ""
                                        }
                                        else -> monthAbbreviation(month)
                                    }

                                    // Locale.US keeps ASCII digits whatever the device locale; for
                                    // the 86400 example this prints the day name, then 2, the
                                    // month name and 1970, as in "<day>, 2 <month> 1970".
                                    String.format(Locale.US, "%1\$s, %2\$d %3\$s %4\$d",
                                        dayName, day, monthName, year)
                                })
                            // Resolves the line icon from the raw weather_icon string and the
                            // condition code of weatherType; a null result falls back to the
                            // clear-sky drawable.
                            setImageViewResource(
                                dayView.iconId,
                                getWeatherLineIcon(
                                    day.json.opt("weather_icon") as? String,
                                    getWeatherConditionCode(day.weatherType)) ?: R.drawable.weather_line_clear_sky)
                            setTextViewText(dayView.maxTempId, day.maxTemperatureText)
                            setTextViewText(dayView.minTempId, day.minTemperatureText)
                        }
                    } else {
                        views.apply {
                            // INVISIBLE rather than GONE, so the empty slot keeps its space and
                            // the other days stay in place.
                            setViewVisibility(dayView.dayContainerId, View.INVISIBLE)
                        }
                    }
                }
            }
        }
    }
}
