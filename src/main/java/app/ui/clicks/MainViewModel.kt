/*
 * Restores saved selections and the locale from shared preferences into AppState at creation, then
 * runs a background thread that posts the time to calendarLiveData at each whole minute until
 * onCleared stops it. startLocationFetch suspends a coroutine in viewModelScope, hands its
 * continuation to the LocationFetchModule and starts location updates on the activity's main
 * looper.
 */
package app.ui.clicks

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.location2.LocationFetchModule
import app.weather.util.AppState
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.coroutines.suspendCoroutine

class MainViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val preferences: SharedPreferences = application.getSharedPreferences("app", Context.MODE_PRIVATE)

    /**
     * Read by the ticker thread; onCleared sets it false so the loop ends after its current sleep.
     */
    private var running = true

    init {
        preferences.run {
            val oldIndex = getInt("temperature", 0)
            val scrollPosition = getInt("speed", 0)
            val oldTabIndex = getInt("tide", 0)
            // Falls back to en when no language is stored.
            val lang = getString("lang", "en")!!
            AppState.selectedIndexLiveData.value = oldIndex
            AppState.scrollPositionLiveData.value = scrollPosition
            AppState.tabIndexLiveData.value = oldTabIndex
            AppState.setLocale(lang)
        }

        Thread {
            // Posts once at start so observers get a time before the first minute boundary.
            val calendar = Calendar.getInstance().also { AppState.calendarLiveData.postValue(it.clone() as Calendar) }
            while (running) {
                //每整分钟执行一次
                val timeInMillis = calendar.timeInMillis
                // Example: at 10:15:42.300 this gives 10:16:00.000, so the sleep is 17700 ms;
                // later rounds start on a boundary and sleep 60000 ms.
                calendar.add(Calendar.MINUTE, 1)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                Thread.sleep(calendar.timeInMillis - timeInMillis)
                // A copy of the Calendar is posted every time, so observers never see it mutate.
                AppState.calendarLiveData.postValue(calendar.clone() as Calendar)
            }
        }.start()
    }

    override fun onCleared() {
        // The thread may still post once more after its current sleep before exiting.
        running = false
    }

    //获取位置
    @SuppressLint("MissingPermission")
    fun startLocationFetch(locationFetcher: LocationFetchModule) {
        viewModelScope.launch {
            // Suspends until the continuation stored in resultDeferred is resumed with a Boolean.
            suspendCoroutine<Boolean> { continuation ->
                locationFetcher.resultDeferred = continuation
                locationFetcher.attempts = 0
                // The missing-permission lint check is suppressed, so location permission must
                // already be granted.
                locationFetcher.fusedClient.requestLocationUpdates(
                    locationFetcher.locationRequest,
                    locationFetcher.callback,
                    locationFetcher.activity.mainLooper
                )
            }
        }
    }
}
