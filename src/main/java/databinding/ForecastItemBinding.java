/*
 * Binds an already inflated ConstraintLayout root to its back button, guideline, loader view and
 * WebView. There is no inflate method here, so the caller inflates the layout itself and passes
 * the root to bind.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import qa.applab.qweather.R;

/** View binding of layout fragment_wind_map (the wind map of LorneRixFragment). */
public final class ForecastItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final View loader;
    @NonNull
    public final WebView webView;

    private ForecastItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull Guideline guideline, @NonNull View loader, @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.guideline = guideline;
        this.loader = loader;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForecastItemBinding bind(@NonNull View rootView) {
        // id always holds the id being tried, so when the nested checks fall through it still
        // names the first missing view. For example, with btnBack present and guideline absent,
        // the search stops with id set to R.id.guideline and the message names that resource;
        // loader and webView are never searched.
        int id = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
                id = R.id.loader;
                View loader = ViewBindings.findChildViewById(rootView, id);
                if (loader != null) {
                    id = R.id.webView;
                    WebView webView = ViewBindings.findChildViewById(rootView, id);
                    if (webView != null) {
                        // Reached only when all four lookups succeed. The cast throws
                        // ClassCastException if the root is not a ConstraintLayout.
                        return new ForecastItemBinding((ConstraintLayout) rootView, btnBack, guideline, loader, webView);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message, and
        // throws Resources.NotFoundException instead if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
