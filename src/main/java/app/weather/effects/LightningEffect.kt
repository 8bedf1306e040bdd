/*
 * Plays a 15-frame lightning flash at a random x, then waits 10 s before the next flash at a new
 * x. init decodes every frame and must run before measure, which reads the first frame's width,
 * sets the x range and schedules the first flash 10 s out. draw shows frames only while active is
 * true and the flash time has come.
 */
package app.weather.effects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import qa.applab.qweather.R
import app.weather.util.randomFloat

class LightningEffect : WeatherEffect {

  lateinit var frames: ArrayList<Bitmap>
  var viewWidth = 0f
  var lastFrameTime = 0L
  var x = 0f
  var maxX = 0f
  var minX = 0f
  var frameIndex = 0
  var nextFlashTime = 0L
  var active = false
  val frameIds = intArrayOf(
    R.drawable.lightning_1,
    R.drawable.lightning_2,
    R.drawable.lightning_3,
    R.drawable.lightning_4,
    R.drawable.lightning_5,
    R.drawable.lightning_6,
    R.drawable.lightning_7,
    R.drawable.lightning_8,
    R.drawable.lightning_9,
    R.drawable.lightning_10,
    R.drawable.lightning_11,
    R.drawable.lightning_12,
    R.drawable.lightning_13,
    R.drawable.lightning_14,
    R.drawable.lightning_15
  )
  val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  override fun init(context: Context) {
    frames = frameIds.map { BitmapFactory.decodeResource(context.resources, it) }.toList().let { ArrayList(it) }
  }

  override fun draw(canvas: Canvas) {
    val currentTime = System.currentTimeMillis()
    if (active && currentTime >= nextFlashTime) {
      // frameIndex is reset as soon as it reaches frames.size, so this index stays in bounds; at
      // one frame per 40 ms, a flash lasts a little over 600 ms.
      canvas.drawBitmap(frames[frameIndex], x, 0f, paint)
      // Advance one frame every 40 ms
      if (currentTime - lastFrameTime > 40) {
        ++frameIndex
        lastFrameTime = currentTime
      }
      // After the last frame, pick a new position and wait 10 s for the next flash
      if (frameIndex >= frames.size) {
        frameIndex = 0
        x = randomFloat(minX, maxX)
        nextFlashTime = System.currentTimeMillis() + 10000
      }
    }
  }

  override fun measure(width: Int, height: Int) {
    viewWidth = View.MeasureSpec.getSize(width).toFloat()
    val viewHeight = View.MeasureSpec.getSize(height).toFloat()
    nextFlashTime = System.currentTimeMillis() + 10000
    val bitmapWidth = frames[0].width.toFloat()
    minX = 0f - bitmapWidth / 4
    // x ranges from a quarter of the frame off the left edge to a quarter off the right, e.g. a
    // 400 px frame in a 1080 px view gives -100 to 780.
    maxX = viewWidth - bitmapWidth * 3 / 4
    x = randomFloat(minX, maxX)
  }
}
