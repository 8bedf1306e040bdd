package home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.content.FileProvider
import share.ShareRunnable
import java.io.File
import java.io.FileOutputStream

/**
 * Runs off the main thread after Home's share button: draws the weather summary over the animated
 * sky background at the content's width, saves the picture as a JPEG in the cache and posts its
 * content URI to the share screen. A failure is only printed; nothing is shared then.
 */
class ScreenshotCapture(
    val fragment: HomeFragment,
    val backgroundBitmap: Bitmap,
    val summaryBitmap: Bitmap,
    val width: Int,
) : () -> Unit {
    override fun invoke() {
        try {
            // The summary keeps its aspect ratio at the content's width; the sky fills behind it.
            val height = summaryBitmap.height * width / summaryBitmap.width
            // For example, a 1080x540 summary at width 720 gives height 360. A zero-width summary
            // throws and is caught.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val target = Rect(0, 0, width, height)
            // The sky is drawn first and the summary second, so the summary lies on top. Both are
            // stretched to the target.
            canvas.drawBitmap(backgroundBitmap, null, target, null)
            canvas.drawBitmap(summaryBitmap, null, target, null)

            val context = fragment.requireContext()
            val directory = File(context.cacheDir, "shared_images")
            // mkdirs returns false when the folder exists, and the result is not needed.
            directory.mkdirs()
            val file = File(directory, "screenshot-${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            // Posted to a view so the share step runs on the main thread.
            fragment.binding.root.post(ShareRunnable(fragment, uri, 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
