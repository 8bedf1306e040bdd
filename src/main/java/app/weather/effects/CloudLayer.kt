/*
 * Scrolls two copies of one cloud bitmap horizontally in opposite directions, the second blended
 * with OVERLAY. Each copy bounces between minX and 0, so the bitmap keeps covering the view width.
 * init must run before measure, which reads bitmap.width, and measure must run before draw, which
 * relies on the positions it sets. Each draw moves by elapsed milliseconds and scales alpha by
 * alphaRange times fadeRange. Once both alphas reach 0, drawing stops for good.
 */
package app.weather.effects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import qa.applab.qweather.R

class CloudLayer : WeatherEffect {

  lateinit var bitmap: Bitmap

  var viewWidth = 0f
  var viewHeight = 0f
  var lastFrameTime = 0L
  var speed1 = 0f
  var speed2 = 0f
  var minX = 0f
  var direction1 = 1f
  var direction2 = -1f

  val alphaRange = ValueTransition(from = 255.0, to = 255.0)
  val alphaRange2 = ValueTransition(from = 180.0, to = 180.0)
  val fadeRange = ValueTransition(from = 1.0, to = 1.0)
  var running = true

  val paint1 = Paint(Paint.ANTI_ALIAS_FLAG)
  val paint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
  }

  val position1 = PointF()
  val position2 = PointF()

  override fun init(context: Context) {
    bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.cloud_1)
    // Dividing by 1000 gives a per-millisecond speed to match dt in draw; e.g. a 60 px dimension
    // gives 0.06 px/ms, about 1 px per 16 ms frame.
    speed1 = context.resources.getDimension(R.dimen.cloud1SpeedMag) / 1000
    speed2 = context.resources.getDimension(R.dimen.cloud2SpeedMag) / 1000
  }

  override fun draw(canvas: Canvas) {
    if (!running) {
      return
    }

    val currentTime = System.currentTimeMillis()
    // The first frame only records the reference time, so dt is 0 rather than the whole epoch
    // time.
    if (lastFrameTime == 0L) {
      lastFrameTime = currentTime
    }
    val dt = currentTime - lastFrameTime
    position1.x += speed1 * direction1 * dt
    position2.x += speed2 * direction2 * dt

    paint1.alpha = (alphaRange.currentValue() * fadeRange.currentValue()).toInt()
    paint2.alpha = (alphaRange2.currentValue() * fadeRange.currentValue()).toInt()

    // Stop drawing once both layers have faded out
    if (paint1.alpha == 0 && paint2.alpha == 0) {
      running = false
      return
    }

    canvas.drawBitmap(bitmap, position1.x, position1.y, paint1)
    canvas.drawBitmap(bitmap, position2.x, position2.y, paint2)

    // Bounce each layer between minX and 0
    do {
      if (position1.x < minX) {
        position1.x = minX
        direction1 *= -1
      }

      if (position1.x > 0f) {
        position1.x = 0f
        direction1 *= -1
      }
    } while (false)

    do {
      if (position2.x < minX) {
        position2.x = minX
        direction2 *= -1
      }

      if (position2.x > 0f) {
        position2.x = 0f
        direction2 *= -1
      }
    } while (false)

    lastFrameTime = currentTime
  }

  override fun measure(width: Int, height: Int) {
    viewWidth = View.MeasureSpec.getSize(width).toFloat()
    viewHeight = View.MeasureSpec.getSize(height).toFloat()

    // For a 1500 px bitmap in a 1080 px view, minX is -420 and both layers start centered at -210;
    // layer 2 sits higher, at a twelfth of the height instead of a sixth.
    minX = -(bitmap.width - viewWidth)

    position1.x = -(bitmap.width - viewWidth) / 2
    position1.y = viewHeight / 6

    position2.x = -(bitmap.width - viewWidth) / 2
    position2.y = viewHeight / 12
  }
}
