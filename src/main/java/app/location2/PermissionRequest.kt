/*
 * Bundles an id, the permissions asked for and a result callback. The two-argument constructor
 * sets the id to 1.
 */
package app.location2

data class PermissionRequest(
    var id: Int,
    var permissions: List<String>,
    var resultCallback: (result: PermissionResult) -> Unit
) {
    constructor(
        permissions: List<String>,
        resultCallback: (result: PermissionResult) -> Unit
    ) : this(1, permissions, resultCallback)
}
