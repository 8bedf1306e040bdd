/*
 * Binds the forecast_report_item row, a LinearLayout with a title row holding an icon and title
 * text, and a content area holding description text. inflate creates the row and hands it to bind.
 * bind resolves all five children by id and throws on the first one missing, so every field is
 * populated. The constructor is private and bind is its only caller, so every instance comes
 * through bind.
 */
package qa.applab.qweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout forecast_report_item. */
public final class ForecastReportItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final ImageView reportIcon;
    @NonNull
    public final TextView reportTitleText;
    @NonNull
    public final TextView reportDescriptionText;

    private ForecastReportItemBinding(LinearLayout rootView, LinearLayout contentLayout, LinearLayout titleLayout, ImageView reportIcon, TextView reportTitleText, TextView reportDescriptionText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleLayout = titleLayout;
        this.reportIcon = reportIcon;
        this.reportTitleText = reportTitleText;
        this.reportDescriptionText = reportDescriptionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForecastReportItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_width and layout_height attributes are not turned
        // into layout params, and the row is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForecastReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the row root itself. The
        // optional addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.forecast_report_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForecastReportItemBinding bind(@NonNull View rootView) {
        // contentLayout is looked up first. A layout lacking several of these ids therefore
        // reports contentLayout before titleLayout and the rest.
        LinearLayout contentLayout = require(rootView, R.id.contentLayout);
        LinearLayout titleLayout = require(rootView, R.id.titleLayout);
        ImageView reportIcon = require(rootView, R.id.reportIcon);
        TextView reportTitleText = require(rootView, R.id.reportTitleText);
        TextView reportDescriptionText = require(rootView, R.id.reportDescriptionText);
        // The root is cast only after all five lookups succeed. A non-LinearLayout root therefore
        // surfaces as ClassCastException, never as a missing-view error.
        return new ForecastReportItemBinding((LinearLayout) rootView, contentLayout, titleLayout, reportIcon, reportTitleText, reportDescriptionText);
    }

    /**
     * The view type comes from the assignment in bind. A wrong type fails there with
     * ClassCastException, while a missing id fails here.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
