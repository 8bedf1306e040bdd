/*
 * Continuation for WeatherSyncService.syncWeatherForecasts: invokeSuspend records the result, sets
 * resumeState's sign bit, and calls syncWeatherForecasts with itself, returning what that call
 * returns; the forecasts list and iterator fields are kept on this object across those calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sa

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import qa.applab.qweather.service.WeatherSyncService

/** Resumes [WeatherSyncService.syncWeatherForecasts]. */
internal class SyncForecastsContinuation(
    private val service: WeatherSyncService,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var resumeState: Int = 0
    var forecasts: ArrayList<*>? = null
    var iterator: Iterator<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resumeState = this.resumeState or Int.MIN_VALUE
        return WeatherSyncService.syncWeatherForecasts(this.service, this)
    }
}
