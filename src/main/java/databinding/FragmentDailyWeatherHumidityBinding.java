/*
 * Binds the humidity chart page by calling plain findViewById on the ConstraintLayout root for
 * each view. The layout holds an interval selector of three text views with dividers, a y axis
 * beside a horizontally scrolling ChartView, and axis and humidity label texts. A second set of
 * public fields refers to the root and five of those views under other names, so code using either
 * name works on the same objects. inflate hands off to bind, which only casts the root and
 * constructs.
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

/** View binding of layout fragment_daily_weather_humidity (the humidity page of the daily weather charts). */
public final class FragmentDailyWeatherHumidityBinding implements ViewBinding {
    /**
     * getRoot returns this, and the root field below holds the same object.
     */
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
    public final TextView axisLabel;
    @NonNull
    public final TextView humidityAxisLabel;
    @NonNull
    public final TextView lowRhLabel;
    @NonNull
    public final TextView highRhLabel;
    @NonNull
    public final TextView meanRhLabel;

    // The same views under the names the chart page's locale case (UiObserver kind 2) reads.
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView weeklyTab;
    @NonNull
    public final TextView monthLabel;
    @NonNull
    public final TextView dailyTab;
    @NonNull
    public final TextView weekLabel;
    @NonNull
    public final YAxisView chartOverlay;

    /**
     * No result from findViewById is checked, so a view missing from the layout leaves its field
     * null. Unlike a ViewBindings lookup, findViewById also matches the root itself when the root
     * carries the id.
     */
    private FragmentDailyWeatherHumidityBinding(@NonNull ConstraintLayout rootView) {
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
        this.axisLabel = rootView.findViewById(R.id.axis_label);
        this.humidityAxisLabel = rootView.findViewById(R.id.humidity_axis_label);
        this.lowRhLabel = rootView.findViewById(R.id.low_rh_label);
        this.highRhLabel = rootView.findViewById(R.id.high_rh_label);
        this.meanRhLabel = rootView.findViewById(R.id.mean_rh_label);
        // These copies must stay below the lookups they read, because reading a blank final field
        // by simple name before its assignment does not compile. Each copy is the same object as
        // its source, so for example weeklyTab.setText changes the text shown by rbWeek.
        this.root = rootView;
        this.weeklyTab = rbWeek;
        this.monthLabel = rbMonth;
        this.dailyTab = rb60Days;
        this.weekLabel = axisLabel;
        this.chartOverlay = yAxis;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDailyWeatherHumidityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDailyWeatherHumidityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_daily_weather_humidity, parent, false);
        // A null parent is tolerated here: with attachToParent true and no parent, the root is
        // returned without being added anywhere.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDailyWeatherHumidityBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a ConstraintLayout; nothing else
        // is verified here.
        return new FragmentDailyWeatherHumidityBinding((ConstraintLayout) rootView);
    }
}
