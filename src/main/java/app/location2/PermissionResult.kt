package app.location2

import android.content.pm.PackageManager

/**
 * Only the grant results are kept; permissions is accepted but not stored, so results cannot be
 * matched to permission names.
 */
class PermissionResult(
    permissions: Array<out String>,
    grantResults: IntArray
) {
    val grantResults: IntArray

    init {
        this.grantResults = grantResults
    }

    /**
     * Check if any of the permissions were granted.
     */
    fun hasAnyGranted() = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
}
