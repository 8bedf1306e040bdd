package qa.applab.qweather.ui.telvitor

import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.activities.ClickActionListener
import app.activities.ClickListener
import app.callbacks.WindowInsetsHandler
import app.weather.chart.DailyWeatherHumidityFragment
import app.weather.chart.DailyWeatherRainfallFragment
import app.weather.chart.DailyWeatherTemperatureFragment
import app.weather.chart.TemperatureChartFragment
import app.weather.util.AppState
import databinding.DailyWeatherChartBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import qa.applab.qweather.R
import telvitor.HeaderFadeController
import telvitor.HeaderScrollController
import telvitor.LocaleLayoutUpdater
import telvitor.OutlineController
import telvitor.StadiumDataLoader
import java.io.IOException

/**
 * Daily weather charts of one stadium (intent extra "index" into stadiums.json): the station's daily
 * rows from specific_tables/ drawn as one of four graphs (1 rainfall, 2 temperature, 3 humidity,
 * 4 wind) that the previous and next buttons cycle through.
 */
class TelviTorActivity : AppCompatActivity() {
    lateinit var binding: DailyWeatherChartBinding
    var stadium: JSONObject? = null
    var specificTable: JSONArray? = null
    /**
     * One of 1 to 4. createGraph throws for any other value.
     */
    var graphType = 1

    /** The station's daily rows, which every chart page reads. */
    val dailyData: JSONArray? get() = specificTable
    /**
     * The same array as dailyData. Both stay null until the loader fills specificTable.
     */
    val weatherData: JSONArray? get() = specificTable

    /** Chart pages build their models in this scope; it ends with the activity. */
    val chartScope: CoroutineScope get() = lifecycleScope
    /**
     * Another name for chartScope, the activity's lifecycleScope.
     */
    val weatherReportViewModel: CoroutineScope get() = chartScope

    /** Resources in the app's language; the locale observer renews them on each change. */
    @JvmField var localizedResources: Resources = AppState.pendingRequests[AppState.currentLocale]!!
    val languageResources: Resources get() = localizedResources

    /** Locale observer of the screen; it also gives the fonts of each locale. */
    val dataBindings = LocaleLayoutUpdater(this)
    /**
     * layoutUpdater, typefaces and fonts all return the same dataBindings object.
     */
    val layoutUpdater: LocaleLayoutUpdater get() = dataBindings
    val typefaces: LocaleLayoutUpdater get() = dataBindings
    val fonts: LocaleLayoutUpdater get() = dataBindings

    /**
     * The controllers get their binding in onCreate, before any scroll can reach them.
     */
    val headerScroll = HeaderScrollController(this)
    val headerFade = HeaderFadeController(this)
    val outlineController = OutlineController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DailyWeatherChartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keep the content between the system bars; the scrolled content starts below the 232dp
        // stadium picture.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.rootView, WindowInsetsHandler(this, 6))
        // 232dp becomes px through dpToPx. At density 2.75 that is 638px of top padding.
        binding.content.setPadding(0, dpToPx(232f).toInt(), 0, 0)

        headerScroll.binding = binding
        headerScroll.maxScrollDistance = dpToPx(56f)
        headerScroll.startWidth = dpToPx(40f)
        headerFade.binding = binding
        headerFade.fadeStart = dpToPx(56f)
        headerFade.fadeEnd = dpToPx(56f)
        headerFade.translationDistance = dpToPx(16f)
        outlineController.binding = binding
        // The unscrolled state is applied once before any scroll event. The outline is first set
        // on the first scroll.
        headerScroll.onScrolled(0f)
        headerFade.onScrolled(0f)
        // All three controllers receive the same vertical position on every scroll.
        binding.content.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            headerScroll.onScrolled(scrollY.toFloat())
            headerFade.onScrolled(scrollY.toFloat())
            outlineController.setBottomOffset(scrollY.toFloat())
        })

        // Fully qualified because ClickActionListener from app.activities is imported under the
        // same simple name.
        binding.backButton.setOnClickListener(app.ui.about.ClickActionListener(this, 3))
        // Previous and next step through graph types 1 to 4, wrapping at both ends.
        binding.previousButton.setOnClickListener(ClickActionListener(this, 2))
        binding.nextButton.setOnClickListener(ClickListener(this, 2))

        // The loader runs on the IO dispatcher. The locale observer and the first chart start only
        // after it returns, and not at all if the activity is destroyed first.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { StadiumDataLoader(this@TelviTorActivity)() }
            // LiveData delivers its current value on registration, so a locale already set is
            // applied at once.
            AppState.localeLiveData.observe(this@TelviTorActivity, dataBindings)
            createGraph(graphType)
        }
    }

    /** Shows the chart page of the given graph type (1 rainfall, 2 temperature, 3 humidity, 4 wind). */
    fun createGraph(type: Int) {
        val (title, page) = when (type) {
            1 -> R.string.fifa_total_rainfall to DailyWeatherRainfallFragment()
            2 -> R.string.fifa_temperature to DailyWeatherTemperatureFragment()
            3 -> R.string.fifa_relative_humidity to DailyWeatherHumidityFragment()
            4 -> R.string.fifa_wind_speed to TemperatureChartFragment()
            else -> throw IllegalArgumentException("Invalid graph type: $type")
        }
        // The title comes from localizedResources, so it is in the app's language, not the
        // device's.
        binding.graphTitle.text = localizedResources.getString(title)
        // replace leaves a single chart page in the container. commit applies it asynchronously.
        supportFragmentManager.beginTransaction()
            .replace(R.id.chart_fragment_container, page as Fragment)
            .commit()
    }

    /** Text of an asset, or "" when it can't be read. */
    fun readAsset(name: String): String = try {
        // IOException, including a missing asset, gives "". Other exceptions propagate.
        assets.open(name).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }

    /**
     * dp times the display density. For example, 56dp at density 3.0 is 168px.
     */
    fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    companion object {
        const val CLASS_INIT = 0
    }
}
