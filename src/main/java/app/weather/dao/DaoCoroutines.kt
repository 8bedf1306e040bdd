package app.weather.dao

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

/**
 * Runs a DAO's query or write off the calling thread for its suspend methods: reads on the
 * database's query executor, writes (inTransaction) in a transaction on its transaction executor.
 * Inside a transaction already open on this thread the callable runs in place.
 */
object DaoCoroutines {
    @JvmStatic
    suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
        if (db.isOpenInternal && db.inTransaction()) {
            return callable.call()
        }
        val executor = if (inTransaction) db.transactionExecutor else db.queryExecutor
        return withContext(executor.asCoroutineDispatcher()) {
            if (inTransaction) db.runInTransaction(callable) else callable.call()
        }
    }

    /** As above; cancelling the coroutine cancels the signal handed to the query. */
    @JvmStatic
    suspend fun <R> execute(
        db: RoomDatabase,
        inTransaction: Boolean,
        cancellationSignal: CancellationSignal,
        callable: Callable<R>
    ): R {
        if (db.isOpenInternal && db.inTransaction()) {
            return callable.call()
        }
        val executor = if (inTransaction) db.transactionExecutor else db.queryExecutor
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { cancellationSignal.cancel() }
            executor.execute {
                try {
                    continuation.resumeWith(Result.success(callable.call()))
                } catch (e: Throwable) {
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }
    }
}
