/*
 * Places a particle at a random point inside its config's bounds and gives it a random direction
 * and speed; sharedPaint is a single top-level Paint.
 */
package app.weather.effects

import android.graphics.Paint
import app.weather.util.randomFloat
import kotlin.math.cos
import kotlin.math.sin

fun Particle.applyProps(props: ParticleConfig) {
    position.x = randomFloat(0f, props.bounds.x)
    position.y = randomFloat(0f, props.bounds.y)
    angle = Math.toRadians(randomFloat(-props.length, props.length).toDouble())
    scaleX = randomFloat(props.minAlpha, props.maxAlpha)
    // Speed per millisecond
    val mag = randomFloat(props.minSpeed, props.maxSpeed) / 1000
    // With angle 0, velocity.x is 0 and velocity.y is mag times scaleX, so the particle moves
    // straight down the canvas.
    velocity.x = (mag * sin(angle) * scaleX).toFloat()
    velocity.y = (mag * cos(angle) * scaleX).toFloat()
    this.props = props
}

val sharedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
