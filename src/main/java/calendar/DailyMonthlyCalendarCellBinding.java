/*
 * Wraps one inflated day cell of daily_monthly_calendar_cell. inflate builds the cell and hands
 * its root to bind. bind finds the date text and throws at once if it is absent, so a binding
 * never exists with that view missing.
 */
package calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout daily_monthly_calendar_cell: one day of the normals' calendar. */
public final class DailyMonthlyCalendarCellBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView dateCellText;

    private DailyMonthlyCalendarCellBinding(FrameLayout rootView, TextView dateCellText) {
        this.rootView = rootView;
        this.dateCellText = dateCellText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyMonthlyCalendarCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyMonthlyCalendarCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. With true it would return parent instead of
        // the cell, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.daily_monthly_calendar_cell, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true needs a non-null parent, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailyMonthlyCalendarCellBinding bind(@NonNull View rootView) {
        TextView dateCellText = ViewBindings.findChildViewById(rootView, R.id.dateCellText);
        if (dateCellText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dateCellText));
        }
        // Throws ClassCastException if the layout's root isn't a FrameLayout.
        return new DailyMonthlyCalendarCellBinding((FrameLayout) rootView, dateCellText);
    }
}
