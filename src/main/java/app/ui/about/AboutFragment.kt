/*
 * Builds the About screen. onCreateView inflates the layout and binds its five child views by hand
 * into a TermsBinding, throwing if any of them is absent; onViewCreated then wires the screen up.
 * The binding is shared with AboutWebViewClient, which toggles the progress bar while pages load,
 * and with UiUpdateObserver kind 0, which moves the top guideline to the safe-area inset. Both
 * read the lateinit binding, so onCreateView must complete before either of them runs.
 */
package app.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.databinding.TermsBinding
import app.location2.PermissionFragment
import app.weather.util.AppState
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity
import kotlin.properties.ReadOnlyProperty

class AboutFragment : PermissionFragment() {
    /**
     * Assigned only when every lookup in onCreateView succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TermsBinding
    /**
     * Resolved again on each access: requireActivity throws if the fragment is detached, and
     * Class.cast throws ClassCastException if the host is not a MainActivity.
     */
    val mainActivity: MainActivity by ReadOnlyProperty<Fragment, MainActivity> { fragment, _ ->
        MainActivity::class.java.cast(fragment.requireActivity())!!
    }
    val viewModel = LanguageObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must be a ConstraintLayout, otherwise the cast on the next line throws
        // ClassCastException.
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        val layout = view as ConstraintLayout
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.aboutWebView
        // Each nested step sets missingId before its lookup, so the id reported is the first one
        // that returned null. For example, if btnBack is absent, missingId is still btnBack when
        // control drops out of the nesting.
        val webView = ViewBindings.findChildViewById<View>(view, R.id.aboutWebView) as WebView?
        if (webView != null) {
            missingId = R.id.btnBack
            val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btnBack) as ImageView?
            if (btnBack != null) {
                missingId = R.id.progressIndicator
                val progressIndicator = ViewBindings.findChildViewById<View>(view, R.id.progressIndicator) as ProgressBar?
                if (progressIndicator != null) {
                    missingId = R.id.safeAreaTopGuideline
                    val safeAreaTopGuideline = ViewBindings.findChildViewById<View>(view, R.id.safeAreaTopGuideline) as Guideline?
                    if (safeAreaTopGuideline != null) {
                        missingId = R.id.titleText
                        val titleText = ViewBindings.findChildViewById<View>(view, R.id.titleText) as TextView?
                        if (titleText != null) {
                            // The root layout fills both of the first two constructor slots.
                            binding = TermsBinding(
                                layout,
                                layout,
                                webView,
                                btnBack,
                                progressIndicator,
                                safeAreaTopGuideline,
                                titleText
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume with
        // a new view.
        AppState.rectLiveData.observe(
            viewLifecycleOwner,
            UiUpdateObserver(this, 0)
        )
        // Both clients are set in onViewCreated, after the binding exists, so the progress
        // callbacks can reach progressIndicator.
        binding.webView.webViewClient = AboutWebViewClient(this)
        binding.webView.webChromeClient = WebChromeClient()
        binding.btnBack.setOnClickListener(ClickActionListener(this, 0))
        viewModel.observeLanguage()
    }

    override val screenClass = "AboutFragment"
    override val screenName= "About Us"
}
