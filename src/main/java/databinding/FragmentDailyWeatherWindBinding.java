/*
 * Binds the wind chart page, looking up every view with findViewById on the ConstraintLayout root:
 * four tab text views, a y axis, a ChartView inside a horizontal scroll container, an x axis label
 * and three wind labels. Its tabs use ids of their own rather than the selector ids of the
 * humidity and temperature bindings, while chart_view is shared with them. Two extra fields refer
 * to the chart and y axis views under second names, so code using either name reaches the same
 * objects.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import qa.applab.qweather.R;
import qa.applab.qweather.charts.ChartView;
import qa.applab.qweather.charts.YAxisView;

/** View binding of layout fragment_daily_weather_wind (the wind page of the daily weather charts). */
public final class FragmentDailyWeatherWindBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView weeklyTab;
    @NonNull
    public final TextView tenDaysTab;
    @NonNull
    public final TextView monthTab;
    @NonNull
    public final TextView dailyTab;
    @NonNull
    public final TextView windSpeedLabel;
    @NonNull
    public final YAxisView yAxisView;
    @NonNull
    public final HorizontalScrollView chartContainer;
    @NonNull
    public final ChartView chartView;
    @NonNull
    public final TextView xAxisLabel;
    @NonNull
    public final TextView maxWindLabel;
    @NonNull
    public final TextView highGustLabel;
    @NonNull
    public final TextView meanWindLabel;
    /** The same view as chartView. */
    @NonNull
    public final ChartView barChartView;
    /** The same view as yAxisView. */
    @NonNull
    public final YAxisView lineChartView;

    /**
     * The lookups are not checked, so a view absent from the layout leaves its field null.
     */
    private FragmentDailyWeatherWindBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.weeklyTab = rootView.findViewById(R.id.weekly_tab);
        this.tenDaysTab = rootView.findViewById(R.id.ten_days_tab);
        this.monthTab = rootView.findViewById(R.id.month_tab);
        this.dailyTab = rootView.findViewById(R.id.daily_tab);
        this.windSpeedLabel = rootView.findViewById(R.id.wind_speed_label);
        this.yAxisView = rootView.findViewById(R.id.y_axis_view);
        this.chartContainer = rootView.findViewById(R.id.chart_container);
        this.chartView = rootView.findViewById(R.id.chart_view);
        this.xAxisLabel = rootView.findViewById(R.id.x_axis_label);
        this.maxWindLabel = rootView.findViewById(R.id.max_wind_label);
        this.highGustLabel = rootView.findViewById(R.id.high_gust_label);
        this.meanWindLabel = rootView.findViewById(R.id.mean_wind_label);
        // These must follow the lookups of chartView and yAxisView, because reading a blank final
        // field by simple name before it is assigned does not compile.
        this.barChartView = chartView;
        this.lineChartView = yAxisView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDailyWeatherWindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDailyWeatherWindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_daily_weather_wind, parent, false);
        // With no parent, attachToParent true is ignored and the root comes back unattached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDailyWeatherWindBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout throws ClassCastException on this cast.
        return new FragmentDailyWeatherWindBinding((ConstraintLayout) rootView);
    }
}
