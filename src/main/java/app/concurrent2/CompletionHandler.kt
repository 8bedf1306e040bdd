/*
 * Maps how a job finished onto the future's completer: normal completion must already have set it,
 * cancellation cancels it, and failure sets the unwrapped cause.
 */
package app.concurrent2

import java.util.concurrent.CancellationException

class CompletionHandler<R>(val future: JobListenableFuture<R>) : (Throwable?) -> Unit {

    override operator fun invoke(ex: Throwable?) {
        if (ex == null) {
            require(future.completer.isDone)
        } else if (ex is CancellationException) {
            future.completer.cancel(true)
        } else {
            future.completer.setException(ex.cause ?: ex)
        }
    }
}
