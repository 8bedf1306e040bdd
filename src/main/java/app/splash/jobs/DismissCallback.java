/*
 * Dismiss listener that finishes target when its dialog is dismissed, treating it as a
 * SplashActivity for type 0 and as a SplashRevampedActivity for every other type.
 */
package app.splash.jobs;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import qa.applab.qweather.ui.splash.SplashRevampedActivity;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final AppCompatActivity target;
    public final int type;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The cast has to match the type passed to the constructor; a mismatched pair throws
        // ClassCastException here instead of finishing.
        switch (type) {
            case 0 -> {
                ((SplashActivity) target).finish();
            }
            default -> {
                SplashRevampedActivity splashRevampedActivity = (SplashRevampedActivity) target;
                int i = SplashRevampedActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(splashRevampedActivity, "");
                splashRevampedActivity.finish();
            }
        }
    }

    public DismissCallback(AppCompatActivity host, int type) {
        this.type = type;
        this.target = host;
    }
}
