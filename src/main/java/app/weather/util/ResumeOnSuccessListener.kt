package app.weather.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import r5.e_2

class ResumeOnSuccessListener<TResult>(
  val cont: Continuation<Unit>
) : e_2<TResult> {

  /**
   * Ignores the result and resumes with Unit. A continuation may be resumed only once, so this
   * listener must not be called twice.
   */
  override fun d(result: TResult) {
    cont.resume(Unit)
  }
}
