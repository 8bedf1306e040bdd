/*
 * Displays tide data for one location and lets the user switch the area and the day being shown.
 * onCreate builds the area and date adapters, whose callbacks edit the view model's current state
 * object in place and then assign it back to stateData. onViewCreated wires click listeners and
 * registers LiveData observers, which drive updates through the fragment's public methods. The
 * tide height and hour fields are plain state read by updateTideLabels, which turns them into text
 * in the chosen unit. showTabs and hideTabs move the tab strip with an animated constraint change.
 */
package app.tidal

import app.activities.ClickActionListener
import app.activities.CallbackObserver
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.location2.PermissionFragment
import app.ui.clicks.ButtonClickListener
import app.ui.clicks.ToggleClickListener
import databinding.FragmentTidesBinding
import app.dateformat.FullDateFormatter
import extensions.eventsFor
import extensions.extractDates
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.properties.ReadOnlyProperty
import app.location.ClickDispatcher
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity
import app.weather.util.AppState
import app.weather.util.getToday
import app.weather.util.splitYyyymmdd
import app.weather.TemperatureFormatter
import androidx.transition.ChangeBounds
import androidx.transition.Fade

/**
 * Supplies screenClass and screenName to PermissionFragment from the private tag and title
 * strings.
 */
class TidesFragment : PermissionFragment() {

    private val tag = "TidesFragment"
    private val title = "Tides"

    /**
     * The delegate runs on every read, so the activity is looked up each time; it throws when the
     * fragment is not attached, or when the host is not a MainActivity.
     */
    val hostActivity: MainActivity by ReadOnlyProperty<Fragment, MainActivity> { fragment, _ ->
        MainActivity::class.java.cast(fragment.requireActivity())!!
    }

    var pendingLoad = true

    val viewModel: TidalViewModel by viewModels()
    /**
     * Assigned in onCreate from the fragment arguments; requireArguments throws if the fragment
     * was created without any.
     */
    lateinit var args: LocationArgs

    val dateFormatter = FullDateFormatter()

    var fadeViews: ArrayList<View>? = null

    lateinit var dateAdapter: DateAdapter
    lateinit var areaAdapter: LocationAdapter

    lateinit var temperatureFormatter: TemperatureFormatter

    /**
     * Each of these may be null, and the formatters then return null, so the matching label is
     * cleared rather than left stale.
     */
    var rangeHeight: Double? = null
    var highTideHeight: Double? = null
    var highTideHour: Int? = null
    var lowTideHeight: Double? = null
    var lowTideHour: Int? = null
    var englishLocationName: String? = null
    var arabicLocationName: String? = null

    var selectedDate: Long? = null

    lateinit var binding: FragmentTidesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = LocationArgs(requireArguments(), 0)
        dateAdapter = DateAdapter()
        areaAdapter = LocationAdapter().apply {
            // If the chosen area has no name, or stateData holds no value yet, nothing in the
            // state changes, but the tabs are still hidden.
            onLocationSelected = { area ->
                area.name?.let { selectedName ->
                    viewModel.stateData.value?.apply {
                        // find returns null when no report has this name, so selectedDay and
                        // everything derived from it can end up null.
                        selectedDay = location?.reports?.find { candidate ->
                            candidate.name == selectedName
                        }
                        dateList = selectedDay.extractDates()
                        // The first entry of dateList becomes the selected date after an area
                        // change; an empty list yields null rather than failing here.
                        selectedDate = dateList?.firstOrNull()
                        events = selectedDay.eventsFor(selectedDate)
                        viewModel.computeExtremes(this)
                        // Picks the event whose whole part equals today and whose fraction part
                        // equals the current hour of day; no match leaves currentHeight null.
                        currentHeight =
                            events?.find { it.wholePart == getToday() && it.fractionPart == Calendar.getInstance().get(Calendar.HOUR_OF_DAY) }?.decimalValue
                        // LiveData.setValue notifies active observers even when handed the same
                        // instance, so this reassignment is what makes the in-place edits above
                        // reach the UI.
                        viewModel.stateData.value = this
                    }
                }
                hideTabs()
            }
        }

        // Unlike the area path, a date change recomputes events and extremes but leaves
        // currentHeight unchanged.
        dateAdapter.onDateSelected = { dateSelected: Long ->
            viewModel.stateData.value?.apply {
                selectedDate = dateSelected
                events = selectedDay.eventsFor(selectedDate)
                viewModel.computeExtremes(this)
                viewModel.stateData.value = this
            }
            hideTabs()
        }
        // Called after both adapter callbacks are installed, so any state the view model publishes
        // can already be acted on through them.
        viewModel.init(args.locationId)
        // Formatted dates in updateDate follow the device's time zone.
        dateFormatter.timeZone = TimeZone.getDefault()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentTidesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fadeViews = arrayListOf(
            binding.guideline0,
            binding.tabViewBackdrop,
            binding.locationNameText,
            binding.dateText,
            binding.tabView,
            binding.climateImage,
            binding.temperatureText,
            binding.climateText,
            binding.guideline1,
            binding.tideIconImage,
            binding.tideHeightRangeText,
            binding.guideline2,
            binding.highTideView.root,
            binding.lowTideView.root,
            binding.verticalDividerView,
            binding.graphViewContainer
        )

        binding.temperatureText.also {
            temperatureFormatter = TemperatureFormatter(it)
        }

        binding.highTideView.let {
            it.image.setImageResource(R.drawable.tide_icon_max_height)
        }
        binding.lowTideView.let {
            it.image.setImageResource(R.drawable.tide_icon_min_height)
        }

        // Lays out the tab strip horizontally, left to right.
        binding.tabView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.locationNameText.setOnClickListener(AdapterSwitchListener(this, 0))
        binding.dateText.setOnClickListener(AdapterSwitchListener(this, 1))


        binding.btnBack.run {
            setOnClickListener(ClickDispatcher(this@TidesFragment, 15))
        }

        binding.tideBackgroundImage.run {
            setOnClickListener(ClickActionListener(this@TidesFragment, 18))
        }

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view registers a fresh set without duplicates.
        AppState.localeLiveData.observe(viewLifecycleOwner, LocaleObserver(this, 1))

        viewModel.stateData.observe(viewLifecycleOwner, CallbackObserver(this, 14))

        viewModel.timeOfDay.observe(viewLifecycleOwner, UnitObserver(this, 1))
        AppState.tabIndexLiveData.observe(viewLifecycleOwner, ForecastObserver(this, 1))

        // Unit 0 is metres (ToggleClickListener.ONE) and 1 is feet (ButtonClickListener.TWO).
        binding.btnMeters.setOnClickListener(ToggleClickListener.ONE)
        binding.btnFeet.setOnClickListener(ButtonClickListener.TWO)

        AppState.selectedIndexLiveData.observe(viewLifecycleOwner, UnitObserver(this, 0))

        viewModel.detailsData.observe(
            viewLifecycleOwner,
            ForecastObserver(this, 0)
        )

        AppState.rectLiveData.observe(viewLifecycleOwner, LocaleObserver(this, 0))
    }

    /**
     * beginDelayedTransition must run before the visibility and constraint changes so that it can
     * capture the starting layout; the changes are then animated over 300 ms with bounds and fade
     * transitions.
     */
    fun hideTabs() {
        val tt = TransitionSet().apply {
            addTransition(ChangeBounds())
            addTransition(Fade())
            duration = 300
        }
        TransitionManager.beginDelayedTransition(binding.tidesScreen, tt)
        binding.tabViewBackdrop.visibility = View.INVISIBLE
        binding.tabView.visibility = View.INVISIBLE
        // clone copies the current constraints, so only tabView's top anchor changes; pinning it
        // to locationNameText's top moves the strip up level with the name as it fades.
        ConstraintSet().run {
            clone(binding.tidesScreen)
            clear(R.id.tabView, ConstraintSet.TOP)
            connect(R.id.tabView, ConstraintSet.TOP, R.id.locationNameText, ConstraintSet.TOP)
            applyTo(binding.tidesScreen)
        }
    }

    /**
     * Reverses hideTabs, anchoring tabView's top to the bottom of guideline0 and making the strip
     * and its backdrop visible again.
     */
    fun showTabs() {
        val tt = TransitionSet().apply {
            addTransition(ChangeBounds())
            addTransition(Fade())
            duration = 300
        }
        TransitionManager.beginDelayedTransition(binding.tidesScreen, tt)
        binding.tabViewBackdrop.visibility = View.VISIBLE
        binding.tabView.visibility = View.VISIBLE
        ConstraintSet().run {
            clone(binding.tidesScreen)
            clear(R.id.tabView, ConstraintSet.TOP)
            connect(R.id.tabView, ConstraintSet.TOP, R.id.guideline0, ConstraintSet.BOTTOM)
            applyTo(binding.tidesScreen)
        }
    }

    /**
     * which 0 gives metres and 1 gives feet. For example, 1.5 gives "1.50" plus the metre suffix,
     * or 1.5 × 3.2808 = 4.9212, shown as "4.92" plus the feet suffix. Locale.US keeps the decimal
     * point a '.' in every UI language.
     */
    fun formatHeight(height: Double?, which: Int): String? {
        // Evaluated before the null check, so a locale missing from resourcesByLocale throws even
        // when height is null.
        val resources = AppState.resourcesByLocale[AppState.currentLocale]!!
        return height?.let {
            when (which) {
                0 -> String.format(
                    Locale.US,
                    "%.2f%s",
                    height,
                    resources.getString(R.string.meter_abbreviation)
                )
                1 -> String.format(
                    Locale.US,
                    "%.2f%s",
                    height * 3.2808,
                    resources.getString(R.string.feet_abbreviation)
                )
                else -> throw IllegalStateException("Illegal distance unit: $which")
            }
        }
    }

    /**
     * Maps a 0–23 hour to a 12-hour label: 0 becomes 12 AM, 12 stays 12 PM, and 15 becomes "3:00"
     * plus the PM string. Values outside 0–23 throw.
     */
    fun formatHour(integer: Int?): String? {
        val resources = AppState.resourcesByLocale[AppState.currentLocale]!!
        return if (integer == null) {
            null
        } else {
            val i = when (integer) {
                0 -> 12
                in 1..12 -> integer
                in 13..23 -> integer - 12
                else -> throw IllegalStateException("Illegal hour value: $integer")
            }
            if (integer in 0..11) {
                String.format(Locale.US, "%d:00%s", i, resources.getString(R.string.date_am))
            } else {
                String.format(Locale.US, "%d:00%s", i, resources.getString(R.string.date_pm))
            }
        }
    }

    /**
     * Only "en" and "ar" are handled; any other locale leaves the current text unchanged.
     */
    fun updateLocation() {
        val locale = AppState.currentLocale
        if (locale == "en") {
            binding.locationNameText.text = englishLocationName
        } else if (locale == "ar") {
            binding.locationNameText.text = arabicLocationName
        }
    }

    /**
     * splitYyyymmdd yields year, 1-based month and day. That is why one is added to Calendar.MONTH
     * in the comparison and subtracted when setting the calendar.
     */
    fun updateDate(dateValue: Long) {
        val resources = AppState.resourcesByLocale[AppState.currentLocale]!!

        val splitDate = splitYyyymmdd(dateValue)
        val isToday = Calendar.getInstance().let {
            (it.get(Calendar.YEAR) == splitDate[0]) &&
                    ((it.get(Calendar.MONTH) + 1) == splitDate[1]) &&
                    (it.get(Calendar.DATE) == splitDate[2])
        }

        // Only the date fields are set, so this instance keeps the current time of day; only its
        // date is formatted.
        val selectedDateInstance = Calendar.getInstance().apply {
            set(Calendar.YEAR, splitDate[0])
            set(Calendar.MONTH, splitDate[1] - 1)
            set(Calendar.DATE, splitDate[2])
        }

        val spannedString = SpannableStringBuilder()

        // On today's date, the localized "today" word is prepended in white. Otherwise the text
        // begins with the separating space followed by the date.
        if (isToday) {
            val color = resources.let {
                ResourcesCompat.getColor(it, R.color.white, null)
            }
            val colorSpan = ForegroundColorSpan(color)
            val todayString = resources.getString(R.string.tides_date_today)
            spannedString.append(todayString, colorSpan, Spanned.SPAN_PRIORITY)
        }
        spannedString.append(" ")
        val datePart = dateFormatter.format(selectedDateInstance.time)
        spannedString.append(datePart)
        binding.dateText.text = spannedString
    }

    /**
     * Uses tabIndexLiveData's value as the distance unit, falling back to 0 (metres) before it has
     * a value. Any value other than 0 or 1 makes formatHeight throw.
     */
    fun updateTideLabels() {
        binding.tideHeightRangeText.text = formatHeight(rangeHeight, AppState.tabIndexLiveData.value ?: 0)
        binding.highTideView.heightText.text = formatHeight(highTideHeight, AppState.tabIndexLiveData.value ?: 0)
        binding.lowTideView.heightText.text = formatHeight(lowTideHeight, AppState.tabIndexLiveData.value ?: 0)
        (binding.highTideView.label as TextView).text = formatHour(highTideHour)
        (binding.lowTideView.label as TextView).text = formatHour(lowTideHour)
    }

    /**
     * Both screen properties return fixed strings held by the fragment.
     */
    override val screenClass: String
        get() = tag

    override val screenName: String
        get() = title
}
