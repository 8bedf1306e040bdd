/*
 * Triggers onLoadMore when a user scroll brings the last adapter item on screen.
 */
package app.weather

import androidx.recyclerview.widget.RecyclerView

class ScrollToEndDetector(private val onLoadMore: () -> Unit) : RecyclerView.OnScrollListener() {
    private var scrollState = 0
    /**
     * Set true before onLoadMore runs and never cleared here; the caller must set it back to false
     * before another load can start.
     */
    var loadingMore = false

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        if (rv.childCount > 0 && scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            val lastPosition = rv.getChildAdapterPosition(rv.getChildAt(rv.childCount - 1))
            val itemCount = rv.adapter?.itemCount
            if (lastPosition == itemCount!! - 1) {
                if (!loadingMore){
                    loadingMore = true
                    onLoadMore.invoke()
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollState = newState
    }
}
