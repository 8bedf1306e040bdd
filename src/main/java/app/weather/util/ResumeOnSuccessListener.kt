/*
 * Bridges a successful Task to coroutines: onSuccess ignores the result and resumes the waiting
 * continuation with Unit.
 */
package app.weather.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.google.android.gms.tasks.OnSuccessListener

class ResumeOnSuccessListener<TResult>(
  val cont: Continuation<Unit>
) : OnSuccessListener<TResult> {

  override fun onSuccess(result: TResult) {
    cont.resume(Unit)
  }
}
