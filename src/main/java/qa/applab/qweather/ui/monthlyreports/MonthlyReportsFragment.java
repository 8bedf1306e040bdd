/*
 * Shows a monthly report as HTML in a WebView behind a back button. onCreateView requires nine
 * child views but keeps only the root, back button, web view, download text and two guidelines in
 * the binding. onViewCreated registers the shared event observer and wires the back button. It
 * then starts a ReportCollector in the view lifecycle's coroutine scope and observes the app
 * state. loadReport is a static entry point that takes the fragment plus Arabic and English HTML,
 * configures the WebView on every call and loads the version matching the language field.
 */
package qa.applab.qweather.ui.monthlyreports;

import M4.A_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import androidx.fragment.app.Fragment;

import databinding.RainRadarBinding;

import dialogs.ProgressDialogFragment;

import listeners.ClickListener;
import listeners.EventObserver;
import listeners.LiveDataCallback;
import listeners.LiveDataObserver;
import listeners.PageWebViewClient;

import qa.applab.qweather.App;
import qa.applab.qweather.R;

import reports.ReportCollector;

import util.LiveDataUtils;

public final class MonthlyReportsFragment extends Fragment {
    /**
     * Null until onCreateView returns. loadReport and onViewCreated both read it without a check,
     * so neither may run before a view is created.
     */
    public RainRadarBinding binding;
    /**
     * Read by loadReport, where only "en" or "ar" cause a load. A null value makes loadReport
     * throw when it compares it.
     */
    public String language;
    /**
     * One instance per fragment, registered against each new view lifecycle.
     */
    public final EventObserver observer = new EventObserver(18, this);
    public final String tag = "MonthlyReportsFragment";

    // Shows the English or Arabic report HTML, depending on the current language.
    public static final void loadReport(MonthlyReportsFragment monthlyReportsFragment, String arabicHtml, String englishHtml) {
        // Every call reconfigures the WebView and installs a fresh client holding a new
        // ProgressDialogFragment. Because setWebViewClient replaces the previous client, repeated
        // calls do not stack clients.
        RainRadarBinding rainRadarBinding = monthlyReportsFragment.binding;
        // 0 is a fully transparent ARGB color, so views behind the WebView show through wherever
        // the page draws nothing.
        rainRadarBinding.webView.setBackgroundColor(0);
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        WebChromeClient webChromeClient = new WebChromeClient();
        WebView webView = monthlyReportsFragment.binding.webView;
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new PageWebViewClient(progressDialogFragment, monthlyReportsFragment, 4));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Overview mode with a wide viewport lays the page out at its own width and scales it to
        // fit the screen. Built-in zoom is on but its on-screen buttons are hidden, leaving pinch
        // zoom.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        String language = monthlyReportsFragment.language;
        // Codes are compared exactly: "en" loads the third argument and returns, "ar" loads the
        // second, and any other value, such as "EN", loads nothing though the settings above still
        // change.
        if (language.equals("en")) {
            monthlyReportsFragment.binding.webView.loadData(englishHtml, "text/html", "utf-8");
            return;
        }
        if (language.equals("ar")) {
            monthlyReportsFragment.binding.webView.loadData(arabicHtml, "text/html", "utf-8");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        View viewInflate = inflater.inflate(R.layout.fragment_monthly_reports, viewGroup, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.backButton;
        // As in every lookup below, id is advanced before the lookup, so the thrown message names
        // the first view not found.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.backButton);
        if (imageView != null) {
            id = R.id.backgroundImageView;
            // backgroundImageView, constraintContainer, downloadBarrier and iconProgress must be
            // present but are not stored in the binding.
            if (ViewBindings.findChildViewById(viewInflate, R.id.backgroundImageView) != null) {
                id = R.id.constraintContainer;
                if (((ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.constraintContainer)) != null) {
                    id = R.id.webView;
                    // The page view is looked up by its own id and passed as the binding's web view.
                    WebView webView = (WebView) ViewBindings.findChildViewById(viewInflate, R.id.webView);
                    if (webView != null) {
                        id = R.id.downloadBarrier;
                        if (((Barrier) ViewBindings.findChildViewById(viewInflate, R.id.downloadBarrier)) != null) {
                            id = R.id.downloadTextView;
                            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.downloadTextView);
                            if (textView != null) {
                                id = R.id.iconProgress;
                                if (((ProgressBar) ViewBindings.findChildViewById(viewInflate, R.id.iconProgress)) != null) {
                                    id = R.id.guideline10;
                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(viewInflate, R.id.guideline10);
                                    if (guideline != null) {
                                        id = R.id.guideline9;
                                        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(viewInflate, R.id.guideline9);
                                        if (guideline2 != null) {
                                            ConstraintLayout root = (ConstraintLayout) viewInflate;
                                            // Only six views go into the binding; a missing
                                            // presence-only view above still fails inflation just
                                            // like a missing stored one.
                                            this.binding = new RainRadarBinding(root, imageView, webView, textView, guideline, guideline2);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with iconProgress absent, id equals R.id.iconProgress when this runs and
        // the guideline lookups are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered on the view lifecycle so it is removed when the view is destroyed. It is
        // registered before the back button and the collector are set up.
        LiveDataUtils.eventLiveData.observe(getViewLifecycleOwner(), this.observer);
        RainRadarBinding rainRadarBinding = this.binding;
        rainRadarBinding.backButton.setOnClickListener(new ClickListener(11, this));
        // The view owner's lifecycle scope is cancelled when the view is destroyed, so work
        // started in it with the ReportCollector does not outlive the view.
        A_2.q(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, 0, new ReportCollector(this, null), 3);
        // State updates stop when the view is destroyed, like the event observer above.
        App.stateLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(12, new LiveDataCallback(11, this)));
    }
}
