/*
 * Binds fragment_terms, a ConstraintLayout page holding a back button, a progress bar, a top
 * guideline, a title and a WebView. inflate takes an explicit parent and attach flag, inflates the
 * page detached, and hands it to bind. bind checks the five children in a fixed nested order while
 * tracking the current id. It either returns a fully populated instance or throws naming the first
 * view it could not find.
 */
package qa.applab.qweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import qa.applab.qweather.R;

/** View binding of layout fragment_terms (terms and conditions page). */
public final class FragmentTermsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ProgressBar progressIndicator;
    @NonNull
    public final Guideline safeAreaTopGuideline;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final WebView webView;

    private FragmentTermsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull ProgressBar progressIndicator, @NonNull Guideline safeAreaTopGuideline,
            @NonNull TextView titleText, @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.progressIndicator = progressIndicator;
        this.safeAreaTopGuideline = safeAreaTopGuideline;
        this.titleText = titleText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only lets the inflater build layout params for the root. The view
        // is never attached by the inflater itself.
        View root = inflater.inflate(R.layout.fragment_terms, parent, false);
        // addView dereferences parent, so callers passing true must also pass a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTermsBinding bind(@NonNull View rootView) {
        // Checks run in the order btnBack, progressIndicator, safeAreaTopGuideline, titleText,
        // webView, and id is reassigned before each. Example: if everything but the WebView is
        // present, id is R.id.webView on fall-through, and the message names webView.
        int id = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.progressIndicator;
            ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator != null) {
                id = R.id.safeAreaTopGuideline;
                Guideline safeAreaTopGuideline = ViewBindings.findChildViewById(rootView, id);
                if (safeAreaTopGuideline != null) {
                    id = R.id.titleText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                    id = R.id.webView;
                    WebView webView = ViewBindings.findChildViewById(rootView, id);
                    if (webView != null) {
                        // Construction and the root cast happen only after all five lookups
                        // succeed.
                        return new FragmentTermsBinding((ConstraintLayout) rootView, btnBack,
                                progressIndicator, safeAreaTopGuideline, titleText, webView);
                    }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. id still holds that lookup's id, so the
        // message names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
