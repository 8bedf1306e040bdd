package data;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the modal progress layout (ModalProgressFragment builds it from the views it
 * looks up): the root, the glass image and the spinner group.
 */
public final class HourlyWeatherDao implements ViewBinding {
    /**
     * The view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView glass;
    @NonNull
    public final ConstraintLayout spinnerGroup;

    /**
     * Public, with no lookup: the caller supplies the three views and must ensure they are
     * non-null.
     */
    public HourlyWeatherDao(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView glass,
            @NonNull ConstraintLayout spinnerGroup) {
        this.rootLayout = rootLayout;
        this.glass = glass;
        this.spinnerGroup = spinnerGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
