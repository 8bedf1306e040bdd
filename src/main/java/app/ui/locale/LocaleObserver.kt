package app.ui.locale

import androidx.lifecycle.Observer
import home.HomeViewModel

/** Puts the app language into the home screen's report state; kind is the caller's number. */
class LocaleObserver(val viewModel: HomeViewModel, val kind: Int) : Observer<String> {
    override fun onChanged(value: String) {
        viewModel.state.language = value
        // Re-assigning the same state object makes the mediator notify its observers.
        viewModel.mediator.value = viewModel.state
    }
}
