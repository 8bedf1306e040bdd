package app.ui.today

import androidx.lifecycle.Observer
import home.HomeViewModel

/** Puts the chosen day (yyyyMMdd) into the home screen's report state; kind is the caller's number. */
class TodayKeyObserver(val viewModel: HomeViewModel, val kind: Int) : Observer<Long?> {
    override fun onChanged(value: Long?) {
        // A null day is stored as 0, since timestamp holds no null.
        viewModel.state.timestamp = value ?: 0L
        // Re-assigning the same state object makes the mediator notify its observers.
        viewModel.mediator.value = viewModel.state
    }
}
