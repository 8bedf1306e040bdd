/*
 * Per-particle state, most of which applyProps fills from a ParticleConfig.
 */
package app.weather.effects

import android.graphics.PointF

class Particle {

  lateinit var props: ParticleConfig
  val position = PointF()
  val velocity = PointF()
  var scaleX = 1f
  var scaleY = 1f
  var angle = 0.0
  var lastUpdateTime = 0L
}
