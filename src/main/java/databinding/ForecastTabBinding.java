/*
 * Holds the views of a floating tab strip: two forecast text views and a RecyclerView under a
 * LinearLayout root. inflate delegates to bind, and bind fetches each child through require before
 * constructing, so a returned binding always has all three views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout home_floating_tab. */
public final class ForecastTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView aviationForecastText;
    @NonNull
    public final TextView marineForecastText;
    @NonNull
    public final RecyclerView dayTabList;

    private ForecastTabBinding(LinearLayout rootView, TextView aviationForecastText, TextView marineForecastText, RecyclerView dayTabList) {
        this.rootView = rootView;
        this.aviationForecastText = aviationForecastText;
        this.marineForecastText = marineForecastText;
        this.dayTabList = dayTabList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForecastTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attach false so that it returns the inflated root. The root is
     * added to parent by hand only when attachToParent is true, which then requires a non-null
     * parent.
     */
    @NonNull
    public static ForecastTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_floating_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForecastTabBinding bind(@NonNull View rootView) {
        // require throws on the first id not found, so with this order aviationForecastText is
        // checked first and dayTabList last.
        TextView aviationForecastText = require(rootView, R.id.aviationForecastText);
        TextView marineForecastText = require(rootView, R.id.marineForecastText);
        RecyclerView dayTabList = require(rootView, R.id.dayTabList);
        return new ForecastTabBinding((LinearLayout) rootView, aviationForecastText, marineForecastText, dayTabList);
    }

    /**
     * Throws NullPointerException with the resource name of an id not found among the root's
     * descendants; the root itself is never matched.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
