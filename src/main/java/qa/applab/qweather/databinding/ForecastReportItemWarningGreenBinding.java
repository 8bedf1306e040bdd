/*
 * Binds forecast_report_item_warning_green, a LinearLayout row with a single bound description
 * TextView. inflate creates the row and passes it to bind. bind requires that one child and throws
 * naming its id if absent, so reportDescriptionText is never null on a built instance.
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

/** View binding of layout forecast_report_item_warning_green. */
public final class ForecastReportItemWarningGreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView reportDescriptionText;

    private ForecastReportItemWarningGreenBinding(LinearLayout rootView, TextView reportDescriptionText) {
        this.rootView = rootView;
        this.reportDescriptionText = reportDescriptionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForecastReportItemWarningGreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so the root's layout attributes yield no layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForecastReportItemWarningGreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is required only when attachToParent is true.
        View root = inflater.inflate(R.layout.forecast_report_item_warning_green, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForecastReportItemWarningGreenBinding bind(@NonNull View rootView) {
        // Searches below the root. A root that itself carries this id does not count.
        TextView reportDescriptionText = require(rootView, R.id.reportDescriptionText);
        // Cast comes after the lookup, so a wrong root type is only seen once the description text
        // is found.
        return new ForecastReportItemWarningGreenBinding((LinearLayout) rootView, reportDescriptionText);
    }

    /**
     * A missing id produces a message built from getResourceName, in package:type/name form.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
