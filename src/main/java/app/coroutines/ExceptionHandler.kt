/*
 * Declares a context element that receives uncaught coroutine exceptions; handleCoroutineException
 * calls each loaded handler before the thread's own handler.
 */
package app.coroutines

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

interface ExceptionHandler : CoroutineContext.Element {

    object Key : CoroutineContext.Key<ExceptionHandler>

    /**
     * Handles uncaught [exception] in the given [context].
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun handleException(context: CoroutineContext, exception: Throwable)
}
