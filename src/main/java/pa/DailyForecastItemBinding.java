package pa;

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

/** View binding of layout daily_forecast_wather_item. */
public final class DailyForecastItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final ImageView climaticStatusImage;
    @NonNull
    public final TextView maxTempText;
    @NonNull
    public final TextView minTempText;

    private DailyForecastItemBinding(ConstraintLayout rootView, TextView dayText, ImageView climaticStatusImage, TextView maxTempText, TextView minTempText) {
        this.rootView = rootView;
        this.dayText = dayText;
        this.climaticStatusImage = climaticStatusImage;
        this.maxTempText = maxTempText;
        this.minTempText = minTempText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyForecastItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.daily_forecast_wather_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailyForecastItemBinding bind(@NonNull View rootView) {
        TextView dayText = ViewBindings.findChildViewById(rootView, R.id.day_text);
        if (dayText == null) {
            throw missing(rootView, R.id.day_text);
        }
        ImageView climaticStatusImage = ViewBindings.findChildViewById(rootView, R.id.climatic_status_image);
        if (climaticStatusImage == null) {
            throw missing(rootView, R.id.climatic_status_image);
        }
        TextView maxTempText = ViewBindings.findChildViewById(rootView, R.id.max_temp_text);
        if (maxTempText == null) {
            throw missing(rootView, R.id.max_temp_text);
        }
        TextView minTempText = ViewBindings.findChildViewById(rootView, R.id.min_temp_text);
        if (minTempText == null) {
            throw missing(rootView, R.id.min_temp_text);
        }
        return new DailyForecastItemBinding((ConstraintLayout) rootView, dayText, climaticStatusImage, maxTempText, minTempText);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
