/*
 * Drives the reverse of the label-switch animation on each frame. It turns the animated fraction
 * into p = 1 - fraction and blends the delegate's two pending colors by p for each label. The
 * indicator slides from the full distance back to 0. Example: fraction 0.25 gives p 0.75 and puts
 * the indicator at 0.75 times the distance.
 */
package app.ui.clicks;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

public final class ReverseTextColorAnimator implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public final void onAnimationUpdate(ValueAnimator value) {
        MainLocalizationDelegate delegate = this.owner;
        float finalTranslation = this.translationDistance;

        float p = (1.0F - value.getAnimatedFraction());
        // Same inputs with the argument order swapped, so the two labels get mirrored blends of
        // the same pair of colors.
        int firstColor = delegate.blendColor(delegate.pendingWidth, delegate.pendingHeight, p);
        int secondColor = delegate.blendColor(delegate.pendingHeight, delegate.pendingWidth, p);

        ((TextView) delegate.getBinding().firstLabel).setTextColor(firstColor);
        ((TextView) delegate.getBinding().secondLabel).setTextColor(secondColor);
        ((View) delegate.getBinding().indicator).setTranslationX(p * finalTranslation);
    }

    /**
     * f is the indicator's offset when p is 1, meaning at the animation's start.
     */
    public ReverseTextColorAnimator(MainLocalizationDelegate mainLocalizationDelegate, float f) {
        owner = mainLocalizationDelegate;
        translationDistance = f;
    }

    public final float translationDistance;
    public final MainLocalizationDelegate owner;

}
