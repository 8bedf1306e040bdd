/*
 * Drives the forward label-switch animation on each frame. It blends the delegate's two pending
 * colors by the animated fraction p for each label and slides the indicator from 0 to the full
 * distance. Example: fraction 0.25 puts the indicator at 0.25 times the distance.
 * ReverseTextColorAnimator does the same with p running from 1 to 0.
 */
package app.ui.clicks;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

public final class TextColorAnimator implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public final void onAnimationUpdate(ValueAnimator value) {
        MainLocalizationDelegate delegate = this.owner;
        float finalTranslation = this.translationDistance;

        float p = value.getAnimatedFraction();
        // Same inputs with the argument order swapped, so the two labels get mirrored blends of
        // the same pair of colors.
        int firstColor = delegate.blendColor(delegate.pendingWidth, delegate.pendingHeight, p);
        int secondColor = delegate.blendColor(delegate.pendingHeight, delegate.pendingWidth, p);

        ((TextView) delegate.getBinding().firstLabel).setTextColor(firstColor);
        ((TextView) delegate.getBinding().secondLabel).setTextColor(secondColor);
        ((View) delegate.getBinding().indicator).setTranslationX(p * finalTranslation);
    }

    /**
     * f is the indicator's offset when the animation finishes, at p 1.
     */
    public TextColorAnimator(MainLocalizationDelegate mainLocalizationDelegate, float f) {
        owner = mainLocalizationDelegate;
        translationDistance = f;
    }

    public final float translationDistance;
    public final MainLocalizationDelegate owner;

}
