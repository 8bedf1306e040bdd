/*
 * Shows a screen built around a WebView. onCreateView inflates a layout and checks nine child ids
 * in a fixed order. It keeps five of those views in a RainRadarBinding stored in binding, or
 * throws naming the first id it could not find. onViewCreated reads that binding, so it needs
 * onCreateView to have returned normally for the same view. It then attaches an AboutWebViewClient
 * (given a new ProgressDialogFragment and this fragment) and a plain WebChromeClient to the
 * WebView, sets a click listener on ivBack, and subscribes observers to App.liveData and
 * AppRepository.events for the life of the view.
 */
package qa.applab.qweather.ui.about;

import callbacks.AboutWebViewClient;
import callbacks.ClickListener;
import callbacks.EventObserver;
import callbacks.LiveDataCallback;
import callbacks.LiveDataObserver;

import runtime.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import viewbinding.ViewBindings;

import data.AppRepository;

import androidx.fragment.app.Fragment;

import qa.applab.qweather.App;

import dialogs.ProgressDialogFragment;

import databinding.RainRadarBinding;

public final class AboutUsFragment extends Fragment {
    public RainRadarBinding binding;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(
                inflater,
                "inflater");

        super.onCreateView(
                inflater,
                container,
                savedInstanceState);

        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it; container only supplies layout parameters.
        View rootView = inflater.inflate(
                2131492933,
                container,
                false);
        // i holds the id of the view being looked up, for the error message below
        int i = 2131296272;
        WebView webView =
                (WebView) ViewBindings.findChildViewById(
                        rootView,
                        2131296272);

        // Each nested step sets i just before its lookup, so a null drops out of every enclosing
        // if with i still naming that view; for example, if 2131296384 is absent, i is 2131296384
        // at the throw.
        if (webView != null) {
            i = 2131296381;
            ImageView imageView =
                    (ImageView) ViewBindings.findChildViewById(
                            rootView,
                            2131296381);

            if (imageView != null) {
                i = 2131296384;
                // A presence check only: the found view is not kept in the binding, and four of
                // the nine lookups work this way.
                if (ViewBindings.findChildViewById(
                        rootView,
                        2131296384) != null) {
                    i = 2131296454;
                    // The cast is evaluated before the null test, so a view of another class at
                    // this id throws ClassCastException rather than the missing-view error.
                    if ((ConstraintLayout) ViewBindings.findChildViewById(
                            rootView,
                            2131296454) != null) {
                        i = 2131296875;
                        if ((Barrier) ViewBindings.findChildViewById(
                                rootView,
                                2131296875) != null) {
                            i = 2131296876;
                            TextView toolbar =
                                    (TextView) ViewBindings.findChildViewById(
                                            rootView,
                                            2131296876);

                            if (toolbar != null) {
                                i = 2131296945;
                                if ((ImageView) ViewBindings.findChildViewById(
                                        rootView,
                                        2131296945) != null) {
                                    i = 2131296981;
                                    Guideline prgudelinebegin =
                                            (Guideline) ViewBindings.findChildViewById(
                                                    rootView,
                                                    2131296981);

                                    if (prgudelinebegin != null) {
                                        i = 2131296982;
                                        Guideline prgidelineend =
                                                (Guideline) ViewBindings.findChildViewById(
                                                        rootView,
                                                        2131296982);

                                        if (prgidelineend != null) {
                                            // Requires the inflated root to be a ConstraintLayout;
                                            // any other root class throws ClassCastException here.
                                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                            // Set before returning so that onViewCreated, which
                                            // runs after this view is returned, finds a non-null
                                            // binding.
                                            this.binding = new RainRadarBinding(
                                                    rootLayout,
                                                    webView,
                                                    imageView,
                                                    toolbar,
                                                    prgudelinebegin,
                                                    prgidelineend);

                                            Intrinsics.checkNotNullExpressionValue(
                                                    rootLayout,
                                                    "getRoot(...)");

                                            return rootLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into package:type/entry text for the message, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(i);

        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(
            View view,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(
                view,
                "view");

        super.onViewCreated(
                view,
                savedInstanceState);
        // Registered with the view's lifecycle owner, so this observer stops with the view and
        // each recreated view adds a new one.
        App.liveData.observe(
                getViewLifecycleOwner(),
                new LiveDataObserver(
                        0,
                        new LiveDataCallback(0, this)
                ));

        ProgressDialogFragment progress =
                new ProgressDialogFragment();

        RainRadarBinding rainRadarBinding = this.binding;

        // The field is copied to a local and checked before each use; throw null only ends the
        // branch for the compiler and would itself raise NullPointerException if the call before
        // it returned.
        if (rainRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(
                    "binding");
            throw null;
        }

        AboutWebViewClient webViewClient = new AboutWebViewClient(
                progress,
                this,
                0
        );

        rainRadarBinding.webView.setWebViewClient(webViewClient);

        // Re-read from the field before the next step, with the same null check.
        rainRadarBinding = this.binding;

        if (rainRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(
                    "binding");
            throw null;
        }

        WebChromeClient webChromeClient =
                new WebChromeClient();

        rainRadarBinding.webView.setWebChromeClient(webChromeClient);

        rainRadarBinding = this.binding;

        if (rainRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(
                    "binding");
            throw null;
        }

        ClickListener clickListener =
                new ClickListener(0, this);

        rainRadarBinding.ivBack.setOnClickListener(clickListener);

        // Passes the single backCallback instance made at construction, so every view of this
        // fragment registers the same observer object.
        AppRepository.events.observe(
                getViewLifecycleOwner(),
                this.backCallback);
    }

    /**
     * Initialised when the fragment is constructed, so it exists before onViewCreated hands it to
     * AppRepository.events; it is built from 0 and this fragment.
     */
    public final EventObserver backCallback =
            new EventObserver(0, this);
}
