/*
 * Loads `reports` on the IO dispatcher and signals through `trigger`, whose values `result` maps
 * for its observers.
 */
package reports

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.callbacks.WindowInsetsHandler
import app.weather.api.ReportsCoroutine
import app.weather.api.TextPair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the reports in the background and exposes them through LiveData.
 */
class ReportViewModel : ViewModel() {

    var reports: Array<TextPair?>? = null

    val trigger = MutableLiveData<Int>()
    val result = trigger.map(WindowInsetsHandler(this, 10)::apply)

    init {
        viewModelScope.launch {
            reports = withContext(Dispatchers.IO, ReportsCoroutine())
            trigger.postValue(0)
        }
        // Posted right away so `trigger` holds a value before the background load finishes; the
        // launched block posts again once `reports` is set.
        trigger.postValue(0)
    }
}
