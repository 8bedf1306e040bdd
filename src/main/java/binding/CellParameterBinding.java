/*
 * Holds a parameter cell's two text views and its root, all handed in by the caller rather than
 * looked up, plus an int kind that callers read. getRoot returns the root view that was passed in.
 */
package binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of layout daily_monthly_normal_parameter_cell: a parameter's name and its value. kind
 * tells which layout built it.
 */
public final class CellParameterBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView parameterName;
    @NonNull public final TextView parameterValue;
    public final int kind;

    public CellParameterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView parameterName,
            @NonNull TextView parameterValue, int kind) {
        this.rootView = rootView;
        this.parameterName = parameterName;
        this.parameterValue = parameterValue;
        this.kind = kind;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
