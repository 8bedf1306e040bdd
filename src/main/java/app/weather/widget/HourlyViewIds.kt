/*
 * Holds the view ids of one hourly forecast cell in the widget.
 */
package app.weather.widget

class HourlyViewIds(
    val itemViewId: Int,
    val timeViewId: Int,
    val iconViewId: Int,
    val tempViewId: Int,
    val humidityViewId: Int
)
