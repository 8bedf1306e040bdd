/*
 * Bundles the about page's views into one object: an about layout, a web view with a progress
 * indicator, a back button, a title and a top safe-area guideline, all under a constraint-layout
 * root.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_about (about us page); AboutFragment looks the views up. */
public final class TermsBinding implements ViewBinding {
    /**
     * It is reached only through getRoot, which is the ViewBinding contract.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout aboutLayout;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ProgressBar progressIndicator;
    @NonNull
    public final Guideline safeAreaTopGuideline;
    @NonNull
    public final TextView titleText;

    /**
     * The root and the about layout arrive as separate arguments. The constructor stores each
     * reference as given, without lookups or checks.
     */
    public TermsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout aboutLayout,
            @NonNull WebView webView, @NonNull ImageView btnBack,
            @NonNull ProgressBar progressIndicator, @NonNull Guideline safeAreaTopGuideline,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.aboutLayout = aboutLayout;
        this.webView = webView;
        this.btnBack = btnBack;
        this.progressIndicator = progressIndicator;
        this.safeAreaTopGuideline = safeAreaTopGuideline;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
