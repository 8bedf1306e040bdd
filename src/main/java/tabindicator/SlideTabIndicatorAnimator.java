/*
 * Moves an indicator drawable between the RectFs obtained for two tabs. It interpolates the left
 * and right edges separately, each on its own easing curve, so the edge on the side of travel
 * moves ahead of the other edge and the indicator stretches mid-way. The vertical bounds are left
 * as they were.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

import animation.AnimationUtils;

public final class SlideTabIndicatorAnimator extends a_2 {

  @Override
  public final void b(TabLayout layout, View prevTab, View nextTab, final float fraction, final Drawable drawable) {
    RectF prevIndicator = a_2.a(layout, prevTab);
    RectF nextIndicator = a_2.a(layout, nextTab);
    final float prevAnimationFraction;
    final float nextAnimationFraction;
    // Moving right, the left edge gets 1 − cos (slow start) and the right edge sin (fast start);
    // moving left, or with equal lefts, the curves swap. At fraction 0.5 these are about 0.29 and
    // 0.71, and both reach 1 at fraction 1.
    if (prevIndicator.left < nextIndicator.left) {
      prevAnimationFraction = (float) (1 - Math.cos(fraction * Math.PI / 2));
      nextAnimationFraction = (float) Math.sin(fraction * Math.PI / 2);
    } else {
      prevAnimationFraction = (float) Math.sin(fraction * Math.PI / 2);
      nextAnimationFraction = (float) (1 - Math.cos(fraction * Math.PI / 2));
    }
    // The float edges are truncated to int before lerpInt rounds the interpolated position.
    final int start = AnimationUtils.lerpInt(
      (int) prevIndicator.left, (int) nextIndicator.left, prevAnimationFraction);
    final int end = AnimationUtils.lerpInt(
      (int) prevIndicator.right, (int) nextIndicator.right, nextAnimationFraction);
    // Top and bottom are reused from the drawable's existing bounds.
    drawable.setBounds(start, drawable.getBounds().top, end,
      drawable.getBounds().bottom);
  }
}
