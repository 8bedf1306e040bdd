package qa.applab.qweather.ui.fifa.stadium_details

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activities.ChangeDispatcher
import app.ui.stadium.DailyForecastAdapter
import app.ui.stadium.ExpandStateCallback
import app.ui.stadium.StadiumDetailsController
import app.units.TemperatureConverter
import app.weather.api.FifaStadium
import app.weather.util.AppState
import app.weather.util.getFormattedString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pa.StadiumDetailsBinding
import qa.applab.qweather.R

/**
 * Details of one stadium (the "stadium" and "index" extras): its picture, name, place and
 * description, its current weather and coming days from the server, and links to its wind rose,
 * diurnal chart, monthly normals and daily charts.
 */
class StadiumActivity : AppCompatActivity() {
    lateinit var binding: StadiumDetailsBinding
    val viewModel by viewModels<StadiumDetailsViewModel>()
    /**
     * Stays -1 when the intent carries no "index" extra.
     */
    @JvmField var stadiumIndex = -1
    lateinit var controller: StadiumDetailsController

    /**
     * Work launched here is cancelled when the activity is destroyed.
     */
    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(block = block)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StadiumDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        stadiumIndex = intent.getIntExtra("index", -1)
        @Suppress("DEPRECATION")
        val stadium = intent.getParcelableExtra<FifaStadium>("stadium")
        viewModel.stadium = stadium
        controller = StadiumDetailsController(this)
        // The language is read once, at creation. The weather observer below keeps using this
        // value even after a later locale change.
        val arabic = AppState.localeLiveData.value == "ar"

        binding.nameText.text = if (arabic) stadium?.nameAr else stadium?.nameEn
        binding.locationText.text = if (arabic) stadium?.locationAr else stadium?.locationEn
        val description = if (arabic) stadium?.descriptionAr else stadium?.descriptionEn
        binding.descriptionText.text = description
        // The same text serves as both the map helper's description and its announcement.
        controller.mapHelper.description = description
        controller.mapHelper.announcement = description
        controller.expandToggle.button = binding.readMoreButton
        controller.expandToggle.onExpandChanged = ExpandStateCallback(binding, controller)
        // The description starts collapsed behind the read more button.
        controller.expandToggle.collapse()

        binding.currentTitle.text = getFormattedString(R.string.label_current_weather)
        binding.dailyContent.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // Sections stay hidden until the weather arrives; a failed request leaves them hidden.
        controller.setSectionsVisibility()
        // Results arrive only while the activity is at least started. The observer is dropped when
        // it is destroyed.
        viewModel.weather.observe(this) { result ->
            val current = result?.optJSONObject("current_weather")
            val daily = result?.optJSONArray("daily_weather")
            if (current != null) {
                // optDouble gives NaN when "temperature" is missing. Any other unit index, null
                // included, keeps the value as received.
                var temperature = current.optDouble("temperature")
                when (AppState.selectedIndexLiveData.value) {
                    1 -> temperature = TemperatureConverter.toFahrenheit(temperature)
                    2 -> temperature = TemperatureConverter.toKelvin(temperature)
                }
                // Rounded to whole degrees in the device's default locale, then two spaces before
                // the weather type. For example, 21.6 gives "22", then the unit label and the
                // type.
                binding.currentContent.text = String.format(
                    "%.0f%s  %s", temperature, controller.unitLabel,
                    current.optString(if (arabic) "weather_type_ar" else "weather_type")
                )
            }
            // With no daily array the previous adapter, if any, stays. Its section is hidden by
            // the call below.
            if (daily != null) binding.dailyContent.adapter = DailyForecastAdapter(daily)
            controller.hasCurrentData = current != null
            controller.hasDailyData = daily != null
            // The flags are stored before use, so the controller can read them again later.
            controller.setSectionsVisibility(dailyVisible = controller.hasDailyData, currentVisible = controller.hasCurrentData)
        }
        controller.refreshAction()
        // The locale case lays out and texts the screen in the app's language, again on each change, and
        // sets the buttons' listeners (back, read more, wind rose, diurnal chart, normals, daily charts) and the
        // stadium's picture.
        AppState.localeLiveData.observe(this, ChangeDispatcher(controller, 4))
    }
}
