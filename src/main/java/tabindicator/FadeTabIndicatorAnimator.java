/*
 * Sets an indicator drawable's horizontal bounds and alpha from a transition fraction. Below 0.5
 * it uses the RectF obtained for prevTab, and from 0.5 on the one for nextTab, so the indicator
 * jumps between tabs at the midpoint while its alpha changes.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

import animation.AnimationUtils;

public final class FadeTabIndicatorAnimator extends a_2 {

  @Override
  public final void b(TabLayout layout, View prevTab, View nextTab, final float fraction, final Drawable drawable) {
    RectF indicator = a_2.a(layout,
                           fraction < 0.5 ? prevTab : nextTab);
    // Below 0.5 the fraction is rescaled over 0..0.5 between 1 and 0, otherwise over 0.5..1
    // between 0 and 1; e.g. 0.75 rescales to 0.5 of the second half.
    final float prevAnimationFraction = (fraction < 0.5)
                                  ? AnimationUtils.clampedLerp(1, 0, 0, 0.5f, fraction)
                                  : AnimationUtils.clampedLerp(0, 1, 0.5f, 1, fraction);
    // Only left and right change, truncated to int; top and bottom are carried over from the
    // current bounds.
    drawable.setBounds((int) indicator.left, drawable.getBounds().top,
                      (int) indicator.right, drawable.getBounds().bottom);
    // The factor is scaled to 0..255 and truncated, e.g. 0.5 gives 127.
    drawable.setAlpha((int) (prevAnimationFraction * 255f));
  }
}
