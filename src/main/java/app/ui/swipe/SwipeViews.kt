package app.ui.swipe

import android.view.View
import qa.applab.qweather.R

/**
 * The two layers of a swipeable list row: [content] slides aside to reveal [actions] behind it.
 * Throws if the row has no view with either id.
 */
class SwipeViews(val content: View, val actions: View) {
    companion object {
        /**
         * requireViewById needs API 28. Both ids must lie in the row's own view tree.
         */
        fun of(row: View): SwipeViews =
            SwipeViews(row.requireViewById(R.id.swipeContent), row.requireViewById(R.id.swipeActions))
    }
}
