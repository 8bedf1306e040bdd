/*
 * Shows a map page in a WebView behind a back button. onCreateView inflates the layout, checks
 * that five child views exist and wraps them with the root in the binding field. onViewCreated
 * reads that field, so it relies on onCreateView having returned normally. It then wires the back
 * button, observes the app state and the shared event stream for as long as the view lives,
 * configures the WebView and loads a fixed map address.
 */
package qa.applab.qweather.ui.maps;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import androidx.fragment.app.Fragment;

import databinding.RainRadarBinding;

import listeners.ClickListener;
import listeners.EventObserver;
import listeners.LiveDataCallback;
import listeners.LiveDataObserver;
import listeners.PageWebViewClient;

import qa.applab.qweather.App;
import qa.applab.qweather.R;

import util.LiveDataUtils;

public final class WeatherMapsFragment extends Fragment {
    /**
     * Set only by onCreateView once every required view is found. onViewCreated reads it without a
     * null check.
     */
    public RainRadarBinding binding;
    /**
     * Created once per fragment instance and registered again for each new view lifecycle.
     * LiveData removes it when that view is destroyed.
     */
    public final EventObserver observer = new EventObserver(15, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        View viewInflate = inflater.inflate(R.layout.fragment_wind_maps, viewGroup, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.backButton;
        // Each lookup runs only if the previous one succeeded, and id is moved forward just before
        // it, so on failure id names the first missing view.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.backButton);
        if (imageView != null) {
            id = R.id.downloadTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.downloadTextView);
            if (textView != null) {
                id = R.id.guideline10;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(viewInflate, R.id.guideline10);
                if (guideline != null) {
                    id = R.id.guideline9;
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(viewInflate, R.id.guideline9);
                    if (guideline2 != null) {
                        id = R.id.webView;
                        WebView webView = (WebView) ViewBindings.findChildViewById(viewInflate, R.id.webView);
                        if (webView != null) {
                            ConstraintLayout root = (ConstraintLayout) viewInflate;
                            this.binding = new RainRadarBinding(root, imageView, textView, guideline, guideline2, webView);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, if the web view is missing, id
        // equals R.id.webView and the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RainRadarBinding rainRadarBinding = this.binding;
        rainRadarBinding.backButton.setOnClickListener(new ClickListener(10, this));
        // Both observers use the view lifecycle owner rather than the fragment, so updates stop
        // when the view is destroyed even if the fragment remains.
        App.stateLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(9, new LiveDataCallback(9, this)));
        LiveDataUtils.eventLiveData.observe(getViewLifecycleOwner(), this.observer);
        WebView webView = this.binding.webView;
        // The client is installed before loadUrl so it sees the first page load.
        webView.setWebViewClient(new PageWebViewClient(this));
        WebSettings settings = this.binding.webView.getSettings();
        // Scripts may run, may open windows without a user gesture, and may use the web database
        // storage API.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        Uri uri = Uri.parse("https://maps.example");
        Uri.Builder builderPath = uri.buildUpon().path("lornerix");
        builderPath.appendQueryParameter("zoom", "10");
        builderPath.appendQueryParameter("lat", "25.286106");
        builderPath.appendQueryParameter("lon", "51.534817");
        builderPath.appendQueryParameter("lang", "LANG_EN");
        this.binding.webView.loadUrl(builderPath.build().toString());
    }
}
