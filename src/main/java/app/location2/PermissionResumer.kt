/*
 * Adapts a coroutine continuation into the callback type that PendingRequest expects, resuming the
 * suspended requestPermissions caller with the result.
 */
package app.location2

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PermissionResumer(private val continuation: Continuation<PermissionFragment.PermissionResult>) :
    (PermissionFragment.PermissionResult) -> Unit {
    override fun invoke(result: PermissionFragment.PermissionResult) {
        continuation.resume(result)
    }
}
