/*
 * Shows the saved locations, opens the add-location page and deletes a location after a swipe and
 * a confirmation. binding is assigned in onCreateView, and everything registered in onViewCreated
 * reads it, so that order matters. The view model's LiveData and several AppState LiveData values
 * are observed against viewLifecycleOwner, as is a LanguageObserver that relocalizes the title and
 * list. A confirmed delete goes straight to the location DAO on the IO dispatcher.
 */
package app.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activities.ChangeDispatcher
import app.location2.PermissionFragment
import app.ui.about.UiUpdateObserver
import app.weather.SwipeRevealListener
import app.weather.util.AppState
import app.weather.util.setTransitionAnimations
import app.webviews.UiObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import qa.applab.qweather.R
import qa.applab.qweather.databinding.FragmentLocationManagerBinding
import qa.applab.qweather.ui.main.MainActivity
import kotlin.properties.ReadOnlyProperty

class LocationManagerFragment : PermissionFragment() {
    private val viewModel: LocationManagerViewModel by viewModels()

    /**
     * Resolved on every read: requireActivity throws if the fragment is detached, and the cast
     * throws ClassCastException if the host is not MainActivity.
     */
    val mainActivity: MainActivity by ReadOnlyProperty<Fragment, MainActivity> { thisRef, _ ->
        MainActivity::class.java.cast(thisRef.requireActivity())!!
    }
    private val screenClassName = "LocationManagerFragment"
    private val title = "Worldwide Locations"
    /**
     * Built at construction with this; it only stores the fragment until observeLanguage registers
     * it in onViewCreated.
     */
    private val languageObserver = LanguageObserver(this)
    lateinit var binding : FragmentLocationManagerBinding
    lateinit var locationAdapter : LocationAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLocationManagerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        locationAdapter = LocationAdapter()
        locationAdapter.onAddClick = {
            // Opened the way the main activity opens its pages: added over this one, with the
            // same string as tag and back-stack name.
            val transaction = setTransitionAnimations(requireActivity().supportFragmentManager.beginTransaction())
            transaction.add(R.id.mainLayout, AddNewLocationsFragment(), "AddNewLocationsFragment")
            transaction.addToBackStack("AddNewLocationsFragment")
            transaction.commit()
        }

        binding.locationListView.adapter = locationAdapter
        binding.locationListView.addOnItemTouchListener(SwipeRevealListener(requireContext()).also {
            // getOrNull yields null when items is null or the position is outside it (for example
            // position 5 of a 3-item list), and the labelled return then ends the callback with no
            // dialog.
            it.onItemRevealed = reveal@{ position ->
                val it = locationAdapter.items?.getOrNull(position) ?: return@reveal
                val locationName = if (AppState.currentLocale == "ar") { it.nameAr } else { it.name }
                AlertDialog.Builder(requireActivity(), R.style.deleteLocationDialog)
                    .setTitle(R.string.location_manager_delete_location_title)
                    .setMessage("$locationName${getString(R.string.location_manager_delete_location_message)}")
                    .setNegativeButton(R.string.location_manager_go_back) { d, _ ->
                        d.dismiss()
                    }
                    .setPositiveButton(R.string.location_manager_delete) { d, _ ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Launched in the fragment's lifecycleScope on IO so the database call
                            // stays off the main thread; the dialog is dismissed right away
                            // without waiting for it.
                            AppState.database.locationDao().delete(it.cityId)
                        }
                        d.dismiss()
                    }
                    .setCancelable(false)
                    .show()
            }
        })
        binding.locationListView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Every observer registered here and below is bound to viewLifecycleOwner, so it stops
        // when the view is destroyed.
        AppState.rectLiveData.observe(viewLifecycleOwner, LocationObserver(this, 0))

        binding.btnBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Comes after binding and the view exist, because observeLanguage needs viewLifecycleOwner
        // and applyLanguage writes to binding.
        languageObserver.observeLanguage()

        AppState.calendarLiveData.observe(viewLifecycleOwner, ChangeDispatcher(this, 1))
        AppState.selectedIndexLiveData.observe(viewLifecycleOwner, UiUpdateObserver(this, 3))

        // Collect items from ViewModel and submit to RecyclerView
        viewModel.locations.observe(viewLifecycleOwner, LocationObserver(this, 1))
        // weatherState holds the NonInterestedLocationCount from the location DAO, not weather
        // data.
        viewModel.weatherState.observe(viewLifecycleOwner, UiObserver(this, 1))
    }

    override val screenName: String
        get() = title

    override val screenClass: String
        get() = screenClassName
}
