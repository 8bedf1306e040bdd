package tasks

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import qa.applab.qweather.ui.share.ShareActivity

/**
 * Posted to the main thread once a screenshot is saved: opens the share screen on its content
 * URI. `kind` tells which screen took it (1 Home, 3 the detailed forecast).
 */
class ScreenshotUriTask(val fragment: Fragment, val uri: Uri, val kind: Int) : Runnable {
    override fun run() {
        // A screen closed while the screenshot was being saved opens nothing.
        val context = fragment.context ?: return
        val intent = Intent(context, ShareActivity::class.java)
        intent.putExtra("image_uri", uri)
        intent.putExtra("image_type", "image/jpeg")
        fragment.startActivity(intent)
    }
}
