package qa.applab.qweather.ui.weather_stations;

import checks.NullChecks;

import observers.FunctionObserver;

import mapsupport.DisplayUnits;
import mapsupport.MapDelegateHolder;

import coroutines.Launcher;

import mapsdk.MapInstance;
import mapsdk.SdkDelegate;

import callbacks.ClickListener;

import binding.StationsBinding;

import sheetbinding.NotificationsBinding;

import seasons.SeasonProps;

import helpers.AnimationListener;
import helpers.UpdateListener;

import viewutils.ViewStyling;

import res.ResourcesHelper;

import gmsbase.VersionInfo;

import gmsapi.ApiOptions;
import gmsapi.ApiOptionsProvider;
import gmsapi.ApiSettings;

import gmsclient.ApiClient;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.W_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import viewlookup.ViewFinder;

import compat.CompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import gmscheck.ThreadChecks;

import adapters.StationsAdapter;

import model.Station;

import androidx.fragment.app.Fragment;

import shared.SharedData;

import stationsui.LoadStationsJob;
import stationsui.SheetButtonListener;
import stationsui.StationsCallback;

import qa.applab.qweather.App;

import constraints.LayoutConstraints;

/**
 * Fragment showing weather stations on a map above a bottom sheet that holds a grid of stations.
 * The view-dependent fields are set in onCreateView and onViewCreated. Before then they are null,
 * and getBinding throws if called too early.
 */
public final class WeatherStationsFragment extends Fragment {
    public MapInstance map;
    public StationsAdapter stationsAdapter;
    public StationsBinding binding;
    public BottomSheetBehavior bottomSheetBehavior;
    public int sheetHeight;
    public SeasonProps seasonProps;
    public float sheetPosition;
    /**
     * Starts empty. LinkedHashMap keeps entries in insertion order, so iterating it visits markers
     * in the order they were added.
     */
    public final LinkedHashMap markers = new LinkedHashMap();
    /**
     * Filled in onViewCreated by cloning the sheet layout. The indicator then spans from
     * startView's start edge to the guideline's start edge.
     */
    public final LayoutConstraints collapsedConstraints = new LayoutConstraints();
    /**
     * Cloned from the same layout, but the indicator spans from the guideline's end edge to
     * startView's end edge. Swapping between the two sets moves the indicator across the
     * guideline.
     */
    public final LayoutConstraints expandedConstraints = new LayoutConstraints();
    /**
     * Bounds use southwest then northeast corners. Latitude runs from 24.466993 to 26.19408,
     * longitude from 51.033426 to 51.223005.
     */
    public final LatLngBounds mapBounds = new LatLngBounds(new LatLng(24.466993d, 51.033426d), new LatLng(26.19408d, 51.223005d));
    public final ArrayList stations = new ArrayList();

    /**
     * Animates sheetPosition from its current value to f over 300 ms. The two colours are read
     * once here and passed to the update listener for every frame. The end listener receives the
     * target f.
     */
    public static final void animateSheetTo(WeatherStationsFragment weatherStationsFragment, float f) {
        Resources resources = weatherStationsFragment.getResources();
        ThreadLocal threadLocal = ResourcesHelper.typedValues;
        int color = resources.getColor(2131034959, null);
        int color2 = weatherStationsFragment.getResources().getColor(2131034915, null);
        // The animation starts from the stored sheetPosition, so that field must hold the current
        // position before this is called.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{weatherStationsFragment.sheetPosition, f});
        ofFloat.addUpdateListener(new UpdateListener(weatherStationsFragment, color, color2, 2));
        ofFloat.addListener(new AnimationListener(weatherStationsFragment, f, 5));
        ofFloat.setDuration(300);
        ofFloat.start();
    }

    /**
     * Writes station.category in place and returns nothing. A null id is handled without switching
     * on it, which would otherwise throw a NullPointerException.
     */
    public static final void classifyStation(WeatherStationsFragment weatherStationsFragment, Station station) {
        weatherStationsFragment.getClass();
        String id = station.id;
        int i;
        // The listed station ids get category 1, every other station category 2
        if (id != null) {
            i = 1;
            switch (id) {
                case "10040":
                case "10220":
                case "10250":
                case "19861":
                case "19862":
                case "20100":
                case "30100":
                    break;
                default:
                    i = 2;
                    break;
            }
        } else {
            i = 2;
        }
        station.category = i;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NullChecks.checkParameterNotNull(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(2131492973, viewGroup, false);
        // i holds the id of the outer-layout view being looked up, so the exception can name the
        // missing view.
        int i = 2131296381;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(inflate, 2131296381);
        if (appCompatImageView != null) {
            i = 2131296396;
            View sheetView = ViewFinder.findChildViewById(inflate, 2131296396);
            if (sheetView != null) {
                // i2 tracks ids looked up inside the sheet view. They are reported through that
                // view's resources.
                int i2 = 2131296409;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(sheetView, 2131296409);
                if (appCompatTextView != null) {
                    i2 = 2131296410;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildViewById(sheetView, 2131296410);
                    if (appCompatTextView2 != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) sheetView;
                        i2 = 2131296594;
                        Guideline guideline = (Guideline) ViewFinder.findChildViewById(sheetView, 2131296594);
                        if (guideline != null) {
                            i2 = 2131296980;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(sheetView, 2131296980);
                            if (recyclerView != null) {
                                i2 = 2131296981;
                                // This guideline is only checked for presence and is not passed to
                                // the binding.
                                if ((Guideline) ViewFinder.findChildViewById(sheetView, 2131296981) != null) {
                                    i2 = 2131297085;
                                    View startView = ViewFinder.findChildViewById(sheetView, 2131297085);
                                    if (startView != null) {
                                        i2 = 2131297193;
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findChildViewById(sheetView, 2131297193);
                                        if (appCompatTextView3 != null) {
                                            i2 = 2131297218;
                                            View handleView = ViewFinder.findChildViewById(sheetView, 2131297218);
                                            if (handleView != null) {
                                                i2 = 2131297225;
                                                View indicatorView = ViewFinder.findChildViewById(sheetView, 2131297225);
                                                if (indicatorView != null) {
                                                    NotificationsBinding notificationsBinding = new NotificationsBinding(constraintLayout, appCompatTextView, appCompatTextView2, guideline, recyclerView, startView, appCompatTextView3, handleView, indicatorView);
                                                    i = 2131296724;
                                                    FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewFinder.findChildViewById(inflate, 2131296724);
                                                    if (fragmentContainerView != null) {
                                                        i = 2131296876;
                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewFinder.findChildViewById(inflate, 2131296876);
                                                        if (appCompatTextView4 != null) {
                                                            i = 2131296981;
                                                            Guideline guideline3 = (Guideline) ViewFinder.findChildViewById(inflate, 2131296981);
                                                            if (guideline3 != null) {
                                                                i = 2131296982;
                                                                Guideline guideline4 = (Guideline) ViewFinder.findChildViewById(inflate, 2131296982);
                                                                if (guideline4 != null) {
                                                                    i = 2131297263;
                                                                    // The CoordinatorLayout must be present but is not
                                                                    // kept in the binding.
                                                                    if ((CoordinatorLayout) ViewFinder.findChildViewById(inflate, 2131297263) != null) {
                                                                        this.binding = new StationsBinding((ConstraintLayout) inflate, appCompatImageView, notificationsBinding, fragmentContainerView, appCompatTextView4, guideline3, guideline4);
                                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) getBinding().root;
                                                                        NullChecks.checkExpressionNotNull(constraintLayout2, "getRoot(...)");
                                                                        return constraintLayout2;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when a sheet child exists but a later
                                                    // outer view is missing. i was advanced past the
                                                    // sheet id before these lookups.
                                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A child of the sheet view is missing.
                throw new NullPointerException("Missing required view with ID: ".concat(sheetView.getResources().getResourceName(i2)));
            }
        }
        // Reached when the image view or the sheet container itself is missing. i still names that
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        NullChecks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Both observers are tied to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        App.appState.e(getViewLifecycleOwner(), new FunctionObserver(15, new StationsCallback(this, 1)));
        SharedData.events.e(getViewLifecycleOwner(), new FunctionObserver(15, new StationsCallback(this, 0)));
        StationsBinding binding = getBinding();
        NotificationsBinding notificationsBinding = (NotificationsBinding) binding.sheet;
        ConstraintLayout constraintLayout = (ConstraintLayout) notificationsBinding.root;
        // Constraint sets for the collapsed and the expanded sheet layout
        LayoutConstraints layoutConstraints = this.collapsedConstraints;
        layoutConstraints.cloneFrom(constraintLayout);
        View indicatorView = (View) notificationsBinding.indicator;
        View startView = (View) notificationsBinding.startView;
        layoutConstraints.connect(indicatorView.getId(), 6, startView.getId(), 6);
        View guideline = (Guideline) notificationsBinding.guideline;
        layoutConstraints.connect(indicatorView.getId(), 7, guideline.getId(), 6);
        LayoutConstraints layoutConstraints2 = this.expandedConstraints;
        layoutConstraints2.cloneFrom(constraintLayout);
        layoutConstraints2.connect(indicatorView.getId(), 6, guideline.getId(), 7);
        layoutConstraints2.connect(indicatorView.getId(), 7, startView.getId(), 7);
        // Station loading runs in the lifecycle scope of this fragment.
        Launcher.launch(W_2.e(this), null, 0, new LoadStationsJob(this, null), 3);
        ViewStyling.bindClick((AppCompatTextView) notificationsBinding.endButton, new SheetButtonListener(this, binding, 0));
        ViewStyling.bindClick((AppCompatTextView) notificationsBinding.startButton, new SheetButtonListener(this, binding, 1));
        this.stationsAdapter = new StationsAdapter(1);
        ViewStyling.applyCornerRadius((View) notificationsBinding.handle, DisplayUnits.density(this) * 16.0f);
        ViewStyling.applyCornerRadius(indicatorView, DisplayUnits.density(this) * 8.0f);
        ViewStyling.applyCornerRadius(startView, DisplayUnits.density(this) * 8.0f);
        CompatActivity activity = requireActivity();
        int versionCode = VersionInfo.code;
        ApiOptions apiOptions = ApiOptionsProvider.none;
        ApiSettings apiSettings = ApiSettings.defaults;
        SdkDelegate api = ApiClient.api;
        // The client is constructed but its reference is not kept.
        new ApiClient(activity, activity, api, apiOptions, apiSettings);
        SupportMapFragment supportMapFragment = (SupportMapFragment) ((FragmentContainerView) getBinding().mapContainer).getFragment();
        supportMapFragment.getClass();
        // The map request below must run on the main thread. This check enforces that before the
        // delegate is touched.
        ThreadChecks.checkMainThread("getMapAsync must be called on the main thread.");
        // Hands this fragment to the map delegate, or queues it until the delegate exists
        MapDelegateHolder delegateHolder = supportMapFragment.n0;
        SdkDelegate delegate = (SdkDelegate) delegateHolder.delegate;
        if (delegate != null) {
            delegate.requestMap(this);
        } else {
            ((ArrayList) delegateHolder.pendingCallbacks).add(this);
        }
        BottomSheetBehavior behavior = BottomSheetBehavior.from((ConstraintLayout) ((NotificationsBinding) getBinding().sheet).root);
        NullChecks.checkParameterNotNull(behavior, "<set-?>");
        this.bottomSheetBehavior = behavior;
        // Peek height of 0 dp, converted to pixels
        float f = 0;
        // Requires rootView and its context to be available. Otherwise displayMetrics stays null
        // and the check throws.
        View fragmentView = this.rootView;
        Context context;
        Resources resources;
        DisplayMetrics displayMetrics;
        if (fragmentView != null && (context = fragmentView.getContext()) != null && (resources = context.getResources()) != null) {
            displayMetrics = resources.getDisplayMetrics();
        } else {
            displayMetrics = null;
        }
        NullChecks.checkNotNull(displayMetrics);
        behavior.I((int) (f * displayMetrics.density));
        requireContext();
        GridLayoutManager gridLayoutManager = new GridLayoutManager();
        RecyclerView recyclerView = (RecyclerView) notificationsBinding.list;
        recyclerView.setLayoutManager(gridLayoutManager);
        StationsAdapter stationsAdapter = this.stationsAdapter;
        if (stationsAdapter != null) {
            recyclerView.setAdapter(stationsAdapter);
            ((AppCompatImageView) binding.navButton).setOnClickListener(new ClickListener(21, this));
            return;
        }
        // Unreachable in practice, since stationsAdapter is assigned earlier in this method. The
        // check still guards against a missing value.
        NullChecks.throwUninitialized("stationsAdapter");
        throw null;
    }

    /**
     * Returns the binding, or throws if onCreateView has not yet run.
     */
    public final StationsBinding getBinding() {
        StationsBinding stationsBinding = this.binding;
        if (stationsBinding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        return stationsBinding;
    }
}
