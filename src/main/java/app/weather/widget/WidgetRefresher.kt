/*
 * Fills a medium home-screen widget layout with current weather and up to six hourly forecasts.
 * updateMedium1Widgets launches a coroutine that first pushes the layout with a progress bar and a
 * tap target. It then fills the same RemoteViews object with header and hourly data and pushes it
 * again with the progress bar hidden. The id tables here decide which views get layout direction,
 * header visibility and per-hour content.
 */
package app.weather.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import qa.applab.qweather.R
import app.weather.data.WeatherDataParser
import app.weather.util.getWeatherIcon
import app.weather.util.getWeatherLineIcon
import app.weather.util.getWeatherConditionCode
import app.widget.WidgetUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

object WidgetRefresher {

    /**
     * These are made visible only when current weather exists; otherwise they keep the visibility
     * the layout gives them.
     */
    val headerViewIds = intArrayOf(
        R.id.location_text,
        R.id.temperature_text,
        R.id.weather_icon_image,
        R.id.weather_name_text,
        R.id.box_sub_2,
    )

    /**
     * Each receives setLayoutDirection with the parser's rtlDirection value; a view left out of
     * this list keeps the layout's own direction.
     */
    val rootViewIds = intArrayOf(
        R.id.frame_root,
        R.id.box_root,
        R.id.box_sub_1,
        R.id.box_sub_2,
        R.id.weather_detail_item_1,
        R.id.weather_detail_item_2,
        R.id.weather_detail_item_3,
        R.id.weather_detail_item_4,
        R.id.weather_detail_item_5,
        R.id.weather_detail_item_6,
    )

    /**
     * Cells are matched to forecasts by position 0..5 in the update loop, so this order must
     * follow the layout's item order. A list shorter than six makes hourlyItems[i] throw.
     */
    val hourlyItems = listOf(
        HourlyViewIds(
            itemViewId = R.id.weather_detail_item_1,
            timeViewId = R.id.time_1,
            iconViewId = R.id.weather_icon_1,
            tempViewId = R.id.temp_text_1,
            humidityViewId = R.id.humidity_text_1
        ),
        HourlyViewIds(
            itemViewId = R.id.weather_detail_item_2,
            timeViewId = R.id.time_2,
            iconViewId = R.id.weather_icon_2,
            tempViewId = R.id.temp_text_2,
            humidityViewId = R.id.humidity_text_2
        ),
        HourlyViewIds(
            itemViewId = R.id.weather_detail_item_3,
            timeViewId = R.id.time_3,
            iconViewId = R.id.weather_icon_3,
            tempViewId = R.id.temp_text_3,
            humidityViewId = R.id.humidity_text_3
        ),
        HourlyViewIds(
            itemViewId = R.id.weather_detail_item_4,
            timeViewId = R.id.time_4,
            iconViewId = R.id.weather_icon_4,
            tempViewId = R.id.temp_text_4,
            humidityViewId = R.id.humidity_text_4
        ),
        HourlyViewIds(
            itemViewId = R.id.weather_detail_item_5,
            timeViewId = R.id.time_5,
            iconViewId = R.id.weather_icon_5,
            tempViewId = R.id.temp_text_5,
            humidityViewId = R.id.humidity_text_5
        ),
        HourlyViewIds(
            itemViewId = R.id.weather_detail_item_6,
            timeViewId = R.id.time_6,
            iconViewId = R.id.weather_icon_6,
            tempViewId = R.id.temp_text_6,
            humidityViewId = R.id.humidity_text_6
        ),
    )

    /**
     * When weatherData is null, a fresh parser is built and initialized inside the coroutine;
     * every id in widgetIds receives identical views.
     */
    fun updateMedium1Widgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetIds: IntArray,
        weatherData: WeatherDataParser?
    ) {
        // Launched on GlobalScope, so the parser work runs on the default dispatcher, not the
        // caller's thread, and is bound to no lifecycle.
        GlobalScope.launch {
            // This one instance is reused for both pushes, so the second update still carries the
            // click intent set here.
            val views = RemoteViews(context.packageName, R.layout.widget_medium_1).apply {
                // A tap anywhere on the root opens the splash activity by class name;
                // FLAG_IMMUTABLE is passed only from API 23 on.
                setOnClickPendingIntent(
                    R.id.frame_root,
                    PendingIntent.getActivity(
                        context,
                        0,
                        Intent().setClassName(context, "app.splash.jobs.SplashActivity"),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
                    )
                )
                setViewVisibility(R.id.progress_bar, View.VISIBLE)
            }
            // The first push shows the spinner and the click target before the possibly slow
            // parser initialization.
            appWidgetManager.updateAppWidget(widgetIds, views)

            // Callers that already hold parsed data skip initialize(); otherwise it runs here on
            // the coroutine.
            val mWeatherData =
                weatherData ?: WeatherDataParser(context).apply { initialize() }

            // Without current weather nothing is filled in, and the widget only gets its spinner
            // hidden at the end.
            if (mWeatherData.currentWeather != null) {
                val direction = mWeatherData.rtlDirection

                // Update root view direction
                rootViewIds.forEach {
                    // RemoteViews calls setLayoutDirection on the view by name, so the value must
                    // be an int that this View method accepts.
                    views.setInt(it, "setLayoutDirection", direction)
                }

                // Header section
                headerViewIds.forEach { views.setViewVisibility(it, View.VISIBLE) }

                // The background and header icons are set only when a resource id is found; on
                // null the layout's image stays.
                WidgetUtils.widgetMediumIcon(mWeatherData.currentWeatherIcon)
                    ?.let { icon ->
                        views.setImageViewResource(R.id.background_image, icon)
                    }

                views.setTextViewText(R.id.location_text, mWeatherData.cityName)
                views.setTextViewText(
                    R.id.temperature_text,
                    mWeatherData.currentTemperatureText
                )

                getWeatherIcon(mWeatherData.currentWeatherIcon, null)
                    ?.let { icon ->
                        views.setImageViewResource(R.id.weather_icon_image, icon)
                    }

                views.setTextViewText(
                    R.id.weather_name_text,
                    mWeatherData.currentWeatherType
                )

                // Hourly forecast section
                val hourlyForecasts = mWeatherData.hourlyForecasts

                // A null hourly list leaves all six cells untouched, whereas a short list hides
                // the cells it cannot fill.
                if (hourlyForecasts != null) {
                    // Example: with three forecasts, i = 0..2 fill cells 1 to 3 and i = 3..5 hide
                    // cells 4 to 6; forecasts past the sixth are ignored.
                    for (i in 0..5) {
                        val forecast = hourlyForecasts.getOrNull(i)
                        val viewIds = hourlyItems[i]
                        if (forecast != null) {
                            views.setViewVisibility(viewIds.itemViewId, View.VISIBLE)
                            views.setTextViewText(viewIds.timeViewId, forecast.time)

                            val iconId = getWeatherLineIcon(
                                forecast.weatherIcon,
                                getWeatherConditionCode(forecast.weatherType)
                            )

                            // Falls back to the few-clouds line icon when no icon matches the
                            // forecast's icon and condition code.
                            views.setImageViewResource(
                                viewIds.iconViewId,
                                iconId ?: R.drawable.weather_line_few_clouds
                            )
                            views.setTextViewText(
                                viewIds.tempViewId,
                                forecast.temperatureText
                            )
                            // Humidity comes from the raw json and defaults to 0.0 when absent;
                            // %.0f rounds it, so 64.6 gives "65%", and Locale.US keeps ASCII
                            // digits whatever the device locale.
                            views.setTextViewText(
                                viewIds.humidityViewId,
                                String.format(
                                    Locale.US,
                                    "%.0f%%",
                                    forecast.json.optDouble("humidity", 0.0)
                                )
                            )
                        } else {
                            // INVISIBLE rather than GONE keeps the cell's space, so the filled
                            // cells do not shift.
                            views.setViewVisibility(viewIds.itemViewId, View.INVISIBLE)
                        }
                    }
                }
            }

            // The second push also runs when current weather is missing, so the spinner is hidden
            // in that case too.
            views.setViewVisibility(R.id.progress_bar, View.INVISIBLE)
            appWidgetManager.updateAppWidget(widgetIds, views)
        }
    }
}
