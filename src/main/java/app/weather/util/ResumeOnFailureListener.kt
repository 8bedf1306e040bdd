/*
 * Bridges a failed Task to coroutines: onFailure resumes the waiting continuation with the task's
 * exception, so the suspend call throws.
 */
package app.weather.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import com.google.android.gms.tasks.OnFailureListener

class ResumeOnFailureListener(
  val cont: Continuation<Unit>
) : OnFailureListener {

  override fun onFailure(ex: Exception) {
    cont.resumeWithException(ex)
  }
}
