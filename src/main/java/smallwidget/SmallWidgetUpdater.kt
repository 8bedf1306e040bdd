package smallwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import app.weather.data.WeatherDataParser
import app.widget.updater.Medium2WidgetUpdater
import qa.applab.qweather.R

/**
 * The small widget shows the current weather only, on the medium widgets' backgrounds.
 */
object SmallWidgetUpdater {
    /**
     * Null widget IDs or null data are passed through unchanged. Only the layout differs from the
     * medium widgets.
     */
    fun update(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?, data: WeatherDataParser?) =
        Medium2WidgetUpdater.updateWidgets(context, appWidgetManager, appWidgetIds, R.layout.widget_small, data = data)
}
