/*
 * Builds the home screen's LiveData chain from a few input keys. The day key feeds two switchMap
 * views: `dayForecast`, and a second one that, together with the source tab, produces `city` and
 * then `tabContent`. Changes to the zone, the today key and the app locale all feed one
 * MediatorLiveData, whose switchMap gives `dayLabel`. A coroutine started in `init` reads the
 * current location from the database and posts the first day key, so values derived from the day
 * key stay empty until it finishes.
 */
package home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.ui.about.UiUpdateObserver
import app.ui.forecast.ForecastReportType
import app.ui.locale.LocaleObserver
import app.ui.today.TodayKeyObserver
import app.weather.util.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import transforms.DayKeyFunctions
import transforms.HomeFunctions
import transforms.SourceTabFunction
import weather.model.City
import weather.model.NotificationRecord
import weather.model.WeatherForecast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    class UiState {
        var timestamp = 0L
        var forecastType = 0
        var language = "en"
    }

    val dayKey = MutableLiveData<Long>()

    val sourceTab = MutableLiveData(LocationSource.SOURCE_TAB)

    val zone = MutableLiveData<ForecastReportType>()

    /**
     * Each new day key replaces the inner source, so observers only see data for the latest key.
     */
    var dayForecast: LiveData<List<City>> = dayKey.switchMap(DayKeyFunctions.LOCATIONS)

    val todayKey = MutableLiveData<Long?>()

    val alerts: LiveData<City?> = AppState.instance.getDatabase().locationDao().observeCurrentLocation()

    val state = UiState()

    val mediator = MediatorLiveData<UiState>()

    private val repository: CompletableJob = Job()

    private val scope = CoroutineScope(Dispatchers.Default + repository)

    /**
     * Cancelling the job stops any work launched on `scope`; `viewModelScope` is cancelled by the
     * framework on its own.
     */
    override fun onCleared() {
        repository.cancel(null)
    }

    var city: LiveData<City?>

    var tabContent: LiveData<List<WeatherForecast>>

    var dayLabel: LiveData<List<NotificationRecord>>

    init {
        // The tab mapping reads from a second view of the day key
        val dayData = dayKey.switchMap(DayKeyFunctions.DAY_DATA)
        city = sourceTab.switchMap(SourceTabFunction(dayData, this, 3))
        tabContent = city.switchMap(HomeFunctions.TAB_CONTENT)

        zone.postValue(ForecastReportType.INSHORE)
        // The key is today's date as eight digits (year, month, day), so a later day always gives
        // a larger number.
        todayKey.postValue(SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()).toLong())
        mediator.addSource(zone, UiUpdateObserver(this, 8))
        mediator.addSource(todayKey, TodayKeyObserver(this, 8))
        mediator.addSource(AppState.localeLiveData, LocaleObserver(this, 4))
        // The mediator only listens to its sources while it has an active observer.
        dayLabel = mediator.switchMap(HomeFunctions.DAY_LABEL)
        // postValue is asynchronous; if both zone posts arrive before the main thread runs, only
        // the later one is delivered.
        zone.postValue(ForecastReportType.INSHORE)

        viewModelScope.launch {
            val firstCity = AppState.instance.getDatabase().locationDao().getFirstInterestedLocation(0)
            val secondCity = AppState.instance.getDatabase().locationDao().getFirstInterestedLocation(1)
            val selectedCity = AppState.instance.getDatabase().locationDao().getCurrentLocation()
            // Without a selected city the day key falls back to 1
            if (selectedCity != null) {
                // postValue is used so the value reaches observers on the main thread.
                dayKey.postValue(selectedCity.isQatar)
            } else {
                dayKey.postValue(1L)
            }
        }
    }
}
