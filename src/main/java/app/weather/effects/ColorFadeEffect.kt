/*
 * Fills the whole view with one color. While state is 1, it blends each ARGB channel linearly from
 * colorFrom to colorTo over 500 ms counted from startTime, then snaps to colorTo and returns to
 * state 0. init resets the fill to fully transparent, and a fade needs state, startTime and
 * colorTo set on the object.
 */
package app.weather.effects

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import app.weather.util.clamp

class ColorFadeEffect : WeatherEffect {

  var viewWidth = 0f
  var viewHeight = 0f

  var startTime = 0L
  // 1 while fading from colorFrom to colorTo over 500 ms
  var state = 0
  var colorFrom = 0
  var colorTo = 0

  val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
  }

  override fun init(context: Context) {
    colorFrom = 0
    state = 0
    paint.color = 0
  }

  override fun draw(canvas: Canvas) {
    if (state == 1) {
      val dt = System.currentTimeMillis() - startTime
      val rnd = dt / 500f
      val ca = Color.alpha(colorFrom)
      val cr = Color.red(colorFrom)
      val cg = Color.green(colorFrom)
      val cb = Color.blue(colorFrom)
      val na = Color.alpha(colorTo)
      val nr = Color.red(colorTo)
      val ng = Color.green(colorTo)
      val nb = Color.blue(colorTo)
      // Example: red going from 0 to 200 at dt 250 ms gives rnd 0.5 and r 100; clamp gets each
      // channel's start and end values as its bounds.
      val a = clamp(((na - ca) * rnd + ca).toInt(), ca, na)
      val r = clamp(((nr - cr) * rnd + cr).toInt(), cr, nr)
      val g = clamp(((ng - cg) * rnd + cg).toInt(), cg, ng)
      val b = clamp(((nb - cb) * rnd + cb).toInt(), cb, nb)
      paint.color = Color.argb(a, r, g, b)
      if (dt > 500) {
        colorFrom = colorTo
        paint.color = colorFrom
        state = 0
      }
    }

    canvas.drawRect(0f, 0f, viewWidth, viewHeight, paint)
  }

  override fun measure(width: Int, height: Int) {
    viewWidth = View.MeasureSpec.getSize(width).toFloat()
    viewHeight = View.MeasureSpec.getSize(height).toFloat()
  }
}
