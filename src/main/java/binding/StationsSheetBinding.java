/*
 * Looks up the bottom sheet's handle, tab views, guideline, station name and station list by id
 * once and keeps them in final fields. bind walks the ids in a fixed order and stops at the first
 * one not found. inflate builds the layout and passes its root to bind. StationsBinding.bind calls
 * bind on the included sheet view and copies titleText and buoyLabel out of the result.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout weather_stations_sheet (bottom sheet of the weather stations page: tabs and readings). */
public final class StationsSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View handle;
    @NonNull
    public final View startView;
    @NonNull
    public final View indicator;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView buoyLabel;
    @NonNull
    public final TextView stationNameText;
    @NonNull
    public final RecyclerView stationList;

    /**
     * All eight views come from bind after each passed its null check, and the constructor is
     * private, so no field is null.
     */
    private StationsSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View handle, @NonNull View startView, @NonNull View indicator, @NonNull Guideline guideline, @NonNull TextView titleText, @NonNull TextView buoyLabel, @NonNull TextView stationNameText, @NonNull RecyclerView stationList) {
        this.rootView = rootView;
        this.handle = handle;
        this.startView = startView;
        this.indicator = indicator;
        this.guideline = guideline;
        this.titleText = titleText;
        this.buoyLabel = buoyLabel;
        this.stationNameText = stationNameText;
        this.stationList = stationList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StationsSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationsSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflate call never attaches. The root is added by hand only when attachToParent is
        // true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.weather_stations_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StationsSheetBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a failed one it still holds that view's
        // id for the error below.
        int id;
        id = R.id.handle;
        View handle = ViewBindings.findChildViewById(rootView, id);
        if (handle != null) {
            id = R.id.startView;
            View startView = ViewBindings.findChildViewById(rootView, id);
            if (startView != null) {
                id = R.id.indicator;
                View indicator = ViewBindings.findChildViewById(rootView, id);
                if (indicator != null) {
                    id = R.id.guideline;
                    Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                    if (guideline != null) {
                        id = R.id.titleText;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.buoyLabel;
                            TextView buoyLabel = ViewBindings.findChildViewById(rootView, id);
                            if (buoyLabel != null) {
                                id = R.id.stationNameText;
                                TextView stationNameText = ViewBindings.findChildViewById(rootView, id);
                                if (stationNameText != null) {
                                    // stationList is checked last; a layout lacking only this view
                                    // still fails the whole bind.
                                    id = R.id.stationList;
                                    RecyclerView stationList = ViewBindings.findChildViewById(rootView, id);
                                    if (stationList != null) {
                                        // The root is cast to ConstraintLayout, so the sheet
                                        // layout's root must be one.
                                        return new StationsSheetBinding((ConstraintLayout) rootView, handle, startView, indicator, guideline, titleText, buoyLabel, stationNameText, stationList);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
