/*
 * Fills the large widget layout with a background picture for the current weather and up to ten
 * daily forecast cells. update passes the layout and a lambda to
 * Medium2WidgetUpdater.updateWidgets, and the lambda writes remote views from the parser it
 * receives. Each forecast at index 0 to 9 gets its layout direction, weekday and date label,
 * condition icon and max and min temperatures; a slot without a forecast is hidden.
 */
package app.widget3

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import qa.applab.qweather.R
import app.weather.data.WeatherDataParser
import app.weather.util.getWeatherConditionCode
import app.weather.util.getWeatherLineIcon
import app.widget.WidgetUtils
import app.widget.updater.Medium2WidgetUpdater
import app.widget2.WidgetDayViews
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object Large2Widget {

    /**
     * There is one id group per forecast slot, in layout order; update indexes this list with 0 to
     * 9, so it must keep at least ten entries.
     */
    val dayViews: List<WidgetDayViews> = listOf(
        WidgetDayViews(R.id.weather_day_1, R.id.date_1, R.id.weather_day_image_1, R.id.weather_day_temp_1, R.id.weather_day_max_temp_1, R.id.weather_day_min_temp_1),
        WidgetDayViews(R.id.weather_day_2, R.id.date_2, R.id.weather_day_image_2, R.id.weather_day_temp_2, R.id.weather_day_max_temp_2, R.id.weather_day_min_temp_2),
        WidgetDayViews(R.id.weather_day_3, R.id.date_3, R.id.weather_day_image_3, R.id.weather_day_temp_3, R.id.weather_day_max_temp_3, R.id.weather_day_min_temp_3),
        WidgetDayViews(R.id.weather_day_4, R.id.date_4, R.id.weather_day_image_4, R.id.weather_day_temp_4, R.id.weather_day_max_temp_4, R.id.weather_day_min_temp_4),
        WidgetDayViews(R.id.weather_day_5, R.id.date_5, R.id.weather_day_image_5, R.id.weather_day_temp_5, R.id.weather_day_max_temp_5, R.id.weather_day_min_temp_5),
        WidgetDayViews(R.id.weather_day_6, R.id.date_6, R.id.weather_day_image_6, R.id.weather_day_temp_6, R.id.weather_day_max_temp_6, R.id.weather_day_min_temp_6),
        WidgetDayViews(R.id.weather_day_7, R.id.date_7, R.id.weather_day_image_7, R.id.weather_day_temp_7, R.id.weather_day_max_temp_7, R.id.weather_day_min_temp_7),
        WidgetDayViews(R.id.weather_day_8, R.id.date_8, R.id.weather_day_image_8, R.id.weather_day_temp_8, R.id.weather_day_max_temp_8, R.id.weather_day_min_temp_8),
        WidgetDayViews(R.id.weather_day_9, R.id.date_9, R.id.weather_day_image_9, R.id.weather_day_temp_9, R.id.weather_day_max_temp_9, R.id.weather_day_min_temp_9),
        WidgetDayViews(R.id.weather_day_10, R.id.date_10, R.id.weather_day_image_10, R.id.weather_day_temp_10, R.id.weather_day_max_temp_10, R.id.weather_day_min_temp_10)
    )

    fun update(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?, parser: WeatherDataParser?) {
        // The lambda reads currentParser, the parser handed to it, not the outer parser argument.
        Medium2WidgetUpdater.updateWidgets(context, appWidgetManager, appWidgetIds, R.layout.widget_large_2, { views, currentParser ->
            val iconRes = WidgetUtils.widgetLargeIcon(currentParser.currentWeatherIcon)
            if (iconRes != null) {
                views.setImageViewResource(R.id.background_image, iconRes)
            }

            val forecasts = currentParser.dailyForecasts
            // With no forecast list, the grid's visibility is left as it was and no cell is
            // written.
            if (forecasts != null) {
                views.setViewVisibility(R.id.weather_grid, View.VISIBLE)
                for (i in 0 until 10) {
                    // getOrNull lets a shorter list fill only the leading slots; with seven
                    // forecasts, slots 7 to 9 become invisible.
                    val forecast = forecasts.getOrNull(i)
                    val viewIds = dayViews[i]
                    if (forecast != null) {
                        // The same direction goes to both the day container and the temperature
                        // container.
                        val layoutDirection = forecast.parser.rtlDirection
                        
                        views.setViewVisibility(viewIds.dayContainerId, View.VISIBLE)
                        views.setInt(viewIds.dayContainerId, "setLayoutDirection", layoutDirection)
                        views.setInt(viewIds.tempContainerId, "setLayoutDirection", layoutDirection)
                        
                        // Obter dia da semana - usar UTC
                        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US)
                        // The timestamp is in seconds, so it is multiplied by 1000L into
                        // milliseconds. Reading it in UTC makes the weekday and day of month
                        // independent of the device zone.
                        calendar.timeInMillis = forecast.timestamp * 1000L
                        val weekDay = calendar.get(Calendar.DAY_OF_WEEK)
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        val language = forecast.parser.language
                        // English labels are built here; Arabic goes to arabicDayName, and every
                        // other language goes to englishDayName.
                        val dayName = if (language == "en") {
                            when(weekDay) {
                                Calendar.SUNDAY -> "Sun"
                                Calendar.MONDAY -> "Mon"
                                Calendar.TUESDAY -> "Tue"
                                Calendar.WEDNESDAY -> "Wed"
                                Calendar.THURSDAY -> "Thu"
                                Calendar.FRIDAY -> "Fri"
                                Calendar.SATURDAY -> "Sat"
                                else -> ""
                            }
                        } else if (language == "ar") {
                            WidgetUtils.arabicDayName(weekDay)
                        } else {
                            WidgetUtils.englishDayName(weekDay)
                        }
                        // Locale.US keeps the digits Western; with dayName "Mon" and day 5, the
                        // label reads "Mon, 5".
                        val formattedDate = String.format(Locale.US, "%1\$s, %2\$d", dayName, day)
                        views.setTextViewText(viewIds.dateId, formattedDate)
                        
                        // The safe cast turns a weather_icon that is not a String into null; that
                        // value and a code derived from weatherType together pick the line icon.
                        val weatherIcon = forecast.json.opt("weather_icon") as? String
                        val lineIconRes = getWeatherLineIcon(weatherIcon, getWeatherConditionCode(forecast.weatherType))
                        // Falls back to the clear-sky line icon when no resource is found.
                        views.setImageViewResource(viewIds.iconId, lineIconRes ?: R.drawable.weather_line_clear_sky)
                        
                        views.setTextViewText(viewIds.maxTempId, forecast.maxTemperatureText)
                        views.setTextViewText(viewIds.minTempId, forecast.minTemperatureText)
                    } else {
                        // INVISIBLE, unlike GONE, keeps the empty slot's space, so later cells
                        // stay in their grid positions.
                        views.setViewVisibility(viewIds.dayContainerId, View.INVISIBLE)
                    }
                }
            }
        }, parser)
    }
}
