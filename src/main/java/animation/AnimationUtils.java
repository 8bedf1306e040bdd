/*
 * Static animation helpers: shared pre-built interpolator instances created once at class load, a
 * lerp that pins its result to the endpoints outside a fraction window, and an integer lerp that
 * rounds to the nearest step.
 */
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.widget4.Interpolator;
import w0.a_2;
import w0.b_2;
import w0.c_2;

public final class AnimationUtils {

  public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

  public static final b_2 fastOutSlowInInterpolator = new b_2();

  public static final a_2 fastOutLinearInInterpolator = new a_2();

  public static final c_2 linearOutSlowInInterpolator = new c_2();

  public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();


  public static float clampedLerp(
    float startValue, float endValue, float startFraction, float endFraction, float fraction) {

    // Below startFraction the start value is returned and above endFraction the end value; inside,
    // the fraction is rescaled to the window, e.g. window 0 to 0.5 with fraction 0.25 passes 0.5
    // on to Interpolator.lerp.
    if (fraction < startFraction) {
      return startValue;
    }

    if (fraction > endFraction) {
      return endValue;
    }

    return Interpolator.lerp(
      endValue, startValue, (fraction - startFraction) / (endFraction - startFraction),
      startValue);
  }

  public static int lerpInt(int startValue, int endValue, float fraction) {
    // Math.round on the float product gives the nearest int step, e.g. 10 to 20 at 0.26 is 10 +
    // round(2.6) = 13.
    return startValue + Math.round(fraction * (endValue - startValue));
  }
}
