/*
 * Wraps one tile's root ConstraintLayout and nothing else. bind is the only entry point, there is
 * no inflate, and bind fails with a ClassCastException when given any other view class.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout home_tile, one Home tile; HomeTileView looks up its children. */
public final class HomeTileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private HomeTileBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTileBinding bind(@NonNull View rootView) {
        return new HomeTileBinding((ConstraintLayout) rootView);
    }
}
