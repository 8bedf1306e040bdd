package app.location

import androidx.lifecycle.LiveData
import app.weather.api.SearchCitiesFetcher
import weather.model.City
import app.weather.util.AppState
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each search builds its own LiveData for one fixed query, so a new query needs a new instance.
 */
class LocationSearchLiveData(val query: String) : LiveData<List<City>>() {

    /**
     * The job ties the search coroutines to this LiveData; onInactive cancels its children when no observer
     * is active.
     */
    val job: CompletableJob = Job()
    val scope = CoroutineScope(Dispatchers.Default + job)

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    override fun onInactive() {
        job.cancelChildren()
    }

    override fun onActive() {
        scope.launch {
            try {
                // An empty query is answered from the local database, any other one by the remote search
                val items: List<City> = if (query.isEmpty()) {
                    AppState.database.locationDao().searchLocations(query)
                } else {
                    // The remote fetch runs on the IO dispatcher, not the Default one the scope
                    // uses.
                    withContext(Dispatchers.IO) { SearchCitiesFetcher(query).fetch() } ?: emptyList()
                }

                // postValue is used because this runs off the main thread.
                postValue(items)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
