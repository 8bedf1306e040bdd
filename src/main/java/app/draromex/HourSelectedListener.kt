/*
 * Stores a picked hour's timestamp as the selected date, then refreshes the tabs.
 */
package app.draromex

class HourSelectedListener(val fragment: DraroMexFragment) : (Long) -> Unit {
  override fun invoke(timestamp: Long) {
    fragment.viewModel.selectedDate.value = timestamp
    fragment.tabViewController.refresh()
  }
}
