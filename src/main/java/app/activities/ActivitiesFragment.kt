/*
 * Shows a two-tab grid of activity weather items, plus a header with temperature, date, place and
 * weather icon. The view model keeps one item list per tab and the selected tab index. Observers
 * copy the selected tab's list into the adapter and restyle the tab highlights. Shared app state
 * drives the top inset, tab switching and locale updates. The binding, adapter and temperature
 * helper must exist before any observer fires, because the locale delegate and the list observers
 * use them.
 */
package app.activities

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import databinding.ActivitiesFragmentBinding
import app.dateformat.FullDateFormatter
import app.location2.PermissionFragment
import weather.model.City
import app.weather.ScrollToEndDetector
import app.weather.TemperatureFormatter
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity
import app.weather.util.AppState
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivitiesFragment : PermissionFragment() {

    override val screenClass = "ActivitiesFragment"
    override val screenName = "Activities"

    lateinit var binding: ActivitiesFragmentBinding

    /**
     * Resolved on each access; requireActivity throws when the fragment is detached, and the cast
     * throws if the host is not MainActivity.
     */
    val mainActivity: MainActivity by MainActivityProvider
    private val localizationDelegate =
        ActivitiesLocalizationDelegate(this)
    val dateFormatter = FullDateFormatter()
    val viewModel by viewModels<ActivitiesViewModel>()
    lateinit var temperatureTextHelper: TemperatureFormatter
    lateinit var adapter: ItemAdapter
    /**
     * Starts null; the localization delegate loads it from the database on the first locale change
     * and reuses it afterwards.
     */
    var forecast:City? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is not attached here because the fragment manager adds the returned root
        // itself.
        binding = ActivitiesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set here rather than at construction because it wraps a view from the binding, which
        // only exists after onCreateView.
        temperatureTextHelper = TemperatureFormatter(binding.temperatureText)

        // Adapters Setup
        adapter = ItemAdapter(0)
        binding.activitiesListView.adapter = adapter
        // The grid has two columns, so items are laid out in pairs per row.
        binding.activitiesListView.layoutManager = GridLayoutManager(context, 2)
        binding.activitiesListView.addOnScrollListener(
            ScrollToEndDetector(
                ValueRefresher(this)
            )
        )

        // Event Listeners
        binding.outdoorTab.setOnClickListener(ClickActionListener(this, 0))
        binding.marineTab.setOnClickListener(ClickListener(this, 0))
        binding.btnBack.setOnClickListener(app.ui.about.ClickActionListener(this, 1))

        // Observer to update the list and the tab highlight when the selected tab changes
        viewModel.selectedTab.observe(viewLifecycleOwner, observer@{ tab ->
            this.adapter.items = this.viewModel.tabItems[tab ?: return@observer].value
            // The whole list is replaced, so a full refresh is used instead of ranged
            // notifications.
            this.adapter.notifyDataSetChanged()

            val originalColor = listOf(
                ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
            )
            val drawables = arrayOfNulls<Drawable>(2).run {
                this[0] = ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_6dp_solid)
                this[1] = ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_6dp_solid)
                return@run this
            }
            // An entry is true when that tab is not selected. For example, tab 1 gives [true,
            // false], so the outdoor overlay is cleared and made transparent, while the marine
            // overlay is tinted with colorPrimaryDark at full alpha.
            val colorIndex = booleanArrayOf(tab != 0, tab != 1)
            for (i in drawables.indices) {
                drawables[i]?.colorFilter = if (colorIndex[i]) {
                    null
                } else {
                    PorterDuffColorFilter(
                        originalColor[i],
                        PorterDuff.Mode.SRC_IN
                    )
                }
                drawables[i]?.alpha = if (colorIndex[i]) 0 else 255
            }

            binding.outdoorTab.foreground = drawables[0]
            binding.marineTab.foreground = drawables[1]
        })

        // Observe the data change in tab 0
        viewModel.tabItems[0].observe(viewLifecycleOwner, observer@{
            // Updates for an unselected tab are not shown now; the selected-tab observer loads
            // that list when the tab is chosen.
            if (viewModel.selectedTab.value == 0) {
                this.adapter.items = this.viewModel.tabItems[0].value
                this.adapter.notifyDataSetChanged()
            }
        })

        // Observe the data change in tab 1
        viewModel.tabItems[1].observe(viewLifecycleOwner, observer@{
            if (viewModel.selectedTab.value == 1) {
                this.adapter.items = this.viewModel.tabItems[1].value
                this.adapter.notifyDataSetChanged()
            }
        })

        // Observe changes in safe area top inset and update the guideline
        AppState.rectLiveData.observe(viewLifecycleOwner, { rect ->
            binding.safeAreaTopGuideline.setGuidelineBegin(rect?.top ?: 0)
        })

        // Switch to the tab requested through the shared selected index
        AppState.selectedIndexLiveData.observe(
            viewLifecycleOwner,
            scrollToSelectedTabObserver@{
                // A value of 1 opens the marine tab, and any other value, including null, opens
                // the outdoor tab, by running each tab's click listener.
                if (it == 1) this.binding.marineTab.callOnClick()
                else this.binding.outdoorTab.callOnClick()
            })

        // Observe locale changes and update UI accordingly
        AppState.localeLiveData.observe(
            this.viewLifecycleOwner,
            this.localizationDelegate
        )
    }


    /**
     * A property delegate used by mainActivity, so every read goes through getValue below.
     */
    object MainActivityProvider : ReadOnlyProperty<Fragment, MainActivity> {
        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): MainActivity {
            // Cast the result to MainActivity and return
            return MainActivity::class.java.cast(thisRef.requireActivity())!!
        }
    }

}
