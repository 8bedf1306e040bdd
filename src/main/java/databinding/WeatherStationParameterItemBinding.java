/*
 * Binds weather_station_parameter_item to its root and three children: an icon, a name text and a
 * value text. bind nests one null check per lookup and returns from the innermost level only when
 * all three were found. Any null falls through to a shared throw, whose message uses the id
 * variable that is updated before each lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout weather_station_parameter_item (one reading in the weather stations grid). */
public final class WeatherStationParameterItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView parameterIcon;
    @NonNull
    public final TextView parameterNameText;
    @NonNull
    public final TextView parameterValueText;

    /**
     * Private; only bind calls it, passing views it has found.
     */
    private WeatherStationParameterItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView parameterIcon, @NonNull TextView parameterNameText, @NonNull TextView parameterValueText) {
        this.rootView = rootView;
        this.parameterIcon = parameterIcon;
        this.parameterNameText = parameterNameText;
        this.parameterValueText = parameterValueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherStationParameterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherStationParameterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the item's own root rather than the parent,
        // which bind needs.
        View root = inflater.inflate(R.layout.weather_station_parameter_item, parent, false);
        // With attachToParent true, a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherStationParameterItemBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so after the nested checks fall through it
        // names the view that came back null.
        int id;
        id = R.id.parameterIcon;
        ImageView parameterIcon = ViewBindings.findChildViewById(rootView, id);
        if (parameterIcon != null) {
            id = R.id.parameterNameText;
            TextView parameterNameText = ViewBindings.findChildViewById(rootView, id);
            if (parameterNameText != null) {
                id = R.id.parameterValueText;
                TextView parameterValueText = ViewBindings.findChildViewById(rootView, id);
                // Example: if the icon and name are found but the value is absent, id is left as
                // R.id.parameterValueText, which the message below reports.
                if (parameterValueText != null) {
                    return new WeatherStationParameterItemBinding((ConstraintLayout) rootView, parameterIcon, parameterNameText, parameterValueText);
                }
            }
        }
        // getResourceName yields the package:type/entry form and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
