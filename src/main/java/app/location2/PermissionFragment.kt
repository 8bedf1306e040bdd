/*
 * Runs suspendable runtime permission requests for a fragment and logs a screen view on each
 * resume. A caller suspends in requestPermissions, which queues a request whose callback resumes
 * it; requestNext then answers already-granted requests in order and sends the first ungranted one
 * to the system. Its result comes back to onRequestPermissionsResult, which resumes that caller,
 * removes the request and restarts requestNext, until the queue empties and requesting drops to
 * false.
 */
package app.location2

import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.coroutines.suspendCoroutine

abstract class PermissionFragment : Fragment() {
    class PermissionResult(val granted: Boolean)

    class PendingRequest(
        var permissions: Array<String>,
        var callback: (PermissionResult) -> Unit
    ) {
        /**
         * Nothing here changes this, so every request uses code 100 and a result is tied to
         * whichever request is in currentRequest.
         */
        var requestCode: Int = 100
    }

    abstract val screenName : String ;
    abstract val screenClass : String ;

    /**
     * While true, new calls only queue, and the running chain reaches them later.
     */
    var requesting: Boolean = false
    val pendingRequests: ArrayList<PendingRequest> = ArrayList()
    var currentRequest: PendingRequest? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        currentRequest?.let { request ->
            if (requestCode == request.requestCode) {
                // True only when every permission was granted; an empty result array counts
                // as not granted.
                val granted = grantResults.isNotEmpty() && grantResults.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED }
                request.callback(PermissionResult(granted))
                pendingRequests.remove(request)
                requestNext()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a standard screen_view event with screen name and class, plus a custom pageVisited
        // event titled with screenName.
        FirebaseAnalytics.getInstance(requireContext()).let { instance ->

            Log.d("QWeather", "FirebaseAnalytics: screen_view { screen_name: $screenName screen_class: $screenClass }")
            Log.d("QWeather", "FirebaseAnalytics: pageVisited { title: $screenName }")

            val screenBundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            }
            instance.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screenBundle)

            val viewBundle = Bundle().apply {
                putString("title", screenName)
            }
            instance.logEvent("pageVisited", viewBundle)
        }
    }

    /** Asks for the permissions (after any request already waiting) and gives the answer. */
    suspend fun requestPermissions(vararg permissions: String): PermissionResult = suspendCoroutine {
        // The continuation becomes the callback, so the caller resumes on whichever path answers
        // this request.
        pendingRequests.add(PendingRequest(arrayOf(*permissions), PermissionResumer(it)))
        if (!requesting) requestNext()
    }

    fun requestNext() {
        // Stops at the first request that needs the dialog; the requests behind it wait until its
        // result restarts this loop.
        while (true) {
            val request = pendingRequests.firstOrNull()
            if (request != null) {
                requesting = true
                val grantResults = request.permissions.map {
                    ContextCompat.checkSelfPermission(requireContext(), it)
                }.toIntArray()
                val granted = grantResults.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED }
                if (granted) {
                    request.callback(PermissionResult(granted))
                    pendingRequests.remove(request)
                } else {
                    currentRequest = request
                    // This resolves to Fragment's array overload, not the suspend vararg function
                    // above.
                    requestPermissions(request.permissions, request.requestCode)
                    break
                }
            } else {
                requesting = false
                break
            }
        }
    }
}
