/*
 * Fetches one page of notifications when the view model is created and publishes the shared items
 * list through itemsLiveData. While the request runs, loadingItem sits at the end of the list as a
 * placeholder and is removed afterwards. The same ArrayList instance is posted every time. page
 * starts at -1, so the first request asks for page 0.
 */
package app.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weather.api.StringPair
import app.weather.api.WeatherService
import kotlinx.coroutines.launch
import app.news.HeaderItem
import app.weather.util.AppState

internal class NotificationsViewModel : ViewModel() {
    val itemsLiveData = MutableLiveData<List<Any>>()
    private val items = ArrayList<Any>()
    private val loadingItem = HeaderItem()
    private var page = -1L
    private var loading = false
    private var endReached = false

    init {
        if (!this.loading && !this.endReached) {
            // viewModelScope runs on the main thread, so itemsLiveData.value can be set directly.
            viewModelScope.launch {
                this@NotificationsViewModel.loading = true
                this@NotificationsViewModel.items.add(this@NotificationsViewModel.loadingItem)
                this@NotificationsViewModel.itemsLiveData.value = this@NotificationsViewModel.items
                // The user id falls back to 0 when none is stored, and the locale passed may be
                // null.
                val newItems = WeatherService.getNotifications(AppState.preferences.getLong("user_id", 0L), this@NotificationsViewModel.page + 1, AppState.localeLiveData.value)
                // A null response and an empty one both count as no more data: only the
                // placeholder is removed and endReached is set.
                if ((newItems?.size ?: 0) == 0) {
                    this@NotificationsViewModel.items.remove(this@NotificationsViewModel.loadingItem)
                    this@NotificationsViewModel.itemsLiveData.value = this@NotificationsViewModel.items
                    this@NotificationsViewModel.endReached = true
                } else {
                    if (newItems != null) {
                        // Drop loaded items that are already in the list
                        val duplicates = ArrayList<Any>()
                        // Each StringPair already in the list is matched by equality; with A
                        // listed and a response of [A, B], A is dropped and only B is appended.
                        for (item in this@NotificationsViewModel.items.filterIsInstance<StringPair>()) {
                            duplicates.addAll(newItems.filter { it == item })
                        }
                        newItems.removeAll(duplicates)
                        this@NotificationsViewModel.items.addAll(newItems)
                    }
                    this@NotificationsViewModel.items.remove(this@NotificationsViewModel.loadingItem)
                    this@NotificationsViewModel.itemsLiveData.value = this@NotificationsViewModel.items
                    this@NotificationsViewModel.page++
                    this@NotificationsViewModel.loading = false
                }
            }
        }
    }
}
