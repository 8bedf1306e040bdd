/*
 * Dialog click listener that opens the given uri through a chooser titled with the update
 * description string, then finishes the SplashActivity.
 */
package app.splash.jobs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import qa.applab.qweather.R;

public final class UpdateDialogClick implements DialogInterface.OnClickListener {
    public final Uri uri;
    public final SplashActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Uri uri = this.uri;
        SplashActivity splashActivity = this.activity;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        // The chooser lets the user pick the app that handles the VIEW intent, and the splash
        // activity is finished straight after it starts.
        splashActivity.startActivity(Intent.createChooser(intent, splashActivity.getString(R.string.splash_dialog_update_desc)));
        splashActivity.finish();
    }

    public UpdateDialogClick(Uri uri, SplashActivity splashActivity) {
        this.uri = uri;
        this.activity = splashActivity;
    }
}
