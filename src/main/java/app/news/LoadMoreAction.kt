/*
 * Scroll-to-end callback that logs and asks the fragment's view model for the next page.
 */
package app.news

import android.util.Log

class LoadMoreAction(private val fragment: NewsMasterFragment) : () -> Unit {
    override fun invoke() {
        Log.d("QWeather", "NewsMaster: scrolled to the end")

        fragment.viewModel.loadNextPage()
    }
}
