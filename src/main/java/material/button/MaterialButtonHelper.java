/*
 * Builds and updates a MaterialButton's background from a shape model, tints, stroke, insets and
 * ripple color. updateBackground creates a layered drawable and stores it in layerDrawable.
 * getShapeDrawable and getRippleLayer read layers back from that stack by index, so they depend on
 * the layer order built there. Shape and stroke updates patch those layers in place, but on API 22
 * and lower a shape change rebuilds the whole background. Padding is captured before each rebuild
 * and reapplied after it.
 */
package material.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import data.config.c7_2;

import j0.f0_2;
import j0.z_2;

import java.util.WeakHashMap;

import o6.b_2;

import q6.f_2;
import q6.i_2;
import q6.l_2;

import qa.applab.qweather.R;

public final class MaterialButtonHelper {

    /**
     * Chooses between the RippleDrawable stack and the plain three-layer stack in
     * updateBackground; it is set in the static block.
     */
    public static final boolean USE_RIPPLE;
    public static final boolean IS_API_22_OR_LOWER = Build.VERSION.SDK_INT <= 22;

    @NonNull
    public final MaterialButton button;

    @Nullable
    public i_2 shapeAppearanceModel;

    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public int elevation;
    public boolean checkable;
    public boolean useSurfaceColor = false;

    @Nullable
    public PorterDuff.Mode backgroundTintMode;

    @Nullable
    public ColorStateList backgroundTintList;

    @Nullable
    public ColorStateList strokeColor;

    @Nullable
    public ColorStateList rippleColor;

    /**
     * When true, updatePadding and updateShapeAppearance do not rebuild the background and only
     * adjust padding or layers.
     */
    public boolean skipPadding = false;
    @Nullable
    public LayerDrawable layerDrawable;
    @Nullable
    public Drawable rippleMaskDrawable;

    public boolean isToggled = false;

    public MaterialButtonHelper(@NonNull MaterialButton button, @NonNull i_2 shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * With more than two layers, index 2 holds the non-ripple mask. With exactly two layers, index
     * 1 is the RippleDrawable's mask. With fewer layers, or no drawable at all, it returns null.
     */
    public final l_2 getRippleLayer() {
        return layerDrawable != null && layerDrawable.getNumberOfLayers() > 1
                ? layerDrawable.getNumberOfLayers() > 2
                ? (l_2) layerDrawable.getDrawable(2)
                : (l_2) layerDrawable.getDrawable(1)
                : null;
    }

    @Nullable
    public final f_2 getShapeDrawable(boolean forRipple) {
        // In ripple mode, layer 0 is the InsetDrawable around the [surface, background] stack, so
        // it is unwrapped twice. forRipple true selects index 0, the surface/stroke layer, and
        // false selects index 1, the tinted background.
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            return (USE_RIPPLE
                    ? (f_2) ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!forRipple ? 1 : 0)
                    : (f_2) layerDrawable.getDrawable(!forRipple ? 1 : 0));
        } else {
            return null;
        }
    }

    public final void updateShapeAppearance(@NonNull i_2 shapeAppearanceModel) {

        this.shapeAppearanceModel = shapeAppearanceModel;
        // Old platforms rebuild the whole background. Padding is read first and reapplied
        // afterwards, so the rebuild leaves padding unchanged.
        if (IS_API_22_OR_LOWER && !skipPadding) {
            final MaterialButton p = button;
            WeakHashMap<View, f0_2> tags = z_2.a;
            int paddingStart = z_2.e_2.f(p);
            int paddingTop = this.button.getPaddingTop();
            int paddingEnd = z_2.e_2.e(p);
            int paddingBottom = this.button.getPaddingBottom();

            updateBackground();
            z_2.e_2.k(p, paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {

            if (getShapeDrawable(false) != null) {
                getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
            }

            if (getShapeDrawable(true) != null) {
                getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
            }

            if (getRippleLayer() != null) {
                getRippleLayer().setShapeAppearanceModel(shapeAppearanceModel);
            }

        }

    }

    /**
     * The arguments are the new top and bottom insets, and padding moves by their difference from
     * the old ones. For example, padding top 20, old inset 6 and new inset 10 gives 20 + 10 - 6 =
     * 24.
     */
    public final void updatePadding(int paddingTop, int paddingBottom) {
        final MaterialButton p = button;
        WeakHashMap<View, f0_2> tags = z_2.a;
        int paddingStart = z_2.e_2.f(p);
        int paddingTopDefault = this.button.getPaddingTop();
        int paddingEnd = z_2.e_2.e(p);
        int paddingBottomDefault = this.button.getPaddingBottom();
        int currentInsetTop = insetTop;
        int currentInsetBottom = insetBottom;
        // The new insets are stored before updateBackground so the rebuilt InsetDrawable uses
        // them.
        insetBottom = paddingBottom;
        insetTop = paddingTop;
        if (!skipPadding) {
            updateBackground();
        }
        z_2.e_2.k(p, paddingStart, paddingTopDefault + paddingTop - currentInsetTop,
                paddingEnd, paddingBottomDefault + paddingBottom - currentInsetBottom);
    }

    public final void updateBackground() {
        Drawable maskDrawable;

        MaterialButton p = button;
        Drawable backgroundDrawable;
        f_2 buttonBackground;
        final f_2 maskDrawable2;

        buttonBackground = new f_2(shapeAppearanceModel);
        buttonBackground.m(button.getContext());
        c0.a_2.b_2.h(buttonBackground, backgroundTintList);
        if (backgroundTintMode != null) {
            c0.a_2.b_2.i(buttonBackground, backgroundTintMode);
        }

        buttonBackground.r(strokeWidth, strokeColor);

        maskDrawable2 = new f_2(shapeAppearanceModel);
        // Tint 0 makes the fill fully transparent, so this layer shows only its stroke, in
        // colorSurface or transparent.
        maskDrawable2.setTint(0);
        maskDrawable2.q(strokeWidth, useSurfaceColor ? c7_2.h(button, R.attr.colorSurface) : Color.TRANSPARENT);

        if (USE_RIPPLE) {
            this.rippleMaskDrawable = maskDrawable = new f_2(shapeAppearanceModel);
            // Tint -1 is opaque white; the mask's shape limits where the ripple draws.
            c0.a_2.b_2.g(maskDrawable, -1);

            ColorStateList rippleColors = b_2.b(rippleColor);

            Drawable layers[] = {
                    maskDrawable2,
                    buttonBackground
            };

            backgroundDrawable = new LayerDrawable(layers);
            backgroundDrawable = new InsetDrawable(backgroundDrawable, insetLeft, insetTop, insetRight, insetBottom);

            // The RippleDrawable wraps the inset content as its layer 0, which is where
            // getShapeDrawable starts unwrapping.
            backgroundDrawable = layerDrawable = new RippleDrawable(rippleColors, backgroundDrawable, this.rippleMaskDrawable);
        } else {
            maskDrawable = new o6.a_2(shapeAppearanceModel);
            this.rippleMaskDrawable = maskDrawable;
            c0.a_2.b_2.h(maskDrawable, b_2.b(rippleColor));
            Drawable backgroundLayers[] = {
                    maskDrawable2,
                    buttonBackground,
                    this.rippleMaskDrawable
            };

            // Here layerDrawable is the stack without the inset, so indices 0 to 2 map straight to
            // surface, background and mask; the inset is wrapped outside it.
            layerDrawable = new LayerDrawable(backgroundLayers);
            backgroundDrawable = layerDrawable;
            backgroundDrawable = new InsetDrawable(backgroundDrawable, insetLeft, insetTop, insetRight, insetBottom);
        }

        p.setInternalBackground(backgroundDrawable);

        f_2 buttonBackgroundDrawable = getShapeDrawable(false);

        if (buttonBackgroundDrawable != null) {
            // Elevation is applied after the new stack is installed, on the fresh background layer
            // found by index.
            buttonBackgroundDrawable.n(elevation);
        }
    }

    /**
     * Updates stroke in place without rebuilding; the surface layer is touched only when the
     * background layer exists.
     */
    public final void updateStroke() {
        f_2 buttonBackgroundDrawable = getShapeDrawable(false);
        f_2 surfaceColorDrawable = getShapeDrawable(true);
        if (buttonBackgroundDrawable != null) {
            buttonBackgroundDrawable.r(strokeWidth, strokeColor);
            if (surfaceColorDrawable != null) {
                surfaceColorDrawable.q(strokeWidth, useSurfaceColor ? c7_2.h(button, R.attr.colorSurface) : Color.TRANSPARENT);
            }
        }
    }

    static {
        USE_RIPPLE = true;
    }
}
