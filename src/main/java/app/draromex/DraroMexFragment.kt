/*
 * Builds a detailed-forecast screen: it inflates the root binding, sets up a horizontal tab list
 * and a time-slot adapter, wires click listeners, and connects view-model and app-wide LiveData to
 * observer objects that take this fragment as their target. onCreate must run first, because it
 * reads the parallax dimensions and the navigation arguments; onViewCreated then seeds the view
 * model's requested date from those arguments before any observer is attached. The hourly tab
 * strip starts hidden, with the divider constrained under the location button, and
 * tabViewController.isTabVisible records that state. The bottom sheet gets its list and behavior
 * here, and a posted task runs after setup.
 */
package app.draromex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import home.ForecastAdapter2
import app.weather.PercentLabel
import app.weather.TemperatureFormatter
import app.dateformat.FullDateFormatter
import controller.BottomSheetController
import app.location2.PermissionFragment
import app.navigation.ForecastArgs
import app.weather.util.AppState
import qa.applab.qweather.databinding.FragmentDraroMexRootBinding
import qa.applab.qweather.ui.draromex.WeatherParametersView
import qa.applab.qweather.ui.main.MainActivity
import app.ui.about.ClickActionListener
import app.activities.ClickListener
import app.location.ClickDispatcher
import qa.applab.qweather.R
import kotlin.properties.ReadOnlyProperty

class DraroMexFragment : PermissionFragment() {

    private val tag = "DraroMexFragment"

    private val screenTitle = "Detailed Forecast"

    /**
     * Returns the private tag, so the screen class and the log tag are the same string.
     */
    override val screenClass: String get() {
        return tag
    }

    override val screenName: String get() {
        return screenTitle
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDraroMexRootBinding
    lateinit var args: ForecastArgs
    /**
     * Both shifts stay 0f until onCreate loads them; getDimension returns pixels as a float.
     */
    var parallaxXShift = 0f
    var parallaxYShift = 0f
    var isAnimating = false

    /**
     * viewModels() scopes the model to this fragment, so it outlives view recreation and
     * configuration changes.
     */
    val viewModel: TemperatureUpdateCoroutine by viewModels()

    lateinit var homeTabAdapter: ForecastAdapter2
    lateinit var dateTabAdapter: TimeSlotAdapter
    lateinit var tabViewController: TabViewController
    lateinit var temperatureHolder: TemperatureFormatter
    lateinit var realFeelHolder: PercentLabel
    lateinit var weatherViews: Array<WeatherParametersView>
    val eventBus = FullDateFormatter()

    // Host activity, resolved on first access
    val mainActivity: MainActivity by ReadOnlyProperty<Fragment, MainActivity> { thisRef, _ ->
        MainActivity::class.java.cast(thisRef.requireActivity())!!
    }

    /**
     * Created with the fragment instance at construction time and registered as a locale observer
     * at the end of onViewCreated.
     */
    @JvmField val tabObserver = DateTabState(this)
    @JvmField val bottomSheetController = BottomSheetController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parallaxXShift = requireContext().resources.getDimension(R.dimen.parallax_1_xshift)
        parallaxYShift = requireContext().resources.getDimension(R.dimen.parallax_1_yshift)
        // requireArguments() throws IllegalStateException if the fragment was added without an
        // arguments bundle.
        args = ForecastArgs(requireArguments(), 2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDraroMexRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The timestamp from the arguments goes into the view model before the observers below
        // subscribe to its LiveData.
        viewModel.requestedDate.value = args.timestamp

        tabViewController = TabViewController(this)

        homeTabAdapter = ForecastAdapter2().apply {
            showSelection = false
            onItemSelected = CitySelectedListener(this@DraroMexFragment)
        }

        dateTabAdapter = TimeSlotAdapter().apply {
            // Falls back to 0L when selectedDate has not been set yet.
            selectedTime = viewModel.selectedDate.value ?: 0L
            onTimeClick = HourSelectedListener(this@DraroMexFragment)
        }

        binding.fragmentDraroMex.hfTabLayout.adapter = homeTabAdapter
        binding.fragmentDraroMex.hfTabLayout.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Fixed order of eight views, weather0 through weather7, so an array index maps to one
        // slot in the layout.
        weatherViews = arrayOf(
            binding.fragmentDraroMex.weather0, binding.fragmentDraroMex.weather1, binding.fragmentDraroMex.weather2, binding.fragmentDraroMex.weather3, binding.fragmentDraroMex.weather4, binding.fragmentDraroMex.weather5, binding.fragmentDraroMex.weather6, binding.fragmentDraroMex.weather7
        )

        temperatureHolder = TemperatureFormatter(binding.fragmentDraroMex.temperatureText)
        realFeelHolder = PercentLabel(binding.fragmentDraroMex.realFeelText)

        // Start with the hourly tabs hidden and the divider attached to the location button
        val controller = tabViewController
        val forecastBinding = controller.fragment.binding.fragmentDraroMex
        forecastBinding.hfTabLayout.alpha = 0f
        forecastBinding.hfTabLayoutBackgroundLayer.alpha = 0f
        forecastBinding.hfTabLayoutBackgroundLayer.visibility = View.INVISIBLE
        forecastBinding.hfTabLayout.visibility = View.INVISIBLE
        // The negative translation lifts the strip up by tabOffset pixels from its laid-out
        // position.
        forecastBinding.hfTabLayout.translationY = -controller.tabOffset
        val constraintSet = ConstraintSet()
        // clone copies the layout's current constraints, so applyTo changes only the divider's top
        // anchor.
        constraintSet.clone(forecastBinding.fragmentDraroMex)
        constraintSet.connect(R.id.dividerLine, ConstraintSet.TOP, R.id.btnLocation, ConstraintSet.BOTTOM)
        constraintSet.applyTo(forecastBinding.fragmentDraroMex)
        // Keeps the controller's flag consistent with the hidden alpha, visibility and translation
        // set above.
        controller.isTabVisible = false

        // The same listener class is reused with a different integer argument for each button.
        binding.fragmentDraroMex.btnBack.setOnClickListener(DetailClickHandler(this, 0))
        binding.fragmentDraroMex.btnLocation.setOnClickListener(ClickActionListener(this, 5))
        binding.fragmentDraroMex.btnDay.setOnClickListener(ClickListener(this, 4))
        binding.fragmentDraroMex.btnDate.setOnClickListener(ClickDispatcher(this, 4))
        binding.fragmentDraroMex.btnShare.setOnClickListener(DetailClickHandler(this, 1))

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // no callback reaches a binding that is no longer in use.
        AppState.speedUnit.observe(viewLifecycleOwner, DetailObserver(this, 0))
        AppState.temperatureUnit.observe(viewLifecycleOwner, ForecastObserver(this, 0))
        AppState.floatArrayLiveData.observe(viewLifecycleOwner, DraroMexObserver(this, 0))
        AppState.rectLiveData.observe(viewLifecycleOwner, ForecastListObserver(this, 0))

        viewModel.selectedDate.observe(viewLifecycleOwner, DetailObserver(this, 1))
        viewModel.dates.observe(viewLifecycleOwner, ForecastObserver(this, 1))
        viewModel.selectedCity.observe(viewLifecycleOwner, DraroMexObserver(this, 1))
        viewModel.cities.observe(viewLifecycleOwner, ForecastListObserver(this, 1))
        viewModel.forecast.observe(viewLifecycleOwner, DraroMexObserver(this, 2))
        viewModel.hourly.observe(viewLifecycleOwner, ForecastListObserver(this, 2))

        val sheetController = bottomSheetController
        sheetController.fragment.binding.bottomSheetListView.adapter = sheetController.adapter
        val sheetList = sheetController.fragment.binding.bottomSheetListView
        sheetList.layoutManager = LinearLayoutManager(sheetController.fragment.requireContext())
        // BottomSheetBehavior.from throws IllegalArgumentException if bottomSheetRoot is not a
        // CoordinatorLayout child with a BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(sheetController.fragment.binding.bottomSheetRoot)
        sheetController.behavior = behavior
        // post queues the task on the main thread, so it runs after onViewCreated returns and the
        // sheet's adapter, layout manager and behavior are already set.
        sheetController.fragment.binding.root.post(ForecastLoadTask(sheetController, 1))

        val observer = tabObserver
        // Registered last, under the view lifecycle, with the observer that was built when the
        // fragment was constructed.
        AppState.localeLiveData.observe(observer.fragment.viewLifecycleOwner, observer)
    }
}
