/*
 * Dialog click listener that finishes the held SplashActivity no matter which button was pressed,
 * because the button index is ignored.
 */
package app.splash.jobs;

import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }

    public FinishOnClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
