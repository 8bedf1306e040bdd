package app.ui.swipe

import android.view.View
import qa.applab.qweather.R

/**
 * The two layers of a swipeable list row: the content on top (id swipeContent) and the action area
 * under it (id swipeActions) that a swipe to the left reveals.
 */
class SwipeViews(val content: View, val actions: View) {
    companion object {
        fun of(row: View) = SwipeViews(row.findViewById(R.id.swipeContent), row.findViewById(R.id.swipeActions))
    }
}
