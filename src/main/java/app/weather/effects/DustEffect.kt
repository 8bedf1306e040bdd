/*
 * Scrolls one dust bitmap horizontally, bouncing between minX and 0 so it keeps covering the view
 * width, with movement scaled by elapsed milliseconds. init must run before measure, which reads
 * bitmap.width and centers the bitmap at a sixth of the height, and measure must run before draw.
 * Alpha is alphaRange times fadeRange. Once alpha reaches 0, running turns false and every later
 * draw returns at once.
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

class DustEffect : WeatherEffect {

  var speed = 0f
  var lastTime = 0L
  var viewWidth = 0f
  var viewHeight = 0f
  lateinit var bitmap: Bitmap
  var minX = 0f
  var direction = 1f
  val position = PointF()
  var running = true
  val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  val alphaMax = 255.0
  val alphaRange = ValueTransition(from = alphaMax, to = 255.0)
  val fadeRange = ValueTransition(from = 1.0, to = 1.0)

  override fun init(context: Context) {
    bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.dust_background)
    // Per-millisecond speed, multiplied by the millisecond dt in draw.
    speed = context.resources.getDimension(R.dimen.dust1SpeedMag) / 1000
  }

  override fun draw(canvas: Canvas) {
    if (!running) {
      return
    }

    val currentTime = System.currentTimeMillis()
    // The first frame only records the time, so it moves by 0.
    if (lastTime == 0L) {
      lastTime = currentTime
    }
    val dt = currentTime - lastTime
    position.x += speed * direction * dt

    paint.alpha = (alphaRange.currentValue() * fadeRange.currentValue()).toInt()
    if (paint.alpha == 0) {
      running = false
      return
    }

    canvas.drawBitmap(bitmap, position.x, position.y, paint)

    // Bounce between minX and 0
    do {
      if (position.x < minX) {
        position.x = minX
        direction *= -1
      }

      if (position.x > 0f) {
        position.x = 0f
        direction *= -1
      }
    } while (false)

    lastTime = currentTime
  }

  override fun measure(width: Int, height: Int) {
    viewWidth = View.MeasureSpec.getSize(width).toFloat()
    viewHeight = View.MeasureSpec.getSize(height).toFloat()
    minX = -(bitmap.width - viewWidth)
    position.x = -(bitmap.width - viewWidth) / 2
    position.y = viewHeight / 6
  }
}
