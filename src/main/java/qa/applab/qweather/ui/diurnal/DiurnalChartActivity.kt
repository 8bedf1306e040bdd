/*
 * Shows one stadium's weather-station temperatures as a chart that pages through weeks of data.
 * onCreate reads the stadium list, picks the entry at the intent's "index" extra, fills the
 * header, and loads that station's chart list into diurnalChartData, using a copy cached on
 * Weather when there is one. updateTitle and setupChart then render the entry at weekPos. The
 * previous and next buttons move weekPos in a loop and call both again. Scrolling the content
 * passes the scroll offset to four helper objects, each of which needs setup(binding) first.
 */
package qa.applab.qweather.ui.diurnal

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import app.weather.util.AppState
import app.chart.ChartData
import app.chart.ChartStyle
import app.chart.DataSet
import com.bumptech.glide.Glide
import data.Weather
import databinding.ChartBinding2
import extensions.applyOutline
import localization.LocalizedText
import org.json.JSONArray
import org.json.JSONObject
import qa.applab.qweather.R
import app.util.BitmapUtil
import app.listeners.DiurnalChart
import app.listeners.DiurnalChartLocalizer
import app.listeners.FadeTranslateController
import app.listeners.OutlineClipper
import app.listeners.PreviousDayFormatter
import app.listeners.RoundedFloatFormatter
import app.listeners.ScrollHeaderAnimator
import app.listeners.TranslationController
import java.util.ArrayList
import java.util.Calendar

class DiurnalChartActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before anything reads it; every method below uses it.
     */
    lateinit var binding: ChartBinding2
    /**
     * Holds the ChartData built by the latest setupChart call. The chart view and the y-axis view
     * both get this same instance.
     */
    var chartState: ChartData? = null
    /**
     * Index into diurnalChartData of the entry being shown; the buttons wrap it within 0 until
     * size.
     */
    var weekPos = 0

    /**
     * Stays null until onCreate finds a known weather-station file. Every reader dereferences it
     * with !!, so it must be set before the title or chart is built.
     */
    var diurnalChartData: ArrayList<DiurnalChart>? = null
    /**
     * Set from the stadium's "year_range" field. It is null when that field is missing or not a
     * string.
     */
    var yearRange: String? = null

    /**
     * Looked up while the activity is constructed. The !! throws if AppState has no resources for
     * the current locale.
     */
    private val localizedResources: Resources = AppState.resourcesByLocale[AppState.currentLocale]!!

    /**
     * Observes localeLiveData in onCreate and receives the station-name suffix once the stadium is
     * parsed.
     */
    val stationObserver = DiurnalChartLocalizer(this)

    private val calendar: Calendar = Calendar.getInstance()

    /**
     * These four helpers get the binding in onCreate and then receive every scroll offset from the
     * scroll listener.
     */
    val toolbarHelper = ScrollHeaderAnimator(this)
    val toolbarBackgroundHelper = OutlineClipper(this)
    val translationController = TranslationController(this)
    val yAxisHelper = FadeTranslateController(this)

    /**
     * Builds a new ChartData for the entry at weekPos, stores it in the chartState field and hands
     * it to both chart views. It needs binding and diurnalChartData to be set, and it is called
     * again on each week change.
     */
    fun setupChart() {
        val chartState = ChartData().apply {
            // Only "en" and "ar" have a font here; any other locale throws before the chart is
            // built.
            val typeface = ResourcesCompat.getFont(
                this@DiurnalChartActivity,
                when (AppState.currentLocale) {
                    "en" -> R.font.sf_ui_display_regular
                    "ar" -> R.font.cairo_regular
                    else -> throw IllegalStateException("Illegal locale: ${AppState.currentLocale}")
                }
            )

            // The same typeface goes to both text paints. The flag passed as currentLocale == "ar"
            // is true only in Arabic.
            style = ChartStyle(
                dpToPxInt(32),
                dpToPxInt(32),
                0,
                0,
                dpToPxInt(32),
                Paint().apply {
                    style = Paint.Style.STROKE
                    strokeWidth = dpToPxInt(2).toFloat()
                    color = ContextCompat.getColor(this@DiurnalChartActivity, R.color.graph_border)
                },
                false,
                Paint().apply {
                    style = Paint.Style.FILL
                    color = Color.parseColor("#220084FF")
                },
                PreviousDayFormatter,
                RoundedFloatFormatter,
                TextPaint().apply {
                    textSize = dpToPxInt(12).toFloat()
                    color = ContextCompat.getColor(this@DiurnalChartActivity, R.color.graph_6)
                    this.typeface = typeface
                },
                AppState.currentLocale == "ar",
                dpToPxInt(4),
                TextPaint().apply {
                    textSize = dpToPxInt(12).toFloat()
                    color = ContextCompat.getColor(this@DiurnalChartActivity, R.color.graph_6)
                    this.typeface = typeface
                },
                false,
                dpToPxInt(8)
            )

            // The arrays below belong to the list cached on Weather, which later openings of this
            // screen reuse. Without the copies, each week change or reopening would convert them
            // again; for example, 20 would become 68 and then 154.4 in Fahrenheit.
            val data = diurnalChartData!![weekPos]

            // Clone arrays as we change them in place here, but don't want to modify the original
            val min = data.lowest.clone()
            val mean = data.mean.clone()
            val max = data.highest.clone()

            // A null value here reaches convertTemperatures and makes it throw.
            val temperatureFormatIndex = AppState.selectedIndexLiveData.value

            // Convert temperatures
            convertTemperatures(min, temperatureFormatIndex)
            convertTemperatures(mean, temperatureFormatIndex)
            convertTemperatures(max, temperatureFormatIndex)

            // The data sets are listed as max, mean and min, coloured graph_5, graph_4 and
            // graph_3. Each has a 2 dp round-capped paint and a 4 dp round-capped paint, both
            // drawing in stroke style.
            dataSets = arrayOf(
                DataSet(
                    fillPaint = Paint().apply {
                        style = Paint.Style.STROKE
                        strokeWidth = dpToPxInt(2).toFloat()
                        color = ContextCompat.getColor(this@DiurnalChartActivity, R.color.graph_5)
                        strokeCap = Paint.Cap.ROUND
                    },
                    strokePaint = Paint().apply {
                        color = ContextCompat.getColor(this@DiurnalChartActivity, R.color.graph_5)
                        style = Paint.Style.STROKE
                        strokeWidth = dpToPxInt(4).toFloat()
                        strokeCap = Paint.Cap.ROUND
                    },
                    closed = true,
                    values = max
                ),
                DataSet(
                    fillPaint = Paint().apply {
                        style = Paint.Style.STROKE
                        strokeWidth = dpToPxInt(2).toFloat()
                        color = ContextCompat.getColor(this@DiurnalChartActivity, R.color.graph_4)
                        strokeCap = Paint.Cap.ROUND
                    },
                    strokePaint = Paint().apply {
                        color = ContextCompat.getColor(this@DiurnalChartActivity, R.color.graph_4)
                        style = Paint.Style.STROKE
                        strokeWidth = dpToPxInt(4).toFloat()
                        strokeCap = Paint.Cap.ROUND
                    },
                    closed = true,
                    values = mean
                ),
                DataSet(
                    fillPaint = Paint().apply {
                        style = Paint.Style.STROKE
                        strokeWidth = dpToPxInt(2).toFloat()
                        color = ContextCompat.getColor(this@DiurnalChartActivity, R.color.graph_3)
                        strokeCap = Paint.Cap.ROUND
                    },
                    strokePaint = Paint().apply {
                        color = ContextCompat.getColor(this@DiurnalChartActivity, R.color.graph_3)
                        style = Paint.Style.STROKE
                        strokeWidth = dpToPxInt(4).toFloat()
                        strokeCap = Paint.Cap.ROUND
                    },
                    closed = true,
                    values = min
                )
            ).asList()
        }.also { this@DiurnalChartActivity.chartState = it }

        // Bounds are computed only after all data sets are in place, so they cover the converted
        // values of all three series.
        chartState.computeBounds()

        // Marks the new state as changed before both views are asked to redraw.
        chartState.dirty = true

        // postInvalidate only queues a redraw, so the view draws the new state on its next frame.
        with(binding.chartView) {
            state = chartState
            postInvalidate()
        }

        with(binding.yAxis) {
            state = chartState
            postInvalidate()
        }
    }

    /**
     * Converts the array in place: index 0 leaves the values as they are, 1 gives Fahrenheit and 2
     * gives Kelvin.
     */
    fun convertTemperatures(temps: FloatArray, temperatureFormatIndex: Int?) {
        for (i in temps.indices) {
            var temp = temps[i]
            // A null index is not equal to 0, so it falls through to the error branch.
            if (temperatureFormatIndex != 0) {
                if (temperatureFormatIndex == 1) {
                    // Example: 20 becomes 20 * 9 / 5 + 32 = 68.
                    temp = temp * 9 / 5 + 32
                } else if (temperatureFormatIndex == 2) {
                    // Example: 20 becomes 293.15.
                    temp += 273.15f
                } else {
                    // error throws IllegalStateException, which leaves the array partly converted.
                    // The first value is always left as it was, because it fails before any write.
                    error("Invalid temperature format: $temperatureFormatIndex")
                }
            }
            temps[i] = temp
        }
    }

    /**
     * Takes the date text of the current week, drops a fixed prefix and the last character, and
     * shows the result in tvType.
     */
    fun updateTitle() {
        // The locale is read from localeLiveData here, while setupChart reads
        // AppState.currentLocale. The Arabic text starts at offset 12 and the English text at
        // offset 9, and the English text has hyphens turned into spaces. A string shorter than its
        // offset plus one throws StringIndexOutOfBoundsException.
        binding.tvType.text = when (AppState.localeLiveData.value) {
            "ar" -> diurnalChartData!![weekPos].dateAr.substring(
                12,
                diurnalChartData!![weekPos].dateAr.length - 1
            )

            else -> diurnalChartData!![weekPos].dateEn.substring(
                9,
                diurnalChartData!![weekPos].dateEn.length - 1
            ).replace("-", " ")
        }
    }

    /**
     * Wires the views first, then loads the stadium data. The first title and chart are drawn only
     * when a valid index and a known station file are found.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChartBinding2.inflate(layoutInflater)

        setContentView(binding.root)

        // Keep the content between the system bars
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.rootView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.safeTop.setGuidelineBegin(systemBars.top)
            binding.safeBottom.setGuidelineEnd(systemBars.bottom)
            // The insets are returned unchanged, so child views still receive them after the
            // guidelines are moved.
            insets
        }

        // The helpers must receive the binding before the scroll listener below can call them.
        toolbarHelper.setup(binding)
        toolbarBackgroundHelper.binding = binding
        translationController.setup(binding)
        yAxisHelper.setup(binding)

        // All four helpers get the same scrollY as a Float, in this order, on every scroll change.
        binding.contentScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            toolbarHelper.applyOffset(scrollY.toFloat())
            toolbarBackgroundHelper.updateOutlineInset(scrollY.toFloat())
            translationController.applyTranslation(scrollY.toFloat())
            yAxisHelper.applyFadeAndTranslation(scrollY.toFloat())
        })

        binding.ivPrevious.setOnClickListener {
            // Wraps backwards: with 5 weeks, going back from 0 gives 4.
            weekPos = if (weekPos == 0) diurnalChartData!!.size - 1 else weekPos - 1
            updateTitle()
            setupChart()
        }

        binding.ivNext.setOnClickListener {
            // Wraps forwards: with 5 weeks, going on from 4 gives 0.
            weekPos = if (weekPos == diurnalChartData!!.size - 1) 0 else weekPos + 1
            updateTitle()
            setupChart()
        }

        binding.backButton.setOnClickListener {
            finish()
        }

        // stationObserver's own activity serves as the lifecycle owner, so updates stop when that
        // lifecycle is destroyed.
        AppState.localeLiveData.observe(stationObserver.activity, stationObserver)

        // The stadium list is parsed again on each onCreate. An invalid array throws JSONException
        // here.
        JSONArray(BitmapUtil.readJson(this)).also {
            // Defaults to -1 only when the intent has no extras. If there are extras without the
            // key, Bundle.getInt returns 0.
            val index = intent.extras?.getInt("index") ?: -1
            // An out-of-range index only logs a message, so the header stays empty and
            // diurnalChartData stays null.
            if (index >= 0 && index < it.length()) {
                (it.get(index) as JSONObject).also { stadium ->
                    if (AppState.localeLiveData.value == "ar") {
                        // optString returns an empty string when a key is missing, so absent
                        // fields show blank text.
                        binding.stadiumNameText.text = stadium.optString("name_ar")
                        binding.stadiumLocationText.text = stadium.optString("location_ar")
                    } else {
                        binding.stadiumNameText.text = stadium.optString("name_en")
                        binding.stadiumLocationText.text = stadium.optString("location_en")
                    }

                    yearRange = stadium.opt("year_range") as? String
                    // The station names can be null when their fields are missing or not strings.
                    stationObserver.suffixProvider = LocalizedText(
                        stadium.opt("weather_station_name_en") as? String,
                        stadium.opt("weather_station_name_ar") as? String
                    )

                    binding.stadiumImage.applyOutline(AppState.circleOutlineProvider)

                    // Any exception from the Glide call is only printed, and the image view keeps
                    // whatever it had before.
                    try {
                        Glide.with(this)
                            .load("file:///android_asset/images/${stadium.optString("image")}")
                            .centerCrop()
                            .placeholder(R.drawable.wind_map_loading)
                            .into(binding.stadiumImage)
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }

                    binding.stadiumLocationText.setOnClickListener {
                        // The name key is built from currentLocale when tapped. getDouble throws
                        // JSONException if "lat" or "lon" is missing, and that happens inside the
                        // click handler.
                        Google.openMaps(
                            context = this@DiurnalChartActivity,
                            name = stadium.optString("name_${AppState.currentLocale}"),
                            lat = stadium.getDouble("lat"),
                            lon = stadium.getDouble("lon")
                        )
                    }

                    val weatherStation = stadium.optString("weather_station")
                    var charts: ArrayList<DiurnalChart>? = null
                    try {
                        // Each branch reuses the list already held on Weather when it is
                        // non-empty. Otherwise it parses the matching asset and stores the result
                        // there. An unknown file name gives null.
                        charts = when (weatherStation) {
                            "al_khor.json" -> {
                                Weather.alKhor?.takeIf { it.isNotEmpty() } ?: run {
                                    // The empty list is stored before parsing. If reading or
                                    // parsing throws, the field stays empty, and the takeIf check
                                    // parses again on the next opening.
                                    Weather.alKhor = ArrayList()
                                    Weather.alKhor = Weather.parseDiurnalCharts(
                                        JSONArray(
                                            Weather.readAsset(
                                                this@DiurnalChartActivity,
                                                "al_khor.json"
                                            )
                                        )
                                    )
                                    Weather.alKhor
                                }
                            }

                            "al_wakrah.json" -> {
                                Weather.alWakrah?.takeIf { it.isNotEmpty() } ?: run {
                                    Weather.alWakrah = ArrayList()
                                    Weather.alWakrah = Weather.parseDiurnalCharts(
                                        JSONArray(
                                            Weather.readAsset(
                                                this@DiurnalChartActivity,
                                                "al_wakrah.json"
                                            )
                                        )
                                    )
                                    Weather.alWakrah
                                }
                            }

                            "doha_airport.json" -> {
                                Weather.dohaAirport?.takeIf { it.isNotEmpty() } ?: run {
                                    Weather.dohaAirport = ArrayList()
                                    Weather.dohaAirport = Weather.parseDiurnalCharts(
                                        JSONArray(
                                            Weather.readAsset(
                                                this@DiurnalChartActivity,
                                                "doha_airport.json"
                                            )
                                        )
                                    )
                                    Weather.dohaAirport
                                }
                            }

                            "abu_hamour.json" -> {
                                Weather.abuHamour?.takeIf { it.isNotEmpty() } ?: run {
                                    Weather.abuHamour = ArrayList()
                                    Weather.abuHamour = Weather.parseDiurnalCharts(
                                        JSONArray(
                                            Weather.readAsset(
                                                this@DiurnalChartActivity,
                                                "abu_hamour.json"
                                            )
                                        )
                                    )
                                    Weather.abuHamour
                                }
                            }

                            "qatar_university.json" -> {
                                Weather.qatarUniversity?.takeIf { it.isNotEmpty() } ?: run {
                                    Weather.qatarUniversity = ArrayList()
                                    Weather.qatarUniversity = Weather.parseDiurnalCharts(
                                        JSONArray(
                                            Weather.readAsset(
                                                this@DiurnalChartActivity,
                                                "qatar_university.json"
                                            )
                                        )
                                    )
                                    Weather.qatarUniversity
                                }
                            }

                            "hamad_airport.json" -> {
                                Weather.hamadAirport?.takeIf { it.isNotEmpty() } ?: run {
                                    Weather.hamadAirport = ArrayList()
                                    Weather.hamadAirport = Weather.parseDiurnalCharts(
                                        JSONArray(
                                            Weather.readAsset(
                                                this@DiurnalChartActivity,
                                                "hamad_airport.json"
                                            )
                                        )
                                    )
                                    Weather.hamadAirport
                                }
                            }

                            else -> null
                        }
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    // charts is still null when the file name is unknown or loading failed.
                    diurnalChartData = charts

                    // The title is set before the chart; both read the entry at weekPos, which is
                    // 0 on first load.
                    updateTitle()
                    setupChart()
                }
            } else {
                // The tag is the class's simple name.
                Log.d(DiurnalChartActivity::class.simpleName, "Invalid stadium index")
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels by multiplying by the display density; with
     * density 2.0, 12 gives 24.
     */
    fun dpToPx(dp: Float) = dp * resources.displayMetrics.density

    /**
     * Takes an Int but returns a Float, because the density is a Float; callers call toFloat on
     * the result.
     */
    fun dpToPxInt(dp: Int) = dp * resources.displayMetrics.density

    companion object {
        const val INITIAL_VALUE = 0
    }
}
