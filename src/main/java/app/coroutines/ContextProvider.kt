/*
 * Gives implementers one coroutine context, which newCoroutineContext merges additions into.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

interface ContextProvider {

    val context: CoroutineContext
}
