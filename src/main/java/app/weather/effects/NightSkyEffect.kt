/*
 * Draws one night-sky bitmap, centered horizontally with its bottom edge on the view's bottom, at
 * an alpha read from alphaRange each frame. init sets both ends of that range to 255 and must run
 * before measure, which reads the bitmap size.
 */
package app.weather.effects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.View
import qa.applab.qweather.R

class NightSkyEffect : WeatherEffect {

  var viewWidth = 0f
  var viewHeight = 0f
  val position = PointF()
  lateinit var bitmap: Bitmap
  val alphaRange = ValueTransition()
  val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    alpha = 0
  }

  override fun init(context: Context) {
    bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.night_sky)
    alphaRange.from = 255.0
    alphaRange.to = 255.0
  }

  override fun draw(canvas: Canvas) {
    paint.alpha = alphaRange.currentValue().toInt()
    if (paint.alpha >= 0) {
      canvas.drawBitmap(bitmap, position.x, position.y, paint)
    }
  }

  override fun measure(width: Int, height: Int) {
    viewWidth = View.MeasureSpec.getSize(width).toFloat()
    viewHeight = View.MeasureSpec.getSize(height).toFloat()
    // Center horizontally and align the bitmap's bottom with the view's bottom
    position.x = -(bitmap.width - viewWidth) / 2
    // E.g. a 1200x2400 bitmap in a 1080x1920 view is drawn at (-60, -480).
    position.y = -(bitmap.height - viewHeight)
  }
}
