/*
 * Binds forecast_report_item_empty, a LinearLayout row whose only bound child is a single
 * TextView. inflate passes the new view to bind. bind requires that text view and throws a
 * NullPointerException naming its id if it is absent.
 */
package qa.applab.qweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout forecast_report_item_empty. */
public final class ForecastReportItemEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView text;

    private ForecastReportItemEmptyBinding(LinearLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForecastReportItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached row with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForecastReportItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params. It must be non-null when attachToParent is true,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.forecast_report_item_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForecastReportItemEmptyBinding bind(@NonNull View rootView) {
        // The lookup searches the root's descendants but not the root itself, so the text view
        // must sit inside the LinearLayout.
        TextView text = require(rootView, R.id.text);
        // Casting the root comes after the lookup. A missing text is therefore reported before a
        // wrong root type.
        return new ForecastReportItemEmptyBinding((LinearLayout) rootView, text);
    }

    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
