/*
 * Mutable settings for one kind of precipitation particle, filled by PrecipitationEffect.measure
 * and applied to every particle.
 */
package app.weather.effects

import android.graphics.PointF

class ParticleConfig {
    var width: Float = 0f
    var height: Float = 0f
    var minSpeed: Float = 0f
    var maxSpeed: Float = 0f
    var length: Float = 0f
    var color: Int = 0
    val bounds: PointF = PointF()
    var minAlpha: Float = 1f
    var maxAlpha: Float = 1f
    var alpha: Float = 1f
}
