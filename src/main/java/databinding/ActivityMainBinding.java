/*
 * Holds the main screen's views, each found once when the binding is built. inflate creates
 * activity_main without attaching through the inflater, and bind casts its root to
 * ConstraintLayout. The constructor then fills every field from that root with findViewById. The
 * language, unit and menu views, the notification views and a nested LocalizationBinding all come
 * from this one pass. Alias fields are filled last by copying fields already set, while
 * messageView gets a lookup of its own. Unlike the other bindings, this class does not implement
 * ViewBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LocalizationBinding;
import qa.applab.qweather.R;

/**
 * Binding of layout/activity_main. Some views are read under two names (the unit labels as temperatureUnit,
 * speedUnit and tide unit texts, the notification dialog as dialog/notification views): both fields hold the same view.
 */
public final class ActivityMainBinding {
    /**
     * The layout root: every lookup in the constructor searches under it, and getRoot returns it.
     */
    @NonNull private final ConstraintLayout rootView;
    /**
     * A nested binding rather than a view: the view under R.id.languageSwitcher is handed to
     * LocalizationBinding.bind, and its children are reached through this object.
     */
    @NonNull public final LocalizationBinding languageSwitcher;
    /**
     * Typed as its own view class, so callers can use its methods without a cast.
     */
    @NonNull public final qa.applab.qweather.ui.physics.AnimationRendererView animationView;
    /**
     * The ScrollView, sideMenu and sideMenuContent are looked up separately, so each is a direct
     * handle whatever their nesting in the layout.
     */
    @NonNull public final android.widget.ScrollView sideMenuScrollView;
    @NonNull public final android.widget.LinearLayout sideMenu;
    @NonNull public final android.widget.LinearLayout sideMenuContent;
    /**
     * Typed as its own FrameLayout subclass, so its added methods need no cast.
     */
    @NonNull public final qa.applab.qweather.lib.TouchInterceptibleFrameLayout mainLayout;
    /**
     * Typed as plain View, so only View's methods apply to it without a cast.
     */
    @NonNull public final android.view.View overlay;
    @NonNull public final android.widget.TextView networkErrorText;
    /**
     * A Material FloatingActionButton, so its show and hide methods are usable on it directly.
     */
    @NonNull public final com.google.android.material.floatingactionbutton.FloatingActionButton chatButton;
    @NonNull public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    @NonNull public final android.widget.TextView homeText;
    @NonNull public final android.widget.TextView exploreText;
    @NonNull public final android.widget.TextView changeLanguageText;
    /**
     * The language buttons are TextViews, unlike the btn fields below, which are plain Views.
     */
    @NonNull public final android.widget.TextView btnLangEnglish;
    @NonNull public final android.widget.TextView btnLangArabic;
    @NonNull public final android.widget.TextView unitsSwitcherText;
    @NonNull public final android.widget.TextView temperatureLabel;
    /**
     * The layout, group and btn fields of the unit sections are declared as View, so code using
     * them is limited to View's API whatever class the layout gives them.
     */
    @NonNull public final android.view.View temperatureUnitsLayout;
    @NonNull public final android.view.View temperatureUnitsGroup;
    @NonNull public final android.view.View btnTempCelsius;
    /**
     * celsiusText, fahrenheitText and kelvinText are the very objects stored in
     * temperatureUnitOne, temperatureUnitTwo and temperatureUnitThree, in that order.
     */
    @NonNull public final android.widget.TextView celsiusText;
    @NonNull public final android.view.View btnTempFahrenheit;
    @NonNull public final android.widget.TextView fahrenheitText;
    @NonNull public final android.view.View btnTempKelvin;
    @NonNull public final android.widget.TextView kelvinText;
    @NonNull public final android.widget.TextView windLabel;
    @NonNull public final android.view.View windUnitsLayout;
    @NonNull public final android.view.View windUnitsGroup;
    @NonNull public final android.view.View btnKmHr;
    /**
     * kmhText, knotsText, metersPerSecondText and mphText are the objects stored in speedUnitFirst
     * through speedUnitFourth, in that order.
     */
    @NonNull public final android.widget.TextView kmhText;
    @NonNull public final android.view.View btnKnots;
    @NonNull public final android.widget.TextView knotsText;
    @NonNull public final android.view.View btnMetersPerSeconds;
    @NonNull public final android.widget.TextView metersPerSecondText;
    @NonNull public final android.view.View btnMilesPerHour;
    @NonNull public final android.widget.TextView mphText;
    @NonNull public final android.widget.TextView tidesLabel;
    @NonNull public final android.view.View tidesUnitsLayout;
    @NonNull public final android.view.View tidesUnitsGroup;
    @NonNull public final android.view.View btnTideMeters;
    /**
     * meterText and feetText are the objects stored in firstTideUnitText and secondTideUnitText.
     */
    @NonNull public final android.widget.TextView meterText;
    @NonNull public final android.view.View btnTideFeet;
    @NonNull public final android.widget.TextView feetText;
    @NonNull public final android.view.View firstDivider;
    /**
     * Each menu entry below pairs a btn View with its label TextView. Both are separate lookups,
     * so the label is a direct handle without searching inside the button.
     */
    @NonNull public final android.view.View btnNews;
    @NonNull public final android.widget.TextView newsText;
    @NonNull public final android.view.View btnRainfallPredictions;
    @NonNull public final android.widget.TextView rainfallText;
    @NonNull public final android.view.View btnActivities;
    @NonNull public final android.widget.TextView activitiesText;
    @NonNull public final android.view.View btnLorneRix;
    @NonNull public final android.widget.TextView lorneRixText;
    @NonNull public final android.view.View btnWeatherStations;
    @NonNull public final android.widget.TextView weatherStationsText;
    @NonNull public final android.view.View secondDivider;
    @NonNull public final android.view.View btnReports;
    @NonNull public final android.widget.TextView reportsText;
    @NonNull public final android.view.View btnNotificationCenter;
    @NonNull public final android.widget.TextView notificationCenterText;
    @NonNull public final android.view.View btnManageLocation;
    @NonNull public final android.widget.TextView manageLocationText;
    @NonNull public final android.view.View thirdDivider;
    @NonNull public final android.view.View btnAboutUs;
    @NonNull public final android.widget.TextView aboutUsText;
    @NonNull public final android.view.View btnContactUs;
    @NonNull public final android.widget.TextView contactUsText;
    @NonNull public final android.view.View btnTerms;
    @NonNull public final android.widget.TextView termsText;
    @NonNull public final android.view.View btnShareApp;
    @NonNull public final android.widget.TextView shareAppText;
    /**
     * Looked up under R.id.dialogLayout rather than an id of its own name; dialogLayout holds this
     * same FrameLayout.
     */
    @NonNull public final android.widget.FrameLayout notificationOverlay;
    /**
     * The same CardView as dialogCard.
     */
    @NonNull public final androidx.cardview.widget.CardView notificationLayout;
    @NonNull public final android.widget.LinearLayout notificationHeader;
    @NonNull public final android.widget.ImageView iconView;
    @NonNull public final android.widget.TextView notificationTitle;
    @NonNull public final android.widget.LinearLayout notificationContent;
    @NonNull public final android.widget.TextView notificationMessage;
    /**
     * okButton and shareButton are Buttons, unlike the btn Views of the menu.
     */
    @NonNull public final android.widget.LinearLayout notificationActions;
    /**
     * Looked up under R.id.dialogBtnOkay; shareButton is likewise found under R.id.dialogBtnShare.
     */
    @NonNull public final android.widget.Button okButton;
    @NonNull public final android.widget.Button shareButton;
    /**
     * Alias fields: each is assigned from an earlier field rather than looked up, so it names the
     * same object as the field it copies.
     */
    @NonNull public final android.widget.TextView temperatureUnitOne;
    @NonNull public final android.widget.TextView temperatureUnitTwo;
    @NonNull public final android.widget.TextView temperatureUnitThree;
    @NonNull public final android.widget.TextView speedUnitFirst;
    @NonNull public final android.widget.TextView speedUnitSecond;
    @NonNull public final android.widget.TextView speedUnitThird;
    @NonNull public final android.widget.TextView speedUnitFourth;
    /**
     * The same FrameLayout as notificationOverlay, assigned in the constructor after it.
     */
    @NonNull public final android.widget.FrameLayout dialogLayout;
    @NonNull public final androidx.cardview.widget.CardView dialogCard;
    /**
     * The same TextView as notificationTitle.
     */
    @NonNull public final android.widget.TextView titleView;
    /**
     * Its own lookup under R.id.messageView, unlike titleView, which copies notificationTitle.
     */
    @NonNull public final android.widget.TextView messageView;
    @NonNull public final android.widget.TextView firstTideUnitText;
    @NonNull public final android.widget.TextView secondTideUnitText;

    /**
     * Runs every lookup once, in field order. findViewById searches rootView and its descendants
     * and returns the first view it meets with that id.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // The nested binding is built before any other field, directly from the found view.
        this.languageSwitcher = LocalizationBinding.bind(rootView.findViewById(R.id.languageSwitcher));
        this.animationView = rootView.findViewById(R.id.animationView);
        this.sideMenuScrollView = rootView.findViewById(R.id.sideMenuScrollView);
        this.sideMenu = rootView.findViewById(R.id.sideMenu);
        this.sideMenuContent = rootView.findViewById(R.id.sideMenuContent);
        this.mainLayout = rootView.findViewById(R.id.mainLayout);
        this.overlay = rootView.findViewById(R.id.overlay);
        this.networkErrorText = rootView.findViewById(R.id.networkErrorText);
        this.chatButton = rootView.findViewById(R.id.chatButton);
        this.bottomGuideline = rootView.findViewById(R.id.bottomGuideline);
        this.homeText = rootView.findViewById(R.id.homeText);
        this.exploreText = rootView.findViewById(R.id.exploreText);
        this.changeLanguageText = rootView.findViewById(R.id.changeLanguageText);
        this.btnLangEnglish = rootView.findViewById(R.id.btnLangEnglish);
        this.btnLangArabic = rootView.findViewById(R.id.btnLangArabic);
        this.unitsSwitcherText = rootView.findViewById(R.id.unitsSwitcherText);
        this.temperatureLabel = rootView.findViewById(R.id.temperatureLabel);
        this.temperatureUnitsLayout = rootView.findViewById(R.id.temperatureUnitsLayout);
        this.temperatureUnitsGroup = rootView.findViewById(R.id.temperatureUnitsGroup);
        this.btnTempCelsius = rootView.findViewById(R.id.btnTempCelsius);
        this.celsiusText = rootView.findViewById(R.id.celsiusText);
        this.btnTempFahrenheit = rootView.findViewById(R.id.btnTempFahrenheit);
        this.fahrenheitText = rootView.findViewById(R.id.fahrenheitText);
        this.btnTempKelvin = rootView.findViewById(R.id.btnTempKelvin);
        this.kelvinText = rootView.findViewById(R.id.kelvinText);
        this.windLabel = rootView.findViewById(R.id.windLabel);
        this.windUnitsLayout = rootView.findViewById(R.id.windUnitsLayout);
        this.windUnitsGroup = rootView.findViewById(R.id.windUnitsGroup);
        this.btnKmHr = rootView.findViewById(R.id.btnKmHr);
        this.kmhText = rootView.findViewById(R.id.kmhText);
        this.btnKnots = rootView.findViewById(R.id.btnKnots);
        this.knotsText = rootView.findViewById(R.id.knotsText);
        this.btnMetersPerSeconds = rootView.findViewById(R.id.btnMetersPerSeconds);
        this.metersPerSecondText = rootView.findViewById(R.id.metersPerSecondText);
        this.btnMilesPerHour = rootView.findViewById(R.id.btnMilesPerHour);
        this.mphText = rootView.findViewById(R.id.mphText);
        this.tidesLabel = rootView.findViewById(R.id.tidesLabel);
        this.tidesUnitsLayout = rootView.findViewById(R.id.tidesUnitsLayout);
        this.tidesUnitsGroup = rootView.findViewById(R.id.tidesUnitsGroup);
        this.btnTideMeters = rootView.findViewById(R.id.btnTideMeters);
        this.meterText = rootView.findViewById(R.id.meterText);
        this.btnTideFeet = rootView.findViewById(R.id.btnTideFeet);
        this.feetText = rootView.findViewById(R.id.feetText);
        this.firstDivider = rootView.findViewById(R.id.firstDivider);
        this.btnNews = rootView.findViewById(R.id.btnNews);
        this.newsText = rootView.findViewById(R.id.newsText);
        this.btnRainfallPredictions = rootView.findViewById(R.id.btnRainfallPredictions);
        this.rainfallText = rootView.findViewById(R.id.rainfallText);
        this.btnActivities = rootView.findViewById(R.id.btnActivities);
        this.activitiesText = rootView.findViewById(R.id.activitiesText);
        this.btnLorneRix = rootView.findViewById(R.id.btnLorneRix);
        this.lorneRixText = rootView.findViewById(R.id.lorneRixText);
        this.btnWeatherStations = rootView.findViewById(R.id.btnWeatherStations);
        this.weatherStationsText = rootView.findViewById(R.id.weatherStationsText);
        this.secondDivider = rootView.findViewById(R.id.secondDivider);
        this.btnReports = rootView.findViewById(R.id.btnReports);
        this.reportsText = rootView.findViewById(R.id.reportsText);
        this.btnNotificationCenter = rootView.findViewById(R.id.btnNotificationCenter);
        this.notificationCenterText = rootView.findViewById(R.id.notificationCenterText);
        this.btnManageLocation = rootView.findViewById(R.id.btnManageLocation);
        this.manageLocationText = rootView.findViewById(R.id.manageLocationText);
        this.thirdDivider = rootView.findViewById(R.id.thirdDivider);
        this.btnAboutUs = rootView.findViewById(R.id.btnAboutUs);
        this.aboutUsText = rootView.findViewById(R.id.aboutUsText);
        this.btnContactUs = rootView.findViewById(R.id.btnContactUs);
        this.contactUsText = rootView.findViewById(R.id.contactUsText);
        this.btnTerms = rootView.findViewById(R.id.btnTerms);
        this.termsText = rootView.findViewById(R.id.termsText);
        this.btnShareApp = rootView.findViewById(R.id.btnShareApp);
        this.shareAppText = rootView.findViewById(R.id.shareAppText);
        // The id used here is dialogLayout, so renaming that id in the layout affects both
        // notificationOverlay and dialogLayout.
        this.notificationOverlay = rootView.findViewById(R.id.dialogLayout);
        this.notificationLayout = rootView.findViewById(R.id.notificationLayout);
        this.notificationHeader = rootView.findViewById(R.id.notificationHeader);
        this.iconView = rootView.findViewById(R.id.iconView);
        this.notificationTitle = rootView.findViewById(R.id.notificationTitle);
        this.notificationContent = rootView.findViewById(R.id.notificationContent);
        this.notificationMessage = rootView.findViewById(R.id.notificationMessage);
        this.notificationActions = rootView.findViewById(R.id.notificationActions);
        this.okButton = rootView.findViewById(R.id.dialogBtnOkay);
        this.shareButton = rootView.findViewById(R.id.dialogBtnShare);
        // These copies read fields assigned above, so they must stay after those lookups.
        this.temperatureUnitOne = this.celsiusText;
        this.temperatureUnitTwo = this.fahrenheitText;
        this.temperatureUnitThree = this.kelvinText;
        this.speedUnitFirst = this.kmhText;
        this.speedUnitSecond = this.knotsText;
        this.speedUnitThird = this.metersPerSecondText;
        this.speedUnitFourth = this.mphText;
        this.dialogLayout = this.notificationOverlay;
        this.dialogCard = this.notificationLayout;
        this.titleView = this.notificationTitle;
        // The one entry among the late fields that is a fresh lookup rather than a copy.
        this.messageView = rootView.findViewById(R.id.messageView);
        this.firstTideUnitText = this.meterText;
        this.secondTideUnitText = this.feetText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout's root rather than parent, which
        // bind needs in order to cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // attachToParent true needs a non-null parent; a null parent here throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // Throws ClassCastException if the view isn't a ConstraintLayout; all field lookups then
        // run in the constructor.
        return new ActivityMainBinding((ConstraintLayout) view);
    }
}
