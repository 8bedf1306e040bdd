package home

/**
 * A tap on a report day tab: that day (yyyyMMdd) becomes the day whose reports Home shows.
 */
class SelectedTimeSetter(val fragment: HomeFragment) : (Long) -> Unit {
    override fun invoke(day: Long) {
        // The hourly forecast tile also opens on this day.
        fragment.viewModel.todayKey.value = day
    }
}
