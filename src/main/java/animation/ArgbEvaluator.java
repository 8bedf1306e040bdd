/*
 * Blends two packed ARGB int colors for a property animation, with the colour channels mixed in
 * gamma-decoded form and alpha mixed directly.
 */
package animation;

import android.animation.TypeEvaluator;

import app.widget4.Interpolator;

public final class ArgbEvaluator implements TypeEvaluator {

  public static final ArgbEvaluator instance = new ArgbEvaluator();

  @Override
  public final Object evaluate(float fraction, Object startObject, Object endObject) {
    // We use gamma-corrected RGB interpolation.

    int start = (Integer) startObject;
    // Both endpoints must be boxed Integer colors; a null fails on unboxing.
    int end = (Integer) endObject;

    final float a1 = ((start >> 24) & 0xff) / 255.0f;
    // Each colour byte is scaled to 0..1 and raised to 2.2, e.g. 128 becomes 0.502 and then about
    // 0.22; alpha is kept unpowered, so it blends on the plain byte scale.
    final float r1 = (float) Math.pow(((start >> 16) & 0xff) / 255.0f, 2.2);
    final float g1 = (float) Math.pow(((start >> 8) & 0xff) / 255.0f, 2.2);
    final float b1 = (float) Math.pow(((start >> 0) & 0xff) / 255.0f, 2.2);

    final float a2 = ((end >> 24) & 0xff) / 255.0f;
    final float r2 = (float) Math.pow(((end >> 16) & 0xff) / 255.0f, 2.2);
    final float g2 = (float) Math.pow(((end >> 8) & 0xff) / 255.0f, 2.2);
    final float b2 = (float) Math.pow(((end >> 0) & 0xff) / 255.0f, 2.2);

    float a = Interpolator.lerp(a2, a1, fraction, a1);
    float r = Interpolator.lerp(r2, r1, fraction, r1);
    float g = Interpolator.lerp(g2, g1, fraction, g1);
    float b = Interpolator.lerp(b2, b1, fraction, b1);

    // Return the ARGB result back to the standard sRGB space.
    int result = Math.round(a * 255) << 24 | Math.round((float) Math.pow(r, 1 / 2.2) * 255) << 16
      | Math.round((float) Math.pow(g, 1 / 2.2) * 255) << 8
      | Math.round((float) Math.pow(b, 1 / 2.2) * 255);

    // Each channel goes back through the 1/2.2 power, is rounded to 0..255 and shifted into place;
    // an alpha of 255 shifted left by 24 sets the sign bit, so opaque results come out as negative
    // ints.
    return result;
  }
}
