package app.weather.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class StringFailureListener(private val continuation: Continuation<String?>) : r5.d_2 {
    override fun c(e: Exception) {
        // Failure is reported as a null result rather than an exception to the awaiting coroutine.
        e.printStackTrace()
        continuation.resume(null)
    }
}
