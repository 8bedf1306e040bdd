/*
 * Shows the daily forecasts as a vertical list plus a horizontal strip of day tabs, both filled
 * from the view model's daily forecast. The navigation arguments are read in onCreate, and the
 * views and adapters are built in onCreateView and onViewCreated. A tab tap or a shared selected
 * index writes the chosen day's time into the view model's time trigger. Each daily update copies
 * that time into the tab adapter as its selection. The starting time comes from the arguments.
 */
package ui.forecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.location2.PermissionFragment
import app.ui.about.UiUpdateObserver
import app.ui.forecast.TabAdapter
import databinding.DaysForecastBinding
import navigation.DaysForecastArgs
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity
import app.weather.util.AppState

class DaysForecastFragment : PermissionFragment() {

    lateinit var binding: DaysForecastBinding
    lateinit var presentClimateDisplayController: ForecastPresenter
    lateinit var adapter: DaysAdapter
    private lateinit var args: DaysForecastArgs

    private val mainActivity by activityCaster<MainActivity>()
    private val viewModel: WeatherViewModel by viewModels()
    private var pendingRefresh = false
    val dataRefresher = LocaleUpdater(this)


    private val tag = "DaysForecastFragment"
    private val title = "Days Forecast"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without a bundle, so this fragment
        // must always be opened with arguments.
        args = DaysForecastArgs(requireArguments(), 1)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it to the container, since the fragment manager
        // adds the returned root itself.
        binding = DaysForecastBinding.bind(inflater.inflate(R.layout.fragment_days_forecast_new, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presentClimateDisplayController = ForecastPresenter(this)

        adapter = DaysAdapter()

        binding.daysListView.adapter = adapter
        binding.daysListView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        binding.tabView.post {
        }

        binding.locationText.setOnClickListener {
        }

        // A tap sets both the view model time and the adapter's own selection, so the highlight
        // moves at once without waiting for a new daily forecast; notifyDataSetChanged then
        // redraws every tab.
        binding.tabView.adapter = DaysForecastAdapter().apply {
            onItemClick = { position, item ->
                viewModel.timeTrigger.value = item.epochTimeMillis
                selectedTimeMillis = item.epochTimeMillis
                notifyDataSetChanged()
            }
        }

        binding.tabView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.tabPager.adapter = TabAdapter()
        binding.tabPager.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.backBtn.setOnClickListener {

        }

        AppState.apply {

            rectLiveData.observe(viewLifecycleOwner) { rect ->
            }

            // Before the daily data arrives, or for an index past its end, the chosen time stays.
            selectedIndexLiveData.observe(viewLifecycleOwner) { index ->
                viewModel.timeTrigger.value = viewModel.dailyForecast.value?.getOrNull(index)?.epochTimeMillis ?: return@observe
            }

            scrollPositionLiveData.observe(viewLifecycleOwner) { value ->

            }
        }



        viewModel.currentWeather.observe(viewLifecycleOwner){
            // A new observer object is built for every emission of the current weather and handed
            // the value directly.
            UiUpdateObserver(this, 5).onChanged(it)
        }

        viewModel.hourlyForecast.observe(viewLifecycleOwner) { hourlyForecast ->


        }

        viewModel.dailyForecast.observe(viewLifecycleOwner) { dailyForecast ->
            adapter.items = dailyForecast
            adapter.notifyDataSetChanged()
            (binding.tabView.adapter as DaysForecastAdapter).apply {
                items = dailyForecast
                // The selection is read from the trigger's current value, so the last chosen time
                // survives a refresh of the daily list.
                selectedTimeMillis = viewModel.timeTrigger.value
                notifyDataSetChanged()
            }
        }

        // This is set after the observers are registered, so they see the argument's starting time
        // as their first value.
        viewModel.timeTrigger.value = args.timeMillis

        dataRefresher.register()

    }



    /**
     * Both screen identifiers come from the fixed tag and title fields.
     */
    override val screenClass: String get() {
        return this.tag
    }

    override val screenName: String get() {
        return this.title
    }

}
