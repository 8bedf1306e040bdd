/*
 * Dismiss listener that finishes the held SplashRevampedActivity when its dialog closes. It
 * matches DismissCallback with a non-zero type, but is typed to that activity class at compile
 * time.
 */
package app.splash.jobs;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import qa.applab.qweather.ui.splash.SplashRevampedActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final SplashRevampedActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SplashRevampedActivity splashRevampedActivity = this.activity;
        int i = SplashRevampedActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(splashRevampedActivity, "");
        splashRevampedActivity.finish();
    }

    public FinishOnDismissListener(SplashRevampedActivity splashRevampedActivity) {
        this.activity = splashRevampedActivity;
    }
}
