/*
 * Shows one stadium's November and December daily climate normals in a horizontally scrolling day
 * list, with the stadium chosen by the "index" intent extra. onCreate reads assets/stadiums.json
 * for the stadium's localized name, location and image. It maps the same index to a
 * weather-station table under specific_tables/ and splits that table's rows into a November list
 * and a December list. A single DateAdapter then shows one of those lists at a time: showMonth
 * swaps its items and updateTabColors restyles the two month buttons. onCreate must finish before
 * either of them is called, because both use lateinit fields that onCreate sets.
 */
package qa.applab.qweather.ui.fifa.monthlynormal

import app.ui.date.DateAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q_2
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import databinding.ActivityMonthlyNormalsBinding
import databinding.WeatherDataBinding
import app.stadium.MonthTabSwitcherDelegate
import app.stadium.MonthlyNormalsBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.weather.model.DailyNormalModel
import app.ui.about.LanguageObserver
import parsers.TextDataHelper
import app.weather.ClipOutlineProvider
import qa.applab.qweather.R
import androidx.core.content.res.ResourcesCompat
import app.weather.util.AppState
import androidx.viewbinding.ViewBindings
import java.io.InputStream

class MonthlyNormalsActivity : AppCompatActivity() {

    /**
     * selectedIndex lives in the companion, so every instance of this activity shares it, and each
     * onCreate overwrites it with the incoming "index" extra (0 when the extra is absent).
     */
    companion object {
        var selectedIndex: Int = 0
    }

    /**
     * Assigned in onCreate from views found by hand. showMonth and updateTabColors read it, so
     * calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMonthlyNormalsBinding
    /**
     * Created in onCreate and shared by the initial November load and by every later showMonth
     * call.
     */
    lateinit var monthAdapter: DateAdapter

    /**
     * Scope whose coroutines are dispatched on the main thread.
     */
    private val dataSource = CoroutineScope(Dispatchers.Main)
    /**
     * One listener instance handles clicks on both month buttons, and it receives the clicked view
     * to tell them apart.
     */
    internal val clickHandler = MonthTabSwitcherDelegate(this)


    // Initialize the dedicated class, passing 'this' activity as the context
    private val observerHandler = LanguageObserver(this)
    // Daily normals for each month
    private val novemberItems = ArrayList<DailyNormalModel>()
    /**
     * Both lists are filled once in onCreate from the same station table and are never cleared.
     * showMonth passes these same list instances to the adapter rather than copies.
     */
    private val decemberItems = ArrayList<DailyNormalModel>()

    // Helper function to read JSON from assets folder
    fun readAssetText(context: Context, fileName: String): String? {
        // Declared outside the try so that the finally block can close a stream that opened but
        // then failed to read.
        var inputStream: InputStream? = null
        try {
            // The ".json" suffix is appended here, so callers pass bare asset paths such as
            // "stadiums" or "specific_tables/al_wakrah".
            inputStream = context.assets.open("$fileName.json")
            // The buffer is sized from available(), and the single read below fills it. The bytes
            // are then decoded as UTF-8.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            return String(buffer, Charsets.UTF_8)
        } catch (ex: Exception) {
            // Any open, read or decode error is only printed, and control falls through to the
            // null return.
            ex.printStackTrace()
        } finally {
            // Runs on both the success path and the failure path, including after the return in
            // the try block.
            inputStream?.close()
        }
        // Reached only after an exception was caught, so null means the asset could not be read.
        return null
    }

    /**
     * Picks the backing list by month code: "NOV" and "DEC" select their own lists. Any other
     * code, including an empty string, falls back to November.
     */
    fun showMonth(code: String) {
        if (code == "NOV") {
            monthAdapter.setItems(novemberItems)
        } else if (code == "DEC") {
            monthAdapter.setItems(decemberItems)
        } else {
            monthAdapter.setItems(novemberItems)
        }
        // Refreshes the whole list, since the item set is replaced wholesale and no per-item
        // change ranges are known.
        monthAdapter.notifyDataSetChanged()

        // Reset scroll to first item once the adapter has rebound.
        binding.rvDays.post {
            // Posted so that the scroll happens on a later pass of the main looper, after the
            // rebind requested above. The list then starts at day one even if the user had
            // scrolled the other month.
            binding.rvDays.scrollToPosition(0)
        }
    }

    /**
     * The selected month's button turns white and the other gets stadium_tab_active. A code other
     * than "NOV" or "DEC" leaves both colors as they were.
     */
    fun updateTabColors(code: String) {
        val binding = this.binding
        if (code == "NOV") {
            // November State

            // White text
            binding.btnNovember.setTextColor(ResourcesCompat.getColor(resources, qa.applab.qweather.R.color.white, null))

            // Active tab color for the other month
            binding.btnDecember.setTextColor(ResourcesCompat.getColor(resources, qa.applab.qweather.R.color.stadium_tab_active, null))

        } else if (code == "DEC") {
            // December State
            binding.btnDecember.setTextColor(ResourcesCompat.getColor(resources, qa.applab.qweather.R.color.white, null))
            // Both buttons are set on every call, so repeated or alternating taps always leave
            // exactly one white tab.
            binding.btnNovember.setTextColor(ResourcesCompat.getColor(resources, qa.applab.qweather.R.color.stadium_tab_active, null))
        }
    }

    // Throws the same error a generated view binding raises for a missing view
    private fun missingView(root: View, id: Int): Nothing {
        // The return type Nothing lets each lookup in onCreate end in "?: missingView(...)" and
        // still produce a non-null view. The message uses the full resource name of the missing
        // id.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * Builds the view binding by hand, wires insets and the back button, loads the stadium and its
     * normals from assets, and then shows November. The data-loading steps depend on
     * selectedIndex, so they must stay after the intent is read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ==========================================
        // INITIALIZE VIEWBINDING
        // ==========================================
        val inflate = layoutInflater.inflate(qa.applab.qweather.R.layout.layout_daily_monthly_normal, null, false);
        // Every lookup below throws through missingView if its id is absent from
        // layout_daily_monthly_normal. This holds whether or not the view is later passed to a
        // binding.
        val appbar = ViewBindings.findChildViewById(inflate, R.id.appbar) as AppBarLayout? ?: missingView(inflate, R.id.appbar)
        val btn_back = ViewBindings.findChildViewById(inflate, R.id.btnBack) as AppCompatImageView? ?: missingView(inflate, R.id.btnBack)
        val btnDecember = ViewBindings.findChildViewById(inflate, R.id.btnDecember) as AppCompatTextView? ?: missingView(inflate, R.id.btnDecember)
        val btnNovember = ViewBindings.findChildViewById(inflate, R.id.btnNovember) as AppCompatTextView? ?: missingView(inflate, R.id.btnNovember)
        // The inflated root itself must be a ConstraintLayout. It is used as both the binding root
        // and clvMain.
        val clvMain = inflate as androidx.constraintlayout.widget.ConstraintLayout
        val clvNameLayout = ViewBindings.findChildViewById(inflate, R.id.clvNameLayout) as ConstraintLayout? ?: missingView(inflate, R.id.clvNameLayout)
        val clvTopBar = ViewBindings.findChildViewById(inflate, R.id.clvTopBar) as ConstraintLayout? ?: missingView(inflate, R.id.clvTopBar)
        val collapsing_toolbar = ViewBindings.findChildViewById(inflate, R.id.collapsing_toolbar) as CollapsingToolbarLayout? ?: missingView(inflate, R.id.collapsing_toolbar)
        val crd_monthly_normal_home = ViewBindings.findChildViewById(inflate, R.id.crd_monthly_normal_home) as CoordinatorLayout? ?: missingView(inflate, R.id.crd_monthly_normal_home)
        val flvTabsSwitcher = ViewBindings.findChildViewById(inflate, R.id.flvTabsSwitcher) as FrameLayout? ?: missingView(inflate, R.id.flvTabsSwitcher)
        val gdlSafeBottom = ViewBindings.findChildViewById(inflate, R.id.gdlSafeBottom) as Guideline? ?: missingView(inflate, R.id.gdlSafeBottom)
        val gdlSafeTop = ViewBindings.findChildViewById(inflate, R.id.gdlSafeTop) as Guideline? ?: missingView(inflate, R.id.gdlSafeTop)
        val gdlSafeTopToolbar = ViewBindings.findChildViewById(inflate, R.id.gdlSafeTopToolbar) as Guideline? ?: missingView(inflate, R.id.gdlSafeTopToolbar)
        val ivStadiumIcon = ViewBindings.findChildViewById(inflate, R.id.ivStadiumIcon) as AppCompatImageView? ?: missingView(inflate, R.id.ivStadiumIcon)
        val lblDMNormalTitle = ViewBindings.findChildViewById(inflate, R.id.lblDMNormalTitle) as AppCompatTextView? ?: missingView(inflate, R.id.lblDMNormalTitle)
        val lblMonthPeriodTitle = ViewBindings.findChildViewById(inflate, R.id.lblMonthPeriodTitle) as AppCompatTextView? ?: missingView(inflate, R.id.lblMonthPeriodTitle)
        val lblStadiumLocation = ViewBindings.findChildViewById(inflate, R.id.lblStadiumLocation) as AppCompatTextView? ?: missingView(inflate, R.id.lblStadiumLocation)
        val lblStadiumName = ViewBindings.findChildViewById(inflate, R.id.lblStadiumName) as AppCompatTextView? ?: missingView(inflate, R.id.lblStadiumName)
        val lblStadiumTitle = ViewBindings.findChildViewById(inflate, R.id.lblStadiumTitle) as AppCompatTextView? ?: missingView(inflate, R.id.lblStadiumTitle)
        val llhMonthTabSwitcher = ViewBindings.findChildViewById(inflate, R.id.llhMonthTabSwitcher) as LinearLayoutCompat? ?: missingView(inflate, R.id.llhMonthTabSwitcher)
        val llv_home_scroll_container = ViewBindings.findChildViewById(inflate, R.id.llv_home_scroll_container) as ConstraintLayout? ?: missingView(inflate, R.id.llv_home_scroll_container)
        // Looked up as a plain View because only its children matter here. The item and label ids
        // below are searched inside this subtree, not the whole layout.
        val llvWeatherData = ViewBindings.findChildViewById(inflate, R.id.llvWeatherData) as View? ?: missingView(inflate, R.id.llvWeatherData)
        // item01 through item16 must all exist under llvWeatherData, or inflation fails here.
        val item01 = ViewBindings.findChildViewById(llvWeatherData, R.id.item01) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item01)
        val item02 = ViewBindings.findChildViewById(llvWeatherData, R.id.item02) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item02)
        val item03 = ViewBindings.findChildViewById(llvWeatherData, R.id.item03) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item03)
        val item04 = ViewBindings.findChildViewById(llvWeatherData, R.id.item04) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item04)
        val item05 = ViewBindings.findChildViewById(llvWeatherData, R.id.item05) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item05)
        val item06 = ViewBindings.findChildViewById(llvWeatherData, R.id.item06) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item06)
        val item07 = ViewBindings.findChildViewById(llvWeatherData, R.id.item07) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item07)
        val item08 = ViewBindings.findChildViewById(llvWeatherData, R.id.item08) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item08)
        val item09 = ViewBindings.findChildViewById(llvWeatherData, R.id.item09) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item09)
        val item10 = ViewBindings.findChildViewById(llvWeatherData, R.id.item10) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item10)
        val item11 = ViewBindings.findChildViewById(llvWeatherData, R.id.item11) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item11)
        val item12 = ViewBindings.findChildViewById(llvWeatherData, R.id.item12) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item12)
        val item13 = ViewBindings.findChildViewById(llvWeatherData, R.id.item13) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item13)
        val item14 = ViewBindings.findChildViewById(llvWeatherData, R.id.item14) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item14)
        val item15 = ViewBindings.findChildViewById(llvWeatherData, R.id.item15) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item15)
        val item16 = ViewBindings.findChildViewById(llvWeatherData, R.id.item16) as ConstraintLayout? ?: missingView(llvWeatherData, R.id.item16)
        // The title labels and value labels are fetched in matching alphabetical order, so each
        // title sits beside its value in the constructor call below.
        val lblTitleHighGust = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleHighGust) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleHighGust)
        val lblTitleHighMaxT = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleHighMaxT) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleHighMaxT)
        val lblTitleHighMinT = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleHighMinT) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleHighMinT)
        val lblTitleHighRH = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleHighRH) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleHighRH)
        val lblTitleLowMinT = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleLowMinT) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleLowMinT)
        val lblTitleLowRH = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleLowRH) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleLowRH)
        val lblTitleMaxWS = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleMaxWS) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleMaxWS)
        val lblTitleMeanMaxT = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleMeanMaxT) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleMeanMaxT)
        val lblTitleMeanMinT = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleMeanMinT) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleMeanMinT)
        val lblTitleMeanRH = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleMeanRH) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleMeanRH)
        val lblTitleMeanT = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleMeanT) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleMeanT)
        val lblTitleMeanWS = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleMeanWS) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleMeanWS)
        val lblTitleRainDays = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleRainDays) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleRainDays)
        val lblTitleRainMax24Hr = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleRainMax24Hr) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleRainMax24Hr)
        val lblTitleRainMeanDaily = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleRainMeanDaily) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleRainMeanDaily)
        val lblTitleRainTotal = ViewBindings.findChildViewById(llvWeatherData, R.id.lblTitleRainTotal) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblTitleRainTotal)
        val lblValueHighGust = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueHighGust) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueHighGust)
        val lblValueHighMaxT = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueHighMaxT) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueHighMaxT)
        val lblValueHighMinT = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueHighMinT) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueHighMinT)
        val lblValueHighRH = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueHighRH) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueHighRH)
        val lblValueLowMinT = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueLowMinT) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueLowMinT)
        val lblValueLowRH = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueLowRH) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueLowRH)
        val lblValueMaxWS = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueMaxWS) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueMaxWS)
        val lblValueMeanMaxT = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueMeanMaxT) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueMeanMaxT)
        val lblValueMeanMinT = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueMeanMinT) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueMeanMinT)
        val lblValueMeanRH = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueMeanRH) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueMeanRH)
        val lblValueMeanT = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueMeanT) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueMeanT)
        val lblValueMeanWS = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueMeanWS) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueMeanWS)
        val lblValueRainDays = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueRainDays) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueRainDays)
        val lblValueRainMax24Hr = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueRainMax24Hr) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueRainMax24Hr)
        val lblValueRainMeanDaily = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueRainMeanDaily) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueRainMeanDaily)
        val lblValueRainTotal = ViewBindings.findChildViewById(llvWeatherData, R.id.lblValueRainTotal) as AppCompatTextView? ?: missingView(llvWeatherData, R.id.lblValueRainTotal)
        // The weather-data container must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val llvWeatherData1 = llvWeatherData as androidx.constraintlayout.widget.ConstraintLayout
        // Arguments are positional and all of the same type, so a swapped pair would still compile
        // but attach a title or value to the wrong field. The order has to match
        // WeatherDataBinding's parameter order.
        val llvWeatherDataBind = WeatherDataBinding(lblTitleHighGust,lblTitleHighMaxT,lblTitleHighMinT,lblTitleHighRH,lblTitleLowMinT,lblTitleLowRH,lblTitleMaxWS,lblTitleMeanMaxT,lblTitleMeanMinT,lblTitleMeanRH,lblTitleMeanT,lblTitleMeanWS,lblTitleRainDays,lblTitleRainMax24Hr,lblTitleRainMeanDaily,lblTitleRainTotal,lblValueHighGust,lblValueHighMaxT,lblValueHighMinT,lblValueHighRH,lblValueLowMinT,lblValueLowRH,lblValueMaxWS,lblValueMeanMaxT,lblValueMeanMinT,lblValueMeanRH,lblValueMeanT,lblValueMeanWS,lblValueRainDays,lblValueRainMax24Hr,lblValueRainMeanDaily,lblValueRainTotal)
        val rvData = ViewBindings.findChildViewById(inflate, R.id.rvData) as RecyclerView? ?: missingView(inflate, R.id.rvData)
        val rvDays = ViewBindings.findChildViewById(inflate, R.id.rvDays) as RecyclerView? ?: missingView(inflate, R.id.rvDays)
        val scrollView = ViewBindings.findChildViewById(inflate, R.id.scrollView) as NestedScrollView? ?: missingView(inflate, R.id.scrollView)
        val toolbar = ViewBindings.findChildViewById(inflate, R.id.toolbar) as Toolbar? ?: missingView(inflate, R.id.toolbar)
        val viewMonthSwitcherSelection = ViewBindings.findChildViewById(inflate, R.id.viewMonthSwitcherSelection) as View? ?: missingView(inflate, R.id.viewMonthSwitcherSelection)
        // Also positional. clvMain is passed twice (as root and as a named child), and
        // llvWeatherDataBind supplies the nested weather-data binding.
        binding = ActivityMonthlyNormalsBinding(clvMain,btn_back,btnDecember,btnNovember,clvMain,clvNameLayout,flvTabsSwitcher,gdlSafeBottom,gdlSafeTopToolbar,ivStadiumIcon,lblDMNormalTitle,lblMonthPeriodTitle,lblStadiumLocation,lblStadiumName,lblStadiumTitle,llhMonthTabSwitcher,llvWeatherDataBind,rvDays,viewMonthSwitcherSelection);
        // Inflation above used a null parent, so the view gets its window layout parameters here.
        setContentView(binding.root)

        val decorView = window.decorView
        // The listener goes on the decor view's root, so it receives the window insets before any
        // child does.
        val rootView = decorView.rootView

        // Keep the safe-area guidelines in line with the system bars
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top guideline is offset by the status-bar height, and the bottom one by the
            // navigation-bar height. For example, with a 24px top bar and a 48px bottom bar,
            // gdlSafeTopToolbar begins 24px from the top and gdlSafeBottom ends 48px from the
            // bottom.
            binding.gdlSafeTopToolbar.setGuidelineBegin(bars.top)
            binding.gdlSafeBottom.setGuidelineEnd(bars.bottom)
            // Returned unconsumed so that child views can still apply the same insets.
            insets
        }

        // ==========================================
        // INITIALIZE DATA AND UI
        // ==========================================

        // Get index from intent to know which stadium was clicked
        selectedIndex = intent.getIntExtra("index", 0)

        // 1. Clip the stadium icon to its outline (Using Kotlin property syntax)
        binding.ivStadiumIcon.apply {
            // clipToOutline only takes effect when an outline provider is set, so the two
            // assignments belong together.
            outlineProvider = ClipOutlineProvider()
            clipToOutline = true
            // A 1dp elevation expressed in pixels. For example, on a screen with density 2.75 this
            // sets 2.75px.
            elevation = resources.displayMetrics.density * 1f
        }

        // 2. Hook up the Back Button
        binding.btnBack.setOnClickListener {
            // Only closes this screen; no result is returned to the caller.
            finish()
        }

        // 3. Fetch and bind the specific stadium data
        val stadiums = readAssetText(this, "stadiums")
        // The whole stadium list is parsed on the main thread during onCreate.
        val stadiumsJson= org.json.JSONArray(stadiums)
        // get throws JSONException when selectedIndex is outside the array. The same index is
        // reused below to pick the normals table.
        val stadium = (stadiumsJson.get(selectedIndex)  as org.json.JSONObject)

        binding.apply {
            // Only the exact code "ar" selects the _ar fields; any other locale shows the _en
            // fields. optString yields an empty string for a missing key, so the label is then
            // cleared rather than left with layout text.
            val lang = AppState.localeLiveData.d()
            // The stadium name and location are read for the current language at this point only,
            // during onCreate.
            if (lang == "ar") {
                lblStadiumName.text = stadium.optString("name_ar")
                lblStadiumLocation.text = stadium.optString("location_ar")
            } else {
                lblStadiumName.text = stadium.optString("name_en")
                lblStadiumLocation.text = stadium.optString("location_en")
            }
        }

        // 4. Load the station logo from Assets using Glide
        try {
            // The image file name comes from the stadium's "image" field and is resolved under
            // assets/images. weather_station is the drawable passed with the request.
            Glide.with(binding.root)
                .load("file:///android_asset/images/${stadium.optString("image")}")
                .k(qa.applab.qweather.R.drawable.weather_station)
                .f()
                .into(binding.ivStadiumIcon)
        } catch (e: Exception) {
            // A failure to build the request is only logged; the icon view keeps whatever it
            // already shows.
            e.printStackTrace()
        }

        // ==========================================
        // THIS FOR PARSING THE NORMALS DATA
        // ==========================================
        val page = when (selectedIndex) {
            // Several stadiums share one station table. Indexes 0 and 1 map to doha_airport, and
            // indexes 2, 3 and 7 map to qatar_university.
            5 -> {
                "abu_hamour"
            }
            0,1 ->{
                "doha_airport"
            }
            4 ->{
                "al_wakrah"
            }
            6 ->{ "hamad_airport" }
            3,2,7 ->{ "qatar_university" }
            else -> {
                // Any index not listed above yields no page, so no table file is read.
                null
            }
        }
        // For example, index 4 gives page "al_wakrah", and readAssetText opens
        // "specific_tables/al_wakrah.json". A null page short-circuits to a null string.
        val stadium_normal = page?.let { readAssetText(this, "specific_tables/$it") }
        val normalsDataJson= org.json.JSONArray(stadium_normal)

        // The table is expected to list November's days first and December's after. Here November
        // takes every row except the last 31; with 61 rows that is indexes 0 to 29.
        for(i in 0 until normalsDataJson.length() -31){
            val item = normalsDataJson.get(i) as org.json.JSONObject
            novemberItems.add(TextDataHelper.parseDailyNormal(item))
        }
        // December starts at a fixed index 30 and runs to the last row. With 61 rows that is
        // indexes 30 to 60, which gives 31 days and matches the November split above.
        for(i in 30..normalsDataJson.length() -1){
            val item = normalsDataJson.get(i ) as org.json.JSONObject
            decemberItems.add(TextDataHelper.parseDailyNormal(item))
        }

        // ==========================================
        // SETUP RECYCLERVIEW AND SNAP HELPER
        // ==========================================
        q_2().a(binding.rvDays)
        // The adapter starts with an empty list; the real month list is supplied through setItems
        // further down.
        val tempDailyList = ArrayList<DailyNormalModel>()
        val binder = MonthlyNormalsBinder(this)

        // The binder receives this activity, and the adapter uses it together with the day items.
        monthAdapter = DateAdapter(this, tempDailyList, binder)

        binding.rvDays.apply {
            // Horizontal and not reversed, so position 0 (the first day of the month) is at the
            // left edge.
            this.layoutManager = LinearLayoutManager(this@MonthlyNormalsActivity, RecyclerView.HORIZONTAL, false)
            adapter = monthAdapter
        }

        binding.rvDays.adapter = monthAdapter

        // ==========================================
        // KICK OFF INITIAL VIEW STATE
        // ==========================================
        monthAdapter.setItems(novemberItems)

        // Same deferred reset as in showMonth, so the first layout opens on day one.
        binding.rvDays.post {
            binding.rvDays.scrollToPosition(0)
        }

        // Setup Month Tab Switcher
        binding.btnNovember.setOnClickListener(clickHandler)
        // The listeners are attached only after both month lists are filled, so a tap cannot show
        // a partly loaded month.
        binding.btnDecember.setOnClickListener(clickHandler)
        // Starts language observation only after the binding and data exist.
        observerHandler.observeLanguage()
        // Matches the November list loaded above, so the tab colors and the shown data start in
        // the same state.
        updateTabColors("NOV")
    }

    /**
     * Only defers to the superclass; this activity adds no teardown of its own.
     */
    override fun onDestroy() {
        super.onDestroy()

    }
}
