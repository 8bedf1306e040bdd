/*
 * Gives typed access to the views of fragment_daily_weather_rainfall, plus five second names that
 * point at the same view objects. inflate creates the tree detached, attaches it only when asked
 * and a parent exists, and passes the root to bind, which wraps it in the constructor. The
 * constructor fetches each view with findViewById and stores the result without a null check. An
 * id absent from the tree therefore leaves its field null instead of failing at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import qa.applab.qweather.R;
import qa.applab.qweather.charts.ChartView;
import qa.applab.qweather.charts.YAxisView;

/** View binding of layout fragment_daily_weather_rainfall (the rainfall page of the daily weather charts). */
public final class RainfallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ConstraintLayout rgInterval;
    @NonNull
    public final FrameLayout flSelector;
    @NonNull
    public final TextView rbWeek;
    @NonNull
    public final View divider1;
    @NonNull
    public final TextView rbMonth;
    @NonNull
    public final View divider2;
    @NonNull
    public final TextView rb60Days;
    @NonNull
    public final TextView rainTotalLabel;
    @NonNull
    public final TextView rainMaxLabel;
    @NonNull
    public final TextView totalRainfallLabel;
    @NonNull
    public final YAxisView yAxis;
    @NonNull
    public final HorizontalScrollView chartScroll;
    @NonNull
    public final ChartView chartView;
    @NonNull
    public final TextView weekLabel;
    /** The same view as rbWeek. */
    @NonNull
    public final TextView weeklyTab;
    /** The same view as rbMonth. */
    @NonNull
    public final TextView monthlyTab;
    /** The same view as rb60Days. */
    @NonNull
    public final TextView dailyTab;
    /** The same view as chartView. */
    @NonNull
    public final ChartView barChart;
    /** The same view as yAxis. */
    @NonNull
    public final YAxisView lineChart;

    /**
     * Reached only through bind, and accepts only a ConstraintLayout root.
     */
    private RainfallBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the root and all its descendants and returns the first match, or
        // null. A match of another class throws ClassCastException on assignment.
        this.container = rootView.findViewById(R.id.container);
        this.rgInterval = rootView.findViewById(R.id.rg_interval);
        this.flSelector = rootView.findViewById(R.id.fl_selector);
        this.rbWeek = rootView.findViewById(R.id.rb_week);
        this.divider1 = rootView.findViewById(R.id.divider_1);
        this.rbMonth = rootView.findViewById(R.id.rb_month);
        this.divider2 = rootView.findViewById(R.id.divider_2);
        this.rb60Days = rootView.findViewById(R.id.rb_60days);
        this.rainTotalLabel = rootView.findViewById(R.id.rain_total_label);
        this.rainMaxLabel = rootView.findViewById(R.id.rain_max_label);
        this.totalRainfallLabel = rootView.findViewById(R.id.total_rainfall_label);
        this.yAxis = rootView.findViewById(R.id.y_axis);
        this.chartScroll = rootView.findViewById(R.id.chart_scroll);
        this.chartView = rootView.findViewById(R.id.chart_view);
        this.weekLabel = rootView.findViewById(R.id.week_label);
        // These aliases copy fields assigned above. Java rejects reading a blank final field
        // before it is definitely assigned, so these lines must stay after those assignments.
        // Setting text on weeklyTab changes rbWeek too, because both hold one view.
        this.weeklyTab = rbWeek;
        this.monthlyTab = rbMonth;
        this.dailyTab = rb60Days;
        this.barChart = chartView;
        this.lineChart = yAxis;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RainfallBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater creates the root without LayoutParams from its XML
        // layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RainfallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root rather than the parent,
        // which is what bind needs. The parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_daily_weather_rainfall, parent, false);
        // Asking to attach with no parent skips the add and still returns a binding.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RainfallBinding bind(@NonNull View rootView) {
        // A root of any other class fails here with ClassCastException.
        return new RainfallBinding((ConstraintLayout) rootView);
    }
}
