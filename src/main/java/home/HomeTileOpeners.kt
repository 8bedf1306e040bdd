package home

import androidx.fragment.app.Fragment
import app.draromex.DraroMexFragment
import app.location.AddNewLocationsFragment
import app.navigation.ForecastArgs
import app.rainfall.RainfallFragment
import app.tidal.LocationArgs
import app.tidal.TidesFragment
import app.weather.util.applySlideFadeAnimations
import app.weather.util.dateToYyyymmdd
import lornerix.LorneRixFragment
import qa.applab.qweather.R
import season.SeasonFragment
import weather.model.WeatherForecast
import java.util.Date

/**
 * Puts [page] in the main layout in place of Home, with the slide animations; back returns to Home.
 */
private fun HomeFragment.openPage(page: Fragment, name: String) {
    val transaction = parent.supportFragmentManager.beginTransaction()
    // Called before replace so the slide animations cover the replace.
    applySlideFadeAnimations(transaction)
    transaction.replace(R.id.mainLayout, page, name)
    // Saving the step under the page's name means back undoes the replace and shows Home again.
    transaction.addToBackStack(name)
    transaction.commit()
}

/** The selected city's id, 0 before the city has loaded. */
private val HomeFragment.cityId: Long get() = viewModel.city.value?.cityId ?: 0L

/** Seasonal tile: the seasonal information page. */
class SeasonalFragmentOpener(val fragment: HomeFragment) : () -> Unit {
    override fun invoke() = fragment.openPage(SeasonFragment(), "Seasonal")
}

/** Wind map tile: the wind map around the selected city. */
class LorneRixFragmentOpener(val fragment: HomeFragment) : () -> Unit {
    /**
     * The city id is read at tap time. A tap before the city loads passes 0.
     */
    override fun invoke() = fragment.openPage(
        LorneRixFragment().apply { arguments = LocationArgs(fragment.cityId, 1).args }, "LorneRix"
    )
}

/** Hourly forecast tile: the detailed forecast, opened on today. */
class DraroMexFragmentOpener(val fragment: HomeFragment) : () -> Unit {
    override fun invoke() = fragment.openPage(
        DraroMexFragment().apply {
            // Falls back to today's yyyymmdd when no report day has been chosen yet.
            arguments = ForecastArgs(fragment.viewModel.todayKey.value ?: Date().dateToYyyymmdd(), 2).args
        },
        "DraroMex"
    )
}

/** Rain radar tile: the rainfall predictions page. */
class RainfallFragmentOpener(val fragment: HomeFragment) : () -> Unit {
    override fun invoke() = fragment.openPage(RainfallFragment(), "Rainfall")
}

/** Tides tile: the tides of the selected city. */
class TidesFragmentOpener(val fragment: HomeFragment) : () -> Unit {
    override fun invoke() = fragment.openPage(
        TidesFragment().apply { arguments = LocationArgs(fragment.cityId, 0).args }, "Tides"
    )
}

/** See-more card of the day list: the days forecast of the selected city. */
class SeeMoreDaysFunction(val fragment: HomeFragment) : () -> Unit {
    override fun invoke() = fragment.openDaysForecast()
}

/** A day of the day list: the detailed forecast, opened on that day. */
class WeatherItemClickFunction(val fragment: HomeFragment) : (WeatherForecast) -> Unit {
    /**
     * The day's forecastUpdated value is what the page receives as its day.
     */
    override fun invoke(day: WeatherForecast) = fragment.openPage(
        DraroMexFragment().apply { arguments = ForecastArgs(day.forecastUpdated, 2).args }, "DraroMex"
    )
}

/** The "+" city tab: the add-a-city screen, over Home. */
class AddLayoutRunner(val fragment: HomeFragment) : () -> Unit {
    override fun invoke() = fragment.openPage(AddNewLocationsFragment(), "AddNewLocationsFragment")
}
