/*
 * Builds a shareable image from the live screen. Snapshot rows below the header are copied into
 * their own bitmap and placed over the background bitmap inside an inflated screenshot layout.
 * That layout is measured at the root width and drawn to a new bitmap. The drawing is written as a
 * JPEG into the cache's shared_images folder, and its FileProvider URI is posted to the root
 * layout inside a ShareRunnable. Any exception, including a non-positive content height or missing
 * locale resources, is caught and printed, and then nothing is shared.
 */
package app.draromex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import app.weather.CornerOutlineProvider
import app.util.BitmapUtil
import app.weather.util.AppState
import qa.applab.qweather.R
import share.ShareRunnable
import java.io.File
import java.io.FileOutputStream

/**
 * ScreenshotCapture creates a bitmap containing the background and the current tab
 * content, saves it to the cache and posts its content URI back to the fragment.
 */
class ScreenshotCapture(
  val totalHeight: Int,
  val headerHeight: Int,
  val rootWidth: Int,
  val snapshot: Bitmap,
  val fragment: DraroMexFragment,
  val backgroundBitmap: Bitmap,
  val rootLayout: ConstraintLayout
) : () -> Unit {
  override fun invoke() {
    try {
      // Height of the content below the header
      val targetHeight = totalHeight - headerHeight

      // Create content bitmap sized exactly to visible content
      val contentBitmap = Bitmap.createBitmap(rootWidth, targetHeight, Bitmap.Config.ARGB_8888)
      Log.d("DraroMex", "rootWidth = $rootWidth, targetHeight = $targetHeight")

      val now = System.currentTimeMillis()
      // headerHeight is passed as the offset into the snapshot; totalHeight 2000 with headerHeight
      // 400 yields a 1600-row content bitmap.
      BitmapUtil.copyRegion(snapshot, contentBitmap, headerHeight)
      Log.d("DraroMex", "Pixel transfer took ${System.currentTimeMillis() - now} ms to complete")

      val inflater = LayoutInflater.from(fragment.requireContext())
      val screenshotRenderer = inflater.inflate(R.layout.screenshot_renderer, null, false)

      // Update text
      screenshotRenderer.findViewById<TextView>(R.id.text_title).apply {
        // The !! throws when no resources exist for the selected locale; the catch below absorbs
        // it.
        val strings = AppState.localizedResources[AppState.selectedLocale.value]!!
        text = strings.getString(R.string.forecast_title_hourly_weather_graph)
        val locale = AppState.currentLocale
        // Only "ar" gets the Cairo font; "en" and every other locale use the same SF font.
        typeface = when (locale) {
          "en" -> ResourcesCompat.getFont(fragment.requireContext(), R.font.sf_ui_display_medium)
          "ar" -> ResourcesCompat.getFont(fragment.requireContext(), R.font.cairo_regular)
          else -> ResourcesCompat.getFont(fragment.requireContext(), R.font.sf_ui_display_medium)
        }
      }

      // Apply rounded corners to icon
      screenshotRenderer.findViewById<ImageView>(R.id.img_icon).apply {
        outlineProvider = CornerOutlineProvider(8f)
        clipToOutline = true
      }

      // Set background image
      val imgBackground = screenshotRenderer.findViewById<ImageView>(R.id.img_background)
      imgBackground.setImageBitmap(backgroundBitmap)

      // Set the visible region into the ImageView
      val imgView = screenshotRenderer.findViewById<ImageView>(R.id.img_view)
      imgView.setImageBitmap(contentBitmap)

      // Measure and layout
      screenshotRenderer.measure(
        View.MeasureSpec.makeMeasureSpec(rootWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      )
      // The views have zero size until this layout pass, so content_layout's height is read only
      // after it.
      screenshotRenderer.layout(0, 0, screenshotRenderer.measuredWidth, screenshotRenderer.measuredHeight)

      val linearLayout = screenshotRenderer.findViewById<LinearLayout>(R.id.content_layout)
      // The final image takes the height of content_layout, not of the whole renderer; anything
      // drawn below that height is clipped by the smaller canvas.
      val finalHeight = linearLayout.height

      // Create final bitmap
      val bitmap = Bitmap.createBitmap(rootWidth, finalHeight, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(bitmap)
      screenshotRenderer.draw(canvas)

      // Save to the cache and hand the URI to the fragment
      val cacheDir = fragment.requireContext().cacheDir
      val sharedImagesDir = File(cacheDir, "shared_images")
      // mkdir creates only this one level, which suffices because cacheDir already exists.
      if (!sharedImagesDir.exists()) {
        sharedImagesDir.mkdir()
      }

      val timestamp = System.currentTimeMillis()
      // The millisecond timestamp gives each capture its own file rather than overwriting the
      // last.
      val file = File(sharedImagesDir, "screenshot-$timestamp.jpg")
      val outputStream = FileOutputStream(file)
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
      outputStream.close()

      // getUriForFile throws IllegalArgumentException when the file lies outside the paths
      // configured for that provider authority.
      val uri: Uri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().packageName + ".fileprovider", file)
      // Posting hands the URI to the fragment on the main thread.
      rootLayout.post(ShareRunnable(fragment, uri, 3))
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
