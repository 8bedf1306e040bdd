package app.draromex

import app.weather.util.dateToYyyymmdd
import kotlinx.coroutines.launch
import java.util.Date

class DateSelectedListener(val fragment: DraroMexFragment) : (Long) -> Unit {
  override fun invoke(timestamp: Long) {
    // The database write runs asynchronously, so it may finish after the refresh below.
    fragment.viewModel.scope.launch { TimestampUpdateCoroutine(timestamp)() }
    // Resets the selection to today's date, not to the picked timestamp.
    fragment.viewModel.selectedDate.value = Date().dateToYyyymmdd()
    fragment.tabViewController.refresh()
  }
}
