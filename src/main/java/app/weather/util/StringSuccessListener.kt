package app.weather.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class StringSuccessListener<TResult>(private val continuation: Continuation<String?>):
        r5.e_2<TResult> {
    override fun d(tResult: TResult) {
        // Unchecked cast; a non-String, non-null result throws ClassCastException here.
        continuation.resume(tResult as String?)
    }
}
