/*
 * Connects time_slot_item to its root and four child views. The inflate overloads all end in the
 * three-argument form, which inflates detached, attaches on request, and calls bind. bind fetches
 * each view through require in the order container, timeText, selectedIndicator, arrowIcon. The
 * first absent id stops it with a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout time_slot_item. */
public final class TimeSlotItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final View selectedIndicator;
    @NonNull
    public final ImageView arrowIcon;

    private TimeSlotItemBinding(LinearLayout rootView, LinearLayout container, TextView timeText, View selectedIndicator, ImageView arrowIcon) {
        this.rootView = rootView;
        this.container = container;
        this.timeText = timeText;
        this.selectedIndicator = selectedIndicator;
        this.arrowIcon = arrowIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeSlotItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeSlotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent only shapes the root's LayoutParams; the row is never attached here.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static TimeSlotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the row's own root rather than the parent, which
        // bind needs.
        View root = inflater.inflate(R.layout.time_slot_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeSlotItemBinding bind(@NonNull View rootView) {
        // container is a child found by id, a separate LinearLayout from the root.
        LinearLayout container = require(rootView, R.id.container);
        TextView timeText = require(rootView, R.id.timeText);
        View selectedIndicator = require(rootView, R.id.selectedIndicator);
        ImageView arrowIcon = require(rootView, R.id.arrowIcon);
        // Throws ClassCastException if the root isn't a LinearLayout.
        return new TimeSlotItemBinding((LinearLayout) rootView, container, timeText, selectedIndicator, arrowIcon);
    }

    /**
     * T is inferred from the assignment at the call site, so the cast inside is unchecked. A view
     * of the wrong class fails with ClassCastException at the caller's assignment, not here.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
