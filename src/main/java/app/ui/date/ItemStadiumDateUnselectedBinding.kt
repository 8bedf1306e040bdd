package app.ui.date

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * View binding of layout item_stadium_date_unselected, looked up by DateAdapter: the row
 * (container, also the tertiaryView it highlights and clicks), the day (primaryView) and the
 * month (secondaryView).
 */
class ItemStadiumDateUnselectedBinding(
    val container: LinearLayoutCompat?,
    val primaryView: AppCompatTextView?,
    val secondaryView: AppCompatTextView?,
    val tertiaryView: LinearLayoutCompat?
)
