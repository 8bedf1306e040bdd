/*
 * Binds one daily forecast item. bind looks up the eight child views first, through require, and
 * only when all of them exist calls the private constructor, which just stores them. Unlike
 * bindings that search inside their constructor, this constructor does no lookup. inflate creates
 * the item unattached, optionally adds it to a parent, and passes the root to bind.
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

/** View binding of layout home_forecast_item. */
public final class HomeForecastItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout weatherItemLayout;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView climaticStatusImage;
    @NonNull
    public final TextView climaticStatusText;
    @NonNull
    public final LinearLayout tempGroup;
    @NonNull
    public final TextView maxTempText;
    @NonNull
    public final TextView minTempText;

    /**
     * Takes views that are already found, so it cannot fail; every check has happened in bind
     * before this runs.
     */
    private HomeForecastItemBinding(LinearLayout rootView, LinearLayout weatherItemLayout, TextView dayText, TextView dateText, ImageView climaticStatusImage, TextView climaticStatusText, LinearLayout tempGroup, TextView maxTempText, TextView minTempText) {
        this.rootView = rootView;
        this.weatherItemLayout = weatherItemLayout;
        this.dayText = dayText;
        this.dateText = dateText;
        this.climaticStatusImage = climaticStatusImage;
        this.climaticStatusText = climaticStatusText;
        this.tempGroup = tempGroup;
        this.maxTempText = maxTempText;
        this.minTempText = minTempText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeForecastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned root is the item layout itself. When
        // attachToParent is true, parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.home_forecast_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeForecastItemBinding bind(@NonNull View rootView) {
        // Lookups run in field order. For example, if dayText is absent, the exception names
        // dayText and no later id is checked.
        LinearLayout weatherItemLayout = require(rootView, R.id.weatherItemLayout);
        TextView dayText = require(rootView, R.id.dayText);
        TextView dateText = require(rootView, R.id.dateText);
        ImageView climaticStatusImage = require(rootView, R.id.climaticStatusImage);
        TextView climaticStatusText = require(rootView, R.id.climaticStatusText);
        LinearLayout tempGroup = require(rootView, R.id.tempGroup);
        TextView maxTempText = require(rootView, R.id.maxTempText);
        TextView minTempText = require(rootView, R.id.minTempText);
        // The root cast comes after all eight lookups. A root that is not a LinearLayout but has
        // every id therefore fails here with a ClassCastException.
        return new HomeForecastItemBinding((LinearLayout) rootView, weatherItemLayout, dayText, dateText, climaticStatusImage, climaticStatusText, tempGroup, maxTempText, minTempText);
    }

    private static <T extends View> T require(View rootView, int id) {
        // Returns null when no descendant of rootView carries the id, and that null becomes the
        // NullPointerException below.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
