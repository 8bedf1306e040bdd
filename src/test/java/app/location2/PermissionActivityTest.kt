/*
 * PermissionActivity queues PermissionRequests and asks the system for one at a time. Each result
 * goes to its own request's callback before the next request is asked.
 */
package app.location2

import android.Manifest
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {

    @Test
    fun asksOnePermissionAtATimeAndHandsEachResultToItsRequest() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        val results = ArrayList<Pair<Int, Boolean>>()
        activity.request(PermissionRequest(1, listOf(Manifest.permission.ACCESS_FINE_LOCATION)) { results += 1 to it.hasAnyGranted() })
        activity.request(PermissionRequest(2, listOf(Manifest.permission.ACCESS_COARSE_LOCATION)) { results += 2 to it.hasAnyGranted() })

        // Only the first request has been asked, under code 1001; both requests are still queued
        // while it waits.
        assertEquals(1001, shadowOf(activity).lastRequestedPermission.requestCode)
        assertEquals(2, activity.queue.size)

        // Answering code 1001 grants request 1, whose callback sees a grant, and moves on to
        // request 2 under code 1002.
        activity.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertEquals(1 to true, results.first())
        assertEquals(1002, shadowOf(activity).lastRequestedPermission.requestCode)
    }
}
