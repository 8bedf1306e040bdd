package app.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Loaded once, when this file's class is initialised, and never reloaded afterwards.
 */
internal val HANDLERS: List<ExceptionHandler> = ServiceLoaderUtil.loadExceptionHandlers().asSequence().map { it as ExceptionHandler }.toList()

/**
 * Passes an uncaught coroutine exception to all [HANDLERS] and then to the current thread's handler.
 */
internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // use additional extension handlers
    for (handler in HANDLERS) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            // the handler itself failed, report to the current thread's handler
            val currentThread = Thread.currentThread()
            // A failing handler does not stop the loop. A rethrown original is passed on as is;
            // any other failure is wrapped, with the original added as suppressed.
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread,
                if (exception === t) exception else RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(exception) }
)
        }
    }
    // use thread's handler
    val currentThread = Thread.currentThread()
    // A failure to attach the debug info must not prevent the final report below.
    runCatching {
        exception.addSuppressed(ContextDebugInfo(context))
    }

    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
}
