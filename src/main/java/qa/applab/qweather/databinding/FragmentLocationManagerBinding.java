/*
 * Binds fragment_location_manager, a ConstraintLayout page with a top guideline, a back button, a
 * title and a RecyclerView of locations. bind walks the children through nested null checks,
 * keeping the id of the current lookup in a single variable. It builds the instance only when all
 * four are found; otherwise control falls to one shared throw that names the id that failed.
 */
package qa.applab.qweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/** View binding of layout fragment_location_manager (manage locations page). */
public final class FragmentLocationManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline safeAreaTopGuideline;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView locationListView;

    private FragmentLocationManagerBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline safeAreaTopGuideline, @NonNull ImageView btnBack, @NonNull TextView titleText, @NonNull RecyclerView locationListView) {
        this.rootView = rootView;
        this.safeAreaTopGuideline = safeAreaTopGuideline;
        this.btnBack = btnBack;
        this.titleText = titleText;
        this.locationListView = locationListView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the page root. The manual addView below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_location_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationManagerBinding bind(@NonNull View rootView) {
        // id always holds the most recent lookup, which on fall-through is exactly the first
        // missing view. Example: if the guideline is found but btnBack is not, id is R.id.btnBack
        // when the nested ifs are left. The titleText and locationListView lookups never run.
        int id;
        id = R.id.safeAreaTopGuideline;
        Guideline safeAreaTopGuideline = ViewBindings.findChildViewById(rootView, id);
        if (safeAreaTopGuideline != null) {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.titleText;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.locationListView;
                    RecyclerView locationListView = ViewBindings.findChildViewById(rootView, id);
                    if (locationListView != null) {
                        // The cast happens only once every child is present, so a missing view is
                        // reported ahead of a wrong root type.
                        return new FragmentLocationManagerBinding((ConstraintLayout) rootView, safeAreaTopGuideline, btnBack, titleText, locationListView);
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
