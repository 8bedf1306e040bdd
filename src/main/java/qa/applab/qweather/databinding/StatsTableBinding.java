/*
 * Holds the child views of an already inflated stats_table layout, whose root is a LinearLayout.
 * It offers only bind, so the caller inflates the layout elsewhere and passes its root in. The
 * constructor then looks up sixteen label and value pairs covering temperature, relative humidity,
 * wind and rain figures, and the public fields keep those views for callers to fill in. No state
 * is shared beyond the wrapped root.
 */
package qa.applab.qweather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout stats_table: the monthly normals' label and value pairs. */
public final class StatsTableBinding implements ViewBinding {
    /**
     * The root given to bind, cast to LinearLayout; getRoot returns this same object, so the
     * binding and its views stay tied to one layout instance.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Each Label field is paired with the Value field that follows it, matching ids of the form
     * x_label and x_value. A row added to the layout therefore needs both fields and both lookups
     * in the constructor.
     */
    @NonNull
    public final TextView meanLabel;
    @NonNull
    public final TextView meanValue;
    @NonNull
    public final TextView meanMaxLabel;
    @NonNull
    public final TextView meanMaxValue;
    @NonNull
    public final TextView highMaxLabel;
    @NonNull
    public final TextView highMaxValue;
    @NonNull
    public final TextView meanMinLabel;
    @NonNull
    public final TextView meanMinValue;
    @NonNull
    public final TextView lowMinLabel;
    @NonNull
    public final TextView lowMinValue;
    @NonNull
    public final TextView highMinLabel;
    @NonNull
    public final TextView highMinValue;
    @NonNull
    public final TextView meanRhLabel;
    @NonNull
    public final TextView meanRhValue;
    @NonNull
    public final TextView highRhLabel;
    @NonNull
    public final TextView highRhValue;
    @NonNull
    public final TextView lowRhLabel;
    @NonNull
    public final TextView lowRhValue;
    @NonNull
    public final TextView meanWsLabel;
    @NonNull
    public final TextView meanWsValue;
    @NonNull
    public final TextView maxWsLabel;
    @NonNull
    public final TextView maxWsValue;
    @NonNull
    public final TextView highGustLabel;
    @NonNull
    public final TextView highGustValue;
    @NonNull
    public final TextView rainDaysLabel;
    @NonNull
    public final TextView rainDaysValue;
    @NonNull
    public final TextView rainTotalLabel;
    @NonNull
    public final TextView rainTotalValue;
    @NonNull
    public final TextView rainMax24hrLabel;
    @NonNull
    public final TextView rainMax24hrValue;
    @NonNull
    public final TextView rainMeanDailyLabel;
    @NonNull
    public final TextView rainMeanDailyValue;

    /**
     * Private so that bind is the single way in; all lookups happen here once, so later reads of
     * the fields do no searching of the view tree.
     */
    private StatsTableBinding(@NonNull View rootView) {
        // A root of any other view type throws ClassCastException before any lookup runs.
        this.rootView = (LinearLayout) rootView;
        // findChildViewById searches below rootView, and its generic result is cast on assignment
        // to a TextView field, so each id must name a TextView in the layout or the assignment
        // throws ClassCastException.
        meanLabel = ViewBindings.findChildViewById(rootView, R.id.mean_label);
        meanValue = ViewBindings.findChildViewById(rootView, R.id.mean_value);
        meanMaxLabel = ViewBindings.findChildViewById(rootView, R.id.mean_max_label);
        meanMaxValue = ViewBindings.findChildViewById(rootView, R.id.mean_max_value);
        highMaxLabel = ViewBindings.findChildViewById(rootView, R.id.high_max_label);
        highMaxValue = ViewBindings.findChildViewById(rootView, R.id.high_max_value);
        meanMinLabel = ViewBindings.findChildViewById(rootView, R.id.mean_min_label);
        meanMinValue = ViewBindings.findChildViewById(rootView, R.id.mean_min_value);
        lowMinLabel = ViewBindings.findChildViewById(rootView, R.id.low_min_label);
        lowMinValue = ViewBindings.findChildViewById(rootView, R.id.low_min_value);
        highMinLabel = ViewBindings.findChildViewById(rootView, R.id.high_min_label);
        highMinValue = ViewBindings.findChildViewById(rootView, R.id.high_min_value);
        meanRhLabel = ViewBindings.findChildViewById(rootView, R.id.mean_rh_label);
        meanRhValue = ViewBindings.findChildViewById(rootView, R.id.mean_rh_value);
        highRhLabel = ViewBindings.findChildViewById(rootView, R.id.high_rh_label);
        highRhValue = ViewBindings.findChildViewById(rootView, R.id.high_rh_value);
        lowRhLabel = ViewBindings.findChildViewById(rootView, R.id.low_rh_label);
        lowRhValue = ViewBindings.findChildViewById(rootView, R.id.low_rh_value);
        meanWsLabel = ViewBindings.findChildViewById(rootView, R.id.mean_ws_label);
        meanWsValue = ViewBindings.findChildViewById(rootView, R.id.mean_ws_value);
        maxWsLabel = ViewBindings.findChildViewById(rootView, R.id.max_ws_label);
        maxWsValue = ViewBindings.findChildViewById(rootView, R.id.max_ws_value);
        highGustLabel = ViewBindings.findChildViewById(rootView, R.id.high_gust_label);
        highGustValue = ViewBindings.findChildViewById(rootView, R.id.high_gust_value);
        rainDaysLabel = ViewBindings.findChildViewById(rootView, R.id.rain_days_label);
        rainDaysValue = ViewBindings.findChildViewById(rootView, R.id.rain_days_value);
        rainTotalLabel = ViewBindings.findChildViewById(rootView, R.id.rain_total_label);
        rainTotalValue = ViewBindings.findChildViewById(rootView, R.id.rain_total_value);
        rainMax24hrLabel = ViewBindings.findChildViewById(rootView, R.id.rain_max_24hr_label);
        rainMax24hrValue = ViewBindings.findChildViewById(rootView, R.id.rain_max_24hr_value);
        rainMeanDailyLabel = ViewBindings.findChildViewById(rootView, R.id.rain_mean_daily_label);
        rainMeanDailyValue = ViewBindings.findChildViewById(rootView, R.id.rain_mean_daily_value);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Wraps rootView without inflating anything; each call builds a new binding and repeats every
     * lookup, so callers keep the result rather than binding the same root again.
     */
    @NonNull
    public static StatsTableBinding bind(@NonNull View rootView) {
        return new StatsTableBinding(rootView);
    }
}
