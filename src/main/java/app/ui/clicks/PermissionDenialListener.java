/*
 * Dialog button handler whose payload type depends on kind. Kind 0 records in the given
 * preferences that permission was not granted, while the other kinds close the given activity.
 */
package app.ui.clicks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.splash.jobs.SplashActivity;


// Dialog buttons that act on a single payload; kind selects which one runs.
public final class PermissionDenialListener implements DialogInterface.OnClickListener {
    /**
     * This must be a SharedPreferences for kind 0, a SplashActivity for kind 1, and any Activity
     * otherwise, or the cast in onClick throws.
     */
    public final Object payload;

    public final int kind;

    public PermissionDenialListener(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                SharedPreferences preferences = (SharedPreferences) payload;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("granted", false);
                editor.apply();
                break;
            }
            case 1:
                ((SplashActivity) payload).finish();
                break;
            default: {
                Activity activity = (Activity) payload;
                activity.finish();
                break;
            }
        }
    }
}
