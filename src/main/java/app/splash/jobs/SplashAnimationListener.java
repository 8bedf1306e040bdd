/*
 * Animator update listener that waits for a splash animation to reach its end and then hands off
 * to the sync step once per activity.
 */
package app.splash.jobs;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;
import data.config.CollectionUtils;
import qa.applab.qweather.ui.splash.SplashRevampedActivity;

public final class SplashAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SplashRevampedActivity activity;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SplashRevampedActivity splashRevampedActivity = this.activity;
        int i = SplashRevampedActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(splashRevampedActivity, "");
        Intrinsics.checkNotNullParameter(valueAnimator, "");
        // Only the final frame, at fraction 1.0, does anything; earlier updates are ignored.
        if (valueAnimator.getAnimatedFraction() >= 1.0d) {
            // isBackgroundLottieCompleted makes the hand-off run only once, even if more updates
            // arrive at fraction 1.0, so only one sync coroutine is started.
            if (!splashRevampedActivity.isBackgroundLottieCompleted) {
                LottieAnimationView lottieAnimationView = (LottieAnimationView) splashRevampedActivity.getBinding().backgroundLottie;
                lottieAnimationView.A = false;
                lottieAnimationView.w.m();
                splashRevampedActivity.isBackgroundLottieCompleted = true;
                // Starts a new SplashRevampedSyncCoroutine for this activity through
                // CollectionUtils.launch.
                CollectionUtils.launch(androidx.activity.k_2.h(splashRevampedActivity), null, new SplashRevampedSyncCoroutine(splashRevampedActivity, null), 3);
            }
        }
    }

    public SplashAnimationListener(SplashRevampedActivity splashRevampedActivity) {
        this.activity = splashRevampedActivity;
    }
}
