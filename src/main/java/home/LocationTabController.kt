/*
 * Drives the three Home location tabs and the label beside them. bind makes this controller the
 * click listener of all three tabs and paints their backgrounds. A click maps the view to a
 * LocationTab, updates selected and the backgrounds through select, then reports the tab to
 * onLocationSelected. Calling select alone only changes the visuals, which syncs the tabs without
 * firing the callback. setLabel shows or hides the label with an animated transition.
 */
package home

import android.view.View
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import qa.applab.qweather.R
import app.weather.util.AppState
import app.weather.util.getFragmentDrawable
import localization.PeriodLabelProvider

class LocationTabController(
        private val fragment: HomeFragment,
        private val onLocationSelected: (LocationTab) -> Unit
) : View.OnClickListener {

    var selected = LocationTab.Qatar
    /**
     * Clicks on the current-location tab are ignored while this is null; setLabel doesn't assign
     * it.
     */
    @JvmField var labelProvider: PeriodLabelProvider<CharSequence>? = null

    /** The Home screen whose tabs these are. */
    val homeFragment: HomeFragment get() = fragment

    fun setLabel(provider: PeriodLabelProvider<CharSequence>?) {
        val label = provider?.getLabel(AppState.currentLocale)
        // The first test is covered by the second, so only Arabic gets the smaller sizes: 9 and 10
        // instead of 10 and 12.
        val textSizeTile: Float = if (AppState.currentLocale == "en" || AppState.currentLocale != "ar") 10f else 9f
        val textSizeSmall: Float = if (AppState.currentLocale == "en" || AppState.currentLocale != "ar") 12f else 10f
        // Must come before the changes below so that the size, text and visibility changes animate
        // with bounds and fade.
        TransitionManager.beginDelayedTransition(
                fragment.binding.transitionRoot,
                TransitionSet().apply {
                    addTransition(ChangeBounds())
                    addTransition(Fade())
                }
        )
        // With a label, both texts use the tile size. Without one, the secondary text gets the
        // small size and the container is removed from layout.
        if (label != null)
        {
            fragment.binding.tabLabelSecondary.textSize = textSizeTile
            fragment.binding.tabLabel.apply {
                text = label
                textSize = textSizeTile
            }
            fragment.binding.labelContainer.visibility = View.VISIBLE
        } else
        {
            fragment.binding.tabLabelSecondary.textSize = textSizeSmall
            fragment.binding.tabLabel.text = null
            fragment.binding.labelContainer.visibility = View.GONE
        }
    }

    /**
     * Listens to the three tabs and redraws their backgrounds for the current selection.
     */
    fun bind() {
        fragment.binding.qatarTab.setOnClickListener(this)
        fragment.binding.worldwideTab.setOnClickListener(this)
        fragment.binding.currentLocationTab.setOnClickListener(this)
        updateTabBackgrounds(selected)
    }

    fun select(tab: LocationTab) {
        selected = tab
        updateTabBackgrounds(tab)
    }

    private fun updateTabBackgrounds(tab: LocationTab) {
        // Both drawables are fetched on each call; a tab gets the selected one only if it matches
        // tab.
        val selectedBg = fragment.getFragmentDrawable(R.drawable.home_tab_selected)
        val defaultBg = fragment.getFragmentDrawable(R.drawable.home_tab_default)
        fragment.binding.qatarTab.background =
                if (tab == LocationTab.Qatar) selectedBg else defaultBg
        fragment.binding.worldwideTab.background =
                if (tab == LocationTab.Worldwide) selectedBg else defaultBg
        fragment.binding.currentLocationTab.background =
                if (tab == LocationTab.CurrentLocation) selectedBg else defaultBg
    }

    override fun onClick(view: View) {
        val selectedTab: LocationTab

        when (view) {
            fragment.binding.qatarTab         -> selectedTab = LocationTab.Qatar
            fragment.binding.worldwideTab     -> selectedTab = LocationTab.Worldwide
            fragment.binding.currentLocationTab -> selectedTab = LocationTab.CurrentLocation
            else                        -> {
                throw IllegalStateException("Invalid selection: $view")
            }
        }

        // Returning before select leaves both the highlight and the callback untouched.
        if (selectedTab == LocationTab.CurrentLocation && labelProvider == null) return

        select(selectedTab)
        onLocationSelected(selectedTab)
    }
}
