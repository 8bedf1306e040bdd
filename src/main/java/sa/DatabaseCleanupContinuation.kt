/*
 * Continuation for WeatherSyncService.databaseCleanup: invokeSuspend stores the incoming result,
 * sets the sign bit of resumeState while keeping its low bits, and re-enters databaseCleanup with
 * itself, returning that call's value; entries and index are kept on this object between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sa

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import qa.applab.qweather.service.WeatherSyncService

/** Resumes [WeatherSyncService.databaseCleanup]. */
internal class DatabaseCleanupContinuation(
    private val service: WeatherSyncService,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var resumeState: Int = 0
    var entries: List<*>? = null
    var index: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resumeState = this.resumeState or Int.MIN_VALUE
        return WeatherSyncService.databaseCleanup(this.service, this)
    }
}
