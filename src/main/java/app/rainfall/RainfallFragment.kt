/*
 * Hosts a rain radar web page in a WebView, with a back button, a title and a loading overlay.
 * onCreateView inflates the layout, checks each required view by ID and builds the binding, which
 * onViewCreated and the chrome client then use, so it must be assigned before either touches it.
 * onViewCreated sets up the navigation and progress clients, turns on JavaScript and loads the
 * page. It then registers the back button, an observer of the shared rect LiveData and the news
 * loader. The status bar is set to light in onStart and cleared in onStop.
 */
package app.rainfall

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import app.databinding.RainfallBinding
import app.location2.PermissionFragment
import app.news.NewsLoader
import app.ui.about.UiUpdateObserver
import app.weather.util.AppState
import app.weather.util.clearLightStatusBar
import app.weather.util.setLightStatusBar
import qa.applab.qweather.R
import qa.applab.qweather.lib.loader.Loader
import qa.applab.qweather.ui.main.MainActivity
import kotlin.reflect.KProperty

class RainfallFragment : PermissionFragment() {
  /**
   * Property delegate that looks up the host activity on each read; it throws if the fragment is
   * detached or its host is not a MainActivity.
   */
  object MainActivityResolver {
    operator fun getValue(thisRef: Any?, property: KProperty<*>?): MainActivity =
      (thisRef as Fragment).requireActivity() as MainActivity
  }

  /**
   * Read only inside the back button's click handler, so the activity is resolved at click time,
   * not at construction.
   */
  private val mainActivityResolver by MainActivityResolver

  lateinit var binding: RainfallBinding
  private val newsLoader = NewsLoader(this)

  override val screenClass = "RainfallFragment"

  override val screenName = "Rain Radar"

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Inflated without attaching to the container; the root must be a ConstraintLayout for the
    // cast when the binding is built.
    val document =
      inflater.inflate(R.layout.fragment_rainfall, container, false)

    // Every view of the layout is required.
    fun missingView(id: Int): Nothing =
      throw NullPointerException(
        "Missing required view with ID: " + document.resources.getResourceName(id),
      )

    // Each lookup throws a NullPointerException naming the resource when the view is absent, so a
    // layout mismatch fails here instead of later.
    val btnBack = document.findViewById<ImageView>(R.id.btnBack) ?: missingView(R.id.btnBack)

    // Checked for presence only; the binding does not keep it.
    document.findViewById<Loader>(R.id.loader) ?: missingView(R.id.loader)

    val loadingView =
      document.findViewById<ConstraintLayout>(R.id.loadingView) ?: missingView(R.id.loadingView)

    // Status bar spacing.
    val safeAreaTopGuideline =
      document.findViewById<Guideline>(R.id.safeAreaTopGuideline)
        ?: missingView(R.id.safeAreaTopGuideline)

    val textLoading =
      document.findViewById<TextView>(R.id.textLoading) ?: missingView(R.id.textLoading)
    val titleText = document.findViewById<TextView>(R.id.titleText) ?: missingView(R.id.titleText)
    val webView = document.findViewById<WebView>(R.id.webView) ?: missingView(R.id.webView)

    // The arguments are positional, so their order must match RainfallBinding's parameters.
    binding = RainfallBinding(
      document as ConstraintLayout,
      btnBack,
      loadingView,
      safeAreaTopGuideline,
      textLoading,
      titleText,
      webView,
    )
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // When the fragment is detached, activity is null and the status bar is left as it is.
    activity?.let { setLightStatusBar(it) }
  }

  override fun onStop() {
    activity?.let { clearLightStatusBar(it) }
    super.onStop()
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Navigations to a host other than the gateway's are overridden, so the WebView does not load
    // them and nothing else opens them.
    binding.webView.webViewClient = ApiHostWebViewClient()
    binding.webView.webChromeClient = RainfallChromeClient(this)

    // These settings are applied before loadUrl, so the page has them from its first load.
    binding.webView.settings.javaScriptEnabled = true
    binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
    binding.webView.settings.databaseEnabled = true
    binding.webView.loadUrl("https://web.example/pages/radar-map")

    // Forwards the click to the activity's back dispatcher, so its registered callbacks decide
    // what back does.
    binding.btnBack.setOnClickListener {
      mainActivityResolver.onBackPressedDispatcher.onBackPressed()
    }

    // Bound to viewLifecycleOwner, so observation stops when the view is destroyed, even if the
    // fragment lives on.
    AppState.rectLiveData.observe(
      viewLifecycleOwner,
      UiUpdateObserver(this, 12),
    )

    newsLoader.observe()
  }
}
