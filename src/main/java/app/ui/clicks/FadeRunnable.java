/*
 * Sets the overlay view's alpha to 1 when visible is true and to 0 otherwise.
 */
package app.ui.clicks;

import qa.applab.qweather.ui.main.MainActivity;

// Shows or hides MainActivity's overlay, optionally animated.
public final class FadeRunnable implements Runnable {
    public final boolean visible;

    public final boolean animated;

    public final MainActivity activity;

    public FadeRunnable(boolean visible, boolean animated, MainActivity activity) {
        this.visible = visible;
        this.animated = animated;
        this.activity = activity;
    }

    @Override
    public void run() {
        float alpha;
        if (visible) {
            alpha = 1.0F;
        } else {
            alpha = 0.0F;
        }
        // The animated path fades over 500 ms from the overlay's current alpha; the other path
        // jumps straight to the target value.
        if (animated) {
            activity.getBinding().overlay.animate().setDuration(500L).alpha(alpha).start();
        } else {
            activity.getBinding().overlay.setAlpha(alpha);
        }
    }
}
