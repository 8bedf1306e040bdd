package app.weather.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UnitSuccessListener<TResult>(private val continuation: Continuation<Unit>): r5.e_2<TResult> {
    override fun d(tResult: TResult) {
        // The result value is discarded; only completion is signalled.
        continuation.resume(Unit)
    }
}
