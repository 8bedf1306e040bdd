/*
 * Ends a coroutine waiting on a failed Play services task with a null result.
 */
package app.weather.util

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class StringFailureListener(private val continuation: Continuation<String?>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        e.printStackTrace()
        // The exception is not rethrown, so callers see only null.
        continuation.resume(null)
    }
}
