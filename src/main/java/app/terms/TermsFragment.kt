package app.terms

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.location2.PermissionFragment
import app.weather.util.AppState
import kotlin.properties.ReadOnlyProperty
import qa.applab.qweather.databinding.FragmentTermsBinding
import qa.applab.qweather.ui.main.MainActivity

/**
 * Shows the Terms and Conditions page in an embedded WebView, with a back button and a loading
 * indicator driven by the page-load progress.
 */
class TermsFragment : PermissionFragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The WebView is configured before the observers run, so the client and settings are in
        // place before any locale or inset change touches the layout.
        setupWebView()
        // The locale must have an entry in localeOrdinals; a missing key throws here.
        AppState.localeLiveData.observe(viewLifecycleOwner) { locale ->
            binding.root.layoutDirection = AppState.localeOrdinals[locale]!!
            binding.webView.loadUrl("https://service.example/pages/terms-$locale")
        }
        // The top safe-area inset sets where content begins, keeping the back button clear of the
        // status bar.
        AppState.rectLiveData.observe(viewLifecycleOwner) { rect ->
            binding.safeAreaTopGuideline.setGuidelineBegin(rect.top)
        }
        // Back goes through the dispatcher so registered back callbacks run the same as for the
        // system back button.
        binding.btnBack.setOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Configures the embedded WebView: link navigation stays in the WebView, JavaScript, automatic
     * window opening from scripts and the database API are enabled, and progress drives the indicator.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.webViewClient = LinkWebViewClient()
        binding.webView.webChromeClient = ProgressChromeClient(this)
        binding.webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            databaseEnabled = true
        }
    }

    override val screenName: String
        get() = title

    override val screenClass: String
        get() = tag

    // Resolves the hosting activity as MainActivity on each access.
    private val activity: MainActivity
            by ReadOnlyProperty<Fragment, MainActivity> { fragment, _ ->
                MainActivity::class.java.cast(fragment.requireActivity())!!
            }

    /**
     * Assigned in onCreateView; reading it earlier throws, which ProgressChromeClient's catch
     * absorbs.
     */
    lateinit var binding: FragmentTermsBinding

    private val tag = "TermsFragment"
    private val title = "Terms and Conditions"

    /** Inflates this fragment's [FragmentTermsBinding] from the layout XML. */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTermsBinding.inflate(inflater, container, false)
        return binding.root
    }

}
