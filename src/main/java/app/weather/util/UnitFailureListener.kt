/*
 * Makes a coroutine waiting on a Play services task throw that task's failure exception.
 */
package app.weather.util

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class UnitFailureListener(private val continuation: Continuation<Unit>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resumeWithException(e)
    }
}
