/*
 * Adapts one untyped target to HandlerBase's handle callback; on the continuation path the cause
 * is dropped and the continuation resumes normally, even after a failure, and a kind that
 * mismatches the target fails its cast.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ProxyCallback(private val target: Any, private val kind: Int) : HandlerBase() {

    // kind 0 calls a handler, any other kind resumes a continuation
    override fun handle(cause: Throwable?) {

        when (kind) {

            0 -> {
                @Suppress("UNCHECKED_CAST")
                val func = target as (Throwable?) -> Unit
                func(cause)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val resume = target as Continuation<Unit>
                resume.resume(Unit)
            }
        }
    }
}
