/*
 * Shows a wind rose chart for one stadium, chosen by the "index" extra into a bundled JSON array
 * of stadiums. onCreate wires the views, and only for an in-range index fills the stadium name,
 * location and image. For such an index it also loads that station's wind rose series from an
 * asset named after its "weather_station" field, sets up the two period labels and clicks the
 * first one. updateWindRoseChart draws one series from windRoseDataList, picked by the public
 * stadiumIndex and selectedPeriod, which onCreate never assigns.
 */
package qa.applab.qweather.ui.fifa.windrosechart

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide

import qa.applab.qweather.R
import app.weather.CornerOutlineProvider
import app.weather.util.AppState
import app.ui.about.ClickActionListener
import app.activities.ClickListener
import app.listeners.ClickHandler
import app.listeners.FadeTranslateController
import app.listeners.ScrollHeaderAnimator
import app.listeners.TranslationController
import ui.forecast.LocaleUpdater
import scroll.WindRoseScrollListener
import app.callbacks.WindowInsetsHandler
import androidx.appcompat.app.AppCompatActivity
import app.util.BitmapUtil
import databinding.WindRoseBinding
import localization.LocalizedText
import sb.WindRoseClickListener
import sb.WindRose
import sb.WindRoseOutlineHelper
import loader.WindRoseDataLoader

import org.json.JSONArray
import org.json.JSONObject

class WindRoseChartActivity : AppCompatActivity() {
    lateinit var binding: WindRoseBinding
    /**
     * onCreate never changes this, so updateWindRoseChart reads the first parsed entry unless
     * other code sets it.
     */
    var stadiumIndex = 0
    /**
     * Stays null when the station is unknown or its asset fails to parse, and
     * updateWindRoseChart's !! then throws NullPointerException.
     */
    var windRoseDataList: ArrayList<WindRose>? = null
    private val stationInfoManager = LocaleUpdater(this)
    var yearRange: String? = null

    /**
     * Looked up at construction with !!, so creating the activity throws if AppState has no
     * Resources for the selected language.
     */
    private val resources: Resources = AppState.resourcesByLanguage[AppState.selectedLanguage]!!
    /**
     * Each color matches the frequencies entry and the section image at the same index.
     */
    private val colors = arrayListOf("#02BF21", "#4FFF01", "#DFFF00", "#FF8F00", "#FF0000")
    private val frequencies = floatArrayOf(4f, 7f, 11f, 17f, 17.000002f)

    val collapsingToolbarHelper = ScrollHeaderAnimator(this)
    val toolbarHelper = WindRoseOutlineHelper(this)
    val sectionHelper = TranslationController(this)
    val stadiumInfoHelper = FadeTranslateController(this)

    companion object {
        const val DEFAULT_SELECTION = 0
        const val CLASS_INIT = 0
    }

    /**
     * Preconditions: windRoseDataList is non-null, stadiumIndex is in range and selectedPeriod is
     * 0 or 1. For example, selectedPeriod 1 draws windRose1824, while the initial -1 throws
     * IllegalStateException.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun updateWindRoseChart() {
        // Only the exact locale "ar" picks the Arabic date range, and any other value, null
        // included, falls back to English.
        if (AppState.appLocaleObservable.value == "ar") {
            binding.typeText.text = windRoseDataList!![stadiumIndex].dateRangeAr
        } else {
            binding.typeText.text = windRoseDataList!![stadiumIndex].dateRangeEn
        }

        when (selectedPeriod) {
            0 -> {
                binding.windRose.frequencyValues = windRoseDataList!![stadiumIndex].windRose1218
            }

            1 -> {
                binding.windRose.frequencyValues = windRoseDataList!![stadiumIndex].windRose1824
            }
            else -> {
                throw IllegalStateException("invalid selection")
            }
        }

        // Runs after frequencyValues is assigned, so the animation works on the newly chosen
        // series.
        binding.windRose.setupBlendAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_wind_rose_chart_new, null, false)

        // binding is lateinit and the helpers below read it, so it must be assigned before their
        // setup calls.
        binding = WindRoseBinding.bind(view)
        setContentView(binding.root)

        val rootView = window.decorView.rootView
        ViewCompat.setOnApplyWindowInsetsListener(rootView, WindowInsetsHandler(this, 9))

        collapsingToolbarHelper.setup(binding)

        toolbarHelper.setup(binding)

        sectionHelper.setup(binding)

        stadiumInfoHelper.setup(binding)

        binding.contentScrollView.setOnScrollChangeListener(WindRoseScrollListener(this, 12))

        stationInfoManager.register()

        val jsonString = BitmapUtil.readJson(this)
        val array = JSONArray(jsonString)
        val extras = intent.extras
        // Bundle.getInt returns 0 for a missing key, so only absent extras give -1, which then
        // fails the range check.
        val index = extras?.getInt("index") ?: -1
        if (index in 0 until array.length()) {
            // The cast throws ClassCastException if this entry is not a JSON object.
            val json = array[index] as JSONObject

            // previous button
            binding.previousButton.setOnClickListener(WindRoseClickListener(this, 0))

            // next button
            binding.nextButton.setOnClickListener(ClickListener(this, 10))

            // back button
            binding.backButton.setOnClickListener(ClickActionListener(this, 9))

            // opt with as? gives null for both a missing key and a non-string value.
            yearRange = json.opt("year_range") as? String
            val source = LocalizedText(
                json.opt("weather_station_name_en") as? String,
                json.opt("weather_station_name_ar") as? String,
            )
            stationInfoManager.source = source

            val locale = AppState.appLocaleObservable.value
            when (locale) {
                "ar" -> {
                    binding.stadiumNameText.text = json.optString("name_ar")
                    binding.stadiumLocationText.text = json.optString("location_ar")
                }
                else -> {
                    binding.stadiumNameText.text = json.optString("name_en")
                    binding.stadiumLocationText.text = json.optString("location_en")
                }
            }

            // Glide loads from the app's assets folder, and a failure here is only printed,
            // leaving the other views to be filled.
            try {
                Glide.with(this)
                    .load("file:///android_asset/images/${json.optString("image")}")
                    .centerCrop()
                    .placeholder(R.drawable.wind_map_loading)
                    .into(binding.stadiumImage)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            binding.stadiumLocationText.setOnClickListener(ClickHandler(json, this, 0))

            val lf = WindRoseDataLoader()
            // The station file name maps to a short code, and the code maps to an asset file. An
            // unrecognized name becomes "" and then null, and any read or parse exception also
            // yields null.
            val parsedJson: ArrayList<WindRose>? = try {
                // station: abu_hamour.json, qatar_university.json, al_wakrah.json,
                // doha_airport.json, al_khor.json, hamad_airport.json
                val station = when (json.optString("weather_station")) {
                    ("abu_hamour.json") -> "ahh"
                    ("qatar_university.json") -> "qu"
                    ("al_wakrah.json") -> "wa"
                    ("doha_airport.json") -> "da"
                    ("al_khor.json") -> "kh"
                    ("hamad_airport.json") -> "ha"
                    else -> ""
                }
                when (station) {
                    ("ahh") -> {
                        lf.parseWindRoseData(JSONArray(lf.readAsset(this, "ahh.json")))
                    }
                    ("wa") -> {
                        lf.parseWindRoseData(JSONArray(lf.readAsset(this, "wa.json")))
                    }
                    ("qu") -> {
                        lf.parseWindRoseData(JSONArray(lf.readAsset(this, "qu.json")))
                    }
                    ("kh") -> {
                        lf.parseWindRoseData(JSONArray(lf.readAsset(this, "kh.json")))
                    }
                    ("ha") -> {
                        lf.parseWindRoseData(JSONArray(lf.readAsset(this, "ha.json")))
                    }
                    ("da") -> {
                        lf.parseWindRoseData(JSONArray(lf.readAsset(this, "da.json")))
                    }

                    else -> null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
            windRoseDataList = parsedJson

            // The hours unit comes from the language-specific resources, not the activity's own.
            binding.rangeButton1218.text = "1200 - 1800 ${resources.getString(R.string.hours_unit)}"
            binding.rangeButton1824.text = "1800 - 2400 ${resources.getString(R.string.hours_unit)}"

            binding.windRose.colors = colors
            binding.windRose.frequencies = frequencies

            // MULTIPLY tints each section image with the color of its legend slot.
            binding.sectionImage1.setColorFilter(Color.parseColor(colors[0]), PorterDuff.Mode.MULTIPLY)
            binding.sectionImage2.setColorFilter(Color.parseColor(colors[1]), PorterDuff.Mode.MULTIPLY)
            binding.sectionImage3.setColorFilter(Color.parseColor(colors[2]), PorterDuff.Mode.MULTIPLY)
            binding.sectionImage4.setColorFilter(Color.parseColor(colors[3]), PorterDuff.Mode.MULTIPLY)
            binding.sectionImage5.setColorFilter(Color.parseColor(colors[4]), PorterDuff.Mode.MULTIPLY)

            // Clipping to a CornerOutlineProvider with radius 20f gives both groups rounded
            // corners.
            binding.localtimeGroup.outlineProvider = CornerOutlineProvider(20f)
            binding.localtimeGroup.clipToOutline = true

            binding.selectorLayout.outlineProvider = CornerOutlineProvider(20f)
            binding.selectorLayout.clipToOutline = true

            // List position is the period number, so 0 is 1200-1800 and 1 is 1800-2400, matching
            // the cases in updateWindRoseChart. The tag stores that position on each label.
            periodLabels.add(binding.rangeButton1218)
            periodLabels.add(binding.rangeButton1824)

            periodLabels.forEachIndexed { index, tab ->
                tab.setOnClickListener(WindRoseClickListener(this, 1))
                tab.tag = index
            }

            // set default selection
            periodLabels[DEFAULT_SELECTION].performClick()
        } else {
            // With a bad index nothing beyond the header helpers is wired and windRoseDataList
            // stays null.
            Log.d(WindRoseChartActivity::class.simpleName, "Invalid stadium index")
        }
    }

    /**
     * Calls getResources() explicitly to reach the activity's own display metrics, not the private
     * language field. For example, density 2.0 turns 10f into 20f.
     */
    fun dpToPx(value: Float): Float = value * getResources().displayMetrics.density

    /**
     * Filled only in onCreate's valid-index branch, so it stays empty otherwise.
     */
    val periodLabels = arrayListOf<TextView>()
    /**
     * -1 means no period chosen yet, and updateWindRoseChart throws while it stays -1.
     */
    var selectedPeriod = -1
}
