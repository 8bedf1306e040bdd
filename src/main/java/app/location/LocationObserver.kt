package app.location

import android.graphics.Rect
import androidx.lifecycle.Observer
import weather.model.City

/**
 * Observer of the manage locations page: kind 0 takes the window insets (the top guideline
 * follows the status bar), kind 1 the saved cities (the list shows them).
 */
class LocationObserver(val fragment: LocationManagerFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Any kind other than 0 is treated as the city list.
        when (kind) {
            // A null Rect leaves the guideline where it is.
            0 -> (value as Rect?)?.let { fragment.binding.safeAreaTopGuideline.setGuidelineBegin(it.top) }
            else -> {
                @Suppress("UNCHECKED_CAST")
                fragment.locationAdapter.items = value as List<City>?
                fragment.locationAdapter.refresh()
            }
        }
    }
}
