/*
 * Looks up each view of the stations page by id once and keeps it in a final field, nesting the
 * bottom sheet's own binding. bind checks the views one after another and stops at the first one
 * not found. inflate builds the layout and then hands its root to bind. Some fields repeat others:
 * container is the root, and titleText and buoyLabel are the sheet binding's views, copied from it
 * once at construction.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout fragment_weather_stations (weather stations page: map, legend and bottom sheet). */
public final class StationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline safeAreaTopGuideline;
    @NonNull
    public final ImageView navButton;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final FragmentContainerView mapContainer;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView tooltipText;
    @NonNull
    public final LinearLayout legendLayout;
    /** The bottom sheet: its tabs and the readings of the chosen station. */
    @NonNull
    public final StationsSheetBinding content;
    /** The page itself, under the name its language is set on. */
    @NonNull
    public final ConstraintLayout container;
    /** The sheet's tabs, under the names the page's language observer sets them by. */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView buoyLabel;

    /**
     * Each view passed in has already passed bind's null check. The alias fields are filled from
     * the same objects, so both names point at one view.
     */
    private StationsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline safeAreaTopGuideline, @NonNull ImageView navButton, @NonNull TextView toolbarTitle, @NonNull FragmentContainerView mapContainer, @NonNull TextView emptyText, @NonNull TextView tooltipText, @NonNull LinearLayout legendLayout, @NonNull StationsSheetBinding content) {
        this.rootView = rootView;
        this.safeAreaTopGuideline = safeAreaTopGuideline;
        this.navButton = navButton;
        this.toolbarTitle = toolbarTitle;
        this.mapContainer = mapContainer;
        this.emptyText = emptyText;
        this.tooltipText = tooltipText;
        this.legendLayout = legendLayout;
        this.content = content;
        this.container = rootView;
        this.titleText = content.titleText;
        this.buoyLabel = content.buoyLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving the caller to put the root into a view
        // tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflate call never attaches; the root is added by hand only when asked, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_weather_stations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StationsBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so on failure it names the first view that was not
        // found; a found view moves on to the next id.
        int id;
        id = R.id.safeAreaTopGuideline;
        Guideline safeAreaTopGuideline = ViewBindings.findChildViewById(rootView, id);
        if (safeAreaTopGuideline != null) {
            id = R.id.navButton;
            ImageView navButton = ViewBindings.findChildViewById(rootView, id);
            if (navButton != null) {
                id = R.id.toolbarTitle;
                TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
                if (toolbarTitle != null) {
                    id = R.id.mapContainer;
                    FragmentContainerView mapContainer = ViewBindings.findChildViewById(rootView, id);
                    if (mapContainer != null) {
                        id = R.id.emptyText;
                        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                        if (emptyText != null) {
                            id = R.id.tooltipText;
                            TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
                            if (tooltipText != null) {
                                id = R.id.legendLayout;
                                LinearLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
                                if (legendLayout != null) {
                                    // The sheet is an included layout found by id and then bound
                                    // by StationsSheetBinding, which throws its own error if one
                                    // of its views is not found.
                                    id = R.id.sheet;
                                    View sheet = ViewBindings.findChildViewById(rootView, id);
                                    if (sheet != null) {
                                        // The cast requires the layout root to be a
                                        // ConstraintLayout; a different root type fails here with
                                        // ClassCastException.
                                        return new StationsBinding((ConstraintLayout) rootView, safeAreaTopGuideline, navButton, toolbarTitle, mapContainer, emptyText, tooltipText, legendLayout, StationsSheetBinding.bind(sheet));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the resource name of that id goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
