/*
 * Resumes a coroutine waiting on a Play services task with the task's result as a nullable String.
 */
package app.weather.util

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class StringSuccessListener<TResult>(private val continuation: Continuation<String?>):
        OnSuccessListener<TResult> {
    override fun onSuccess(tResult: TResult) {
        // A result that is not a String throws ClassCastException here.
        continuation.resume(tResult as String?)
    }
}
