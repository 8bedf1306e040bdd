/*
 * Renders adapter rows from start to end into an off-screen LinearLayout, draws it into a bitmap
 * and saves that as a JPEG in the app cache. It then hands a FileProvider URI to ShareRunnable,
 * posted on the fragment's layout view. Any exception is printed and swallowed, so a failure
 * simply produces no share.
 */
package app.notifications

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import app.weather.CornerOutlineProvider
import qa.applab.qweather.R
import share.ShareRunnable
import java.io.File
import java.io.FileOutputStream

// Draws the items from start to end into an off-screen layout and shares the result as a JPEG image.
internal class ScreenshotShareTask(private val fragment: NotificationsFragment, private val start: Int, private val end: Int, private val width: Int) : Function0<Unit> {
    override fun invoke() {
        try {
            val renderer = LayoutInflater.from(this.fragment.requireContext()).inflate(R.layout.screenshot_notification_renderer, null as ViewGroup?, false) as LinearLayout
            // The range is inclusive: start 3 and end 5 renders positions 3, 4 and 5, and an end
            // below start renders nothing.
            repeat(this.end - this.start + 1) {
                val viewType = this.fragment.adapter.getItemViewType(this.start + it)
                if (viewType != 2) {
                    val viewHolder = this.fragment.adapter.onCreateViewHolder(renderer, viewType)
                    renderer.addView(viewHolder.itemView)
                    this.fragment.adapter.onBindViewHolder(viewHolder, this.start + it)
                }
            }
            // Only the first img_icon found gets rounded corners; if none exists, the null access
            // throws and the catch ends the task.
            val iconView = renderer.findViewById<ImageView>(R.id.img_icon)
            iconView.outlineProvider = CornerOutlineProvider(8.0f)
            iconView.clipToOutline = true
            // The width is exact (1073741824 is MeasureSpec.EXACTLY) and the height is unspecified
            // (0), so the image is as tall as the rows need.
            renderer.measure(View.MeasureSpec.makeMeasureSpec(this.width, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0))
            val measuredWidth = renderer.measuredWidth
            val measuredHeight = renderer.measuredHeight
            renderer.layout(0, 0, measuredWidth, measuredHeight)
            // At 4 bytes per pixel, a 1080 by 3000 layout needs about 13 MB.
            val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            renderer.draw(Canvas(bitmap))
            val shareDir = File(this.fragment.requireContext().cacheDir, "shared_images")
            if (!shareDir.exists()) {
                shareDir.mkdir()
            }
            val file = File(shareDir, "screenshot-${System.currentTimeMillis()}.jpg")
            val outputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            outputStream.close()
            // The authority must match a declared FileProvider, otherwise getUriForFile throws.
            val imageUri = FileProvider.getUriForFile(this.fragment.requireContext(), this.fragment.requireContext().packageName + ".fileprovider", file)
            this.fragment.binding.layout.post(ShareRunnable(this.fragment, imageUri, 4))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
