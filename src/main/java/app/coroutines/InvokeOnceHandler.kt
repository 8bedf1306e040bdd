/*
 * Wraps a completion callback so it runs at most once: the first handle call atomically flips
 * _invoked from 0 to 1, and every later call does nothing.
 */
package app.coroutines

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class InvokeOnceHandler(
        private val handler: (Throwable?) -> Unit
) : OnceHandler() {

    @Volatile
    private var _invoked = 0 // set to 1 through invokedUpdater

    override fun handle(cause: Throwable?) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler.invoke(cause)
        }
    }

    companion object {
        private val invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler::class.java, "_invoked")
    }

}
