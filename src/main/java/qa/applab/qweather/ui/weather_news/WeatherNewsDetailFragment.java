/*
 * Shows one news article in a WebView. The constructor builds args from NewsDetailArgs. C inflates
 * the layout and keeps the back button, web view and title in a NewsDetailBinding, or throws
 * naming the first missing view. O passes a FragmentAction wrapped in ObserverAdapter, with the
 * owner from r(), to AppEvents.updates. loadArticle is public and is not called from O. It reads
 * the binding, so it needs C to have run, and it configures the WebView, loads the HTML and sets
 * the back listener.
 */
package qa.applab.qweather.ui.weather_news;

import lambdas.ClickAction;
import lambdas.FragmentAction;
import lambdas.ObserverAdapter;

import providers.ArgumentsSupplier;

import reflect.ClassReferences;

import newsdetail.NewsDetailBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.G_2;

import viewfinder.ViewFinder;

import viewlifecycle.ViewLifecycleOwner;

import news.NewsDetailArgs;

import events.AppEvents;

import androidx.fragment.app.Fragment;

import qa.applab.qweather.R;

import support.ArgumentsLazy;

import web.ArticleWebViewClient;

public final class WeatherNewsDetailFragment extends Fragment {
    public NewsDetailBinding binding;
    /**
     * Built in the constructor with an ArgumentsSupplier bound to this fragment.
     */
    public final ArgumentsLazy args;

    public WeatherNewsDetailFragment() {
        ArgumentsLazy argumentsLazy = new ArgumentsLazy(ClassReferences.of(NewsDetailArgs.class), new ArgumentsSupplier(15, this));
        this.args = argumentsLazy;
    }

    /**
     * i follows the ID being checked. info_icon, scroll_view_barrier and both guidelines must
     * exist, but only the back button, web view and title are stored.
     */
    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.C(layoutInflater, viewGroup, bundle);

        View inflate = layoutInflater.inflate(R.layout.fragment_weather_news_detail, viewGroup, false);

        int i = R.id.button_back;
        ImageView view = (ImageView) ViewFinder.find(inflate, R.id.button_back);
        if (view != null) {
            i = R.id.info_icon;
            if (ViewFinder.find(inflate, R.id.info_icon) != null) {
                i = R.id.news_detail;
                WebView webView = (WebView) ViewFinder.find(inflate, R.id.news_detail);
                if (webView != null) {
                    i = R.id.scroll_view_barrier;
                    if (((Barrier) ViewFinder.find(inflate, R.id.scroll_view_barrier)) != null) {
                        i = R.id.screen_title;
                        TextView textView = (TextView) ViewFinder.find(inflate, R.id.screen_title);
                        if (textView != null) {
                            i = R.id.screen_top_guideline;
                            if (((Guideline) ViewFinder.find(inflate, R.id.screen_top_guideline)) != null) {
                                i = R.id.sides_guideline;
                                if (((Guideline) ViewFinder.find(inflate, R.id.sides_guideline)) != null) {

                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                    binding = new NewsDetailBinding(root, view, webView, textView);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the ID left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void O(View view, Bundle bundle) {
        super.O(view, bundle);

        G_2 updates = AppEvents.updates;
        ViewLifecycleOwner owner = this.r();
        FragmentAction fragmentAction = new FragmentAction(16, this);
        updates.e(owner, new ObserverAdapter(16, fragmentAction));
    }

    /**
     * Every call sets a new ArticleWebViewClient(2), a plain WebChromeClient and the same
     * settings. A null articleContent leaves the view configured but loads nothing, while the back
     * listener is set in either case.
     */
    public final void loadArticle(String articleContent) {
        NewsDetailBinding binding = this.binding;

        ArticleWebViewClient webViewClient = new ArticleWebViewClient(2);

        WebView newsDetailWebView = (WebView) binding.webView;
        newsDetailWebView.setWebViewClient(webViewClient);

        newsDetailWebView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = newsDetailWebView.getSettings();
        // Overview mode with a wide viewport zooms out so wide pages fit the view width. Built-in
        // zoom is on with its on-screen buttons hidden, leaving pinch zoom.
        settings.setJavaScriptEnabled( true);
        settings.setDatabaseEnabled( true);
        settings.setLoadWithOverviewMode( true);
        settings.setUseWideViewPort( true);
        settings.setBuiltInZoomControls( true);
        settings.setDisplayZoomControls( false);
        settings.setSupportZoom( true);

        // Relative links and resources in the HTML resolve against the given base URL. The null
        // last argument means no history URL is recorded.
        if (articleContent != null) {
            NewsDetailBinding currentBinding = this.binding;

            ((WebView) currentBinding.webView).loadDataWithBaseURL(
                    "https://apim.forecast.example/prod/api",
                    articleContent,
                    "text/html", "UTF-8", null
            );
        }

        // Set after the load step, so the back button works even when no content was given.
        ClickAction clickAction = new ClickAction(19, this);
        ((ImageView) binding.backButton).setOnClickListener(clickAction);
    }
}
