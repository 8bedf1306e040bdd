/*
 * Shows details for one season: its images, sign and star names, day count, start date and
 * description. onViewCreated registers observers on the view model's loading and season data and
 * on AppState's rect changes, each built around this fragment with a numeric code. It then starts
 * locale observation, sets loading to true and launches the load coroutine. updateUi copies the
 * stored uiModel into the views, choosing English or Arabic text and fonts from
 * AppState.currentLocale. It reads binding, so it must run only after onCreateView.
 */
package season

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.activities.ChangeDispatcher
import app.location.ClickDispatcher
import app.location2.PermissionFragment
import app.locale.observers.LocaleChangeObserver
import app.ui.about.ClickActionListener
import app.ui.about.UiUpdateObserver
import app.webviews.UiObserver
import app.weather.api.SeasonData
import app.weather.util.AppState
import kotlinx.coroutines.launch
import qa.applab.qweather.R
import qa.applab.qweather.databinding.SeasonBinding
import qa.applab.qweather.ui.main.MainActivity
import java.util.Locale
import kotlin.properties.ReadOnlyProperty

class SeasonFragment : PermissionFragment() {

    /**
     * Returned as screenClass, while analyticsName is returned as screenName.
     */
    private val tag = "SeasonFragment"
    private val analyticsName = "Seasonal"
    lateinit var binding: SeasonBinding

    /**
     * Data rendered by updateUi; while null, updateUi changes nothing.
     */
    var uiModel: SeasonData? = null

    private val viewModel: SeasonViewModel by viewModels()

    /**
     * Created together with the fragment, but it only starts watching once onViewCreated calls
     * observe().
     */
    private val dispatcher: LocaleChangeObserver = LocaleChangeObserver(this@SeasonFragment)

    // Use a delegate to cast a Fragment's "requireActivity()" result to a MainActivity
    val activityGetter: MainActivity by ReadOnlyProperty<Fragment, MainActivity> { fragment, _ ->
        MainActivity::class.java.cast(fragment.requireActivity())!!
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Passing false leaves attaching the returned root to the fragment manager.
        binding = SeasonBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Observe the loading state
        viewModel.loading.observe(viewLifecycleOwner, UiObserver(this, 7))

        // Observe the season data
        viewModel.seasons.observe(viewLifecycleOwner, ChangeDispatcher(this, 8))

        // Observe the app-wide rect changes
        AppState.rectLiveData.observe(viewLifecycleOwner, UiUpdateObserver(this, 14))

        // Set the click listener for the back button
        binding.btnBack.setOnClickListener(ClickActionListener(this, 12))

        // Set the click listener for the export button
        binding.btnExport.setOnClickListener(ClickDispatcher(this, 14))

        // Start observing locale changes
        dispatcher.observe()

        // Start the loader indicator
        viewModel.loading.value = true

        // Load the season data in the view model's scope
        viewModel.viewModelScope.launch {
            // Builds a SeasonLoadContinuation for the view model and invokes it inside the
            // coroutine. Because it runs on viewModelScope, the load survives view recreation and
            // is cancelled only when the view model is cleared.
            SeasonLoadContinuation(viewModel)()
        }
    }

    fun updateUi() {
        // The local copy shadows the property, giving the rest of the method a stable non-null
        // value; a null model returns at once.
        val uiModel = uiModel ?: return
        binding.seasonImage.setImageBitmap(uiModel.largeIconBitmap)
        binding.signIconImage.setImageBitmap(uiModel.smallIconBitmap)
        // Each locale switch accepts only "en" and "ar". Any other code throws
        // IllegalStateException partway through, leaving the fields already set in place.
        binding.signNameText.text = when (AppState.currentLocale) {
            "en" -> uiModel.sign
            "ar" -> uiModel.signAr
            else -> throw IllegalStateException("Invalid language code")
        }
        // Arabic always uses cairo_regular, while English picks an SF UI Display weight per field:
        // regular here, medium for the season name, days and date, and light for the description.
        binding.signNameText.typeface = when (AppState.currentLocale) {
            "en" -> ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_regular)
            "ar" -> ResourcesCompat.getFont(requireContext(), R.font.cairo_regular)
            else -> throw IllegalStateException("Invalid language code")
        }
        binding.seasonNameText.text = when (AppState.currentLocale) {
            "en" -> uiModel.starName
            "ar" -> uiModel.starNameAr
            else -> throw IllegalStateException("Invalid language code")
        }
        binding.seasonNameText.typeface = when (AppState.currentLocale) {
            "en" -> ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_medium)
            "ar" -> ResourcesCompat.getFont(requireContext(), R.font.cairo_regular)
            else -> throw IllegalStateException("Invalid language code")
        }

        // Locale.US keeps the count in ASCII digits whatever the device locale, so a duration of
        // 13 shows as "13" in both languages.
        binding.seasonDaysText.text = String.format(Locale.US, "%d", uiModel.duration)
        binding.seasonDaysText.typeface = when (AppState.currentLocale) {
            "en" -> ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_medium)
            "ar" -> ResourcesCompat.getFont(requireContext(), R.font.cairo_regular)
            else -> throw IllegalStateException("Invalid language code")
        }

        // The start date string is shown exactly as stored, with no reformatting for the locale.
        binding.seasonDateText.text = uiModel.startDate
        binding.seasonDateText.typeface = when (AppState.currentLocale) {
            "en" -> ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_medium)
            "ar" -> ResourcesCompat.getFont(requireContext(), R.font.cairo_regular)
            else -> throw IllegalStateException("Invalid language code")
        }

        binding.seasonInfoText.text = when (AppState.currentLocale) {
            "en" -> uiModel.description
            "ar" -> uiModel.descriptionAr
            else -> throw IllegalStateException("Invalid language code")
        }
        binding.seasonInfoText.typeface = when (AppState.currentLocale) {
            "en" -> ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_light)
            "ar" -> ResourcesCompat.getFont(requireContext(), R.font.cairo_regular)
            else -> throw IllegalStateException("Invalid language code")
        }
    }

    /**
     * Both analytics names are fixed constants, the same whatever locale or data is shown.
     */
    override val screenClass: String get() = tag

    override val screenName: String get() = analyticsName
}
