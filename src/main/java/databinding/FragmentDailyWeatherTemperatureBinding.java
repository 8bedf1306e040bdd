/*
 * Binds the temperature chart page: an interval selector of three text views with dividers, a y
 * axis and a horizontally scrolling ChartView, and a set of legend text views. The constructor
 * looks up every view on the ConstraintLayout root with findViewById, while inflate and bind only
 * inflate, optionally attach, cast and construct. The selector, axis and chart ids are the same
 * ones the humidity binding reads.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import qa.applab.qweather.R;
import qa.applab.qweather.charts.ChartView;
import qa.applab.qweather.charts.YAxisView;

/** View binding of layout fragment_daily_weather_temperature (the temperature page of the daily weather charts). */
public final class FragmentDailyWeatherTemperatureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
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
    public final TextView yAxisTextReference;
    @NonNull
    public final YAxisView yAxis;
    @NonNull
    public final HorizontalScrollView scrollContainer;
    @NonNull
    public final ChartView chartView;
    @NonNull
    public final TextView temperatureLabel;
    @NonNull
    public final TextView weekText;
    @NonNull
    public final TextView meanText;
    @NonNull
    public final TextView meanMaxText;
    @NonNull
    public final TextView highMaxText;
    @NonNull
    public final TextView meanMinText;
    @NonNull
    public final TextView lowMinText;

    /**
     * No result is checked, so an id absent from the layout leaves its field null. findViewById
     * also matches the root itself if the root carries the id.
     */
    private FragmentDailyWeatherTemperatureBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.rgInterval = rootView.findViewById(R.id.rg_interval);
        this.flSelector = rootView.findViewById(R.id.fl_selector);
        this.rbWeek = rootView.findViewById(R.id.rb_week);
        this.divider1 = rootView.findViewById(R.id.divider_1);
        this.rbMonth = rootView.findViewById(R.id.rb_month);
        this.divider2 = rootView.findViewById(R.id.divider_2);
        this.rb60Days = rootView.findViewById(R.id.rb_60days);
        this.yAxisTextReference = rootView.findViewById(R.id.y_axis_text_reference);
        this.yAxis = rootView.findViewById(R.id.y_axis);
        this.scrollContainer = rootView.findViewById(R.id.scroll_container);
        this.chartView = rootView.findViewById(R.id.chart_view);
        // The seven lookups from here are this page's own label ids. Everything above them uses
        // the same ids as the humidity layout, where axis and humidity labels take their place.
        this.temperatureLabel = rootView.findViewById(R.id.temperature_label);
        this.weekText = rootView.findViewById(R.id.week_text);
        this.meanText = rootView.findViewById(R.id.mean_text);
        this.meanMaxText = rootView.findViewById(R.id.mean_max_text);
        this.highMaxText = rootView.findViewById(R.id.high_max_text);
        this.meanMinText = rootView.findViewById(R.id.mean_min_text);
        this.lowMinText = rootView.findViewById(R.id.low_min_text);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDailyWeatherTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDailyWeatherTemperatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_daily_weather_temperature, parent, false);
        // With attachToParent true but a null parent, the root is returned unattached rather than
        // throwing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDailyWeatherTemperatureBinding bind(@NonNull View rootView) {
        // The only check here is the cast, which throws ClassCastException for a root that is not
        // a ConstraintLayout.
        return new FragmentDailyWeatherTemperatureBinding((ConstraintLayout) rootView);
    }
}
