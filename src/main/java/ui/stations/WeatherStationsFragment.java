/*
 * Stations come from the StationsViewModel's LiveData, and showStations draws them on the map.
 * Both the stations observer and onMapReady call it, because either the data or the map may arrive
 * first. The markers map links each drawn Marker to its station, so onMarkerClick can load that
 * station's reports into the sheet's grid. Tab changes posted to the view model drive
 * animateSheetTo, which moves sheetPosition and switches between two ConstraintSets built in
 * onViewCreated. classifyStation fills in a missing category before each marker's colour is
 * chosen.
 */
package ui.stations;

import android.animation.ArgbEvaluator;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.LinkedHashMap;
import java.util.List;

import androidx.fragment.app.Fragment;

import app.activities.CallbackObserver;
import app.ui.about.ClickActionListener;
import app.ui.list.MultiTypeAdapter;
import app.util.ViewStyler;
import app.weather.api.CityDetails;
import app.weather.util.AppState;

import binding.StationsBinding;
import binding.StationsSheetBinding;

import qa.applab.qweather.R;

/**
 * Fragment showing weather stations on a map above a bottom sheet that holds a grid of the chosen
 * station's readings. The view-dependent fields are set in onCreateView and onViewCreated. Before
 * then they are null, and getBinding throws if called too early.
 */
public final class WeatherStationsFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    /**
     * Null until onMapReady; showStations skips drawing while it is null.
     */
    public GoogleMap map;
    public boolean mapReady;
    public MultiTypeAdapter adapter;
    public StationsBinding binding;
    public StationsViewModel viewModel;
    public BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior;
    /**
     * Tab position between 0 and 1 that animateSheetTo starts from; its default of 0 puts the
     * stations tab first.
     */
    public float sheetPosition;
    /**
     * Cleared and rebuilt on every showStations call; onMarkerClick looks stations up by their
     * marker here.
     */
    public final LinkedHashMap<Marker, CityDetails> markers = new LinkedHashMap<>();
    public final ConstraintSet collapsedConstraints = new ConstraintSet();
    public final ConstraintSet expandedConstraints = new ConstraintSet();
    /**
     * Only the centre of these bounds is used, as the target of the initial camera move.
     */
    public final LatLngBounds mapBounds = new LatLngBounds(new LatLng(24.466993d, 51.033426d), new LatLng(26.19408d, 51.223005d));

    /**
     * Animates sheetPosition from its current value to f over 300 ms: the tab texts cross-fade
     * between the two colours, and at the end the indicator sits under the tab f names (0 the
     * stations, 1 the buoys).
     */
    public static final void animateSheetTo(WeatherStationsFragment weatherStationsFragment, float f) {
        // Both colours are read once, when the animation starts.
        int color = weatherStationsFragment.getResources().getColor(R.color.locations_text, null);
        int color2 = weatherStationsFragment.getResources().getColor(R.color.locations_secondary_text, null);
        ArgbEvaluator evaluator = new ArgbEvaluator();
        StationsSheetBinding sheet = weatherStationsFragment.getBinding().content;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(weatherStationsFragment.sheetPosition, f);
        ofFloat.addUpdateListener(animation -> {
            float position = (float) animation.getAnimatedValue();
            weatherStationsFragment.sheetPosition = position;
            // At position 0 the title gets locations_text and the buoy label the secondary colour;
            // at 1 the two are swapped, and values in between blend them.
            sheet.titleText.setTextColor((int) evaluator.evaluate(position, color, color2));
            sheet.buoyLabel.setTextColor((int) evaluator.evaluate(position, color2, color));
        });
        ofFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Any target of at least 1 applies the expanded set; 0 or anything below 1 applies
                // the collapsed set.
                ConstraintSet constraints = f >= 1f ? weatherStationsFragment.expandedConstraints : weatherStationsFragment.collapsedConstraints;
                constraints.applyTo(sheet.getRoot());
            }
        });
        ofFloat.setDuration(300);
        ofFloat.start();
    }

    /**
     * Gives a station the server did not class a category: the listed station ids get category 1,
     * every other station category 2. A null id is handled without switching on it, which would
     * otherwise throw a NullPointerException.
     */
    public static final void classifyStation(WeatherStationsFragment weatherStationsFragment, CityDetails station) {
        // A station that already has a code keeps it, so a category sent by the server is never
        // overwritten.
        if (station.getCode() != null) return;
        String id = station.getName();
        int i;
        if (id != null) {
            i = 1;
            // For example, "10220" matches a case and keeps 1, while "12345" falls to default and
            // gets 2.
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
        station.setCode(i);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Assigned before getBinding is called, which would otherwise throw.
        this.binding = StationsBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // ViewModelProvider(this) scopes the view model to the fragment, so it and its loaded
        // stations outlive a recreated view.
        this.viewModel = new ViewModelProvider(this).get(StationsViewModel.class);
        StationsBinding binding = getBinding();
        StationsSheetBinding sheet = binding.content;
        ConstraintLayout constraintLayout = sheet.getRoot();
        // Constraint sets for the collapsed and the expanded sheet layout
        ConstraintSet layoutConstraints = this.collapsedConstraints;
        // Both sets clone the sheet's current constraints, so they differ only in where the
        // indicator's start and end are connected.
        layoutConstraints.clone(constraintLayout);
        View indicatorView = sheet.indicator;
        View startView = sheet.startView;
        // Collapsed set: the indicator spans from startView's start to the guideline's start.
        layoutConstraints.connect(indicatorView.getId(), ConstraintSet.START, startView.getId(), ConstraintSet.START);
        View guideline = sheet.guideline;
        layoutConstraints.connect(indicatorView.getId(), ConstraintSet.END, guideline.getId(), ConstraintSet.START);
        ConstraintSet layoutConstraints2 = this.expandedConstraints;
        layoutConstraints2.clone(constraintLayout);
        // Expanded set: the indicator spans from the guideline's end to startView's end.
        layoutConstraints2.connect(indicatorView.getId(), ConstraintSet.START, guideline.getId(), ConstraintSet.END);
        layoutConstraints2.connect(indicatorView.getId(), ConstraintSet.END, startView.getId(), ConstraintSet.END);
        // Only posts tab 0 to the view model; the observer of the selected tab does the animation
        // and the reload.
        sheet.titleText.setOnClickListener(v -> getViewModel().getSelectedTab().setValue(0));
        sheet.buoyLabel.setOnClickListener(new ClickActionListener(this, 14));
        this.adapter = new MultiTypeAdapter(1);
        this.adapter.setExtra(AppState.currentLocale);
        ViewStyler.INSTANCE.applyStyle(sheet.handle, 16);
        ViewStyler.INSTANCE.applyStyle(indicatorView, 8);
        ViewStyler.INSTANCE.applyStyle(startView, 8);
        // The map calls back on the main thread once it is ready.
        SupportMapFragment supportMapFragment = (SupportMapFragment) binding.mapContainer.getFragment();
        supportMapFragment.getMapAsync(this);
        BottomSheetBehavior<ConstraintLayout> behavior = BottomSheetBehavior.from(constraintLayout);
        this.bottomSheetBehavior = behavior;
        // Peek height of 0 dp, converted to pixels: the sheet shows once a station is chosen.
        float f = 0;
        behavior.setPeekHeight((int) (f * getResources().getDisplayMetrics().density));
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Two columns of readings per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        sheet.stationList.setLayoutManager(gridLayoutManager);
        sheet.stationList.setAdapter(adapter);
        // Behaves like the system back button.
        binding.navButton.setOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        // Observers are tied to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        AppState.rectLiveData.observe(getViewLifecycleOwner(), rect -> binding.safeAreaTopGuideline.setGuidelineBegin(((Rect) rect).top));
        AppState.localeLiveData.observe(getViewLifecycleOwner(), new CallbackObserver(this, 11));
        // The same showStations is used by onMapReady, so whichever of data or map comes second
        // draws the markers.
        viewModel.getStations().observe(getViewLifecycleOwner(), this::showStations);
        // Each tab value animates the sheet to that tab, collapses the sheet and asks the view
        // model to show that tab's data.
        viewModel.getSelectedTab().observe(getViewLifecycleOwner(), tab -> {
            animateSheetTo(this, tab);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            viewModel.showTab(tab);
        });
        // Station loading runs in the view model's scope.
        if (viewModel.getStations().getValue() == null) viewModel.load();
    }

    @Override
    public final void onMapReady(@NonNull GoogleMap googleMap) {
        this.map = googleMap;
        this.mapReady = true;
        googleMap.setOnMarkerClickListener(this);
        // Zoom level 8 centred on mapBounds.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapBounds.getCenter(), 8f));
        // Draws any stations that loaded before the map became ready.
        showStations(viewModel.getStations().getValue());
    }

    /**
     * Puts one marker per station on the map, coloured by its category; until the map is ready
     * only the empty text is updated.
     */
    public final void showStations(@Nullable List<CityDetails> stations) {
        StationsBinding binding = getBinding();
        // The empty text shows only for a loaded but empty list; a null list, meaning not loaded
        // yet, hides it.
        binding.emptyText.setVisibility(stations != null && stations.isEmpty() ? View.VISIBLE : View.GONE);
        if (map == null || stations == null) return;
        // Old markers are removed from the map before the map of markers is cleared, so a redraw
        // does not leave duplicates behind.
        for (Marker marker : markers.keySet()) marker.remove();
        markers.clear();
        // With locale "ar" the Arabic name becomes the marker title; with any other locale the
        // region does.
        boolean arabic = "ar".equals(AppState.currentLocale);
        for (CityDetails station : stations) {
            // A station missing either coordinate gets no marker.
            if (station.getLatitude() == null || station.getLongitude() == null) continue;
            classifyStation(this, station);
            Integer code = station.getCode();
            // Category 1 is azure; category 2 or a null code is orange.
            float hue = code != null && code == 1 ? BitmapDescriptorFactory.HUE_AZURE : BitmapDescriptorFactory.HUE_ORANGE;
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(station.getLatitude(), station.getLongitude()))
                    .title(arabic ? station.getNameArabic() : station.getRegion())
                    .icon(BitmapDescriptorFactory.defaultMarker(hue)));
            // Only markers that addMarker actually returned are stored for click lookup.
            if (marker != null) markers.put(marker, station);
        }
    }

    /** Shows the readings of the station under the marker in the sheet's grid. */
    @Override
    public final boolean onMarkerClick(@NonNull Marker marker) {
        CityDetails station = markers.get(marker);
        // Returning false for an unknown marker leaves the map's default click handling in place.
        if (station == null) return false;
        getBinding().content.stationNameText.setText(marker.getTitle());
        adapter.setExtra(AppState.currentLocale);
        // The reports are copied into a new list; null reports clear the grid's items.
        adapter.setItems(station.getReports() == null ? null : new java.util.ArrayList<Object>(station.getReports()));
        adapter.notifyDataSetChanged();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Returning true consumes the click, so the map's default handling does not run.
        return true;
    }

    public final StationsViewModel getViewModel() {
        return viewModel;
    }

    public final StationsBinding getBinding() {
        StationsBinding stationsBinding = this.binding;
        // Throws IllegalStateException when called before onCreateView has set the binding.
        if (stationsBinding == null) {
            throw new IllegalStateException("binding");
        }
        return stationsBinding;
    }
}
