/*
 * Continuation for WeatherSyncService.syncCities: each invokeSuspend saves the result, ORs
 * Int.MIN_VALUE into resumeState so that only its sign bit is newly set, then calls syncCities
 * again with this object and returns its value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sa

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import qa.applab.qweather.service.WeatherSyncService

/** Resumes [WeatherSyncService.syncCities]. */
class SyncCitiesContinuation(
    private val service: WeatherSyncService,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var resumeState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resumeState = this.resumeState or Int.MIN_VALUE
        return WeatherSyncService.syncCities(this.service, this)
    }
}
