/*
 * Binds one day row of the days forecast list, rooted at a LinearLayout with four required text
 * views. bind fetches each view through require, which throws on the first missing id, and then
 * passes them to the private constructor. inflate builds the row and then uses the same bind.
 */
package databinding;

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

/** View binding of layout days_forecast_item, one day of the days forecast list. */
public final class DaysForecastItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final TextView temperatureText;
    @NonNull
    public final TextView feelsText;
    @NonNull
    public final TextView highLowText;

    private DaysForecastItemBinding(LinearLayout rootView, TextView dayText, TextView temperatureText, TextView feelsText, TextView highLowText) {
        this.rootView = rootView;
        this.dayText = dayText;
        this.temperatureText = temperatureText;
        this.feelsText = feelsText;
        this.highLowText = highLowText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DaysForecastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.days_forecast_item, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws NullPointerException here,
            // after the row has been inflated.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DaysForecastItemBinding bind(@NonNull View rootView) {
        // Lookups run in this order, so if both dayText and highLowText are absent, the error
        // names dayText.
        TextView dayText = require(rootView, R.id.dayText);
        TextView temperatureText = require(rootView, R.id.temperatureText);
        TextView feelsText = require(rootView, R.id.feelsText);
        TextView highLowText = require(rootView, R.id.highLowText);
        // The cast happens only after all four lookups pass; a root that is not a LinearLayout
        // throws ClassCastException.
        return new DaysForecastItemBinding((LinearLayout) rootView, dayText, temperatureText, feelsText, highLowText);
    }

    /**
     * The search skips rootView itself. On a miss, the message carries the id's resource name in
     * package:type/entry form.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
