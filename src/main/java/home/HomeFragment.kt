/*
 * Builds the home screen from an inflated binding. onViewCreated attaches adapters and layout
 * managers to the city, daily, hourly and day-tab lists, and creates tile controllers for the
 * feature buttons. It then subscribes view-model values, shared AppState values and a
 * locale-driven database query to observer objects, each of which gets this fragment and a number
 * that picks its behaviour. Observers, listeners and controllers receive the fragment itself, so
 * they can reach its public fields and adapters. onResume posts a layout pass and binds the tab
 * controller, so onViewCreated must already have run.
 */
package home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import qa.applab.qweather.R
import qa.applab.qweather.ui.home.forecast.ForecastTabView
import qa.applab.qweather.ui.main.MainActivity
import app.weather.util.AppState
import app.weather.util.applySlideFadeAnimations
import app.location2.PermissionFragment
import app.ui.forecast.EmptyPlaceholder
import app.ui.forecast.ForecastDayTabAdapter
import app.ui.forecast.ForecastReportType
import app.ui.forecast.ForecastTabCallback
import app.ui.forecast.ReportAdapter
import app.locale.observers.LocaleChangeObserver
import app.weather.chart.DeferredAction as ScheduleLayoutRunnable
import ui.forecast.DaysForecastFragment
import databinding.HomeBinding
import radar.RainRadarDayNightController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class HomeFragment : PermissionFragment(), ForecastTabCallback {

    /**
     * Parent job of scope. Cancelling it in onDestroy cancels every coroutine launched in scope.
     */
    private val job = Job()

    /**
     * Runs on Dispatchers.Default, so work launched here is off the main thread, and view updates
     * from it must switch back to the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * These public mutable flags are never read or changed in this class; other objects that hold
     * the fragment use them.
     */
    var isTabFloating = false
    var isDataLoaded = false
    var isAnimating = false

    /** Set once the current location's forecasts were requested, so the request is sent once. */
    @JvmField var pendingRefresh = false

    /** While set, the next city list does not scroll the city tabs to the selected city. */
    @JvmField var pendingUpdate = false

    /**
     * Starts with a single EmptyPlaceholder element rather than empty.
     */
    @JvmField val forecastDays = arrayListOf(EmptyPlaceholder())

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeBinding
    /**
     * This and the other lateinit controllers and adapters below are assigned in onViewCreated, so
     * they must not be used earlier.
     */
    lateinit var forecastDayTabAdapter: ForecastDayTabAdapter
    lateinit var reportAdapter: ReportAdapter

    lateinit var weatherAdapter: ForecastAdapter

    lateinit var tabAdapter: ForecastAdapter2
    lateinit var seasonalButtonController: HomeTileView
    lateinit var lorneRixButtonController: HomeTileView
    lateinit var hourlyForecastButtonController: HomeTileView
    lateinit var rainRadarButtonController: HomeTileView
    lateinit var rainRadarDayNightController: RainRadarDayNightController
    lateinit var tidesButtonController: HomeTileView
    lateinit var tabController: LocationTabController
    lateinit var locationChangeHandler: CurrentWeatherObserver
    /**
     * Guards scheduleLayout so that only one layout runnable is posted until something sets this
     * back to false.
     */
    @JvmField var layoutPosted = false
    private val tag = "HomeFragment"
    private val title = "Home"

    // Resolves the hosting activity on every access.
    val parent: MainActivity by object : ReadOnlyProperty<Fragment, MainActivity> {
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // cast throws ClassCastException if the host is not a MainActivity.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): MainActivity =
            MainActivity::class.java.cast(thisRef.requireActivity())!!
    }

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes but not
     * removal of the fragment.
     */
    val viewModel: HomeViewModel by viewModels()

    /**
     * Built with the fragment, but it starts observing only in the last step of onViewCreated.
     */
    private val menuController = LocaleChangeObserver(this)

    /**
     * Changes only the radar, seasonal and tides tiles; the wind map and hourly tiles keep their
     * visibility. GONE also removes a tile from layout, so the remaining tiles reflow.
     */
    fun setButtonsVisible(visible: Boolean) {
        for (controller in listOf(rainRadarButtonController, seasonalButtonController, tidesButtonController)) {
            controller.root.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = HomeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        // Cancels on fragment destruction, not on view destruction, so coroutines can still run
        // between onDestroyView and onDestroy.
        job.cancel(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Posts a layout pass on every resume unless one is already marked as posted.
        scheduleLayout()
        // tabController is assigned in onViewCreated, which runs before onResume.
        tabController.bind()
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same listener class also serves the share button, with selector 1 instead of 0.
        binding.btnMenu.setOnClickListener(
            HomeClickListener(this, 0)
        )
        forecastDayTabAdapter = ForecastDayTabAdapter().apply {
            listener = SelectedTimeSetter(
                this@HomeFragment
            )
        }
        val resources = this.requireContext().resources
        reportAdapter = ReportAdapter(resources)

        tabAdapter = ForecastAdapter2().apply {
            dateListener = DateOpener(
                this@HomeFragment
            )
            layoutListener = AddLayoutRunner(
                this@HomeFragment
            )
        }
        binding.rvCities.run {
            adapter = tabAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }
        // The see-more entry starts hidden; onSeeMoreClick is wired anyway, so a later change of
        // showSeeMore needs no rewiring.
        weatherAdapter = ForecastAdapter().apply { showSeeMore = false }
        weatherAdapter.onSeeMoreClick = SeeMoreDaysFunction(
            this
        )
        weatherAdapter.onDayClick = WeatherItemClickFunction(this)
        binding.rvDailyForecast.run {
            adapter = weatherAdapter
            layoutManager = LinearLayoutManager(
                this@HomeFragment.context,
                RecyclerView.HORIZONTAL,
                false
            )
        }

        binding.rvHourly.run {
            adapter = reportAdapter
            layoutManager = LinearLayoutManager(this@HomeFragment.context, RecyclerView.VERTICAL, false)
        }
        ScrollModeListener(this)
        binding.forecastTabView.binding.dayTabList.run {
            adapter = forecastDayTabAdapter
            layoutManager = LinearLayoutManager(this@HomeFragment.context, RecyclerView.HORIZONTAL, false)
        }
        // Makes this fragment receive onForecastReportTypeSelected from the tab view.
        binding.forecastTabView.callback = this

        seasonalButtonController = HomeTileView(
            binding.seasonalButton.root,
            R.drawable.home_seasonal,
            R.string.home_seasonal,
            SeasonalFragmentOpener(
                this
            )
        )

        lorneRixButtonController = HomeTileView(
            binding.lorneRixButton.root,
            R.drawable.home_wind_map_2,
            R.string.home_wind_map,
            LorneRixFragmentOpener(this)
        )
        hourlyForecastButtonController = HomeTileView(
            binding.hourlyForecastButton.root,
            R.drawable.home_hourly_forecast,
            R.string.home_hourly_forecast,
            DraroMexFragmentOpener(
                this
            )
        )
        rainRadarButtonController = HomeTileView(
            binding.rainRadarButton.root,
            R.drawable.rain_radar_day,
            R.string.main_side_menu_rainfall_predictions,
            RainfallFragmentOpener(this)
        )
        // Wraps the rain radar tile controller, so it has to be created after that tile.
        rainRadarDayNightController =
            RainRadarDayNightController(rainRadarButtonController)
        tidesButtonController = HomeTileView(
            binding.tidesButton.root,
            R.drawable.home_tides,
            R.string.home_tides,
            TidesFragmentOpener(
                this
            )
        )
        locationChangeHandler = CurrentWeatherObserver(
            this
        )

        // The type picked in the forecast tab view is written to zone by
        // onForecastReportTypeSelected and arrives back here through selector 2.
        viewModel.zone.observe(viewLifecycleOwner,
            HomeWeatherObserver(
                this,
                2
            )
        )
        AppState.floatArrayLiveData.observe(
            viewLifecycleOwner,
            ParallaxObserver(
                this,
                requireContext().resources.getDimension(R.dimen.parallax_1_xshift),
                requireContext().resources.getDimension(R.dimen.parallax_1_yshift)
            )
        )
        AppState.rectLiveData.observe(
            viewLifecycleOwner,
            HomeLocationObserver(
                this,
                2
            )
        )
        AppState.selectedIndexLiveData.observe(
            viewLifecycleOwner,
            HomeStateObserver(
                this,
                1
            )
        )
        AppState.scrollPositionLiveData.observe(
            viewLifecycleOwner,
            HomeRegionObserver(this, 1)
        )
        viewModel.city.observe(viewLifecycleOwner,
            HomeWeatherObserver(
                this,
                3
            )
        )
        viewModel.alerts.observe(
            viewLifecycleOwner,
            HomeLocationObserver(
                this,
                3
            )
        )
        // sourceTab gets a second observer, with selector 0, further down. Both observers receive
        // every change.
        viewModel.sourceTab.observe(viewLifecycleOwner,
            HomeStateObserver(
                this,
                2
            )
        )
        viewModel.dayKey.observe(viewLifecycleOwner,
            HomeRegionObserver(this, 2)
        )
        viewModel.dayForecast.observe(
            viewLifecycleOwner,
            HomeWeatherObserver(
                this,
                4
            )
        )
        viewModel.tabContent.observe(
            viewLifecycleOwner,
            HomeWeatherObserver(
                this,
                0
            )
        )
        AppState.calendarLiveData.observe(
            viewLifecycleOwner,
            HomeLocationObserver(
                this,
                0
            )
        )
        // The switch step hands observers the days that have reports in the app language. It is
        // re-evaluated only while the view lifecycle is active.
        AppState.localeLiveData.switchMap {
            // switchMap drops the previous query's source each time the locale changes. For
            // example, after a language switch only the dates for the new locale reach the
            // observer.
            AppState.instance.getDatabase().locationDao().observeForecastReportDates(it)
        }.observe(viewLifecycleOwner,
            HomeRegionObserver(this, 0)
        )
        viewModel.dayLabel.observe(viewLifecycleOwner,
            HomeWeatherObserver(
                this,
                1
            )
        )
        viewModel.todayKey.observe(viewLifecycleOwner,
            HomeLocationObserver(
                this,
                1
            )
        )
        // Built after the observers above. It receives its own tab-selection handler that also
        // holds the fragment.
        tabController = LocationTabController(
            this,
            SourceTabSelectedHandler(
                this
            )
        )
        // Registered only after tabController exists, unlike the sourceTab observer above.
        viewModel.sourceTab.observe(viewLifecycleOwner,
            HomeStateObserver(
                this,
                0
            )
        )
        binding.btnShare.setOnClickListener(HomeClickListener(this, 1))
        // Runs last, once the binding, adapters and controllers are all set up.
        menuController.observe()
    }

    override fun onForecastReportTypeSelected(view: ForecastTabView, type: ForecastReportType) {
        // Setting value requires the main thread; the zone observer then reacts to the new type.
        viewModel.zone.value = type
    }

    fun scheduleLayout() {
        // For example, two onResume calls before the posted runnable runs post only one runnable,
        // because the second call finds layoutPosted already true.
        if (!layoutPosted) {
            layoutPosted = true
            binding.root.post(ScheduleLayoutRunnable(this, 2))
        }
    }

    fun openDaysForecast() {
        // If city has no value, both ids are null and the method returns without navigating.
        val cityId = viewModel.city.value?.cityId
        val categoryId = viewModel.city.value?.isQatar
        if (cityId != null && categoryId != null) {
            val bundle = Bundle().apply { putLong("category_id", categoryId) }
            // Uses the activity's fragment manager, so the new fragment replaces the content of
            // mainLayout in the activity, not a child of this fragment.
            val transaction = parent.supportFragmentManager.beginTransaction()
            applySlideFadeAnimations(transaction)
            val fragment = DaysForecastFragment().apply { arguments = bundle }
            transaction.replace(R.id.mainLayout, fragment, "DaysForecast")
            // Adding to the back stack lets Back pop DaysForecast and show home again.
            transaction.addToBackStack("DaysForecast")
            transaction.commit()
        }
    }

    /**
     * The fixed tag and title above are reported as the screen class and name.
     */
    override val screenClass: String get() = tag

    override val screenName: String get() = title

}
