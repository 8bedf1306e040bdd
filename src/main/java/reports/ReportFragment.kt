/*
 * Shows a report as HTML in a WebView, using either the English or the Arabic text of `report`,
 * depending on `AppState.language`. `onCreateView` builds the binding by hand from the inflated
 * layout. `onViewCreated` runs after it: it sets up the WebView and connects the view model's
 * `trigger` and `result`, `AppState.rectLiveData`, and the back and tab buttons to observers and
 * listeners. Nothing is shown until `report` is set and `loadReport` is called.
 */
package reports

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.activities.ChangeDispatcher
import app.location.ClickDispatcher
import app.location.LanguageObserver
import app.location2.PermissionFragment
import app.ui.about.ClickActionListener
import app.ui.about.UiUpdateObserver
import app.weather.ForecastItemBinding
import app.weather.api.TextPair
import app.weather.util.AppState
import app.webviews.UiObserver
import kotlin.properties.ReadOnlyProperty
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity

class ReportFragment : PermissionFragment() {

    val viewModel: ReportViewModel by viewModels()

    override val screenClass = "ReportFragment"
    override val screenName = "Monthly Reports"
    val helper = LanguageObserver(this@ReportFragment)

    var report: TextPair? = null

    lateinit var binding: ForecastItemBinding

    /**
     * Resolved on each read; throws if the fragment is not attached or if its host activity is not
     * a `MainActivity`.
     */
    val mainActivity: MainActivity by ReadOnlyProperty<Fragment, MainActivity> { fragment, _ ->
        MainActivity::class.java.cast(fragment.requireActivity())!!
    }

    /**
     * Loads `key` for "en" and `value` for "ar" as the page HTML. Any other language, or a null
     * `report`, leaves the WebView unchanged, and a null text for the chosen language throws.
     */
    fun loadReport() {
        report?.let {
            val translation = AppState.language
            when {
                "en" == translation -> binding.reportWebView.loadDataWithBaseURL(
                    "https://api.reports.example/prod",
                    it.key!!,
                    "text/html", "utf-8", null
                )
                "ar" == translation -> binding.reportWebView.loadDataWithBaseURL(
                    "https://api.reports.example/prod",
                    it.value!!,
                    "text/html", "utf-8", null
                )

            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppState.rectLiveData.observe(viewLifecycleOwner, UiObserver(this, 6))

        binding.reportWebView.webViewClient = ReportWebViewClient()
        binding.reportWebView.webChromeClient = WebChromeClient()
        binding.reportWebView.apply {
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
        }
        // The scale is in percent, so the page starts at a tenth of its size, together with the
        // wide viewport enabled above.
        binding.reportWebView.setInitialScale(10)
        viewModel.trigger.observe(viewLifecycleOwner, ChangeDispatcher(this, 7))
        viewModel.result.observe(viewLifecycleOwner, UiUpdateObserver(this, 13))

        binding.btnBack.setOnClickListener(app.activities.ClickActionListener(this, 16))
        binding.dailyReportTab.setOnClickListener(ClickActionListener(this, 11))
        binding.monthlyReportTab.setOnClickListener(ClickDispatcher(this, 13))
        helper.observeLanguage()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.report_fragment, container, false)
        // Fails like generated view binding code when a required view is absent
        fun missing(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        // The root must be a `ConstraintLayout` or the cast throws. Each child looked up must
        // exist, or `missing` throws with its resource name. The root is also passed a second time
        // as a separate entry.
        binding = ForecastItemBinding(
            view as ConstraintLayout,
            view.findViewById<ImageView>(R.id.btnBack) ?: missing(R.id.btnBack),
            view.findViewById<TextView>(R.id.dailyReportTab) ?: missing(R.id.dailyReportTab),
            view.findViewById<TextView>(R.id.monthlyReportTab) ?: missing(R.id.monthlyReportTab),
            view.findViewById<WebView>(R.id.reportWebView) ?: missing(R.id.reportWebView),
            view,
            view.findViewById<Guideline>(R.id.safeAreaTopGuideline) ?: missing(R.id.safeAreaTopGuideline),
            view.findViewById<LinearLayout>(R.id.tabLayout) ?: missing(R.id.tabLayout),
            view.findViewById<TextView>(R.id.titleText) ?: missing(R.id.titleText)
        )
        // `binding` is assigned here, before `onViewCreated` reads it.
        return binding.root
    }
}
