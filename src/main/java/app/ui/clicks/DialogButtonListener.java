/*
 * Handles a dialog button with an action chosen by the constructor's kind, ignoring which button
 * was pressed. Kind 0 opens the privacy policy page through an app chooser from the main activity.
 * Any other kind finishes the host activity.
 */
package app.ui.clicks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import qa.applab.qweather.ui.main.MainActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (this.kind) {
            case 0:
                // Kind 0 requires the host to be a MainActivity; any other host throws
                // ClassCastException.
                MainActivity mainActivity = (MainActivity) this.host;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://skycast.example/pages/privacy-policy"));
                // The chooser has an empty title and lets the user pick which app views the page.
                mainActivity.startActivity(Intent.createChooser(intent, ""));
                break;

            default:
                AppCompatActivity activity = this.host;
                // Closes the host activity whichever dialog button was pressed.
                activity.finish();

        }

    }


    /**
     * n is the kind: 0 opens the policy page, anything else finishes the host.
     */
    public DialogButtonListener(AppCompatActivity host, int n) {
        this.kind = n;
        this.host = host;
    }

    public final int kind;
    public final AppCompatActivity host;

}
