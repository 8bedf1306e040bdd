package app.widget4;

/**
 * Linear interpolation shared by the colour evaluators and the chart animation.
 */
public final class Interpolator {
    private Interpolator() {
    }

    /**
     * Moves from start towards end by fraction, added to base: lerp(20, 10, 0.25f, 10) gives 12.5.
     */
    public static float lerp(float end, float start, float fraction, float base) {
        // fraction is not clamped: lerp(20, 10, 1.5f, 10) gives 25.
        return base + fraction * (end - start);
    }
}
