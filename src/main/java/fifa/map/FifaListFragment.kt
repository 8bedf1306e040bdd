/*
 * Shows the stadium list in a RecyclerView and keeps it current. configUI ties the
 * FifaListCallbacks observers to the view lifecycle, then starts a loop that asks the host
 * StadiumsActivity's view model to refresh stadium weather. configUI needs viewLifecycleOwner, so
 * it runs from onViewCreated onward.
 */
package fifa.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.location2.PermissionFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import qa.applab.qweather.ui.fifa.stadiums.StadiumsActivity
import app.weather.util.AppState
import viewbinding.FragmentFifaListBinding

class FifaListFragment : PermissionFragment() {

    override val screenClass: String = "FifaMapFragment"

    override val screenName: String = "FIFA 2022 Stadiums Map"

    lateinit var binding: FragmentFifaListBinding

    private var listCallbacks: FifaListCallbacks = FifaListCallbacks(this)

    var adapter: FifaStadiumAdapter = FifaStadiumAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFifaListBinding.inflate(inflater)
        binding.rvFifaStadiums.adapter = adapter
        return binding.root
    }

    override fun onResume() {
        configUI()
        super.onResume()
    }

    fun configUI() {
        with(listCallbacks) {
            AppState.localeLiveData.observe(
                fragment.viewLifecycleOwner,
                localeObserver
            )
            // Fires the observer once right away with the current locale, or "en" when none is
            // set, so rows redraw without waiting for a change.
            localeObserver.onChanged(AppState.localeLiveData.value ?: "en")
            fragment.activity
                .let { it as StadiumsActivity }
                .viewModel
                .stadiums
                .observe(fragment.viewLifecycleOwner, stadiumsObserver)
        }

        // Refresh the stadium weather once a minute
        lifecycleScope.launch {
            // Runs until lifecycleScope is cancelled. Each pass waits first, so the first refresh
            // comes one minute after launch.
            while (true) {
                delay(1000 * 60)
                // The host activity is looked up and cast on every pass.
                val viewModel = activity.let { it as StadiumsActivity }.viewModel
                viewModel.viewModelScope.launch {
                    // Requests the refresh for the location the view model currently holds.
                    viewModel.addOrUpdateStadiumWeather(viewModel.currentLocation.value, null)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        configUI()
    }

}
