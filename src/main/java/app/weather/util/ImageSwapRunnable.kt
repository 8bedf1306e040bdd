package app.weather.util

import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Second half of animateScaleOut: puts the new drawable into the shrunk image and grows it back.
 */
class ImageSwapRunnable(private val imageView: ImageView, @DrawableRes private val newDrawable: Int) : Runnable {
  override fun run() {
    // The drawable is swapped while the view is shrunk, so the change shows only as it grows back
    // over 400 ms.
    imageView.setImageResource(newDrawable)
    imageView.animate()
      .scaleX(1.0f)
      .scaleY(1.0f)
      .setDuration(400)
      .alpha(1.0f)
      .start()
  }
}
