/*
 * Fills one RemoteViews for a set of widget ids in two passes from a coroutine. The first pass
 * sets a tap target and a visible spinner. Once weather data is at hand, the second pass adds the
 * header texts and icon, whatever the caller's hook adds, and hides the spinner. Both passes push
 * the same views object to every id.
 */
package app.widget.updater

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import app.weather.data.WeatherDataParser
import app.weather.util.getWeatherIcon
import app.widget.WidgetUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import qa.applab.qweather.R

/**
 * Draws the current weather into the medium 2 widget, and is the shared path of the small and
 * large widgets: they pass their own layout and a hook that fills the parts only they have.
 */
object Medium2WidgetUpdater {

    /**
     * Shown only once current weather exists.
     */
    val headerViewIds = intArrayOf(
        R.id.location_text,
        R.id.temperature_text,
        R.id.weather_icon_image,
        R.id.weather_name_text,
    )

    fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?,
        layoutId: Int = R.layout.widget_medium_2,
        hook: (RemoteViews, WeatherDataParser) -> Unit = ::updateMedium2WidgetsHook,
        data: WeatherDataParser? = null
    ) {
        // A null id array ends the call before any coroutine starts.
        val widgetIds = appWidgetIds ?: return
        GlobalScope.launch {
            val views = RemoteViews(context.packageName, layoutId).apply {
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
            // First push, so the widget shows the spinner while the data is obtained.
            appWidgetManager.updateAppWidget(widgetIds, views)

            // Data passed in is used as is; otherwise a new parser is built and initialize runs
            // before any field is read.
            val weatherData = data ?: WeatherDataParser(context).apply { initialize() }

            // Without current weather, only the spinner is hidden.
            if (weatherData.currentWeather != null) {
                // The layout direction is taken from the data, so the widget can flip for
                // right-to-left text.
                views.setInt(R.id.frame_root, "setLayoutDirection", weatherData.rtlDirection)
                headerViewIds.forEach { views.setViewVisibility(it, View.VISIBLE) }

                views.setTextViewText(R.id.location_text, weatherData.cityName)
                views.setTextViewText(R.id.temperature_text, weatherData.currentTemperatureText)
                getWeatherIcon(weatherData.currentWeatherIcon, null)
                    ?.let { icon -> views.setImageViewResource(R.id.weather_icon_image, icon) }
                views.setTextViewText(R.id.weather_name_text, weatherData.currentWeatherType)

                // The hook runs last, so it can overwrite any view set above; the default hook
                // sets only the background image.
                hook(views, weatherData)
            }

            // This runs on both paths, so the spinner is hidden after the second push even when
            // there is no current weather.
            views.setViewVisibility(R.id.progress_bar, View.INVISIBLE)
            appWidgetManager.updateAppWidget(widgetIds, views)
        }
    }

    /**
     * A null from widgetMediumIcon leaves the background image as the layout has it.
     */
    private fun updateMedium2WidgetsHook(views: RemoteViews, data: WeatherDataParser) {
        WidgetUtils.widgetMediumIcon(data.currentWeatherIcon)
            ?.let { icon -> views.setImageViewResource(R.id.background_image, icon) }
    }
}
