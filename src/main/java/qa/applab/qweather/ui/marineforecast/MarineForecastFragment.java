/*
 * Shows a marine page in a WebView with a bottom sheet over it. onCreateView inflates the layout,
 * requires nine child views and stores eight of them with the root in the binding, which
 * onViewCreated then reads. onViewCreated wires the back button and the sheet handle and
 * configures the WebView. It then creates the sheet behavior, starts it hidden, and registers a
 * sheet callback plus two observers tied to the view lifecycle. bottomSheetBehavior is assigned
 * only in onViewCreated, so anything reading it before a view exists sees null.
 */
package qa.applab.qweather.ui.marineforecast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import androidx.fragment.app.Fragment;

import bindings.NotificationsBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import handlers.ClickHandler;

import listeners.EventObserver;
import listeners.LiveDataCallback;
import listeners.LiveDataObserver;

import qa.applab.qweather.App;
import qa.applab.qweather.R;

import sheets.BottomSheetCallback;

import util.LiveDataUtils;

import web.ForecastWebViewClient;

public final class MarineForecastFragment extends Fragment {
    /**
     * Null until onCreateView returns. onViewCreated casts its fields back to ImageView and
     * WebView, so the views at those ids must have those types.
     */
    public NotificationsBinding binding;
    /**
     * Assigned again on each onViewCreated, so after the view is recreated it refers to the
     * behavior of the new bottomSheet view.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * One instance per fragment, registered against each new view lifecycle and dropped when that
     * view is destroyed.
     */
    public final EventObserver observer = new EventObserver(17, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View viewInflate = inflater.inflate(R.layout.fragment_marine_index, viewGroup, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.backButton;
        // Lookups nest so each runs only after the previous view was found; id is advanced first
        // so the exception names the first missing view.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.backButton);
        if (imageView != null) {
            id = R.id.bottom_left_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(viewInflate, R.id.bottom_left_container);
            if (frameLayout != null) {
                id = R.id.bottomSheet;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.bottomSheet);
                if (constraintLayout != null) {
                    id = R.id.constraintLayout;
                    // The constraintLayout view must be present but is not kept in the binding.
                    if (((ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.constraintLayout)) != null) {
                        id = R.id.divider;
                        View viewFindChildViewById = ViewBindings.findChildViewById(viewInflate, R.id.divider);
                        if (viewFindChildViewById != null) {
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
                                            CoordinatorLayout root = (CoordinatorLayout) viewInflate;
                                            // The bottomSheet view gets its own slot in the
                                            // binding, separate from the constraintLayout view
                                            // checked above; onViewCreated later builds the sheet
                                            // behavior from it.
                                            this.binding = new NotificationsBinding(root, imageView, frameLayout, constraintLayout, viewFindChildViewById, textView, guideline, guideline2, webView);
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
        // For example, if bottomSheet is missing, id still holds R.id.bottomSheet, the message
        // names that resource, and the later lookups are never tried.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NotificationsBinding notificationsBinding = this.binding;
        ((ImageView) notificationsBinding.backButton).setOnClickListener(new ClickHandler(this, 0));
        final WebView webView = (WebView) notificationsBinding.webView;
        // The client is attached before any page loads in this view, though this method itself
        // loads no URL.
        webView.setWebViewClient(new ForecastWebViewClient(1, this));
        WebSettings settings = webView.getSettings();
        // Scripts may run, may open windows without a user gesture, and may use the web database
        // storage API.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        // Kept in a field so the following calls and the callback registration all act on the same
        // behavior instance.
        BottomSheetBehavior behavior = BottomSheetBehavior.B((ConstraintLayout) this.binding.bottomSheet);
        this.bottomSheetBehavior = behavior;
        behavior.K = true;
        behavior.H(true);
        // 5: hidden state
        this.bottomSheetBehavior.J(5);
        ((View) notificationsBinding.sheetHandle).setOnClickListener(new ClickHandler(this, 1));
        this.bottomSheetBehavior.v(new BottomSheetCallback(3, this));
        // Both observers are bound to the view lifecycle, so LiveData drops them automatically
        // when the view is destroyed.
        App.stateLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(11, new LiveDataCallback(10, this)));
        LiveDataUtils.eventLiveData.observe(getViewLifecycleOwner(), this.observer);
    }
}
