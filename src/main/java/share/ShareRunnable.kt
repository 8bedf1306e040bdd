package share

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import qa.applab.qweather.ui.share.ShareActivity

/**
 * Opens the share screen on a saved screenshot. Posted to the screen's view once the image file is
 * written; source tells which screen made it (3 the detailed forecast, 4 the notification history, 5
 * the seasonal info).
 */
class ShareRunnable(val fragment: Fragment, val imageUri: Uri, val source: Int) : Runnable {
    override fun run() {
        // requireContext throws IllegalStateException if the fragment is detached by the time this
        // runs.
        val intent = Intent(fragment.requireContext(), ShareActivity::class.java)
        intent.putExtra("image_uri", imageUri)
        // Always sent as JPEG, whichever screen made the image.
        intent.putExtra("image_type", "image/jpeg")
        fragment.startActivity(intent)
    }
}
