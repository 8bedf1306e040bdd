/*
 * Shows a detailed weather screen for one area, drawn from public fields that the methods here
 * read but, apart from currentWeather and timeUpdateJob, never assign. C inflates the layout and
 * builds the view binding, and O then wires click handlers, both recycler adapters, the data
 * observers, a back-press callback and the bottom sheet. refreshUi rewrites every label, icon and
 * list from locationInfo, currentWeather, hourlyItems, dailyItems and warnings, taking strings,
 * fonts and layout direction from the current language. Every date step turns
 * locationInfo.timeZone into a "GMT"+offset zone, or uses the device zone when it is null.
 * restoreCurrentWeather and buildWarningText help refreshUi by choosing today's record and the
 * day's warning text, and all of them need C to have set binding first.
 */
package qa.applab.qweather.ui.draromex;

import observers.EventObserver;

import C4.k_2;

import callbacks.OnResultObserver;

import wrappers.FunctionWrapper;
import wrappers.SheetCallback;

import formatting.WeatherFormatter;

import M4.A_2;
import M4.j0_2;
import M4.p0_2;

import daily.DailyForecastAdapter;

import viewmodels.ForecastViewModel;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.G_2;
import androidx.lifecycle.W_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.w_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import fonts.FontSet;

import g0.X;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import display.SeasonProps;

import androidx.fragment.app.Fragment;

import qa.applab.qweather.App;

import models.AreaInfo;
import models.CurrentConditions;
import models.HourlyForecast;
import models.TideRecord;

import databinding.DetailedForecastBinding;

import icons.WeatherIcons;

import settings.AppSettings;

import views.ViewUtils;
import comparators.ForecastComparator;
import runnables.ActionRunnable;
import handlers.ClickHandler;
import handlers.LiveDataHandler;
import handlers.TimeLabelUpdater;
import hourly.HourlyForecastAdapter;
import warnings.WarningMessage;
import location.LocationRepository;
import localization.LocaleHolder;

public final class DraroMexFragment extends Fragment {
    public WeakReference reference;
    /**
     * Null until C assigns it; every method that reads it checks for null first and takes the
     * k_2.k path, then throws, so calling refreshUi or O before C fails at once rather than deep
     * inside a view call.
     */
    public DetailedForecastBinding binding;
    /**
     * Assigned in O from the bottomSheet frame of the binding, then checked for null immediately
     * before it is configured.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public ForecastViewModel viewModel;
    /**
     * Supplies the area names and timeZone, an offset string that is appended to "GMT" to build a
     * TimeZone. When it is null, the city and region labels get null text and every calendar falls
     * back to TimeZone.getDefault().
     */
    public AreaInfo locationInfo;
    /**
     * Read only by restoreCurrentWeather, which builds today's record from it; a null value there
     * clears currentWeather.
     */
    public CurrentConditions cachedWeather;
    /**
     * Sorted with ForecastComparator(7) in refreshUi and handed to hourlyAdapter, together with
     * the area's time zone or "+00:00".
     */
    public List dailyItems;
    /**
     * Elements are cast to HourlyForecast in refreshUi, filtered by dateKey against the selected
     * day and by timestamp against now, and then given to dailyAdapter.
     */
    public List hourlyItems;
    public int selectedIndex;
    /**
     * The record every value in refreshUi is read from. Its timestamp is in seconds and is
     * multiplied by 1000 wherever it feeds a Calendar or date format. A null record gives "--" for
     * the text values and sets the optional rows to visibility 8.
     */
    public TideRecord currentWeather;
    /**
     * Handle kept from A_2.q when the selected day is today; refreshUi passes the previous handle
     * to a(null) before it may store a new one.
     */
    public p0_2 timeUpdateJob;
    /**
     * Registered in O against LocaleHolder.updated, using r() as the first argument.
     */
    public final EventObserver observer = new EventObserver(9, this);
    /**
     * Passed to the dispatcher obtained from S().j() in O, after the k_2.f check on it.
     */
    public final OnResultObserver backPressedCallback = new OnResultObserver(2, (Object) this);
    /**
     * Reconfigured on every refresh with timeZoneId, todayKey and a filtered list of hourly items
     * before refresh() is called.
     */
    public final DailyForecastAdapter dailyAdapter = new DailyForecastAdapter();
    /**
     * Reconfigured on every refresh with the sorted dailyItems and a zone string that defaults to
     * "+00:00".
     */
    public final HourlyForecastAdapter hourlyAdapter = new HourlyForecastAdapter();
    public final List warningIds = p4.j.h0(290030L, 289813L, 289884L, 289962L, 9030540L, 9030541L);
    /**
     * Warning entries read by buildWarningText; each element is cast to WarningMessage, and the
     * first ten characters of its time are compared with a yyyy-MM-dd key.
     */
    public final ArrayList warnings = new ArrayList<>();

    // Inflates the layout and binds every required view; the id of the first missing view is reported.
    @Override
    public final View C(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        k_2.f(inflater, "inflater");
        super.C(inflater, group, bundle);
        // The parent is passed only for layout parameters, and attachToRoot is false because the
        // returned root is attached by the caller.
        View root = inflater.inflate(2131492948, group, false);
        // id is overwritten just before each lookup, so when a lookup returns null the nested ifs
        // fall through with id still holding that view's resource id for the error below.
        int id = 2131296384;
        if (ViewUtils.findView(root, 2131296384) != null) {
        id = 2131296385;
        // This Barrier, and several plain Views and Guidelines further down, are only checked for
        // presence and never passed to the binding, so removing them from the layout still makes
        // inflation throw.
        if ((Barrier) ViewUtils.findView(root, 2131296385) != null) {
        id = 2131296401;
        View refreshButton = ViewUtils.findView(root, 2131296401);
        if (refreshButton != null) {
        id = 2131296454;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewUtils.findView(root, 2131296454);
        if (contentLayout != null) {
        id = 2131296457;
        ConstraintLayout statsLayout = (ConstraintLayout) ViewUtils.findView(root, 2131296457);
        if (statsLayout != null) {
        id = 2131296458;
        NestedScrollView infoLayout = (NestedScrollView) ViewUtils.findView(root, 2131296458);
        if (infoLayout != null) {
        id = 2131296467;
        ImageView loadingView = (ImageView) ViewUtils.findView(root, 2131296467);
        if (loadingView != null) {
        id = 2131296469;
        TextView regionText = (TextView) ViewUtils.findView(root, 2131296469);
        if (regionText != null) {
        id = 2131296473;
        TextView timeText = (TextView) ViewUtils.findView(root, 2131296473);
        if (timeText != null) {
        id = 2131296474;
        ConstraintLayout sideLayout = (ConstraintLayout) ViewUtils.findView(root, 2131296474);
        if (sideLayout != null) {
        id = 2131296478;
        RecyclerView hourlyRecycler = (RecyclerView) ViewUtils.findView(root, 2131296478);
        if (hourlyRecycler != null) {
        id = 2131296479;
        TextView hourlyTitle = (TextView) ViewUtils.findView(root, 2131296479);
        if (hourlyTitle != null) {
        id = 2131296487;
        TextView dateText = (TextView) ViewUtils.findView(root, 2131296487);
        if (dateText != null) {
        id = 2131296519;
        // Presence-only check: the view found here is not kept.
        if (ViewUtils.findView(root, 2131296519) != null) {
        id = 2131296521;
        if ((ImageView) ViewUtils.findView(root, 2131296521) != null) {
        id = 2131296560;
        TextView feelsLikeText = (TextView) ViewUtils.findView(root, 2131296560);
        if (feelsLikeText != null) {
        id = 2131296606;
        RecyclerView dailyRecycler = (RecyclerView) ViewUtils.findView(root, 2131296606);
        if (dailyRecycler != null) {
        id = 2131296607;
        TextView forecastTitle = (TextView) ViewUtils.findView(root, 2131296607);
        if (forecastTitle != null) {
        id = 2131296609;
        ImageView humidityIcon = (ImageView) ViewUtils.findView(root, 2131296609);
        if (humidityIcon != null) {
        id = 2131296610;
        ConstraintLayout humidityLayout = (ConstraintLayout) ViewUtils.findView(root, 2131296610);
        if (humidityLayout != null) {
        id = 2131296611;
        TextView humidityLabel = (TextView) ViewUtils.findView(root, 2131296611);
        if (humidityLabel != null) {
        id = 2131296612;
        TextView humidityText = (TextView) ViewUtils.findView(root, 2131296612);
        if (humidityText != null) {
        id = 2131296613;
        Guideline humidityGuideline = (Guideline) ViewUtils.findView(root, 2131296613);
        if (humidityGuideline != null) {
        id = 2131296714;
        ConstraintLayout shareButton = (ConstraintLayout) ViewUtils.findView(root, 2131296714);
        if (shareButton != null) {
        id = 2131296716;
        TextView cityText = (TextView) ViewUtils.findView(root, 2131296716);
        if (cityText != null) {
        id = 2131296717;
        FrameLayout bottomSheet = (FrameLayout) ViewUtils.findView(root, 2131296717);
        if (bottomSheet != null) {
        id = 2131296755;
        ImageView heatIndexIcon = (ImageView) ViewUtils.findView(root, 2131296755);
        if (heatIndexIcon != null) {
        id = 2131296756;
        TextView heatIndexText = (TextView) ViewUtils.findView(root, 2131296756);
        if (heatIndexText != null) {
        id = 2131296758;
        ImageView backButton = (ImageView) ViewUtils.findView(root, 2131296758);
        if (backButton != null) {
        id = 2131296767;
        ImageView dewPointIcon = (ImageView) ViewUtils.findView(root, 2131296767);
        if (dewPointIcon != null) {
        id = 2131296768;
        TextView dewPointText = (TextView) ViewUtils.findView(root, 2131296768);
        if (dewPointText != null) {
        id = 2131296832;
        ImageView dailyToggle = (ImageView) ViewUtils.findView(root, 2131296832);
        if (dailyToggle != null) {
        id = 2131296934;
        if (ViewUtils.findView(root, 2131296934) != null) {
        id = 2131296935;
        ImageView airPressureIcon = (ImageView) ViewUtils.findView(root, 2131296935);
        if (airPressureIcon != null) {
        id = 2131296936;
        ConstraintLayout airPressureLayout = (ConstraintLayout) ViewUtils.findView(root, 2131296936);
        if (airPressureLayout != null) {
        id = 2131296937;
        TextView airPressureLabel = (TextView) ViewUtils.findView(root, 2131296937);
        if (airPressureLabel != null) {
        id = 2131296938;
        TextView airPressureText = (TextView) ViewUtils.findView(root, 2131296938);
        if (airPressureText != null) {
        id = 2131296939;
        // Presence-only Guideline check, like the ones at the other unnamed Guideline lookups
        // below.
        if ((Guideline) ViewUtils.findView(root, 2131296939) != null) {
        id = 2131296940;
        ImageView hourlyToggle = (ImageView) ViewUtils.findView(root, 2131296940);
        if (hourlyToggle != null) {
        id = 2131296954;
        if (ViewUtils.findView(root, 2131296954) != null) {
        id = 2131296955;
        ImageView precipitationIcon = (ImageView) ViewUtils.findView(root, 2131296955);
        if (precipitationIcon != null) {
        id = 2131296956;
        ConstraintLayout precipitationLayout = (ConstraintLayout) ViewUtils.findView(root, 2131296956);
        if (precipitationLayout != null) {
        id = 2131296959;
        TextView precipitationLabel = (TextView) ViewUtils.findView(root, 2131296959);
        if (precipitationLabel != null) {
        id = 2131296960;
        TextView precipitationText = (TextView) ViewUtils.findView(root, 2131296960);
        if (precipitationText != null) {
        id = 2131296961;
        if ((Guideline) ViewUtils.findView(root, 2131296961) != null) {
        id = 2131296973;
        ConstraintLayout dailyCard = (ConstraintLayout) ViewUtils.findView(root, 2131296973);
        if (dailyCard != null) {
        id = 2131296981;
        Guideline leftGuideline = (Guideline) ViewUtils.findView(root, 2131296981);
        if (leftGuideline != null) {
        id = 2131296982;
        Guideline rightGuideline = (Guideline) ViewUtils.findView(root, 2131296982);
        if (rightGuideline != null) {
        id = 2131296995;
        if (ViewUtils.findView(root, 2131296995) != null) {
        id = 2131296996;
        ImageView warningsIcon = (ImageView) ViewUtils.findView(root, 2131296996);
        if (warningsIcon != null) {
        id = 2131296997;
        ConstraintLayout warningsLayout = (ConstraintLayout) ViewUtils.findView(root, 2131296997);
        if (warningsLayout != null) {
        id = 2131296998;
        TextView warningsLabel = (TextView) ViewUtils.findView(root, 2131296998);
        if (warningsLabel != null) {
        id = 2131296999;
        TextView warningsText = (TextView) ViewUtils.findView(root, 2131296999);
        if (warningsText != null) {
        id = 2131297000;
        if ((Guideline) ViewUtils.findView(root, 2131297000) != null) {
        id = 2131297102;
        TextView temperatureText = (TextView) ViewUtils.findView(root, 2131297102);
        if (temperatureText != null) {
        id = 2131297134;
        TextView sectionTitle = (TextView) ViewUtils.findView(root, 2131297134);
        if (sectionTitle != null) {
        id = 2131297206;
        if (ViewUtils.findView(root, 2131297206) != null) {
        id = 2131297207;
        ImageView uvIcon = (ImageView) ViewUtils.findView(root, 2131297207);
        if (uvIcon != null) {
        id = 2131297208;
        ConstraintLayout uvLayout = (ConstraintLayout) ViewUtils.findView(root, 2131297208);
        if (uvLayout != null) {
        id = 2131297209;
        TextView uvLabel = (TextView) ViewUtils.findView(root, 2131297209);
        if (uvLabel != null) {
        id = 2131297210;
        TextView uvText = (TextView) ViewUtils.findView(root, 2131297210);
        if (uvText != null) {
        id = 2131297211;
        if ((Guideline) ViewUtils.findView(root, 2131297211) != null) {
        id = 2131297213;
        if ((Guideline) ViewUtils.findView(root, 2131297213) != null) {
        id = 2131297236;
        if (ViewUtils.findView(root, 2131297236) != null) {
        id = 2131297237;
        ImageView visibilityIcon = (ImageView) ViewUtils.findView(root, 2131297237);
        if (visibilityIcon != null) {
        id = 2131297239;
        ConstraintLayout visibilityLayout = (ConstraintLayout) ViewUtils.findView(root, 2131297239);
        if (visibilityLayout != null) {
        id = 2131297240;
        TextView visibilityLabel = (TextView) ViewUtils.findView(root, 2131297240);
        if (visibilityLabel != null) {
        id = 2131297241;
        TextView visibilityText = (TextView) ViewUtils.findView(root, 2131297241);
        if (visibilityText != null) {
        id = 2131297243;
        if ((Guideline) ViewUtils.findView(root, 2131297243) != null) {
        id = 2131297249;
        if ((ImageView) ViewUtils.findView(root, 2131297249) != null) {
        id = 2131297250;
        ConstraintLayout warningEmptyContainer = (ConstraintLayout) ViewUtils.findView(root, 2131297250);
        if (warningEmptyContainer != null) {
        id = 2131297251;
        TextView warningEmptyText = (TextView) ViewUtils.findView(root, 2131297251);
        if (warningEmptyText != null) {
        id = 2131297254;
        ImageView weatherIcon = (ImageView) ViewUtils.findView(root, 2131297254);
        if (weatherIcon != null) {
        id = 2131297264;
        TextView conditionText = (TextView) ViewUtils.findView(root, 2131297264);
        if (conditionText != null) {
        id = 2131297268;
        ImageView windDirectionIcon = (ImageView) ViewUtils.findView(root, 2131297268);
        if (windDirectionIcon != null) {
        id = 2131297269;
        ConstraintLayout windDirectionLayout = (ConstraintLayout) ViewUtils.findView(root, 2131297269);
        if (windDirectionLayout != null) {
        id = 2131297271;
        TextView windDirectionText = (TextView) ViewUtils.findView(root, 2131297271);
        if (windDirectionText != null) {
        id = 2131297272;
        Guideline windDirectionGuideline = (Guideline) ViewUtils.findView(root, 2131297272);
        if (windDirectionGuideline != null) {
        id = 2131297275;
        ImageView gustIcon = (ImageView) ViewUtils.findView(root, 2131297275);
        if (gustIcon != null) {
        id = 2131297276;
        ConstraintLayout gustLayout = (ConstraintLayout) ViewUtils.findView(root, 2131297276);
        if (gustLayout != null) {
        id = 2131297278;
        TextView gustUnitText = (TextView) ViewUtils.findView(root, 2131297278);
        if (gustUnitText != null) {
        id = 2131297279;
        TextView gustText = (TextView) ViewUtils.findView(root, 2131297279);
        if (gustText != null) {
        id = 2131297280;
        Guideline gustGuideline = (Guideline) ViewUtils.findView(root, 2131297280);
        if (gustGuideline != null) {
            // The constructor arguments follow the binding's parameter order. Adding or removing a
            // view in the layout means changing both this call and the chain of lookups above it.
            this.binding = new DetailedForecastBinding((CoordinatorLayout) root,
                    refreshButton, contentLayout, statsLayout, infoLayout, loadingView,
                    regionText, timeText, sideLayout, hourlyRecycler, hourlyTitle,
                    dateText, feelsLikeText, dailyRecycler, forecastTitle, humidityIcon,
                    humidityLayout, humidityLabel, humidityText, humidityGuideline,
                    shareButton, cityText, bottomSheet, heatIndexIcon,
                    heatIndexText, backButton, dewPointIcon, dewPointText, dailyToggle,
                    airPressureIcon, airPressureLayout, airPressureLabel, airPressureText, hourlyToggle,
                    precipitationIcon, precipitationLayout, precipitationLabel, precipitationText,
                    dailyCard, leftGuideline, rightGuideline, warningsIcon,
                    warningsLayout, warningsLabel, warningsText, temperatureText, sectionTitle,
                    uvIcon, uvLayout, uvLabel, uvText,
                    visibilityIcon, visibilityLayout, visibilityLabel, visibilityText,
                    warningEmptyContainer, warningEmptyText, weatherIcon, conditionText,
                    windDirectionIcon, windDirectionLayout, windDirectionText, windDirectionGuideline,
                    gustIcon, gustLayout, gustUnitText, gustText,
                    gustGuideline);
            // Reads the field back through the usual null check before returning its root view,
            // which is the inflated CoordinatorLayout.
            DetailedForecastBinding binding = this.binding;
            if (binding == null) {
                k_2.k("binding");
                throw null;
            }
            CoordinatorLayout rootView = binding.rootView;
            k_2.e(rootView, "getRoot(...)");
            return rootView;
        }}}}}}}}}}
        }}}}}}}}}}
        }}}}}}}}}}
        }}}}}}}}}}
        }}}}}}}}}}
        }}}}}}}}}}
        }}}}}}}}}}
        }}}}}}}}}}
        }}}
        // Reached only when some lookup returned null. getResourceName turns the recorded id into
        // its resource name for the message, and it throws Resources.NotFoundException itself if
        // the id is unknown.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after C has built the binding. It registers click handlers, both recycler adapters,
     * four observed sources, the back-press callback and the bottom sheet, then posts a final
     * action onto the root view.
     */
    @Override
    public final void O(View view, Bundle bundle) {
        k_2.f(view, "view");
        super.O(view, bundle);
        DetailedForecastBinding binding = this.binding;
        if (binding == null) {
            k_2.k("binding");
            throw null;
        }
        // One ClickHandler class serves all five buttons; each instance gets this fragment and a
        // distinct index from 0 to 4, so the index is what tells them apart.
        ClickHandler backHandler = new ClickHandler(this, 0);
        binding.backButton.setOnClickListener(backHandler);
        ClickHandler refreshHandler = new ClickHandler(this, 1);
        binding.refreshButton.setOnClickListener(refreshHandler);
        ClickHandler shareHandler = new ClickHandler(this, 2);
        binding.shareButton.setOnClickListener(shareHandler);
        ClickHandler hourlyHandler = new ClickHandler(this, 3);
        binding.hourlyToggle.setOnClickListener(hourlyHandler);
        ClickHandler dailyHandler = new ClickHandler(this, 4);
        binding.dailyToggle.setOnClickListener(dailyHandler);
        RecyclerView dailyRecycler = binding.dailyRecycler;
        // Each recycler gets its adapter before its LinearLayoutManager. The two recyclers get
        // different constructor arguments, 0 and 1.
        dailyRecycler.setAdapter(dailyAdapter);
        T();
        dailyRecycler.setLayoutManager(new LinearLayoutManager(0));
        RecyclerView hourlyRecycler = binding.hourlyRecycler;
        hourlyRecycler.setAdapter(hourlyAdapter);
        T();
        hourlyRecycler.setLayoutManager(new LinearLayoutManager(1));
        // Four sources are observed with r() as the owner argument: forecastState, areaInfo and
        // unitsLive through LiveDataHandler indexes 0, 1 and 2, each wrapped in FunctionWrapper(8,
        // ...), and LocaleHolder.updated through the observer field.
        G_2 forecastState = App.forecastState;
        X stateOwner = r();
        LiveDataHandler stateHandler = new LiveDataHandler(this, 0);
        forecastState.e(stateOwner, new FunctionWrapper(8, stateHandler));
        // The back-press callback is registered with the dispatcher returned by S().j();
        // getClass() is called on the dispatcher before it is used.
        w_2 dispatcher = S().j();
        dispatcher.getClass();
        OnResultObserver callback = this.backPressedCallback;
        k_2.f(callback, "onBackPressedCallback");
        dispatcher.b(callback);
        DetailedForecastBinding sheetBinding = this.binding;
        if (sheetBinding == null) {
            k_2.k("binding");
            throw null;
        }
        // The behavior is taken from the bottomSheet FrameLayout of the binding. It is then given
        // J(5), I(0) and a SheetCallback built with this fragment, in that order.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetBinding.bottomSheet);
        bottomSheetBehavior = behavior;
        if (behavior == null) {
            k_2.k("bottomSheetBehavior");
            throw null;
        }
        behavior.J(5);
        behavior.I(0);
        behavior.v(new SheetCallback(1, this));
        G_2 areaInfo = LocationRepository.areaInfo;
        X areaOwner = r();
        LiveDataHandler areaHandler = new LiveDataHandler(this, 1);
        areaInfo.e(areaOwner, new FunctionWrapper(8, areaHandler));
        G_2 unitsLive = AppSettings.unitsLive;
        X unitsOwner = r();
        LiveDataHandler unitsHandler = new LiveDataHandler(this, 2);
        unitsLive.e(unitsOwner, new FunctionWrapper(8, unitsHandler));
        LocaleHolder.updated.e(r(), observer);
        DetailedForecastBinding postBinding = this.binding;
        if (postBinding == null) {
            k_2.k("binding");
            throw null;
        }
        // View.post queues the ActionRunnable on the UI thread, so it runs after O returns and
        // after the observers above are registered.
        ActionRunnable action = new ActionRunnable(6, this);
        postBinding.rootView.post(action);
    }

    // Fills every view from the selected location, weather record and forecast lists.
    public final void refreshUi() {
        g0.G_2 localeLive = LocaleHolder.localeLive;
        String language = LocaleHolder.language;
        SeasonProps props = com.bumptech.glide.d_2.i(language);
        DetailedForecastBinding binding = this.binding;
        if (binding == null) {
            k_2.k("binding");
            throw null;
        }
        View rootView = binding.rootView;
        // The same direction value is applied to the root and to every container and icon below,
        // so the whole screen mirrors together when the language changes.
        int direction = props.direction;
        rootView.setLayoutDirection(direction);
        binding.dailyCard.setLayoutDirection(direction);
        binding.backButton.setLayoutDirection(direction);
        binding.shareButton.setLayoutDirection(direction);
        // loadingView is set to visibility 0 at the start of every refresh, and nothing in this
        // method changes it back.
        binding.loadingView.setVisibility(0);
        String cityName;
        // Only the "en" and "ar" branches are handled. Any other language throws
        // IllegalStateException here, before any later view is updated.
        if (k_2.b(language, "en")) {
            AreaInfo areaInfo = this.locationInfo;
            if (areaInfo != null) {
                cityName = areaInfo.nameEn;
            } else {
                cityName = null;
            }
        } else {
            if (!k_2.b(language, "ar")) {
                throw new IllegalStateException(C4.j.j("Unknown locale: ", language));
            }
            AreaInfo areaInfo = this.locationInfo;
            if (areaInfo != null) {
                cityName = areaInfo.nameAr;
            } else {
                cityName = null;
            }
        }
        TextView cityText = binding.cityText;
        cityText.setText(cityName);
        FontSet fonts = (FontSet) props.fonts;
        cityText.setTypeface((Typeface) fonts.titleFont);
        Resources resources = (Resources) props.resources;
        String sectionTitleText = resources.getString(2131886254);
        TextView sectionTitle = binding.sectionTitle;
        sectionTitle.setText(sectionTitleText);
        sectionTitle.setTypeface((Typeface) fonts.titleFont);
        binding.contentLayout.setLayoutDirection(direction);
        binding.hourlyToggle.setLayoutDirection(direction);
        binding.dailyToggle.setLayoutDirection(direction);
        // The date label uses the selected record's timestamp, not the current time, and shows
        // "--" when the record or its timestamp is null.
        TideRecord dateSource = this.currentWeather;
        Long dateSeconds;
        if (dateSource != null) {
            dateSeconds = dateSource.timestamp;
        } else {
            dateSeconds = null;
        }
        TextView dateText = binding.dateText;
        if (dateSeconds == null) {
            dateText.setText("--");
        } else {
            AreaInfo areaInfo = this.locationInfo;
            String offset;
            if (areaInfo != null) {
                offset = areaInfo.timeZone;
            } else {
                offset = null;
            }
            // Example: an offset of "+03:00" gives the ID "GMT+03:00". TimeZone.getTimeZone
            // returns GMT for an ID it cannot parse, so a malformed offset silently shows UTC
            // dates.
            TimeZone dateZone = offset == null ? TimeZone.getDefault() : TimeZone.getTimeZone("GMT".concat(offset));
            Object[] dateArgs = new Object[3];
            Locale dateLocale = Locale.US;
            Calendar dateCalendar = Calendar.getInstance(dateZone, dateLocale);
            // The timestamp is in seconds; multiplying the Long by 1000L gives milliseconds in
            // long arithmetic, so large values do not overflow.
            dateCalendar.setTimeInMillis(dateSeconds * 1000L);
            dateArgs[0] = dateCalendar.get(5);
            dateArgs[1] = WeatherFormatter.monthShort(resources, dateCalendar.get(2));
            dateArgs[2] = dateCalendar.get(1);
            // Builds "day month, year" from the day of month, the short month name from
            // WeatherFormatter and the year. Locale.US keeps the digits ASCII in both languages.
            dateText.setText(String.format(dateLocale, "%d %s, %d", Arrays.copyOf(dateArgs, 3)));
        }
        dateText.setTypeface((Typeface) fonts.bodyFont);
        binding.infoLayout.setLayoutDirection(direction);
        binding.statsLayout.setLayoutDirection(direction);
        binding.sideLayout.setLayoutDirection(direction);
        // The region label repeats the city-name rule: nameEn for "en", nameAr for "ar", and a
        // throw for any other language.
        String regionName;
        if (k_2.b(language, "en")) {
            AreaInfo areaInfo = this.locationInfo;
            if (areaInfo != null) {
                regionName = areaInfo.nameEn;
            } else {
                regionName = null;
            }
        } else {
            if (!k_2.b(language, "ar")) {
                throw new IllegalStateException(C4.j.j("Unknown locale: ", language));
            }
            AreaInfo areaInfo = this.locationInfo;
            if (areaInfo != null) {
                regionName = areaInfo.nameAr;
            } else {
                regionName = null;
            }
        }
        TextView regionText = binding.regionText;
        regionText.setText(regionName);
        regionText.setTypeface((Typeface) fonts.bodyFont);
        // The previous job is passed to a(null) before the branch below may store a new one, so
        // only one TimeLabelUpdater handle is kept. Any exception from that call is printed and
        // swallowed so the rest of the refresh still runs.
        try {
            j0_2 job = this.timeUpdateJob;
            if (job != null) {
                job.a(null);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        AreaInfo zoneSource = this.locationInfo;
        String zoneOffset;
        if (zoneSource != null) {
            zoneOffset = zoneSource.timeZone;
        } else {
            zoneOffset = null;
        }
        // Today's year, month and day are read in the area's zone, so "today" means the area's
        // calendar day, not the device's.
        TimeZone zone = zoneOffset == null ? TimeZone.getDefault() : TimeZone.getTimeZone("GMT".concat(zoneOffset));
        Locale locale = Locale.US;
        Calendar calendar = Calendar.getInstance(zone, locale);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = calendar.get(1);
        int currentMonth = calendar.get(2);
        int currentDay = calendar.get(5);
        // With no selected record, the current time is used, so the comparison below always finds
        // today.
        TideRecord selected = this.currentWeather;
        long selectedMillis;
        if (selected != null) {
            selectedMillis = selected.timestamp * 1000L;
        } else {
            selectedMillis = System.currentTimeMillis();
        }
        calendar.setTimeInMillis(selectedMillis);
        int selectedYear = calendar.get(1);
        int selectedMonth = calendar.get(2);
        int selectedDay = calendar.get(5);
        TextView timeText = binding.timeText;
        // The calendar now holds the selected time. When it falls on today, the label is left to
        // TimeLabelUpdater and its handle is kept. Other days get a fixed "day name, day number
        // month name" string built from the selected record's fields.
        if (currentYear == selectedYear && currentMonth == selectedMonth && currentDay == selectedDay) {
            this.timeUpdateJob = A_2.q(W_2.e(this), null, 0, new TimeLabelUpdater(this, timeText, props, null), 3);
        } else {
            timeText.setText(String.format(locale, "%s, %d %s",
                    Arrays.copyOf(new Object[]{WeatherFormatter.dayName(resources, calendar.get(7)),
                    Integer.valueOf(calendar.get(5)), WeatherFormatter.monthName(resources, calendar.get(2))}, 3)));
        }
        // The label font is set on both paths, including the one where TimeLabelUpdater supplies
        // the text.
        timeText.setTypeface((Typeface) fonts.labelFont);
        TideRecord temperatureSource = this.currentWeather;
        Float temperature;
        if (temperatureSource != null) {
            temperature = temperatureSource.temperature;
        } else {
            temperature = null;
        }
        String temperatureValue;
        if (temperature == null) {
            temperatureValue = "--";
        } else {
            // The temperatureUnit ordinal picks the conversion: 0 keeps the stored value, 1 goes
            // through WeatherFormatter.toFahrenheit, and 2 adds 273.15, so 20 becomes 293.15
            // before c_2.q. Any other ordinal throws B2.b_2. The same three-way choice appears
            // again for the unit symbol and for feels-like, dew point and heat index.
            int unit = AppSettings.current().temperatureUnit.ordinal();
            float converted;
            if (unit != 0) {
                if (unit != 1) {
                    if (unit != 2) {
                        throw new B2.b_2(0);
                    }
                    converted = temperature + 273.15F;
                } else {
                    converted = WeatherFormatter.toFahrenheit(temperature);
                }
            } else {
                converted = temperature;
            }
            Integer rounded = com.bumptech.glide.c_2.q(converted);
            // AppSettings.current() is read a second time for the symbol, so the number and the
            // symbol come from two separate reads of the setting.
            int symbolUnit = AppSettings.current().temperatureUnit.ordinal();
            String symbol;
            if (symbolUnit != 0) {
                if (symbolUnit != 1) {
                    if (symbolUnit != 2) {
                        throw new B2.b_2(0);
                    }
                    symbol = resources.getString(2131886461);
                } else {
                    symbol = resources.getString(2131886460);
                }
            } else {
                symbol = resources.getString(2131886459);
            }
            // "%d%s" joins the Integer from c_2.q and the resource symbol with no space between
            // them.
            temperatureValue = String.format(locale, "%d%s", Arrays.copyOf(new Object[]{rounded, symbol}, 2));
        }
        TextView temperatureText = binding.temperatureText;
        temperatureText.setText(temperatureValue);
        temperatureText.setTypeface((Typeface) fonts.bodyFont);
        // The gravity follows the layout direction: direction 1 selects 8388613, and every other
        // value selects 8388611.
        temperatureText.setGravity(direction == 1 ? 8388613 : 8388611);
        String condition;
        // The condition text follows the same language rule as the names; a null record leaves the
        // text null.
        if (k_2.b(language, "en")) {
            TideRecord conditionSource = this.currentWeather;
            if (conditionSource != null) {
                condition = conditionSource.conditionEn;
            } else {
                condition = null;
            }
        } else {
            if (!k_2.b(language, "ar")) {
                throw new IllegalStateException(C4.j.j("Unknown locale: ", language));
            }
            TideRecord conditionSource = this.currentWeather;
            if (conditionSource != null) {
                condition = conditionSource.conditionAr;
            } else {
                condition = null;
            }
        }
        TextView conditionText = binding.conditionText;
        conditionText.setText(condition);
        conditionText.setTypeface((Typeface) fonts.bodyFont);
        // The feels-like pattern is a resource format string that receives one argument. Unlike
        // the other temperature rows, its value carries only a degree sign and no unit symbol,
        // even though the number is still converted by unit.
        String feelsLikePattern = resources.getString(2131886250);
        k_2.e(feelsLikePattern, "getString(...)");
        TideRecord feelsLikeSource = this.currentWeather;
        Float feelsLike;
        if (feelsLikeSource != null) {
            feelsLike = feelsLikeSource.feelsLike;
        } else {
            feelsLike = null;
        }
        String feelsLikeValue;
        if (feelsLike == null) {
            feelsLikeValue = "--";
        } else {
            int unit = AppSettings.current().temperatureUnit.ordinal();
            float converted;
            if (unit != 0) {
                if (unit != 1) {
                    if (unit != 2) {
                        throw new B2.b_2(0);
                    }
                    converted = feelsLike + 273.15F;
                } else {
                    converted = WeatherFormatter.toFahrenheit(feelsLike);
                }
            } else {
                converted = feelsLike;
            }
            feelsLikeValue = String.format(locale, "%d\u00b0",
                    Arrays.copyOf(new Object[]{Integer.valueOf(com.bumptech.glide.c_2.q(converted))}, 1));
        }
        // If the translated pattern has no placeholder, String.format ignores the extra argument
        // and the value does not appear.
        String feelsLikeLine = String.format(locale, feelsLikePattern, Arrays.copyOf(new Object[]{feelsLikeValue}, 1));
        TextView feelsLikeText = binding.feelsLikeText;
        feelsLikeText.setText(feelsLikeLine);
        feelsLikeText.setTypeface((Typeface) fonts.labelFont);
        binding.dewPointIcon.setLayoutDirection(direction);
        // The dew point goes through the same ordinal conversion and symbol choice as the main
        // temperature, with "--" when it is null.
        TideRecord dewPointSource = this.currentWeather;
        Float dewPoint;
        if (dewPointSource != null) {
            dewPoint = dewPointSource.dewPoint;
        } else {
            dewPoint = null;
        }
        String dewPointValue;
        if (dewPoint == null) {
            dewPointValue = "--";
        } else {
            int unit = AppSettings.current().temperatureUnit.ordinal();
            float converted;
            if (unit != 0) {
                if (unit != 1) {
                    if (unit != 2) {
                        throw new B2.b_2(0);
                    }
                    converted = dewPoint + 273.15F;
                } else {
                    converted = WeatherFormatter.toFahrenheit(dewPoint);
                }
            } else {
                converted = dewPoint;
            }
            Integer rounded = com.bumptech.glide.c_2.q(converted);
            int symbolUnit = AppSettings.current().temperatureUnit.ordinal();
            String symbol;
            if (symbolUnit != 0) {
                if (symbolUnit != 1) {
                    if (symbolUnit != 2) {
                        throw new B2.b_2(0);
                    }
                    symbol = resources.getString(2131886461);
                } else {
                    symbol = resources.getString(2131886460);
                }
            } else {
                symbol = resources.getString(2131886459);
            }
            dewPointValue = String.format(locale, "%d%s", Arrays.copyOf(new Object[]{rounded, symbol}, 2));
        }
        TextView dewPointText = binding.dewPointText;
        dewPointText.setText(dewPointValue);
        dewPointText.setTypeface((Typeface) fonts.bodyFont);
        binding.heatIndexIcon.setLayoutDirection(direction);
        // The heat index is handled exactly like the dew point: same conversion, same symbol
        // lookup and "--" when null.
        TideRecord heatIndexSource = this.currentWeather;
        Float heatIndex;
        if (heatIndexSource != null) {
            heatIndex = heatIndexSource.heatIndex;
        } else {
            heatIndex = null;
        }
        String heatIndexValue;
        if (heatIndex == null) {
            heatIndexValue = "--";
        } else {
            int unit = AppSettings.current().temperatureUnit.ordinal();
            float converted;
            if (unit != 0) {
                if (unit != 1) {
                    if (unit != 2) {
                        throw new B2.b_2(0);
                    }
                    converted = heatIndex + 273.15F;
                } else {
                    converted = WeatherFormatter.toFahrenheit(heatIndex);
                }
            } else {
                converted = heatIndex;
            }
            Integer rounded = com.bumptech.glide.c_2.q(converted);
            int symbolUnit = AppSettings.current().temperatureUnit.ordinal();
            String symbol;
            if (symbolUnit != 0) {
                if (symbolUnit != 1) {
                    if (symbolUnit != 2) {
                        throw new B2.b_2(0);
                    }
                    symbol = resources.getString(2131886461);
                } else {
                    symbol = resources.getString(2131886460);
                }
            } else {
                symbol = resources.getString(2131886459);
            }
            heatIndexValue = String.format(locale, "%d%s", Arrays.copyOf(new Object[]{rounded, symbol}, 2));
        }
        TextView heatIndexText = binding.heatIndexText;
        heatIndexText.setText(heatIndexValue);
        heatIndexText.setTypeface((Typeface) fonts.bodyFont);
        TideRecord iconSource = this.currentWeather;
        // The icon is chosen from iconCode plus a key derived from the English condition text,
        // whatever the current language. A null result clears the drawable instead of leaving the
        // previous one.
        Integer iconResource = WeatherIcons.iconResource(iconSource != null ? iconSource.iconCode : null,
                WeatherIcons.conditionKey(iconSource != null ? iconSource.conditionEn : null));
        ImageView weatherIcon = binding.weatherIcon;
        if (iconResource == null) {
            weatherIcon.setImageDrawable(null);
        } else {
            weatherIcon.setImageResource(iconResource);
        }
        binding.humidityLayout.setLayoutDirection(direction);
        binding.humidityIcon.setLayoutDirection(direction);
        String humidityTitle = resources.getString(2131886177);
        TextView humidityLabel = binding.humidityLabel;
        humidityLabel.setText(humidityTitle);
        humidityLabel.setTypeface((Typeface) fonts.labelFont);
        TideRecord humiditySource = this.currentWeather;
        Float humidity;
        Integer humidityRounded;
        // Humidity is passed through c_2.q and shown with a literal percent sign, so an Integer 65
        // prints as "65%"; a null record or null humidity prints "--".
        if (humiditySource != null && (humidity = humiditySource.humidity) != null) {
            humidityRounded = com.bumptech.glide.c_2.q(humidity);
        } else {
            humidityRounded = null;
        }
        String humidityValue = humidityRounded == null ? "--"
                : String.format(locale, "%d%%", Arrays.copyOf(new Object[]{humidityRounded}, 1));
        TextView humidityText = binding.humidityText;
        humidityText.setText(humidityValue);
        humidityText.setTypeface((Typeface) fonts.bodyFont);
        binding.windDirectionLayout.setLayoutDirection(direction);
        ImageView windDirectionIcon = binding.windDirectionIcon;
        windDirectionIcon.setLayoutDirection(direction);
        TideRecord windDirectionSource = this.currentWeather;
        Float windDegrees;
        String windDirection;
        // The compass text comes from WeatherIcons.forCode of the degrees. The icon is replaced
        // only when windIconResource returns non-null, so otherwise the previously shown image
        // stays.
        if (windDirectionSource != null && (windDegrees = windDirectionSource.windDegrees) != null) {
            windDirection = WeatherIcons.forCode(windDegrees.floatValue());
        } else {
            windDirection = null;
        }
        if (windDirection != null) {
            Number windIcon = WeatherIcons.windIconResource(windDirection);
            if (windIcon != null) {
                windDirectionIcon.setImageResource(windIcon.intValue());
            }
        }
        TextView windDirectionText = binding.windDirectionText;
        if (windDirection != null) {
            // Direction strings longer than six characters get size 14 and shorter ones get size
            // 18. When the direction is null, the size from the last refresh stays.
            if (windDirection.length() > 6) {
                windDirectionText.setTextSize(2, 14.0F);
            } else {
                windDirectionText.setTextSize(2, 18.0F);
            }
        }
        // This text is read back further down when the synthetic current-hour forecast entry is
        // built, so it must be set before that block runs.
        windDirectionText.setText(windDirection == null ? "--" : windDirection);
        windDirectionText.setTypeface((Typeface) fonts.bodyFont);
        binding.gustLayout.setLayoutDirection(direction);
        binding.gustIcon.setLayoutDirection(direction);
        TideRecord gustSource = this.currentWeather;
        Float gust;
        if (gustSource != null) {
            gust = gustSource.gust;
        } else {
            gust = null;
        }
        String gustValue;
        if (gust == null) {
            gustValue = "--";
        } else {
            // The windUnit ordinal picks the gust conversion: 0 goes through
            // ViewUtils.toKilometersPerHour, 1 multiplies by 1.943844, 2 keeps the stored value,
            // and 3 multiplies by 2.236936. For a gust of 10, ordinal 1 gives 19.43844 and ordinal
            // 3 gives 22.36936 before c_2.q. Any other ordinal throws B2.b_2.
            int unit = AppSettings.current().windUnit.ordinal();
            float speed;
            if (unit != 0) {
                if (unit != 1) {
                    if (unit == 2) {
                        speed = gust;
                    } else {
                        if (unit != 3) {
                            throw new B2.b_2(0);
                        }
                        speed = gust * 2.236936F;
                    }
                } else {
                    speed = gust * 1.943844F;
                }
            } else {
                speed = ViewUtils.toKilometersPerHour(gust);
            }
            gustValue = String.format(locale, "%d",
                    Arrays.copyOf(new Object[]{Integer.valueOf(com.bumptech.glide.c_2.q(speed))}, 1));
        }
        TextView gustText = binding.gustText;
        gustText.setText(gustValue);
        gustText.setTypeface((Typeface) fonts.bodyFont);
        // The unit label is looked up separately from the setting with the same ordinal rule, so
        // the number and the label both follow the current windUnit.
        int windUnit = AppSettings.current().windUnit.ordinal();
        String windUnitText;
        if (windUnit != 0) {
            if (windUnit != 1) {
                if (windUnit != 2) {
                    if (windUnit != 3) {
                        throw new B2.b_2(0);
                    }
                    windUnitText = resources.getString(2131886471);
                } else {
                    windUnitText = resources.getString(2131886472);
                }
            } else {
                windUnitText = resources.getString(2131886470);
            }
        } else {
            windUnitText = resources.getString(2131886469);
        }
        TextView gustUnitText = binding.gustUnitText;
        gustUnitText.setText(windUnitText);
        gustUnitText.setTypeface((Typeface) fonts.unitFont);
        // This container is set to visibility 8 on every refresh, and its text and font are still
        // assigned.
        View warningEmptyContainer = binding.warningEmptyContainer;
        warningEmptyContainer.setLayoutDirection(direction);
        warningEmptyContainer.setVisibility(8);
        TextView warningEmptyText = binding.warningEmptyText;
        warningEmptyText.setText("Warning messages are not found in the API");
        warningEmptyText.setTypeface((Typeface) fonts.labelFont);
        TideRecord precipitationSource = this.currentWeather;
        Float precipitation;
        Integer precipitationRounded;
        // The precipitation row gets visibility 8 when the record or its value is null. Otherwise
        // it is shown and filled with a label, the number and a unit.
        if (precipitationSource != null && (precipitation = precipitationSource.precipitation) != null) {
            precipitationRounded = com.bumptech.glide.c_2.q(precipitation);
        } else {
            precipitationRounded = null;
        }
        View precipitationLayout = binding.precipitationLayout;
        if (precipitationRounded == null) {
            precipitationLayout.setVisibility(8);
        } else {
            precipitationLayout.setVisibility(0);
            precipitationLayout.setLayoutDirection(direction);
            binding.precipitationIcon.setLayoutDirection(direction);
            String precipitationTitle = resources.getString(2131886253);
            TextView precipitationLabel = binding.precipitationLabel;
            precipitationLabel.setText(precipitationTitle);
            precipitationLabel.setTypeface((Typeface) fonts.labelFont);
            TideRecord unitSource = this.currentWeather;
            String precipitationUnit;
            if (unitSource != null) {
                precipitationUnit = unitSource.precipitationUnit;
            } else {
                precipitationUnit = null;
            }
            // A null unit falls back to a literal " mm" suffix, so 3 prints as "3 mm". A supplied
            // unit is appended after a space instead.
            String precipitationValue = precipitationUnit == null
                    ? String.format(locale, "%d mm", Arrays.copyOf(new Object[]{precipitationRounded}, 1))
                    : String.format(locale, "%d %s", Arrays.copyOf(new Object[]{precipitationRounded, precipitationUnit}, 2));
            TextView precipitationText = binding.precipitationText;
            precipitationText.setText(precipitationValue);
            precipitationText.setTypeface((Typeface) fonts.labelFont);
        }
        TideRecord uvSource = this.currentWeather;
        Float uvIndex;
        if (uvSource != null) {
            uvIndex = uvSource.uvIndex;
        } else {
            uvIndex = null;
        }
        View uvLayout = binding.uvLayout;
        if (uvIndex == null) {
            uvLayout.setVisibility(8);
        } else {
            uvLayout.setVisibility(0);
            uvLayout.setLayoutDirection(direction);
            binding.uvIcon.setLayoutDirection(direction);
            String uvTitle = resources.getString(2131886259);
            TextView uvLabel = binding.uvLabel;
            uvLabel.setText(uvTitle);
            uvLabel.setTypeface((Typeface) fonts.labelFont);
            // The bands are inclusive at both ends and tested in order, so a boundary value takes
            // the lower band: 2.0 falls in the first, 5.0 in the second, 7.0 in the third and 10.0
            // in the fourth. Values above 10, and NaN (which fails every comparison), take the
            // last branch.
            float uvValue = uvIndex;
            String uvLevel;
            if (Float.NEGATIVE_INFINITY <= uvValue && uvValue <= 2.0F) {
                uvLevel = resources.getString(2131886260);
            } else if (2.0F <= uvValue && uvValue <= 5.0F) {
                uvLevel = resources.getString(2131886261);
            } else if (5.0F <= uvValue && uvValue <= 7.0F) {
                uvLevel = resources.getString(2131886258);
            } else if (7.0F <= uvValue && uvValue <= 10.0F) {
                uvLevel = resources.getString(2131886262);
            } else {
                uvLevel = resources.getString(2131886257);
            }
            k_2.c(uvLevel);
            int color;
            // The colour bands repeat the same boundaries, so each level string is paired with its
            // own colour resource.
            if (Float.NEGATIVE_INFINITY <= uvValue && uvValue <= 2.0F) {
                ThreadLocal typedValueCache = F.m_2.a;
                color = resources.getColor(2131034220, null);
            } else if (2.0F <= uvValue && uvValue <= 5.0F) {
                ThreadLocal typedValueCache = F.m_2.a;
                color = resources.getColor(2131034221, null);
            } else if (5.0F <= uvValue && uvValue <= 7.0F) {
                ThreadLocal typedValueCache = F.m_2.a;
                color = resources.getColor(2131034219, null);
            } else if (7.0F <= uvValue && uvValue <= 10.0F) {
                ThreadLocal typedValueCache = F.m_2.a;
                color = resources.getColor(2131034222, null);
            } else {
                ThreadLocal typedValueCache = F.m_2.a;
                color = resources.getColor(2131034218, null);
            }
            // "%.0f" prints the index with no decimals, so 6.4 gives "<level> 6". The level text
            // comes first so the span below can colour just that part.
            String uvLine = String.format(locale, "%s %.0f", Arrays.copyOf(new Object[]{uvLevel, uvIndex}, 2));
            SpannableStringBuilder builder = new SpannableStringBuilder(uvLine);
            // The span starts at the position K4.f_2.w0 returns for the level text and covers
            // uvLevel.length() characters, colouring only the level and not the number.
            int levelStart = K4.f_2.w0(uvLine, uvLevel, 0, false, 6);
            builder.setSpan(new ForegroundColorSpan(color), levelStart, uvLevel.length() + levelStart, 17);
            TextView uvText = binding.uvText;
            uvText.setText(builder);
            uvText.setTypeface((Typeface) fonts.labelFont);
        }
        TideRecord pressureSource = this.currentWeather;
        Float pressure;
        if (pressureSource != null) {
            pressure = pressureSource.pressure;
        } else {
            pressure = null;
        }
        View airPressureLayout = binding.airPressureLayout;
        if (pressure == null) {
            airPressureLayout.setVisibility(8);
        } else {
            airPressureLayout.setVisibility(0);
            airPressureLayout.setLayoutDirection(direction);
            binding.airPressureIcon.setLayoutDirection(direction);
            String pressureTitle = resources.getString(2131886252);
            TextView airPressureLabel = binding.airPressureLabel;
            airPressureLabel.setText(pressureTitle);
            airPressureLabel.setTypeface((Typeface) fonts.labelFont);
            // Pressure is printed with "%.0f", which rounds half up, so 1013.6 becomes "1014". A
            // null or absent unit falls back to "hPa", and the two parts are joined by p4.i.u0
            // with a space separator.
            String pressureValue = String.format(locale, "%.0f", Arrays.copyOf(new Object[]{pressure}, 1));
            TideRecord unitSource = this.currentWeather;
            String pressureUnit;
            if (unitSource == null || (pressureUnit = unitSource.pressureUnit) == null) {
                pressureUnit = "hPa";
            }
            String pressureLine = p4.i.u0(p4.h_2.J(new String[]{pressureValue, pressureUnit}), " ", null, null, null, 62);
            TextView airPressureText = binding.airPressureText;
            airPressureText.setText(pressureLine);
            airPressureText.setTypeface((Typeface) fonts.labelFont);
        }
        TideRecord visibilitySource = this.currentWeather;
        Float visibility;
        Integer visibilityRounded;
        if (visibilitySource != null && (visibility = visibilitySource.visibility) != null) {
            visibilityRounded = com.bumptech.glide.c_2.q(visibility);
        } else {
            visibilityRounded = null;
        }
        // The visibility row gets visibility 8 when the value is null; otherwise its text depends
        // on whether the record carries its own unit.
        View visibilityLayout = binding.visibilityLayout;
        if (visibilityRounded == null) {
            visibilityLayout.setVisibility(8);
        } else {
            visibilityLayout.setVisibility(0);
            visibilityLayout.setLayoutDirection(direction);
            binding.visibilityIcon.setLayoutDirection(direction);
            String visibilityTitle = resources.getString(2131886263);
            TextView visibilityLabel = binding.visibilityLabel;
            visibilityLabel.setText(visibilityTitle);
            visibilityLabel.setTypeface((Typeface) fonts.labelFont);
            TideRecord unitSource = this.currentWeather;
            String visibilityUnit;
            if (unitSource != null) {
                visibilityUnit = unitSource.visibilityUnit;
            } else {
                visibilityUnit = null;
            }
            String visibilityValue;
            if (visibilityUnit == null) {
                // With no unit, values from 0 up to meterRange.p print with one unit resource, and
                // others are divided by 1000 with integer division and print with another. For
                // example 2500 becomes 2 and -500 becomes 0.
                H4.b_2 meterRange = new H4.d_2(0, 1000, 1);
                int meters = visibilityRounded;
                visibilityValue = meters >= 0 && meters <= meterRange.p
                        ? String.format(locale, "%d %s",
                        Arrays.copyOf(new Object[]{visibilityRounded, resources.getString(2131886266)}, 2))
                        : String.format(locale, "%d %s",
                        Arrays.copyOf(new Object[]{Integer.valueOf(visibilityRounded.intValue() / 1000),
                        resources.getString(2131886265)}, 2));
            } else {
                visibilityValue = String.format(locale, "%d %s", Arrays.copyOf(new Object[]{visibilityRounded, visibilityUnit}, 2));
            }
            TextView visibilityText = binding.visibilityText;
            visibilityText.setText(visibilityValue);
            visibilityText.setTypeface((Typeface) fonts.labelFont);
        }
        ArrayList warningList = warnings;
        // buildWarningText is called twice, once to measure the text as passed through K4.f_2.M0
        // and once to display it. Both calls read the same currentWeather and warnings, so they
        // return the same string.
        int warningLength = K4.f_2.M0(buildWarningText(this.currentWeather, warningList)).toString().length();
        View warningsLayout = binding.warningsLayout;
        // A zero length, which covers no match, no record and a blank text, sets the warnings row
        // to visibility 8. Otherwise the text, title and direction are set and the row is made
        // visible.
        if (warningLength == 0) {
            warningsLayout.setVisibility(8);
        } else {
            String warningText = buildWarningText(this.currentWeather, warningList);
            binding.warningsText.setText(warningText);
            String warningsTitle = resources.getString(2131886529);
            TextView warningsLabel = binding.warningsLabel;
            warningsLabel.setText(warningsTitle);
            warningsLabel.setTypeface((Typeface) fonts.labelFont);
            warningsLayout.setLayoutDirection(direction);
            binding.warningsIcon.setLayoutDirection(direction);
            warningsLayout.setVisibility(0);
        }
        String forecastTitleText = resources.getString(2131886256);
        TextView forecastTitle = binding.forecastTitle;
        forecastTitle.setText(forecastTitleText);
        forecastTitle.setTypeface((Typeface) fonts.bodyFont);
        binding.dailyRecycler.setLayoutDirection(direction);
        // Keys use "dd-MM-yy" in the area's zone. HourlyForecast.dateKey has to use the same
        // pattern for the filter below to match anything.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yy", locale);
        AreaInfo formatSource = this.locationInfo;
        String formatOffset;
        if (formatSource != null) {
            formatOffset = formatSource.timeZone;
        } else {
            formatOffset = null;
        }
        format.setTimeZone(formatOffset == null ? TimeZone.getDefault() : TimeZone.getTimeZone("GMT".concat(formatOffset)));
        TideRecord keySource = this.currentWeather;
        Long keySeconds;
        if (keySource != null) {
            keySeconds = keySource.timestamp;
        } else {
            keySeconds = null;
        }
        String selectedKey;
        // With no timestamp the key is "", which never equals the non-empty todayKey, so that case
        // always takes the other branch.
        if (keySeconds == null) {
            selectedKey = "";
        } else {
            selectedKey = format.format(Long.valueOf(keySeconds.longValue() * 1000L));
        }
        // todayKey is formatted with the same zoned format as selectedKey, so both keys refer to
        // the area's calendar day.
        String todayKey = format.format(Long.valueOf(System.currentTimeMillis()));
        long nowSeconds = System.currentTimeMillis() / 1000L;
        AreaInfo adapterSource = this.locationInfo;
        String adapterZone = adapterSource != null ? adapterSource.timeZone : null;
        DailyForecastAdapter forecastAdapter = this.dailyAdapter;
        forecastAdapter.timeZoneId = adapterZone;
        forecastAdapter.todayKey = todayKey;
        // Both branches keep only hourly items whose dateKey matches the selected day and whose
        // timestamp, in seconds, is after nowSeconds. The today branch sorts with
        // ForecastComparator(5), passes the result through p4.i.I0, and prepends an entry for the
        // current conditions.
        if (k_2.b(todayKey, selectedKey)) {
            List hourly = this.hourlyItems;
            List upcomingSorted;
            if (hourly != null) {
                ArrayList upcoming = new ArrayList<>();
                for (Object item : (Iterable) hourly) {
                    HourlyForecast forecast = (HourlyForecast) item;
                    String dateKey = forecast.dateKey;
                    if (dateKey != null && k_2.b(dateKey, selectedKey) && forecast.timestamp > nowSeconds) {
                        upcoming.add(item);
                    }
                }
                upcomingSorted = p4.i.I0((Collection) p4.i.C0(upcoming, new ForecastComparator(5)));
            } else {
                upcomingSorted = null;
            }
            if (upcomingSorted != null) {
                TideRecord currentSource = this.currentWeather;
                Float currentIcon = currentSource != null ? currentSource.iconCode : null;
                Float currentTemperature = currentSource != null ? currentSource.temperature : null;
                TideRecord currentGustSource = this.currentWeather;
                Float currentGust = currentGustSource != null ? currentGustSource.gust : null;
                // The synthetic entry copies the current icon code, temperature and gust, and the
                // wind text already on screen. Its remaining fields are zeros and empty strings
                // apart from todayKey.
                HourlyForecast currentHour = new HourlyForecast(0L, 0L, "", "", currentIcon, currentTemperature,
                        0.0F, currentGust, 0.0F, windDirectionText.getText().toString(), todayKey, "", "", "",
                        0.0F, "", 0L, 0L);
                // Inserted at index 0, so the current conditions lead the list ahead of the sorted
                // future hours.
                upcomingSorted.add(0, currentHour);
            }
            forecastAdapter.items = upcomingSorted;
        } else {
            List hourly = this.hourlyItems;
            List daySorted;
            if (hourly != null) {
                ArrayList sameDay = new ArrayList<>();
                for (Object item : (Iterable) hourly) {
                    HourlyForecast forecast = (HourlyForecast) item;
                    String dateKey = forecast.dateKey;
                    if (dateKey != null && k_2.b(dateKey, selectedKey) && forecast.timestamp > nowSeconds) {
                        sameDay.add(item);
                    }
                }
                // Other days are sorted with ForecastComparator(6) and no current-conditions entry
                // is added.
                daySorted = p4.i.C0(sameDay, new ForecastComparator(6));
            } else {
                daySorted = null;
            }
            forecastAdapter.items = daySorted;
        }
        // The adapter is refreshed only after its items, zone and todayKey are all set for this
        // pass.
        forecastAdapter.refresh();
        Collection dailyShown = (Collection) forecastAdapter.items;
        // The title's visibility follows whether the adapter ended up with a non-empty list: a
        // null or empty list gives 8, otherwise 0.
        forecastTitle.setVisibility(dailyShown != null && !dailyShown.isEmpty() ? 0 : 8);
        String hourlyTitleText = resources.getString(2131886255);
        TextView hourlyTitle = binding.hourlyTitle;
        hourlyTitle.setText(hourlyTitleText);
        hourlyTitle.setTypeface((Typeface) fonts.bodyFont);
        binding.hourlyRecycler.setLayoutDirection(direction);
        List daily = this.dailyItems;
        // The second list is the daily items sorted with ForecastComparator(7), or null when
        // dailyItems is null, which then sets the hourly title to visibility 8.
        List dailySorted = daily != null ? p4.i.C0((Iterable) daily, new ForecastComparator(7)) : null;
        HourlyForecastAdapter listAdapter = hourlyAdapter;
        listAdapter.items = dailySorted;
        AreaInfo listSource = this.locationInfo;
        String listZone;
        if (listSource == null || (listZone = listSource.timeZone) == null) {
            // This adapter gets "+00:00" when the area or its zone is null, while dailyAdapter
            // above receives the raw zone and can get null.
            listZone = "+00:00";
        }
        listAdapter.timeZoneId = listZone;
        listAdapter.refresh();
        Collection hourlyShown = (Collection) listAdapter.items;
        hourlyTitle.setVisibility(hourlyShown != null && !hourlyShown.isEmpty() ? 0 : 8);
    }

    // Returns the localized text of the first warning issued on the weather record's day, or "".
    public final String buildWarningText(TideRecord weather, ArrayList list) {
        // "yyyy-MM-dd" in Locale.US is the form the ten-character warning prefix is compared
        // against.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        AreaInfo areaInfo = this.locationInfo;
        String offset;
        if (areaInfo != null) {
            offset = areaInfo.timeZone;
        } else {
            offset = null;
        }
        format.setTimeZone(offset == null ? TimeZone.getDefault() : TimeZone.getTimeZone("GMT".concat(offset)));
        Long timestamp;
        if (weather != null) {
            timestamp = weather.timestamp;
        } else {
            timestamp = null;
        }
        String result = "";
        String dateKey;
        // A null record gives an empty key, which is then tested against each warning's day in the
        // same way.
        if (timestamp == null) {
            dateKey = "";
        } else {
            dateKey = format.format(Long.valueOf(timestamp.longValue() * 1000L));
        }
        ArrayList matching;
        if (list != null) {
            matching = new ArrayList<>();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                String time = ((WarningMessage) item).time;
                String day;
                if (time != null) {
                    day = time.substring(0, 10);
                    k_2.e(day, "substring(...)");
                } else {
                    day = null;
                }
                if (K4.m_2.k0(day, dateKey, false)) {
                    matching.add(item);
                }
            }
        } else {
            matching = null;
        }
        Objects.toString(matching);
        // A null or empty list returns "" at once. Otherwise the do-while scans for the first
        // warning whose day passes the K4.m_2.k0 test and returns "" if the iterator runs out
        // first.
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            String day;
            do {
                if (!iterator.hasNext()) {
                    return result;
                }
                String time = ((WarningMessage) iterator.next()).time;
                if (time != null) {
                    day = time.substring(0, 10);
                    k_2.e(day, "substring(...)");
                } else {
                    day = null;
                }
            } while (!K4.m_2.k0(day, dateKey, false));
            // Once a match is known to exist, every matching warning is collected and the first,
            // in list order, is used, so later warnings for the same day are never shown.
            ArrayList sameDay = new ArrayList<>();
            Iterator sameDayIterator = list.iterator();
            while (sameDayIterator.hasNext()) {
                Object item = sameDayIterator.next();
                String time = ((WarningMessage) item).time;
                String itemDay;
                if (time != null) {
                    itemDay = time.substring(0, 10);
                    k_2.e(itemDay, "substring(...)");
                } else {
                    itemDay = null;
                }
                if (K4.m_2.k0(itemDay, dateKey, false)) {
                    sameDay.add(item);
                }
            }
            WarningMessage warning = (WarningMessage) sameDay.get(0);
            // "en" returns textEn and "ar" returns textAr, each falling back to "" when null. Any
            // other language also returns "" instead of throwing, unlike the checks in refreshUi.
            String language = LocaleHolder.language;
            if (k_2.b(language, "en")) {
                String textEn = warning.textEn;
                return textEn != null ? textEn : result;
            }
            if (k_2.b(language, "ar")) {
                String textAr = warning.textAr;
                if (textAr == null) {
                    return result;
                }
                result = textAr;
            }
        }
        return result;
    }

    // When the selected record is for today, replaces it with the cached current conditions,
    // keeping the dew point and heat index of the previous record.
    public final void restoreCurrentWeather() {
        AreaInfo areaInfo = this.locationInfo;
        TideRecord restored = null;
        String offset;
        if (areaInfo != null) {
            offset = areaInfo.timeZone;
        } else {
            offset = null;
        }
        // Today's fields come from the current time in the area's zone, built the same way as in
        // refreshUi.
        Calendar calendar = Calendar.getInstance(offset == null ? TimeZone.getDefault()
                : TimeZone.getTimeZone("GMT".concat(offset)), Locale.US);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int todayYear = calendar.get(1);
        int todayMonth = calendar.get(2);
        int todayDay = calendar.get(5);
        TideRecord selected = this.currentWeather;
        // A null record falls back to the current time, so the comparison always matches, and a
        // missing selection is filled from cachedWeather.
        calendar.setTimeInMillis(selected != null ? selected.timestamp * 1000L : System.currentTimeMillis());
        int selectedYear = calendar.get(1);
        int selectedMonth = calendar.get(2);
        int selectedDay = calendar.get(5);
        if (selectedYear == todayYear && selectedMonth == todayMonth && selectedDay == todayDay) {
            TideRecord previous = this.currentWeather;
            // If there is no cached snapshot, restored stays null and the assignment below clears
            // currentWeather.
            CurrentConditions conditions = this.cachedWeather;
            if (conditions != null) {
                String conditionEn = conditions.conditionEn;
                String conditionAr = conditions.conditionAr;
                long timestamp = conditions.timestamp;
                String stationId = conditions.stationId;
                String nameEn = conditions.nameEn;
                String nameAr = conditions.nameAr;
                Float iconCode = conditions.iconCode;
                Float temperature = conditions.temperature;
                Float dewPoint = conditions.dewPoint;
                Float heatIndex = conditions.heatIndex;
                Float feelsLike = conditions.feelsLike;
                Float gust = conditions.gust;
                Float windDegrees = conditions.windDegrees;
                Float pressure = conditions.pressure;
                Float humidity = conditions.humidity;
                Float uvIndex = conditions.uvIndex;
                String visibilityUnit = conditions.visibilityUnit;
                long sunrise = conditions.sunrise;
                long sunset = conditions.sunset;
                // The snapshot's fields go into a new TideRecord, which is then copied with the
                // previous record's dew point and heat index, or null for both when there was no
                // previous record.
                restored = TideRecord.copy(new TideRecord(null, timestamp, stationId, nameEn, nameAr, iconCode,
                        temperature, dewPoint, heatIndex, feelsLike, gust, windDegrees, pressure, null, humidity,
                        uvIndex, visibilityUnit, conditionEn, conditionAr, sunrise, sunset),
                        0L, previous != null ? previous.dewPoint : null, previous != null ? previous.heatIndex : null,
                        0L, 2096959);
            }
            // Only a record for today is replaced. A record for any other day is left as it was.
            this.currentWeather = restored;
        }
    }
}
