package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of layout/fragment_tutorial: the page's root, the cell whose margins are set and the
 * picture. kind tells which layout built it.
 */
public final class CellParameterBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final View cell;
    @NonNull public final View image;
    public final int kind;

    /**
     * Does no lookups or checks: the caller supplies the views, and kind is stored as given.
     */
    public CellParameterBinding(@NonNull ConstraintLayout rootView, @NonNull View cell, @NonNull View image, int kind) {
        this.rootView = rootView;
        this.cell = cell;
        this.image = image;
        this.kind = kind;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
