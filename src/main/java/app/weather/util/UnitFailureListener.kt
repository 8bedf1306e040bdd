package app.weather.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class UnitFailureListener(private val continuation: Continuation<Unit>) : r5.d_2 {
    override fun c(e: Exception) {
        // Unlike the String variant, the failure propagates and the awaiting coroutine throws it.
        continuation.resumeWithException(e)
    }
}
