/*
 * Declares the lifecycle contract of a job element: starting, joining, cancellation, attaching
 * child jobs and completion callbacks that return a Registration.
 */
package app.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

interface Job : CoroutineContext.Element {

    object Key : CoroutineContext.Key<Job>

    val isActive: Boolean

    val cancellationException: CancellationException

    fun start(): Boolean

    suspend fun join()

    fun invokeOnCompletion(
            onCancelling: Boolean = false,
            invokeImmediately: Boolean = true,
            handler: (Throwable?) -> Unit
    ) : Registration

    fun attachChild(child: ChildJob): ChildHandle

    fun cancel(cause: CancellationException? = null)

    companion object {
        // Stored once when the companion is initialized: always 0, the value begin returns.
        val DEFAULT_START = begin()

        private fun begin(): Int {
            return 0
        }

    }

}
