package app.activities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weather.api.WeatherService
import app.weather.api.WeatherSummary
import kotlinx.coroutines.launch

class ActivitiesViewModel : ViewModel() {

    // Holds the total number of pages for each tab (0 = outdoor, 1 = marine)
    private val totalCounts = Array(2) { 0L }

    // Tracks the last loaded page for each tab
    private val pageCursors = Array(2) { 0L }

    // Holds the list of activities weather data for each tab
    val tabItems = Array(2) { MutableLiveData<ArrayList<WeatherSummary>>() }

    // Holds the index of the currently selected tab
    val selectedTab = MutableLiveData<Int>()

    // LiveData to track loading state of network requests
    val isLoading = MutableLiveData<Boolean>()

    // Initializer block
    init {
        // The tab is set before any data is loaded, so the first result for tab 0 is shown without
        // waiting for a tab click.
        selectedTab.value = 0   // Default selected tab is outdoor
        loadMore(0)             // Load data for outdoor tab
        loadMore(1)             // Load data for marine tab
    }

    /**
     * Loads more items for a given tab.
     * @param tab 0 for outdoor, 1 for marine
     */
    fun loadMore(tab: Int) {
        // Prevent loading more if all items for the tab have already been fetched
        viewModelScope.launch {
            // Loading stops once the cursor has passed the total. A total of 0 means the tab has
            // not been loaded yet, so the first request always goes ahead. The check is made
            // inside the coroutine, so two calls made before the first result arrives can request
            // the same page.
            if (totalCounts[tab] == 0L || pageCursors[tab] <= totalCounts[tab]) {
                // Indicate loading has started
                isLoading.value = true

                // Fetch activities from the Weather Service for the given tab
                val result = WeatherService.ActivitiesFetch(
                    cursor = (pageCursors[tab] + 1L), // Use the next cursor/page
                    category = when (tab) {                   // Map tab index to category name
                        // The tab index maps to the category string sent to the service; any index
                        // other than 0 or 1 throws.
                        0 -> "outdoor"
                        1 -> "marine"
                        else -> throw Exception("Invalid tab name")
                    }
                )

                // If result is not null, append new items to the existing list
                result?.run {
                    // The existing list is extended in place and posted again, so observers
                    // receive the same list instance with the new items added.
                    val list = this@ActivitiesViewModel.tabItems[tab].value ?: arrayListOf()
                    // A result with null items throws here.
                    list.addAll(result.items!!)

                    // Update pagination cursor and total count for this tab
                    this@ActivitiesViewModel.pageCursors[tab] = result.fetchedAt
                    this@ActivitiesViewModel.totalCounts[tab] = result.expiresAt

                    // Update LiveData with the new list
                    this@ActivitiesViewModel.tabItems[tab].value = list
                }

                // Indicate loading has finished
                isLoading.value = false
            }
        }
    }
}
