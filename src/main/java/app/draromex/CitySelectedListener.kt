package app.draromex

import app.weather.util.dateToYyyymmdd
import kotlinx.coroutines.launch
import java.util.Date

class CitySelectedListener(val fragment: DraroMexFragment) : (Long) -> Unit {
  override fun invoke(cityId: Long) {
    // The database write runs asynchronously, so it may finish after the refresh below.
    fragment.viewModel.scope.launch { CitySelectCoroutine(cityId)() }
    // A newly picked city shows its forecast from today.
    fragment.viewModel.selectedDate.value = Date().dateToYyyymmdd()
    // Called after the date is set, so the tabs redraw starting from today.
    fragment.tabViewController.refresh()
  }
}
