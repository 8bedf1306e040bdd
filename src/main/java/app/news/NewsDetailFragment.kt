/*
 * Shows one news article as HTML in a WebView. onCreate reads the navigation arguments,
 * onCreateView binds the layout's views by hand, and onViewCreated configures the WebView, loads
 * the article HTML from those arguments, wires the back and home buttons and starts the rect and
 * locale observers. Views and arguments sit in lateinit fields, so binding is usable only after
 * onCreateView and args only after onCreate.
 */
package app.news

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import app.activities.ClickActionListener
import app.activities.ClickListener
import app.activities.CallbackObserver
import app.location2.PermissionFragment
import app.locale.observers.LocaleChangeObserver
import app.weather.util.AppState
import androidx.viewbinding.ViewBindings
import args.NewsDetailArgs
import detailbinding.FragmentNewsDetailBinding
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity
import kotlin.reflect.KProperty

class NewsDetailFragment : PermissionFragment() {
    lateinit var binding: FragmentNewsDetailBinding
    lateinit var args: NewsDetailArgs

    override val screenClass: String = "NewsDetailFragment"
    override val screenName: String = "News Detail"
    /**
     * Resolved through ActivityGetter on every read, so it needs the fragment to be attached.
     */
    val mainActivity by ActivityGetter

    /**
     * Created with the fragment, but its observe() is called only from onViewCreated.
     */
    private val localeObserver = LocaleChangeObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments Bundle.
        this.args = NewsDetailArgs(requireArguments())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_news_detail, container, false)
        // missingId tracks the view being checked, so the thrown message names the first id the
        // layout lacks.
        var missingId = R.id.btnBack
        val btnBack = ViewBindings.findChildViewById<ImageView>(view, R.id.btnBack)
        if (btnBack != null) {
            missingId = R.id.btnHome
            val btnHome = ViewBindings.findChildViewById<ImageView>(view, R.id.btnHome)
            if (btnHome != null) {
                missingId = R.id.newsDetailView
                val newsDetailView = ViewBindings.findChildViewById<WebView>(view, R.id.newsDetailView)
                if (newsDetailView != null) {
                    missingId = R.id.safeAreaTopGuideline
                    val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.safeAreaTopGuideline)
                    if (guideline != null) {
                        missingId = R.id.titleText
                        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
                        if (titleText != null) {
                            binding = FragmentNewsDetailBinding(view as ConstraintLayout, btnBack, btnHome, newsDetailView, guideline, titleText)
                            return binding.root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps link taps inside this WebView rather than passing them to another app.
        binding.newsDetailView.webViewClient = NoRedirectWebViewClient()
        binding.newsDetailView.webChromeClient = WebChromeClient()
        binding.newsDetailView.settings.javaScriptEnabled = true
        // Wide viewport plus overview mode fits wide pages to the screen width; pinch zoom stays
        // on while displayZoomControls hides the on-screen buttons.
        binding.newsDetailView.settings.useWideViewPort = true
        binding.newsDetailView.settings.setSupportZoom(true)
        binding.newsDetailView.settings.loadWithOverviewMode = true
        binding.newsDetailView.settings.builtInZoomControls = true
        binding.newsDetailView.settings.displayZoomControls = false

        binding.btnBack.setOnClickListener(ClickActionListener(this, 15))
        binding.btnHome.setOnClickListener(ClickListener(this, 11))

        // The HTML comes from the content key of the arguments bundle and the !! throws if it is
        // absent; the base URL lets relative links and images in it resolve against that host.
        binding.newsDetailView.loadDataWithBaseURL("https://api.forecast.example/prod", args.bundle.getString("content")!!, "text/html", "UTF-8", null)

        // zoomBy multiplies the current scale and is clamped to the WebView's zoom limits, so 0.02
        // zooms out as far as those limits allow.
        binding.newsDetailView.zoomBy(0.02f)

        // Bound to viewLifecycleOwner, so the observer is dropped when this view is destroyed and
        // added again with the next view.
        AppState.rectLiveData.observe(viewLifecycleOwner, CallbackObserver(this, 9))

        localeObserver.observe()
    }

    private object ActivityGetter {
        /**
         * Throws IllegalStateException when detached and ClassCastException when the host activity
         * is not a MainActivity.
         */
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): MainActivity = MainActivity::class.java.cast(thisRef.requireActivity())!!
    }
}
