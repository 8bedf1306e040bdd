package home

/**
 * A tap on a location tab: Qatar and Worldwide show the selected city of that category (1 Qatar,
 * 0 worldwide), the current location tab shows the device's current location.
 */
class SourceTabSelectedHandler(val fragment: HomeFragment) : (LocationTab) -> Unit {
    override fun invoke(tab: LocationTab) {
        val viewModel = fragment.viewModel
        when (tab) {
            LocationTab.Qatar -> {
                // dayKey carries the category here (1 Qatar) and is set before sourceTab switches
                // to the category source.
                viewModel.dayKey.value = 1L
                viewModel.sourceTab.value = LocationSource.SOURCE_TAB
            }
            LocationTab.Worldwide -> {
                viewModel.dayKey.value = 0L
                viewModel.sourceTab.value = LocationSource.SOURCE_TAB
            }
            // dayKey is left as it was; only the source changes.
            LocationTab.CurrentLocation -> viewModel.sourceTab.value = LocationSource.SOURCE_CURRENT_LOCATION
        }
    }
}
