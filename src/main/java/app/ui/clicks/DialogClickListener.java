/*
 * Runs one of two dialog-button actions against the owning activity, with a payload typed by kind:
 * either a permission request to pass back, or a Uri to open in a viewer.
 */
package app.ui.clicks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.location2.PermissionActivity;
import app.location2.PermissionRequest;
import androidx.appcompat.app.AppCompatActivity;

import qa.applab.qweather.ui.main.MainActivity;

// Dialog buttons that act on an activity and a payload; kind selects which one runs.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final AppCompatActivity owner;

    /**
     * The expected type depends on kind: a PermissionRequest for kind 0 and a Uri for every other
     * kind; a mismatch fails with ClassCastException in onClick.
     */
    public final Object payload;

    public DialogClickListener(AppCompatActivity activity, Object payload, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // The owner must be a MainActivity here; the cast also lets it be used through its
                // PermissionActivity type to reissue the request.
                PermissionActivity activity = (MainActivity) owner;
                PermissionRequest permissionRequest = (PermissionRequest) payload;
                activity.request(permissionRequest);
                break;
            }
            default: {
                AppCompatActivity activity = owner;
                Uri uri = (Uri) payload;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(uri);
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The activity is finished whether or not the viewer started, because a failed
                // start is only printed.
                activity.finish();
                break;
            }
        }
    }
}
