/*
 * Binds one stadium row. bind looks up nine child views in a fixed order and throws at the first
 * one that is missing. It then casts the root and passes everything to the private constructor,
 * which only stores references. inflate creates the row unattached, optionally adds it to a
 * parent, and calls bind. missing only builds the exception, so each check throws it itself.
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

/** View binding of layout list_item_fifa_stadium. */
public final class ListItemFifaStadiumBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, while the nine child fields are public and final.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivFifaStadiumImage;
    @NonNull
    public final TextView tvFifaStadiumTitle;
    @NonNull
    public final ImageView ivFifaStadiumPin;
    @NonNull
    public final TextView tvFifaStadiumLocation;
    @NonNull
    public final TextView tvFifaStadiumCurrentWeatherLabel;
    @NonNull
    public final TextView tvFifaStadiumCurrentTemp;
    @NonNull
    public final ImageView ivFifaStadiumWeatherIcon;
    @NonNull
    public final TextView tvFifaStadiumCurrentWeather;
    @NonNull
    public final ImageView ivFifaStadiumDetails;

    /**
     * Receives views that bind has already checked, so construction itself never throws.
     */
    private ListItemFifaStadiumBinding(ConstraintLayout rootView, ImageView ivFifaStadiumImage, TextView tvFifaStadiumTitle, ImageView ivFifaStadiumPin, TextView tvFifaStadiumLocation, TextView tvFifaStadiumCurrentWeatherLabel, TextView tvFifaStadiumCurrentTemp, ImageView ivFifaStadiumWeatherIcon, TextView tvFifaStadiumCurrentWeather, ImageView ivFifaStadiumDetails) {
        this.rootView = rootView;
        this.ivFifaStadiumImage = ivFifaStadiumImage;
        this.tvFifaStadiumTitle = tvFifaStadiumTitle;
        this.ivFifaStadiumPin = ivFifaStadiumPin;
        this.tvFifaStadiumLocation = tvFifaStadiumLocation;
        this.tvFifaStadiumCurrentWeatherLabel = tvFifaStadiumCurrentWeatherLabel;
        this.tvFifaStadiumCurrentTemp = tvFifaStadiumCurrentTemp;
        this.ivFifaStadiumWeatherIcon = ivFifaStadiumWeatherIcon;
        this.tvFifaStadiumCurrentWeather = tvFifaStadiumCurrentWeather;
        this.ivFifaStadiumDetails = ivFifaStadiumDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemFifaStadiumBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from one and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemFifaStadiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the row's own root for bind; parent still
        // shapes the layout params.
        View root = inflater.inflate(R.layout.list_item_fifa_stadium, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must not be null, as
            // addView is called on it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemFifaStadiumBinding bind(@NonNull View rootView) {
        // Each lookup searches the descendants of rootView. Ids are checked from the image first
        // to the details icon last, so a row missing both title and pin reports only the title.
        ImageView ivFifaStadiumImage = ViewBindings.findChildViewById(rootView, R.id.iv_fifa_stadium_image);
        if (ivFifaStadiumImage == null) {
            // The exception's stack trace is captured when missing creates it, so its top frame is
            // missing rather than bind.
            throw missing(rootView, R.id.iv_fifa_stadium_image);
        }
        TextView tvFifaStadiumTitle = ViewBindings.findChildViewById(rootView, R.id.tv_fifa_stadium_title);
        if (tvFifaStadiumTitle == null) {
            throw missing(rootView, R.id.tv_fifa_stadium_title);
        }
        ImageView ivFifaStadiumPin = ViewBindings.findChildViewById(rootView, R.id.iv_fifa_stadium_pin);
        if (ivFifaStadiumPin == null) {
            throw missing(rootView, R.id.iv_fifa_stadium_pin);
        }
        TextView tvFifaStadiumLocation = ViewBindings.findChildViewById(rootView, R.id.tv_fifa_stadium_location);
        if (tvFifaStadiumLocation == null) {
            throw missing(rootView, R.id.tv_fifa_stadium_location);
        }
        TextView tvFifaStadiumCurrentWeatherLabel = ViewBindings.findChildViewById(rootView, R.id.tv_fifa_stadium_current_weather_label);
        if (tvFifaStadiumCurrentWeatherLabel == null) {
            throw missing(rootView, R.id.tv_fifa_stadium_current_weather_label);
        }
        TextView tvFifaStadiumCurrentTemp = ViewBindings.findChildViewById(rootView, R.id.tv_fifa_stadium_current_temp);
        if (tvFifaStadiumCurrentTemp == null) {
            throw missing(rootView, R.id.tv_fifa_stadium_current_temp);
        }
        ImageView ivFifaStadiumWeatherIcon = ViewBindings.findChildViewById(rootView, R.id.iv_fifa_stadium_weather_icon);
        if (ivFifaStadiumWeatherIcon == null) {
            throw missing(rootView, R.id.iv_fifa_stadium_weather_icon);
        }
        TextView tvFifaStadiumCurrentWeather = ViewBindings.findChildViewById(rootView, R.id.tv_fifa_stadium_current_weather);
        if (tvFifaStadiumCurrentWeather == null) {
            throw missing(rootView, R.id.tv_fifa_stadium_current_weather);
        }
        ImageView ivFifaStadiumDetails = ViewBindings.findChildViewById(rootView, R.id.iv_fifa_stadium_details);
        if (ivFifaStadiumDetails == null) {
            throw missing(rootView, R.id.iv_fifa_stadium_details);
        }
        // The cast to ConstraintLayout runs only after all nine lookups succeed. A root of the
        // wrong class with every id present therefore fails here with a ClassCastException.
        return new ListItemFifaStadiumBinding((ConstraintLayout) rootView, ivFifaStadiumImage, tvFifaStadiumTitle, ivFifaStadiumPin, tvFifaStadiumLocation, tvFifaStadiumCurrentWeatherLabel, tvFifaStadiumCurrentTemp, ivFifaStadiumWeatherIcon, tvFifaStadiumCurrentWeather, ivFifaStadiumDetails);
    }

    /**
     * Builds the message from the id's resource name, which gives its package, type and entry. For
     * example, the title lookup yields a name ending in tv_fifa_stadium_title.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
