package app.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weather.api.NewsPageCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pages of news, loaded one after another: the first from init, each next one on loadNextPage.
 * While a page loads, uiState holds true and a HeaderItem row ends the list; a failed page can be
 * asked for again, and nothing is asked once the last page has come.
 */
class NewsViewModel : ViewModel() {
    val newsItems = MutableLiveData<List<Any>>()
    val uiState = MutableLiveData<Boolean>()
    private val items = ArrayList<Any>()
    private val loadingItem = HeaderItem()
    private var page = 0L
    private var lastPage = 1L
    var loading = false
        private set

    init {
        loadNextPage()
    }

    fun loadNextPage() {
        // Blocks a second request while one is loading, and stops once page reaches lastPage. The
        // starting values 0 and 1 let the first load through.
        if (loading || page >= lastPage) return
        loading = true
        uiState.value = true
        // The first page gets no loading row, because the list is still empty and uiState covers
        // it.
        if (items.isNotEmpty()) {
            items.add(loadingItem)
            // A copy is posted, so observers never hold the list this class keeps changing.
            newsItems.value = ArrayList(items)
        }
        viewModelScope.launch {
            // Pages are counted from 1.
            val result = withContext(Dispatchers.IO, NewsPageCoroutine(page + 1))
            // Removed on failure too, so a retry does not stack a second loading row.
            items.remove(loadingItem)
            if (result != null) {
                // Here fetchedAt carries the page just loaded and expiresAt the last page number.
                page = result.fetchedAt
                lastPage = result.expiresAt
                items.addAll(result.items.orEmpty())
            }
            // Done before the list is posted: its observer re-arms the scroll-to-end detector only
            // when no page is loading.
            loading = false
            newsItems.value = ArrayList(items)
            uiState.value = false
        }
    }
}
