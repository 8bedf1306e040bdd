/*
 * Resumes a coroutine waiting on a Play services task with Unit, and discards the task's result.
 */
package app.weather.util

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UnitSuccessListener<TResult>(private val continuation: Continuation<Unit>): OnSuccessListener<TResult> {
    override fun onSuccess(tResult: TResult) {
        continuation.resume(Unit)
    }
}
