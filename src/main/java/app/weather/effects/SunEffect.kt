/*
 * Draws a sun bitmap scaled to cover the view and takes its opacity from fade on each frame. init
 * loads the bitmap and must come before measure, which scales the bitmap and centers it
 * horizontally at the top.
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

class SunEffect: WeatherEffect {
    val offset: PointF = PointF()
    lateinit var src: Bitmap
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var viewWidth: Float = 0f
    private var scaled: Bitmap? = null
    val fade: ValueTransition = ValueTransition()

    /**
     * Hidden until draw sets alpha from fade.
     */
    init {
        paint.alpha = 0
    }

    override fun init(context: Context) {
        src = BitmapFactory.decodeResource(context.resources, R.drawable.sun)
        // With from and to both 255, the sun stays fully opaque until a caller changes to and
        // calls fade.start.
        fade.from = 255.0
        fade.to = 255.0
    }

    override fun draw(canvas: Canvas) {
        paint.alpha = fade.currentValue().toInt()
        if (paint.alpha > 0) {
            canvas.drawBitmap(scaled ?: src, offset.x, offset.y, paint)
        }
    }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)
        viewWidth = width.toFloat()
        // A zero size returns early and keeps any earlier scaled bitmap and offset.
        if (width <= 0 || height <= 0) return

        val viewHeight = height.toFloat()
        val aspectRatio: Float
        var resized : Bitmap
        // A wider bitmap is fitted to the view height, e.g. 2000x1000 in a 500 high view gives
        // ratio 2 and a 1000x500 bitmap; others are fitted to the width.
        if (src.width > src.height) {
            aspectRatio = src.height / viewHeight
            resized = scaledTo((src.width / aspectRatio).toInt(), (src.height / aspectRatio).toInt())
        }
        else {
            aspectRatio = src.width / viewWidth
            resized = scaledTo((src.width / aspectRatio).toInt(), (src.height / aspectRatio).toInt())
        }
        // Centers the scaled bitmap horizontally, e.g. a 1000 px wide bitmap in a 400 px view gives x = -300.
        offset.x = -(resized.width - viewWidth) / 2f
        offset.y = 0f
    }

    /**
     * Reuses the last scaled bitmap while the size is unchanged.
     */
    private fun scaledTo(w: Int, h: Int): Bitmap {
        val current = scaled
        if (current != null && current.width == w && current.height == h) return current
        return Bitmap.createScaledBitmap(src, w, h, true).also { scaled = it }
    }
}
