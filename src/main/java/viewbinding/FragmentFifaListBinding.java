/*
 * Holds the views of the fragment_fifa_list layout. inflate builds the layout under an optional
 * parent and hands it to bind, which finds the one required RecyclerView and fails at once if the
 * layout lacks it.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout fragment_fifa_list. */
public final class FragmentFifaListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvFifaStadiums;

    private FragmentFifaListBinding(ConstraintLayout rootView, RecyclerView rvFifaStadiums) {
        this.rootView = rootView;
        this.rvFifaStadiums = rvFifaStadiums;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFifaListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFifaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params while the
        // attaching happens below; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_fifa_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFifaListBinding bind(@NonNull View rootView) {
        RecyclerView rvFifaStadiums = ViewBindings.findChildViewById(rootView, R.id.rv_fifa_stadiums);
        if (rvFifaStadiums == null) {
            throw missing(rootView, R.id.rv_fifa_stadiums);
        }
        // The cast requires the layout's root to be a ConstraintLayout.
        return new FragmentFifaListBinding((ConstraintLayout) rootView, rvFifaStadiums);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The message names the missing view by its full resource name rather than its bare
        // number.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
