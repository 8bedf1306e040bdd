package app.widget2

/**
 * View ids for one daily forecast slot in the large widgets.
 */
class WidgetDayViews(
    val dayContainerId: Int,
    val dateId: Int,
    val iconId: Int,
    val tempContainerId: Int,
    val maxTempId: Int,
    val minTempId: Int
)
