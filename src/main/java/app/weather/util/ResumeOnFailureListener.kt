package app.weather.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import r5.d_2

class ResumeOnFailureListener(
  val cont: Continuation<Unit>
) : d_2 {

  /**
   * Rethrows the failure at the suspension point of the waiting coroutine.
   */
  override fun c(ex: Exception) {
    cont.resumeWithException(ex)
  }
}
