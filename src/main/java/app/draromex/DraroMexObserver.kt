/*
 * Sends observed values to the DraroMex screen by the kind fixed at construction. Kind 0 offsets
 * the first gif child and the weather image from rotation values. Kind 1 pushes a city into the
 * tab adapters, time zones and bottom sheet. Any other kind either renders a forecast or blanks
 * the display when the value is null. Bottom-sheet changes are written to the sheet adapter and
 * notified first, then a task is posted on the root view so it runs after the current main-thread
 * work. The tab observer's city and forecast fields persist between calls and feed its update.
 */
package app.draromex

import androidx.lifecycle.Observer
import app.weather.effects.SkyStyles
import app.weather.util.AppState
import app.weather.util.animateScaleOut
import app.weather.util.dateToYyyymmdd
import app.weather.util.getTimeZoneWithOffset
import app.weather.util.getWeatherIcon
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity
import qa.applab.qweather.ui.physics.AnimationRendererView
import weather.model.City
import weather.model.WeatherForecast
import java.util.Calendar

// kind 0 handles rotation values, kind 1 the selected city, any other kind the forecast
class DraroMexObserver(val fragment: DraroMexFragment, val kind: Int) : Observer<Any?> {
  override fun onChanged(data: Any?) {
    when (kind) {
      0 -> {
        val rotations = data as FloatArray?
        if (rotations != null) {
          // X is negated and Y is not; rotations[0] = 20 with parallaxXShift = 15 gives -(20 / 10)
          // * 15 = -30.
          val targetX = -(rotations[0] / 10f) * fragment.parallaxXShift
          val targetY = (rotations[1] / 10f) * fragment.parallaxYShift
          val gifContainer = fragment.binding.fragmentDraroMex.gifContainer
          // Only the first gif child moves; an empty container is skipped without error.
          if (gifContainer.childCount > 0) {
            val primaryGifView = gifContainer.getChildAt(0)
            primaryGifView.translationX = targetX
            primaryGifView.translationY = targetY
          }
          // The weather image moves 0.8 of the gif offset, so -30 becomes -24.
          fragment.binding.fragmentDraroMex.hourlyWeatherImage.translationX = targetX * 0.8f
          fragment.binding.fragmentDraroMex.hourlyWeatherImage.translationY = targetY * 0.8f
        }
      }
      1 -> {
        val city = data as City?
        if (city != null) {
          fragment.homeTabAdapter.selectedCityId = city.cityId
          fragment.homeTabAdapter.notifyDataSetChanged()
          // A city picked after the screen's first resets the selected date to today, formatted
          // through dateToYyyymmdd; the first city keeps the day the screen was opened on.
          val currentDay = Calendar.getInstance().time.dateToYyyymmdd()
          // Both the date formatter and the event bus get the city's UTC offset, so day boundaries
          // follow the city's clock rather than the device's.
          fragment.dateTabAdapter.apply {
            formatter.timeZone = getTimeZoneWithOffset(city.utcOffset)
          }
          // This reads the previous city before it is reassigned further down; moving that
          // assignment above this line would reset the date for the first city too.
          if (fragment.tabObserver.city != null) fragment.viewModel.selectedDate.value = currentDay
          fragment.dateTabAdapter.notifyDataSetChanged()
          fragment.eventBus.timeZone = getTimeZoneWithOffset(city.utcOffset)
          fragment.bottomSheetController.let { controller ->
            val sheetAdapter = controller.adapter
            sheetAdapter.forecast = city
            sheetAdapter.notifyDataSetChanged()
            controller.fragment.binding.root.post(ForecastSyncTask(controller, 1))
          }
          fragment.tabObserver.apply {
            this.city = city
            update(AppState.currentLocale)
          }
        }
      }
      else -> {
        val forecast = data as WeatherForecast?
        if (forecast != null) {
          // Requires the fragment to be attached to a MainActivity; any other host makes this cast
          // throw.
          val animationView = (fragment.activity as MainActivity).findViewById<AnimationRendererView>(R.id.animationView)
          fragment.temperatureHolder?.apply {
            maxTemperature = forecast.tideLow
            updateText()
          }
          fragment.realFeelHolder?.apply {
            value = forecast.snowChance
            update()
          }
          val dayIcon = forecast.dayIcon ?: ""
          // Any icon containing 'n' in either case picks the night sky; a null icon becomes empty
          // and so picks the day sky.
          val isDayTime = !dayIcon.contains('n', ignoreCase = true)
          val skyState = if (isDayTime) SkyStyles.getDaySky(forecast.forecastDays) else SkyStyles.getNightSky(forecast.forecastDays)
          animationView.applyState(skyState)
          // When getWeatherIcon returns null, the current image is left in place.
          getWeatherIcon(forecast.dayIcon, forecast.forecastDays)?.let {
            animateScaleOut(fragment.binding.fragmentDraroMex.hourlyWeatherImage, it)
          }
          // Two separate tasks are posted, ForecastUpdateTask and then ForecastLoadTask, and they
          // run in that queue order.
          fragment.bottomSheetController.let { controller ->
            val sheetAdapter = controller.adapter
            sheetAdapter.currentDay = forecast.forecastUpdated
            sheetAdapter.notifyDataSetChanged()
            controller.fragment.binding.root.post(ForecastUpdateTask(controller, 0))
          }
          fragment.bottomSheetController.let { controller ->
            val sheetAdapter = controller.adapter
            sheetAdapter.headerData = forecast
            sheetAdapter.notifyDataSetChanged()
            controller.fragment.binding.root.post(ForecastLoadTask(controller, 0))
          }
        } else {
          // A null forecast clears both holders and shows "--" in the text fields; resource 0
          // removes the image.
          fragment.temperatureHolder?.apply {
            maxTemperature = null
            updateText()
          }
          fragment.realFeelHolder?.apply {
            value = null
            update()
          }
          fragment.binding.fragmentDraroMex.apply {
            temperatureText.text = "--"
            dateText.text = "--"
            highLowTempText.text = "--"
            hourlyWeatherImage.setImageResource(0)
          }
        }
        // This runs for null forecasts as well, so the tab observer also sees the cleared state.
        fragment.tabObserver.apply {
          this.forecast = forecast
          update(AppState.currentLocale)
        }
      }
    }
  }
}
