/*
 * Binds location_item, a FrameLayout row with a swipeActions text, a swipeContent
 * ConstraintLayout, and four texts for name, country, time and temperature. inflate creates the
 * row, and bind resolves the six children through a nested chain of null checks. An instance is
 * built only when all six are found; otherwise a single throw names the first missing id. The
 * constructor is private, so every instance comes from bind.
 */
package qa.applab.qweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout location_item (saved city row of the manage locations list). */
public final class LocationItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView swipeActions;
    @NonNull
    public final ConstraintLayout swipeContent;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView countryText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView temperatureText;

    private LocationItemBinding(@NonNull FrameLayout rootView, @NonNull TextView swipeActions, @NonNull ConstraintLayout swipeContent, @NonNull TextView nameText, @NonNull TextView countryText, @NonNull TextView timeText, @NonNull TextView temperatureText) {
        this.rootView = rootView;
        this.swipeActions = swipeActions;
        this.swipeContent = swipeContent;
        this.nameText = nameText;
        this.countryText = countryText;
        this.timeText = timeText;
        this.temperatureText = temperatureText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached row. Without a parent, the root's layout_width and layout_height
        // attributes yield no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the row root itself is returned. A list adapter can
        // then decide where it is added.
        View root = inflater.inflate(R.layout.location_item, parent, false);
        // Manual attach path, which requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationItemBinding bind(@NonNull View rootView) {
        // id is overwritten before each of the six lookups, so after a failure it names the view
        // that was missing. Example: with swipeActions, swipeContent and nameText found but
        // countryText absent, id is R.id.countryText. The timeText and temperatureText lookups are
        // skipped.
        int id;
        id = R.id.swipeActions;
        TextView swipeActions = ViewBindings.findChildViewById(rootView, id);
        if (swipeActions != null) {
            id = R.id.swipeContent;
            ConstraintLayout swipeContent = ViewBindings.findChildViewById(rootView, id);
            if (swipeContent != null) {
                id = R.id.nameText;
                TextView nameText = ViewBindings.findChildViewById(rootView, id);
                if (nameText != null) {
                    id = R.id.countryText;
                    TextView countryText = ViewBindings.findChildViewById(rootView, id);
                    if (countryText != null) {
                        id = R.id.timeText;
                        TextView timeText = ViewBindings.findChildViewById(rootView, id);
                        if (timeText != null) {
                            id = R.id.temperatureText;
                            TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
                            if (temperatureText != null) {
                                // The FrameLayout cast runs only after every child is found. A
                                // different root type fails here with ClassCastException.
                                return new LocationItemBinding((FrameLayout) rootView, swipeActions, swipeContent, nameText, countryText, timeText, temperatureText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup. The message uses the resource name of the id held at
        // that point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
