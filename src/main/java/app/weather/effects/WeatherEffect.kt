/*
 * Common contract for the sun and precipitation layers: setup from a Context, sizing, drawing.
 */
package app.weather.effects

import android.content.Context
import android.graphics.Canvas

interface WeatherEffect {
    fun init(context: Context)
    fun draw(canvas: Canvas)
    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int)
}
