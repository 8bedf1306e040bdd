/*
 * Shows a web map centred on one location inside a web view. onCreate reads the location
 * arguments. onViewCreated then sets the URL and progress clients and turns on JavaScript. It next
 * picks coordinates in a coroutine and loads the map page with them. The progress client reaches
 * the loader through the fragment's binding, so that binding has to be set in onCreateView first.
 */
package lornerix

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.activities.ChangeDispatcher
import app.location.ClickDispatcher
import app.location2.PermissionFragment
import app.news.NewsLoader
import app.tidal.LocationArgs
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity
import app.weather.util.AppState
import kotlinx.coroutines.launch
import databinding.ForecastItemBinding
import projection.LocationCoordinates

/**
 * Wind map fragment
 */
class LorneRixFragment : PermissionFragment() {

    override val screenClass = "LorneRixFragment"

    override val screenName = "Weather Maps"

    private val viewModel: LorneRixViewModel by viewModels()

    private val helper = NewsLoader(this)
    private lateinit var args: LocationArgs
    private var location: LocationCoordinates? = null

    private val fragmentActivityCaster = FragmentActivityCaster

    /** Resolves the hosting activity as [MainActivity]. */
    object FragmentActivityCaster {
        /**
         * Class.cast throws ClassCastException when the hosting activity is not a MainActivity.
         */
        fun cast(fragment: Fragment): MainActivity {
            val activity = MainActivity::class.java.cast(fragment.requireActivity())
            checkNotNull(activity)
            return activity
        }
    }

    /**
     * Set in onCreateView and kept internal, because LorneRixChromeClient reads the loader through
     * it.
     */
    internal lateinit var binding: ForecastItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, which reads args.locationId for the database lookup.
        args = LocationArgs(requireArguments(), 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        val view = inflater.inflate(R.layout.fragment_wind_map, container, false)
        binding = ForecastItemBinding.bind(view)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        binding.webView.webViewClient = LorneRixUrlClient()
        binding.webView.webChromeClient = LorneRixChromeClient(this)
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.databaseEnabled = true
        // The lookup runs in the view model's scope instead of the view's lifecycle scope.
        viewModel.viewModelScope.launch {
            val lastLocation = viewModel.location.value
            val fetchLocationDb = AppState.database.locationDao().findById(args.locationId)
            // The first source that has a location wins. The order is the stored record for the
            // argument's id, then the observed location's current value, then the repository's
            // city, and last the most recently saved location.
            val cityDetail: LocationCoordinates? = when {
                    fetchLocationDb != null -> LocationCoordinates(fetchLocationDb.cityId, fetchLocationDb.latitude, fetchLocationDb.longitude)
                    lastLocation != null -> lastLocation
                    AppState.repository != null -> LocationCoordinates(AppState.repository!!.cityId, AppState.repository!!.latitude, AppState.repository!!.longitude)
                    else -> AppState.database.locationDao().getLastLocation()?.let { LocationCoordinates(it.cityId, it.latitude, it.longitude) }
                }

            // When every source gives null, the coroutine ends without loading a page and the
            // location field keeps its old value.
            location = cityDetail ?: return@launch

            // The chosen latitude and longitude go into the query with a fixed zoom of 10, and the
            // current locale is added as the lang parameter.
            binding.webView.loadUrl("https://backend.forecast-service.example/lornerix?zoom=10&lat=${cityDetail.latitude}&lon=${cityDetail.longitude}&lang=" + AppState.currentLocale)
        }
        binding.btnBack.setOnClickListener(ClickDispatcher(this, 17))

        // This observer is tied to viewLifecycleOwner, so it stops when the fragment's view is
        // destroyed.
        AppState.rectLiveData.observe(viewLifecycleOwner, ChangeDispatcher(this, 10))
        
        helper.observe()
    }
}
