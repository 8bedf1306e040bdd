/*
 * On creation, posts a loading TidalState, loads tide data in viewModelScope, then posts either a
 * filled state or status 3. detailsData merges app-wide LiveData, plus a database forecast once
 * init(locationId) runs, into one shared LocationDetails. A Timer posts the fractional hour of day
 * every minute until onCleared cancels it.
 */
package app.tidal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ForecastResponse
import app.weather.api.HourlyTideLoader
import app.weather.util.AppState
import app.weather.util.getToday
import extensions.eventsFor
import extensions.extractDates
import kotlinx.coroutines.launch
import weather.model.WeatherForecast
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class TidalViewModel : ViewModel() {

    var locationDetails = LocationDetails()

    val stateData = MutableLiveData<TidalState>()
    val detailsData = MediatorLiveData<LocationDetails>()

    val timeOfDay = MutableLiveData<Float>()
    val timer = Timer()
    var timerTask:TimerTask? = null

    var location:ForecastResponse? = null

    var weatherSource: LiveData<WeatherForecast>? = null

    init {
        // The details header follows the language, the speed unit and the temperature unit.
        detailsData.addSource(AppState.localeLiveData, { locationDetails.locale = it; detailsData.value = locationDetails })
        // Each source writes one field of the same LocationDetails object and sets it again, so
        // observers always receive that one instance. Scroll position fills maxValue and the
        // selected index fills unit.
        detailsData.addSource(AppState.scrollPositionLiveData, { locationDetails.maxValue = it; detailsData.value = locationDetails })
        detailsData.addSource(AppState.selectedIndexLiveData, { locationDetails.unit = it; detailsData.value = locationDetails })

        var ts = TidalState()
        ts.status = 1
        stateData.postValue(ts)

        viewModelScope.launch {
            this@TidalViewModel.location = HourlyTideLoader.load()
            // If load returns null, this block is skipped and the run branch posts status 3.
            this@TidalViewModel.location?.let {
                var ts = TidalState()
                ts.status = 2
                ts.location = it
                ts.selectedDay = it.reports?.firstOrNull()
                ts.dateList = ts.selectedDay.extractDates()
                // Prefers the entry equal to getToday(). With none, it falls back to the first
                // entry, or to null for an empty or missing list.
                ts.selectedDate = ts.dateList?.firstOrNull{ it == getToday()}?:ts.dateList?.firstOrNull()
                ts.events = ts.selectedDay.eventsFor(ts.selectedDate)
                val currentTime = Calendar.getInstance().time
                // Finds an event whose wholePart equals getToday() and whose fractionPart equals
                // the current hour; with no match the height stays null.
                ts.currentHeight = ts.events?.firstOrNull{ it.wholePart == getToday() && it.fractionPart == Calendar.getInstance().get(Calendar.HOUR_OF_DAY)}?.decimalValue
                computeExtremes(ts)
                stateData.postValue(ts)
            }?:run{
                var ts = TidalState()
                ts.status = 3
                stateData.postValue(ts)
            }
        }

        // current time of day in hours, refreshed every minute
        timerTask = object:TimerTask() {
            override fun run() {
                var c = Calendar.getInstance()
                // For example, at 14:30 this posts 30/60 + 14 = 14.5. postValue is needed because
                // the task runs on the Timer's thread.
                timeOfDay.postValue((c.get(Calendar.MINUTE).toFloat()/60) + c.get(Calendar.HOUR_OF_DAY))
            }
        }
        timer.scheduleAtFixedRate(timerTask,0,60000)
    }

    /**
     * Follows today's forecast of the city the screen was opened for, as the details header's
     * weather.
     */
    fun init(locationId: Long) {
        val source = AppState.database.locationDao().observeForecastMasterOnDate(locationId, getToday())
        detailsData.addSource(source, { locationDetails.weather = it; detailsData.value = locationDetails })
    }

    fun computeExtremes(ts:TidalState){
        // maxByOrNull keeps the first of equal maxima, so a tie reports the earliest event in list
        // order. Null or empty events leave the fields null.
        var gr = ts.events?.maxByOrNull { it.decimalValue }
        if(gr!=null){
            ts.maxHeight = gr.decimalValue
            ts.maxHour = gr.fractionPart
        }
        var lr = ts.events?.minByOrNull { it.decimalValue }
        if(lr!=null){
            ts.minHeight = lr.decimalValue
            ts.minHour = lr.fractionPart
        }

    }

    override fun onCleared() {
        try{
            timerTask?.cancel()
            // Cancelling the timer ends its background thread when the view model is discarded.
            timer.cancel()
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }



}
