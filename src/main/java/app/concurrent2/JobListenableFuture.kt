/*
 * Exposes a coroutine Job as a Guava ListenableFuture backed by a settable completer. The
 * constructor registers a CompletionHandler on the job, so cancellation and failure reach the
 * completer automatically, while the owner must set a normal result on the completer before the
 * job completes.
 */
package app.concurrent2

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Job

class JobListenableFuture<R>(val job: Job) : ListenableFuture<R> {
    val completer = SettableFuture.create<R>()

    init {
        job.invokeOnCompletion(
            handler = CompletionHandler(future = this)
        )
    }

    override fun isCancelled() = completer.isCancelled

    override fun isDone() = completer.isDone

    /**
     * Cancels only the completer; the job itself is not cancelled by this call.
     */
    override fun cancel(mayInterruptIfRunning: Boolean) = completer.cancel(mayInterruptIfRunning)

    override fun addListener(listener: Runnable, executor: Executor) = completer.addListener(listener, executor)

    override fun get(): R = completer.get()

    override fun get(timeout: Long, unit: TimeUnit): R  = completer.get(timeout, unit)
}
