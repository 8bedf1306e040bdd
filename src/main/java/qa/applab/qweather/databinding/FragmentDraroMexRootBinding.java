/*
 * Binds fragment_draro_mex_root, a CoordinatorLayout that contains an included detailed forecast
 * layout and a bottom sheet with a list. bind only casts the root, and all lookups happen in the
 * private constructor. The included subtree is found by id and handed to
 * FragmentDetailedForecastBinding.bind, so that binding is built during construction of this one.
 */
package qa.applab.qweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import databinding.FragmentDetailedForecastBinding;
import qa.applab.qweather.R;

/** View binding of layout fragment_draro_mex_root. */
public final class FragmentDraroMexRootBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * Refers to the same CoordinatorLayout object as rootView and getRoot.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final FragmentDetailedForecastBinding fragmentDraroMex;
    @NonNull
    public final LinearLayout bottomSheetRoot;
    @NonNull
    public final RecyclerView bottomSheetListView;

    private FragmentDraroMexRootBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        // The included view is resolved first, so a missing fragmentDraroMex id is reported before
        // the bottom sheet ids. Any exception thrown by the nested bind also propagates out of
        // this constructor.
        this.fragmentDraroMex = FragmentDetailedForecastBinding.bind(find(rootView, R.id.fragmentDraroMex));
        this.bottomSheetRoot = find(rootView, R.id.bottomSheetRoot);
        this.bottomSheetListView = find(rootView, R.id.bottomSheetListView);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDraroMexRootBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDraroMexRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only contributes layout params. Attaching below requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_draro_mex_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDraroMexRootBinding bind(@NonNull View rootView) {
        // The cast runs before any child lookup. A wrong root type therefore fails with
        // ClassCastException before a missing view could be reported.
        return new FragmentDraroMexRootBinding((CoordinatorLayout) rootView);
    }

    /**
     * Used for the included view and both bottom sheet views. The type each one expects comes from
     * the target it is assigned to.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
