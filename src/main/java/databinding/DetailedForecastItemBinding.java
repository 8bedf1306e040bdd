/*
 * Wraps one inflated forecast row with a LinearLayout root and keeps direct references to its
 * seven child views, so callers need no repeated lookups. Both inflate overloads end in bind. bind
 * resolves every child through require before it calls the private constructor, so a binding
 * exists only when all seven ids were found.
 */
package databinding;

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

/** View binding of layout detailed_forecast_bottom_sheet_item. */
public final class DetailedForecastItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView nowText;
    @NonNull
    public final ImageView weatherIcon;
    @NonNull
    public final TextView temperatureValue;
    @NonNull
    public final TextView windSpeedText;
    @NonNull
    public final TextView windDirectionText;
    @NonNull
    public final TextView humidityValue;

    private DetailedForecastItemBinding(LinearLayout rootView, TextView timeText, TextView nowText, ImageView weatherIcon, TextView temperatureValue, TextView windSpeedText, TextView windDirectionText, TextView humidityValue) {
        this.rootView = rootView;
        this.timeText = timeText;
        this.nowText = nowText;
        this.weatherIcon = weatherIcon;
        this.temperatureValue = temperatureValue;
        this.windSpeedText = windSpeedText;
        this.windDirectionText = windDirectionText;
        this.humidityValue = humidityValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailedForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the row's XML layout attributes are not turned into layout
        // parameters here.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach false, so it returns the row itself rather than
     * the parent, while a non-null parent still supplies layout parameters for the row.
     * attachToParent true requires a non-null parent.
     */
    @NonNull
    public static DetailedForecastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detailed_forecast_bottom_sheet_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are looked up in order from timeText to humidityValue, and the first missing one throws,
     * so the message names only that id. The root must be a LinearLayout, or the cast throws
     * ClassCastException.
     */
    @NonNull
    public static DetailedForecastItemBinding bind(@NonNull View rootView) {
        TextView timeText = require(rootView, R.id.timeText);
        TextView nowText = require(rootView, R.id.nowText);
        ImageView weatherIcon = require(rootView, R.id.weatherIcon);
        TextView temperatureValue = require(rootView, R.id.temperatureValue);
        TextView windSpeedText = require(rootView, R.id.windSpeedText);
        TextView windDirectionText = require(rootView, R.id.windDirectionText);
        TextView humidityValue = require(rootView, R.id.humidityValue);
        return new DetailedForecastItemBinding((LinearLayout) rootView, timeText, nowText, weatherIcon, temperatureValue, windSpeedText, windDirectionText, humidityValue);
    }

    /**
     * Searches the root's descendants but not the root itself. A missing id becomes a
     * NullPointerException carrying the full resource name, so a layout that lacks a bound view
     * fails at bind time rather than at first use.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
