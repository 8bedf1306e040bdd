package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.annotation.DrawableRes
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.widget2.Large1WidgetUpdater
import app.widget3.Large2Widget
import app.weather.widget.WidgetRefresher
import app.widget.updater.Medium2WidgetUpdater
import qa.applab.qweather.R
import smallwidget.SmallWidgetUpdater
import app.weather.data.WeatherDataParser

/**
 * Shared helpers for the widget implementations.
 */
object WidgetUtils {

// ============================================================================
// Icon Mappings
// ============================================================================

/**
 * Maps a weather icon code to its large widget drawable, or null for an unknown code.
 */
@DrawableRes
fun widgetLargeIcon(iconCode: String): Int? = when (iconCode) {
    "01d" -> R.drawable.widget_large_1
    "01n" -> R.drawable.widget_large_2
    "02d" -> R.drawable.widget_large_1
    "02n" -> R.drawable.widget_large_3
    "03d" -> R.drawable.widget_large_1
    "03n" -> R.drawable.widget_large_3
    "04d" -> R.drawable.widget_large_1
    "04n" -> R.drawable.widget_large_2
    "09d" -> R.drawable.widget_large_7
    "09n" -> R.drawable.widget_large_7
    "10d" -> R.drawable.widget_large_7
    "10n" -> R.drawable.widget_large_4
    "11d" -> R.drawable.widget_large_7
    "11n" -> R.drawable.widget_large_4
    "13d" -> R.drawable.widget_large_5
    "13n" -> R.drawable.widget_large_5
    "50d" -> R.drawable.widget_large_6
    "50n" -> R.drawable.widget_large_6
    else -> null
}

/**
 * Maps a weather icon code to its medium widget drawable, or null for an unknown code.
 */
@DrawableRes
fun widgetMediumIcon(iconCode: String): Int? = when (iconCode) {
    "01d" -> R.drawable.widget_medium_1
    "01n" -> R.drawable.widget_medium_2
    "02d" -> R.drawable.widget_medium_1
    "02n" -> R.drawable.widget_medium_3
    "03d" -> R.drawable.widget_medium_1
    "03n" -> R.drawable.widget_medium_3
    "04d" -> R.drawable.widget_medium_1
    "04n" -> R.drawable.widget_medium_2
    "09d" -> R.drawable.widget_medium_7
    "09n" -> R.drawable.widget_medium_7
    "10d" -> R.drawable.widget_medium_7
    "10n" -> R.drawable.widget_medium_4
    "11d" -> R.drawable.widget_medium_7
    "11n" -> R.drawable.widget_medium_4
    "13d" -> R.drawable.widget_medium_5
    "13n" -> R.drawable.widget_medium_5
    "50d" -> R.drawable.widget_medium_6
    "50n" -> R.drawable.widget_medium_6
    else -> null
}

// ============================================================================
// Text Mappings
// ============================================================================

/**
 * Returns the English day name for a day of week (1 = Sunday), or an empty string.
 */
fun englishDayName(dayOfWeek: Int): String = when (dayOfWeek) {
    // Numbering starts at 1 for Sunday, matching java.util.Calendar.DAY_OF_WEEK. Passing 0 or 8
    // returns an empty string.
    1 -> "Sunday"
    2 -> "Monday"
    3 -> "Tuesday"
    4 -> "Wednesday"
    5 -> "Thursday"
    6 -> "Friday"
    7 -> "Saturday"
    else -> ""
}

/**
 * Returns the Arabic day name for a day of week (1 = Sunday), or an empty string.
 */
fun arabicDayName(dayOfWeek: Int): String = when (dayOfWeek) {
    1 -> "الاحد"
    2 -> "الاثنين"
    3 -> "الثلاثاء"
    4 -> "الاربعاء"
    5 -> "الخميس"
    6 -> "الجمعة"
    7 -> "السبت"
    else -> ""
}

/**
 * Returns the three-letter abbreviation for a zero-based month index, or an empty string.
 */
fun monthAbbreviation(monthIndex: Int): String = when (monthIndex) {
    // The index is zero-based like Calendar.MONTH, so 0 gives "Jan" and 11 gives "Dec". Passing a
    // 1-based month shifts the result by one, and 12 returns an empty string.
    0 -> "Jan"
    1 -> "Feb"
    2 -> "Mar"
    3 -> "Apr"
    4 -> "May"
    5 -> "Jun"
    6 -> "Jul"
    7 -> "Aug"
    8 -> "Sep"
    9 -> "Oct"
    10 -> "Nov"
    11 -> "Dec"
    else -> ""
}

// ============================================================================
// Widget Update Utilities
// ============================================================================

/**
 * Launches an update of all installed widgets.
 *
 * @param context The context to use for widget updates.
 */
@JvmStatic
fun updateAllWidgets(context: Context) {
    // GlobalScope is not tied to any lifecycle, so the update keeps running after the caller is
    // gone. The call returns at once, and any exception surfaces on the default handler.
    GlobalScope.launch {
        updateAllWidgetsAsync(context)
    }
}

/**
 * Loads the weather data and refreshes every widget type with it.
 */
suspend fun updateAllWidgetsAsync(context: Context) {
    val weatherParser = WeatherDataParser(context)
    // The parser is initialized once and shared by every widget type, so all widgets render from
    // the same snapshot of data.
    weatherParser.initialize()

    // A single AppWidgetManager is used for every widget family.
    val appWidgetManager = context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager

    // Each widget family keeps its IDs under its own key. A family with no stored IDs is still
    // passed to its updater.
    val smallIds = WidgetIdStore(context, "small_widget_ids")
    SmallWidgetUpdater.update(context, appWidgetManager, smallIds.getAll(), weatherParser)

    val medium1Ids = WidgetIdStore(context, "medium_1_widget_ids")
    WidgetRefresher.updateMedium1Widgets(context, appWidgetManager, medium1Ids.getAll(), weatherParser)

    val medium2Ids = WidgetIdStore(context, "medium_2_widget_ids")
    Medium2WidgetUpdater.updateWidgets(context, appWidgetManager, medium2Ids.getAll(), data = weatherParser)

    val large1Ids = WidgetIdStore(context, "large_1_widget_ids")
    Large1WidgetUpdater.updateWidgets(context, appWidgetManager, large1Ids.getAll(), weatherParser)

    val large2Ids = WidgetIdStore(context, "large_2_widget_ids")
    // The families update one after another, so a failure in one updater stops the families that
    // come after it.
    Large2Widget.update(context, appWidgetManager, large2Ids.getAll(), weatherParser)
}
}
