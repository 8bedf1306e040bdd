/*
 * Collects the Home screen's views into final fields so callers reach them directly. bind casts
 * the given root to ConstraintLayout and calls the private constructor, which stores the root and
 * then resolves every other field through require, top to bottom. A missing id stops construction
 * with a NullPointerException naming that id. inflate creates the hierarchy unattached, optionally
 * adds it to a parent, and then calls bind. Five fields are HomeTileBinding objects wrapping tile
 * roots found in this layout, and since all lookups happen once, the fields keep the same view
 * objects for the binding's life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout fragment_home: the Home screen's views its fragment, observers and locale observer use. */
public final class HomeBinding implements ViewBinding {
    /**
     * Public here, unlike the private roots of the other Java bindings, and the same object that
     * getRoot returns. The constructor stores it before any lookup, and every require call
     * searches under it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.LinearLayout scrollContent;
    @NonNull
    public final android.widget.LinearLayout locationTabsView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCities;
    @NonNull
    public final android.widget.LinearLayout weatherLayout;
    @NonNull
    public final android.widget.LinearLayout summaryView;
    @NonNull
    public final android.widget.LinearLayout scaleView;
    @NonNull
    public final android.widget.LinearLayout weatherSummaryView;
    @NonNull
    public final android.widget.TextView cityNameText;
    @NonNull
    public final android.widget.LinearLayout weatherDetailsLayout;
    @NonNull
    public final android.widget.ImageView weatherImage;
    @NonNull
    public final android.widget.TextView temperatureText;
    @NonNull
    public final android.widget.TextView weatherDescriptionText;
    @NonNull
    public final android.widget.TextView realFeelText;
    @NonNull
    public final android.widget.LinearLayout detailText;
    @NonNull
    public final android.widget.TextView humidityText;
    /**
     * A WindParametersView from the app's own library, looked up like the stock widgets. require
     * only checks that the id exists; the field's declared type drives the cast at the assignment.
     */
    @NonNull
    public final qa.applab.qweather.lib.WindParametersView windParametersView;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.LinearLayout forecastLayout;
    @NonNull
    public final android.widget.LinearLayout forecastHeader;
    @NonNull
    public final android.widget.TextView tvWeatherReport;
    @NonNull
    public final android.widget.HorizontalScrollView forecastScroll;
    @NonNull
    public final android.widget.LinearLayout forecastContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDailyForecast;
    @NonNull
    public final android.view.View qatarOptionsDivider;
    @NonNull
    public final android.widget.LinearLayout qatarOptionsView;
    @NonNull
    public final android.widget.LinearLayout forecastTabsLayout;
    @NonNull
    public final android.widget.FrameLayout contentContainer;
    /**
     * ForecastTabView is an app class. A view with this id but of another class fails the cast in
     * the constructor with a ClassCastException rather than a NullPointerException.
     */
    @NonNull
    public final qa.applab.qweather.ui.home.forecast.ForecastTabView forecastTabView;
    @NonNull
    public final android.widget.LinearLayout hourlyLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHourly;
    @NonNull
    public final android.widget.LinearLayout buttonsLayout;
    /**
     * Five tile fields follow, each a HomeTileBinding rather than a view. The constructor finds
     * the tile's root under its id and HomeTileBinding.bind wraps it, so the tile view itself is
     * reached through getRoot.
     */
    @NonNull
    public final HomeTileBinding seasonalButton;
    @NonNull
    public final HomeTileBinding lorneRixButton;
    @NonNull
    public final HomeTileBinding hourlyForecastButton;
    @NonNull
    public final HomeTileBinding rainRadarButton;
    @NonNull
    public final HomeTileBinding tidesButton;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.LinearLayout whiteView;
    @NonNull
    public final android.widget.LinearLayout headerContainer;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.ImageView btnMenu;
    @NonNull
    public final android.widget.ImageView ivHeaderIcon;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.ImageView btnShare;
    @NonNull
    public final android.widget.LinearLayout transitionRoot;
    @NonNull
    public final android.widget.LinearLayout tabsLayout;
    @NonNull
    public final android.widget.LinearLayout tabsContainer;
    /**
     * The Qatar, worldwide and current-location tabs each pair a LinearLayout container with a
     * TextView or ImageView. All are found by separate ids, so a renamed id in the layout makes
     * the whole constructor throw at that field.
     */
    @NonNull
    public final android.widget.LinearLayout qatarTab;
    @NonNull
    public final android.widget.TextView tvQatar;
    @NonNull
    public final android.widget.LinearLayout worldwideTab;
    @NonNull
    public final android.widget.TextView tvWorldwide;
    @NonNull
    public final android.widget.LinearLayout currentLocationTab;
    @NonNull
    public final android.widget.ImageView ivCurrentLocationTab;
    @NonNull
    public final android.widget.LinearLayout currentLocationRow;
    @NonNull
    public final android.widget.TextView tvCurrentLocation;
    @NonNull
    public final android.widget.LinearLayout locationInfoLayout;
    @NonNull
    public final android.widget.LinearLayout labelContainer;
    @NonNull
    public final android.widget.ImageView ivCurrentLocation;
    @NonNull
    public final android.widget.TextView tabLabelSecondary;
    @NonNull
    public final android.widget.TextView tabLabel;
    @NonNull
    public final android.widget.FrameLayout floatingContainer;

    /**
     * Private, so the only way in is bind. It resolves 63 fields in the order they appear, and the
     * first absent id aborts construction, so no partially built binding is ever returned.
     */
    private HomeBinding(androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        this.topGuideline = require(rootView, R.id.topGuideline);
        this.scrollView = require(rootView, R.id.scrollView);
        this.scrollContent = require(rootView, R.id.scrollContent);
        this.locationTabsView = require(rootView, R.id.locationTabsView);
        this.rvCities = require(rootView, R.id.rvCities);
        this.weatherLayout = require(rootView, R.id.weatherLayout);
        this.summaryView = require(rootView, R.id.summaryView);
        this.scaleView = require(rootView, R.id.scaleView);
        this.weatherSummaryView = require(rootView, R.id.weatherSummaryView);
        this.cityNameText = require(rootView, R.id.cityNameText);
        this.weatherDetailsLayout = require(rootView, R.id.weatherDetailsLayout);
        this.weatherImage = require(rootView, R.id.weatherImage);
        this.temperatureText = require(rootView, R.id.temperatureText);
        this.weatherDescriptionText = require(rootView, R.id.weatherDescriptionText);
        this.realFeelText = require(rootView, R.id.realFeelText);
        this.detailText = require(rootView, R.id.detailText);
        this.humidityText = require(rootView, R.id.humidityText);
        this.windParametersView = require(rootView, R.id.windParametersView);
        this.dateText = require(rootView, R.id.dateText);
        this.forecastLayout = require(rootView, R.id.forecastLayout);
        this.forecastHeader = require(rootView, R.id.forecastHeader);
        this.tvWeatherReport = require(rootView, R.id.tvWeatherReport);
        this.forecastScroll = require(rootView, R.id.forecastScroll);
        this.forecastContainer = require(rootView, R.id.forecastContainer);
        this.rvDailyForecast = require(rootView, R.id.rvDailyForecast);
        this.qatarOptionsDivider = require(rootView, R.id.qatarOptionsDivider);
        this.qatarOptionsView = require(rootView, R.id.qatarOptionsView);
        this.forecastTabsLayout = require(rootView, R.id.forecastTabsLayout);
        this.contentContainer = require(rootView, R.id.contentContainer);
        this.forecastTabView = require(rootView, R.id.forecastTabView);
        this.hourlyLayout = require(rootView, R.id.hourlyLayout);
        this.rvHourly = require(rootView, R.id.rvHourly);
        this.buttonsLayout = require(rootView, R.id.buttonsLayout);
        // require returns the tile's root and HomeTileBinding.bind casts it to ConstraintLayout. A
        // tile id placed on any other view class therefore fails here with a ClassCastException.
        this.seasonalButton = HomeTileBinding.bind(require(rootView, R.id.seasonalButton));
        this.lorneRixButton = HomeTileBinding.bind(require(rootView, R.id.lorneRixButton));
        this.hourlyForecastButton = HomeTileBinding.bind(require(rootView, R.id.hourlyForecastButton));
        this.rainRadarButton = HomeTileBinding.bind(require(rootView, R.id.rainRadarButton));
        this.tidesButton = HomeTileBinding.bind(require(rootView, R.id.tidesButton));
        this.bottomLayout = require(rootView, R.id.bottomLayout);
        this.whiteView = require(rootView, R.id.whiteView);
        this.headerContainer = require(rootView, R.id.headerContainer);
        this.contentLayout = require(rootView, R.id.contentLayout);
        this.btnMenu = require(rootView, R.id.btnMenu);
        this.ivHeaderIcon = require(rootView, R.id.ivHeaderIcon);
        this.tvTitle = require(rootView, R.id.tvTitle);
        this.btnShare = require(rootView, R.id.btnShare);
        this.transitionRoot = require(rootView, R.id.transitionRoot);
        this.tabsLayout = require(rootView, R.id.tabsLayout);
        this.tabsContainer = require(rootView, R.id.tabsContainer);
        this.qatarTab = require(rootView, R.id.qatarTab);
        this.tvQatar = require(rootView, R.id.tvQatar);
        this.worldwideTab = require(rootView, R.id.worldwideTab);
        this.tvWorldwide = require(rootView, R.id.tvWorldwide);
        this.currentLocationTab = require(rootView, R.id.currentLocationTab);
        this.ivCurrentLocationTab = require(rootView, R.id.ivCurrentLocationTab);
        this.currentLocationRow = require(rootView, R.id.currentLocationRow);
        this.tvCurrentLocation = require(rootView, R.id.tvCurrentLocation);
        this.locationInfoLayout = require(rootView, R.id.locationInfoLayout);
        this.labelContainer = require(rootView, R.id.labelContainer);
        this.ivCurrentLocation = require(rootView, R.id.ivCurrentLocation);
        this.tabLabelSecondary = require(rootView, R.id.tabLabelSecondary);
        this.tabLabel = require(rootView, R.id.tabLabel);
        this.floatingContainer = require(rootView, R.id.floatingContainer);
    }

    /**
     * Returns the object held in the public rootView field, so the two are interchangeable.
     */
    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching; the root then gets no layout params
     * from a parent.
     */
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout root rather
        // than parent, and bind receives the view it must cast.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after adding means the views are already in parent's hierarchy when the fields
        // are resolved. Lookup is by id under root, so attaching does not change what is found.
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        return new HomeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
    }

    /**
     * Generic, so each call site gets its field's type. The cast happens at the assignment, so a
     * wrong class surfaces there as a ClassCastException, while a missing id becomes this method's
     * NullPointerException.
     */
    private static <T extends View> T require(View rootView, int id) {
        // findChildViewById searches the descendants of rootView for the id and returns null when
        // none matches.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package, type and name form, so the
            // message names the missing view.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
