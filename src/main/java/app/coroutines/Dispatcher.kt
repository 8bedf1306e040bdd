/*
 * Base for context elements that schedule coroutine work: a dispatcher sits under the
 * ContinuationInterceptor key, wraps every continuation in a DispatchedContinuation and leaves the
 * actual scheduling to subclasses through dispatch. Its get and minusKey answer both the plain
 * interceptor key and polymorphic keys such as Key, so a context holding a Dispatcher can be
 * queried either way.
 */
package app.coroutines

import app.coroutines.internal.DispatchedContinuation
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

@OptIn(ExperimentalStdlibApi::class)
abstract class Dispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Polymorphic key: looking up Dispatcher.Key in a context finds the element under
     * ContinuationInterceptor and returns it only if it is a Dispatcher, otherwise null.
     */
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, Dispatcher>(ContinuationInterceptor,
        { it as? Dispatcher }
    )

    /**
     * Whether [dispatch] has to be called; false only for [UnconfinedDispatcher].
     */
     open fun isDispatchNeeded(): Boolean = this !is UnconfinedDispatcher

    /**
     *
     * @param context the context of coroutine that initiated this dispatch.
     * @param block the task to be dispatched for later execution.
     */
    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * Only continuations made by interceptContinuation above fit this cast; any other continuation
     * throws ClassCastException here.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        @Suppress("UNCHECKED_CAST")
        return if (key is AbstractCoroutineContextKey<*, *>) {
            getPolymorphicElement(key)
        } else {
            if (ContinuationInterceptor.Key === key) this as E else null
        }
    }

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (key is AbstractCoroutineContextKey<*, *>) {
            minusPolymorphicKey(key)
        } else {
            if (ContinuationInterceptor.Key === key) EmptyCoroutineContext else this
        }
    }

    override fun toString(): String = "${this::class.java.simpleName}@${this.identityHex()}"
}
