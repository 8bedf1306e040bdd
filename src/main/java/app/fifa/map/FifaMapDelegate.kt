/*
 * Shows World Cup stadiums on a Google map and fills a bottom sheet with weather for the stadium
 * held in selectedStadium. populateMapMarkers runs as the fragment's loadJob: each call cancels
 * the previous rebuild, removes the overlays kept in markers, waits briefly, then draws one
 * labelled overlay per stadium and installs a StadiumSelectionListener given the unsorted list.
 * populateBottomSheet fills the static header straight from the stadium record and launches a
 * coroutine that fetches weather and fills the live fields when the response arrives. Texts, fonts
 * and units read the current values in AppState, and translate subscribes sheetClickHandler to
 * locale changes.
 */
package app.fifa.map

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.activities.CallbackObserver
import app.activities.ClickActionListener
import app.dateformat.FullDateFormatter
import rb.MarkerOverlay
import rb.MarkerState
import app.location.ClickDispatcher
import app.ui.stadium.DailyForecastAdapter
import app.util.BitmapUtil
import androidx.core.content.res.ResourcesCompat
import app.util.ViewStyler
import app.weather.api.FifaStadium
import app.weather.util.AppState
import app.units.TemperatureConverter
import app.weather.util.getFormattedString
import app.weather.util.getWeatherConditionCode
import app.weather.util.getWeatherLineIcon
import app.weather.util.getWindDirectionIndex
import app.weather.util.getWindDirectionName
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.weather.api.WeatherService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import qa.applab.qweather.R
import java.util.Date
import java.util.TimeZone

@Suppress("DEPRECATION")
class FifaMapDelegate(val fragment: FifaMapFragment) {

    var selectedIndex: Int? = null
    /**
     * Applied to the four sheet containers in populateBottomSheet; 0 equals
     * View.LAYOUT_DIRECTION_LTR, so the sheet lays out left to right until this is changed.
     */
    var layoutDirection: Int = 0
    /**
     * Pause in milliseconds between removing old markers and adding new ones; cancelling loadJob
     * during it stops the rebuild before any marker is added.
     */
    val delayMillis = 300L
    /**
     * Overlays currently drawn; populateMapMarkers removes each one's marker and empties the list
     * before refilling it.
     */
    val markers: ArrayList<MarkerOverlay> = ArrayList()

    /**
     * populateBottomSheet does nothing while this is null.
     */
    var selectedStadium: FifaStadium? = null

    /**
     * Works in two phases: a coroutine later fills temperature, humidity, wind, condition, icon
     * and the daily list, while the code after launch fills name, city, description, date, buttons
     * and image at once. The stadium's latitude, longitude and imageFileName must be non-null, or
     * the !! assertions throw.
     */
    fun populateBottomSheet() {
        val stadium = selectedStadium
        if (stadium != null) {

            fragment.binding.bottomSheet.loadingIndicator.visibility = View.VISIBLE

            fragment.scope.launch {

                // A null response returns from the coroutine, leaving every weather field and the
                // loading indicator as they are.
                val weatherData = fragment.fetchStadiumWeather(
                    stadium.latitude!!,
                    stadium.longitude!!,
                    WeatherService.http
                ) ?: return@launch

                // Get user prefs
                val currentLocale = AppState.localeLiveData.value
                // Picks the temperature unit: 1 Fahrenheit, 2 Kelvin, anything else including null
                // Celsius.
                val targetIndex = AppState.selectedIndexLiveData.value

                // Picks the wind unit below: 1 knots, 2 metres per second, 3 mph, anything else
                // kilometres per hour.
                val tempUnit = AppState.scrollPositionLiveData.value

                val tempSuffix = when (targetIndex) {
                    1 -> getFormattedString(R.string.main_side_menu_unit_f)
                    2 -> getFormattedString(R.string.main_side_menu_unit_k)
                    else -> getFormattedString(R.string.main_side_menu_unit_c)
                }
                val windSuffix = when (tempUnit) {
                    1 -> getFormattedString(R.string.knots_abbreviation)
                    2 -> getFormattedString(R.string.meters_per_second_abbreviation)
                    3 -> getFormattedString(R.string.mph_abbreviation)
                    else -> getFormattedString(R.string.kilometers_per_hour_abbreviation)
                }

                // May be null when the path is missing; later reads go through ?. so the fields
                // then format from null values.
                val current = weatherData.optJSONObject("Response")
                    ?.optJSONObject("result")
                    ?.optJSONObject("current_weather")
                // Unlike current, this array is asserted, so a response without
                // Response.result.daily_weather throws inside the coroutine before any view
                // changes.
                val dailyJson = weatherData.optJSONObject("Response")
                    ?.optJSONObject("result")
                    ?.optJSONArray("daily_weather")!!
                val adapter = DailyForecastAdapter(dailyJson)

                with(fragment.binding.bottomSheet) {

                    loadingIndicator.visibility = View.GONE
                    dailyForecastList.adapter = adapter
                    sheetContent.visibility = View.VISIBLE
                    dailyForecastList.visibility = View.VISIBLE

                    // Temperature
                    temperatureText.text = String.format(
                        "%.0f$tempSuffix",
                        when (targetIndex) {
                            // Only Fahrenheit and Kelvin convert; Celsius shows the raw value.
                            // %.0f rounds, so 24.6 displays as 25 followed by tempSuffix, and a
                            // null current formats as the text null.
                            1 -> current?.let {
                                TemperatureConverter.toFahrenheit(
                                    it.optDouble(
                                        "temperature"
                                    )
                                )
                            }

                            2 -> current?.let { TemperatureConverter.toKelvin(it.optDouble("temperature")) }
                            else -> current?.optDouble("temperature")
                        }
                    )
                    // Arabic uses the Cairo fonts and any other locale the SF UI Display family;
                    // the same switch repeats for each text view.
                    temperatureText.typeface = ResourcesCompat.getFont(
                        temperatureText.context,
                        if (currentLocale == "ar") R.font.cairo_regular else R.font.sf_ui_display_semibold
                    )

                    // Humidity
                    humidityText.text = String.format(
                        "%d%%",
                        current?.optInt("humidity")
                    )
                    humidityText.typeface = ResourcesCompat.getFont(
                        humidityText.context,
                        if (currentLocale == "ar") R.font.cairo_regular else R.font.sf_ui_display_regular
                    )

                    // Wind Direction
                    windDirectionText.text = getWindDirectionName(
                        getWindDirectionIndex(
                            current?.optDouble("wind_direction")
                        )
                    )
                    windDirectionText.typeface = ResourcesCompat.getFont(
                        windDirectionText.context,
                        if (currentLocale == "ar") R.font.cairo_regular else R.font.sf_ui_display_regular
                    )

                    // Wind Speed
                    windSpeedText.text = String.format(
                        "%.2f %s",
                        when (tempUnit) {
                            // Every case converts wind_power except 2, which shows it unconverted
                            // under the metres-per-second suffix. A null or out-of-range tempUnit
                            // yields NaN while the suffix falls back to kilometres per hour; %.2f
                            // turns 3.456 into 3.46.
                            0 -> TemperatureConverter.toKilometersPerHour(current?.optDouble("wind_power"))
                            1 -> TemperatureConverter.toKnots(current?.optDouble("wind_power"))
                            2 -> current?.optDouble("wind_power")
                            3 -> TemperatureConverter.toMilesPerHour(current?.optDouble("wind_power"))
                            else -> Double.NaN
                        },
                        windSuffix
                    )
                    windSpeedText.typeface = ResourcesCompat.getFont(
                        windSpeedText.context,
                        if (currentLocale == "ar") R.font.cairo_regular else R.font.sf_ui_display_regular
                    )

                    // Weather Condition
                    weatherTypeText.text = current?.optString(
                        if (currentLocale == "ar") "weather_type_ar" else "weather_type"
                    )
                    weatherTypeText.typeface = ResourcesCompat.getFont(
                        weatherTypeText.context,
                        if (currentLocale == "ar") R.font.cairo_semibold else R.font.sf_ui_display_semibold
                    )

                    // Weather icon
                    try {
                        // The icon comes from weather_icon plus a condition code from the English
                        // weather_type, even in Arabic; an exception while starting the load is
                        // printed and the sheet carries on.
                        Glide.with(fragment)
                            .load(
                                getWeatherLineIcon(
                                    current?.optString("weather_icon"),
                                    getWeatherConditionCode(
                                        current?.optString("weather_type")
                                    )
                                )
                            )
                            .centerCrop()
                            .placeholder(R.drawable.wind_map_loading)
                            .into(weatherIcon)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Fades sheetContent to full opacity once every field is set.
                    sheetContent.animate().alpha(1f)
                }

            }

            // Runs as soon as launch returns, without waiting for the request, so the header can
            // appear before the weather values.
            with(fragment.binding.bottomSheet) {
                // The qualified this reads the delegate's field, not a property of the with
                // receiver.
                headerLayout.layoutDirection = this@FifaMapDelegate.layoutDirection
                sheetContent.layoutDirection = this@FifaMapDelegate.layoutDirection
                dailyForecastList.layoutDirection = this@FifaMapDelegate.layoutDirection
                detailsLayout.layoutDirection = this@FifaMapDelegate.layoutDirection

                ViewStyler.applyStyle(vHandle, 2)

                // Stadium name
                stadiumNameText.text =
                    if (AppState.localeLiveData.value == "ar") stadium.nameAr else stadium.nameEn
                stadiumNameText.typeface = ResourcesCompat.getFont(
                    stadiumNameText.context,
                    if (AppState.localeLiveData.value == "ar") R.font.cairo_bold else R.font.sf_ui_display_bold
                )

                // Stadium city
                stadiumCityText.text =
                    if (AppState.localeLiveData.value == "ar") stadium.locationAr else stadium.locationEn
                stadiumCityText.typeface = ResourcesCompat.getFont(
                    stadiumCityText.context,
                    if (AppState.localeLiveData.value == "ar") R.font.cairo_bold else R.font.sf_ui_display_bold
                )

                ViewStyler.applyStyle(actionButton, 16)
                actionButton.setOnClickListener(ClickDispatcher(this@FifaMapDelegate, 9))

                // Stadium description
                stadiumInfoText.text =
                    if (AppState.localeLiveData.value == "ar") stadium.descriptionAr else stadium.descriptionEn
                stadiumInfoText.typeface = ResourcesCompat.getFont(
                    stadiumInfoText.context,
                    if (AppState.localeLiveData.value == "ar") R.font.cairo_bold else R.font.sf_ui_display_bold
                )

                // Current date
                val dateFormatter = FullDateFormatter()
                // Formats the present moment in the device's default time zone, not the stadium's.
                dateFormatter.timeZone = TimeZone.getDefault()
                dateText.text = dateFormatter.format(Date())
                dateText.typeface = ResourcesCompat.getFont(
                    dateText.context,
                    if (AppState.localeLiveData.value == "ar") R.font.cairo_regular else R.font.sf_ui_display_regular
                )

                exploreLabelText.text = getFormattedString(R.string.label_explore_weather_conditions)
                exploreLabelText.typeface = ResourcesCompat.getFont(
                    exploreLabelText.context,
                    if (AppState.localeLiveData.value == "ar") R.font.cairo_bold else R.font.sf_ui_display_bold
                )

                ViewStyler.applyStyle(exploreButton, 16)
                exploreButton.setOnClickListener(ClickActionListener(this@FifaMapDelegate, 10))

                // Stadium image
                val assetsManager = fragment.requireContext().assets
                // Decodes the photo from assets/images/<imageFileName> on the calling thread; a
                // missing file makes open throw.
                val bitmap = BitmapFactory.decodeStream(
                    assetsManager.open("images/${stadium.imageFileName!!}")
                )
                stadiumImage.setImageBitmap(bitmap)
                stadiumImage.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }

    /**
     * Overlapping calls leave only the latest rebuild running, because the earlier job is
     * cancelled first. A null list, or a null googleMap after the delay, ends with the old markers
     * removed and none added.
     */
    fun populateMapMarkers(stadiums: ArrayList<FifaStadium>?) {
        fragment.loadJob?.cancel()
        fragment.loadJob = fragment.scope.launch {
            for (marker in markers) {
                marker.marker.remove()
            }
            markers.clear()
            delay(delayMillis)
            if (fragment.googleMap == null) return@launch
            if (stadiums != null) {
                // Markers are added in ascending latitude, with null latitudes first.
                for (stadium in stadiums.sortedBy { it.latitude }) {
                    val overlay = MarkerOverlay()
                    // Markers keep the stadium's position in the original list
                    val index = stadiums.indexOf(stadium)
                    val location = fragment.googleMap!!.addMarker(
                        MarkerOptions()
                            .position(
                                with(stadium) {
                                    // Null coordinates fall back to fixed defaults, so a stadium
                                    // without a position still gets a marker.
                                    LatLng(latitude ?: 25.273089, longitude ?: 51.500496)
                                }
                            )
                    )!!
                    // Null when the fragment has no context, in which case the state below gets no
                    // icon.
                    val bitmap = fragment.context?.let {
                        BitmapFactory.decodeStream(
                            it.assets.open(
                                "images/${stadium.imageFileName!!}"
                            )
                        )
                    }
                    val state = MarkerState().apply {
                        this.alignEnd = AppState.localeLiveData.value == "ar"
                        typeface = ResourcesCompat.getFont(
                            fragment.requireContext(),
                            if (AppState.localeLiveData.value == "ar")
                                R.font.cairo_bold else R.font.sf_ui_display_bold
                        )
                        // Arabic falls back from nameAr to nameEn and then to a fixed label; other
                        // locales never read nameAr.
                        label = if (AppState.localeLiveData.value == "ar")
                            stadium.nameAr ?: stadium.nameEn ?: "Northwind"
                        else stadium.nameEn ?: "Northwind"
                        if (bitmap != null) {
                            icon = BitmapUtil.scale(
                                fragment.resources.displayMetrics.density, bitmap
                            )
                        }
                    }
                    // The cast throws if the fragment's root view is not a CoordinatorLayout.
                    overlay.rootView = fragment.binding.root as CoordinatorLayout
                    overlay.index = index
                    overlay.marker = location
                    overlay.state = state
                    // Drawing follows the four assignments, and the overlay is recorded after it,
                    // so the next rebuild can remove its marker.
                    overlay.draw()
                    markers.add(overlay)
                    // Reassigned on each pass with the same arguments, so one listener holding the
                    // full, unsorted list remains; an empty or null list sets none here.
                    fragment.googleMap!!.setOnMarkerClickListener(
                        StadiumSelectionListener(
                            this@FifaMapDelegate,
                            fragment, stadiums
                        )
                    )
                }
            }
            // Re-emit the current location so observers refresh
            fragment.locationLiveData.value = fragment.locationLiveData.value
        }
    }

    /**
     * Created with the delegate, so every translate call passes this same instance.
     */
    val sheetClickHandler = CallbackObserver(this, 5)

    /** The sheet, markers and layout direction follow the chosen language while the map is shown. */
    fun translate() {
        // LiveData sends any current locale once the owner is active and unsubscribes when the
        // view is destroyed; repeating the call with the same owner is ignored, and
        // viewLifecycleOwner throws if the fragment has no view.
        AppState.localeLiveData.observe(fragment.viewLifecycleOwner, sheetClickHandler)
    }
}
