/*
 * Serializes runtime permission requests for an activity. A request whose permissions are all
 * already granted is answered at once; any other request is queued, and only the queue head is
 * sent to the system, with code id + 1000. The head stays queued while it is in flight and is
 * removed when its result arrives, which clears the flag and dispatches the next one.
 */
package app.location2

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

@SuppressLint("Registered")
open class PermissionActivity : AppCompatActivity() {
    var requestInFlight = false
    val queue: ArrayList<PermissionRequest> = ArrayList()

    fun dispatchNext() {
        if (queue.size == 0 || requestInFlight) {
            return
        }

        val next: PermissionRequest = queue[0]
        ActivityCompat.requestPermissions(this, next.permissions.toTypedArray(), next.id + 1000)
        requestInFlight = true
    }

    fun request(request: PermissionRequest) {
        request.permissions.map { ContextCompat.checkSelfPermission(this, it) }
            .let { grantStatuses ->
                val denied = grantStatuses.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED }
                // True when every permission is already granted, including an empty list, so no
                // system dialog is shown.
                if (denied) {
                    request.resultCallback(
                        PermissionResult(
                            request.permissions.toTypedArray(), grantStatuses.toIntArray()
                        )
                    )
                } else {
                    queue.add(request)
                    dispatchNext()
                }
            }
    }
    
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A result code with no queued match goes to the superclass instead.
        queue.find { it.id == requestCode - 1000 }.let { request ->
            if (request != null) {
                request.resultCallback(
                    PermissionResult(
                        permissions, grantResults
                    )
                )
                queue.remove(request)
                requestInFlight = false
                dispatchNext()
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }
}
