/*
 * Binds the detailed forecast screen, a ConstraintLayout root holding a tab list with a background
 * layer and a row of back, location, day, date and share controls. It also holds a GIF container,
 * an hourly image with temperature texts, a today indicator and eight WeatherParametersView slots.
 * Here the constructor itself resolves each child through find, so building the binding throws
 * NullPointerException as soon as one id is missing. bind only casts the root and calls the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;
import qa.applab.qweather.ui.draromex.WeatherParametersView;

/** View binding of layout fragment_detailed_forecast. */
public final class FragmentDetailedForecastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The root under a second name rather than a child; getRoot and this field return one object.
     */
    @NonNull
    public final ConstraintLayout fragmentDraroMex;
    @NonNull
    public final ConstraintLayout hfMainLayout;
    @NonNull
    public final RecyclerView hfTabLayout;
    @NonNull
    public final View hfTabLayoutBackgroundLayer;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView btnLocation;
    @NonNull
    public final TextView btnDay;
    @NonNull
    public final TextView btnDate;
    @NonNull
    public final ImageView btnShare;
    @NonNull
    public final FrameLayout gifContainer;
    @NonNull
    public final ImageView hourlyWeatherImage;
    @NonNull
    public final TextView temperatureText;
    @NonNull
    public final TextView realFeelText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView highLowTempText;
    @NonNull
    public final View todayIndicator;
    @NonNull
    public final WeatherParametersView weather0;
    @NonNull
    public final WeatherParametersView weather1;
    @NonNull
    public final WeatherParametersView weather2;
    @NonNull
    public final WeatherParametersView weather3;
    @NonNull
    public final WeatherParametersView weather4;
    @NonNull
    public final WeatherParametersView weather5;
    @NonNull
    public final WeatherParametersView weather6;
    @NonNull
    public final WeatherParametersView weather7;

    private FragmentDetailedForecastBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // No lookup is needed: the value is the same object as rootView.
        this.fragmentDraroMex = rootView;
        // Lookups run in field order, so the first missing id throws and the rest are not
        // searched. Each result is also cast to its field's type, so a view of another class under
        // that id throws ClassCastException.
        this.hfMainLayout = find(rootView, R.id.hfMainLayout);
        this.hfTabLayout = find(rootView, R.id.hfTabLayout);
        this.hfTabLayoutBackgroundLayer = find(rootView, R.id.hfTabLayoutBackgroundLayer);
        this.topGuideline = find(rootView, R.id.topGuideline);
        this.btnBack = find(rootView, R.id.btnBack);
        this.btnLocation = find(rootView, R.id.btnLocation);
        this.btnDay = find(rootView, R.id.btnDay);
        this.btnDate = find(rootView, R.id.btnDate);
        this.btnShare = find(rootView, R.id.btnShare);
        this.gifContainer = find(rootView, R.id.gifContainer);
        this.hourlyWeatherImage = find(rootView, R.id.hourlyWeatherImage);
        this.temperatureText = find(rootView, R.id.temperatureText);
        this.realFeelText = find(rootView, R.id.realFeelText);
        this.dateText = find(rootView, R.id.dateText);
        this.highLowTempText = find(rootView, R.id.highLowTempText);
        this.todayIndicator = find(rootView, R.id.todayIndicator);
        // weather0 to weather7 are eight separate ids rather than a list, so code that needs all
        // of them has to name each field.
        this.weather0 = find(rootView, R.id.weather0);
        this.weather1 = find(rootView, R.id.weather1);
        this.weather2 = find(rootView, R.id.weather2);
        this.weather3 = find(rootView, R.id.weather3);
        this.weather4 = find(rootView, R.id.weather4);
        this.weather5 = find(rootView, R.id.weather5);
        this.weather6 = find(rootView, R.id.weather6);
        this.weather7 = find(rootView, R.id.weather7);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDetailedForecastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDetailedForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_detailed_forecast, parent, false);
        // The inflater never attaches, so it returns the root rather than the parent.
        // attachToParent true therefore requires a non-null parent for the manual add.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDetailedForecastBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout throws ClassCastException here, before any child
        // is searched.
        return new FragmentDetailedForecastBinding((ConstraintLayout) rootView);
    }

    /**
     * Searches only the descendants of rootView. A missing id throws a NullPointerException naming
     * the id's full resource name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
