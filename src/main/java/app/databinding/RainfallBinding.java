/*
 * Bundles the rain radar screen's views into one object: a back button, a loading overlay with its
 * text, a title, a top safe-area guideline and the web view, all under a constraint-layout root.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_rainfall (rain radar); RainfallFragment looks the views up. */
public final class RainfallBinding implements ViewBinding {
    /**
     * It is reached only through getRoot, which is the ViewBinding contract.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ConstraintLayout loadingView;
    @NonNull
    public final Guideline safeAreaTopGuideline;
    @NonNull
    public final TextView textLoading;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final WebView webView;

    /**
     * Each view arrives already found. The constructor only stores the references and performs no
     * lookups or checks.
     */
    public RainfallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull ConstraintLayout loadingView, @NonNull Guideline safeAreaTopGuideline,
            @NonNull TextView textLoading, @NonNull TextView titleText, @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.loadingView = loadingView;
        this.safeAreaTopGuideline = safeAreaTopGuideline;
        this.textLoading = textLoading;
        this.titleText = titleText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
