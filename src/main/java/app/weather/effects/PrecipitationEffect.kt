/*
 * Draws rain or snow, chosen by particleType, as short rounded line streaks from a pool of 400
 * particles. init must run first to store the Context and fill the pool. measure then builds a
 * ParticleConfig sized to the view and gives it to each particle. Each draw moves the first
 * visibleCount particles by elapsed wall-clock time, wraps them into the bounds and strokes them.
 * fadeIn and fadeOut start a timed transition that draw turns into changing alpha and
 * visibleCount.
 */
package app.weather.effects

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.weather.util.clamp
import qa.applab.qweather.R
import kotlin.math.cos
import kotlin.math.sin

// particleType: 1 = rain, 2 = snow
class PrecipitationEffect constructor(val particleType: Int = 1): WeatherEffect {
    var config: ParticleConfig? = null
    var viewWidth: Float = 0f
    /**
     * Particles drawn per frame, counted from the start of the pool; it starts at 0, so nothing
     * shows until fadeIn raises it, and it must not exceed 400.
     */
    var visibleCount: Int = 0
    private val particles: ArrayList<Particle> = ArrayList()
    /**
     * draw exits while this is false; only fadeIn sets it, and a transition that ends with alpha
     * not above 0 clears it.
     */
    var running = false
    var transitioning = false
    private var transitionStart = 0L
    private var transitionDuration = 500L
    private var transitionFrom = 1f
    private var transitionTo = 1f
    private var targetCount = 400
    private var startCount = 400

    private lateinit var context: Context

    override fun init(context: Context) {
        this.context = context
        for(i in 1..400) {
            particles.add(Particle())
        }
    }

    override fun draw(canvas: Canvas) {
        if (!running) return

        if (transitioning) {
            val elapsed = System.currentTimeMillis() - transitionStart
            // E.g. 250 ms into the 500 ms fade gives 0.5; on the final frame it can pass 1.
            val pa = elapsed / transitionDuration.toFloat()

            var alpha = (transitionTo - transitionFrom) * pa + transitionFrom
            alpha = clamp(alpha, transitionFrom, transitionTo)

            // E.g. fading in from 0 to 400 particles at pa 0.5 gives 200 particles.
            val visibleCountSnapshot = (startCount + (targetCount - startCount) * pa).toInt()
            visibleCount = clamp(visibleCountSnapshot, targetCount, startCount)

            config?.alpha = alpha

            if (elapsed >= transitionDuration) {
                config?.let { it.alpha = clamp(it.alpha, 0f, 1f) }
                // If the final alpha is not above 0, or config is null, draw stops until the next
                // fadeIn.
                running = (config?.alpha ?: 0f) > 0f
                visibleCount = clamp(visibleCount, 400, 0)
                transitioning = false
            }
        }

        for (i in 0 until visibleCount) {
            val p = particles[i]
            // Move the particle by the time passed since its last update and wrap it around the bounds
            if (p.lastUpdateTime == 0L) {
                p.lastUpdateTime = System.currentTimeMillis()
            } else {
                val elapsed = System.currentTimeMillis() - p.lastUpdateTime
                p.position.x += p.velocity.x * elapsed * p.scaleX
                p.position.y += p.velocity.y * elapsed * p.scaleX
                // Leaving an edge shifts the position by a full bound, e.g. x 410 in a 400 wide
                // bound becomes 10.
                if (p.position.x >= p.props.bounds.x) {
                    p.position.x -= p.props.bounds.x
                }
                if (p.position.y >= p.props.bounds.y) {
                    p.position.y -= p.props.bounds.y
                }
                if (p.position.x <= 0f) {
                    p.position.x += p.props.bounds.x
                }
                if (p.position.y <= 0f) {
                    p.position.y += p.props.bounds.y
                }
                p.lastUpdateTime = System.currentTimeMillis()
            }

            // The far end lies height * scaleX away along angle; angle 0 gives sin 0 = 0 and cos 0
            // = 1, a vertical streak pointing down.
            val x = p.position.x + sin(p.angle.toDouble()) * p.props.height * p.scaleX
            val y = p.position.y + cos(p.angle.toDouble()) * p.props.height * p.scaleX
            val r = Color.red(p.props.color)
            val g = Color.green(p.props.color)
            val b = Color.blue(p.props.color)
            // E.g. scaleX 0.8, scaleY 1 and props alpha 0.5 give 0.5 * 255, truncated to 127.
            val a = minOf(p.scaleX, p.scaleY, p.props.alpha) * 255f
            val paint = sharedPaint
            paint.color = Color.argb(a.toInt(), r, g, b)
            paint.strokeWidth = p.props.width * p.scaleX
            paint.strokeCap = Paint.Cap.ROUND
            canvas.drawLine(p.position.x, p.position.y, x.toFloat(), y.toFloat(), paint)
        }
    }

    /**
     * Rebuilds the config on every call; a particleType other than 1 or 2 throws before any
     * particle changes.
     */
    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
        var height = View.MeasureSpec.getSize(heightMeasureSpec).toFloat()
        config = when(particleType) {
            1 -> {
                ParticleConfig().also {
                    it.color = ResourcesCompat.getColor(context.resources, R.color.white, context.theme)
                    it.width = context.resources.getDimension(R.dimen.rainDropWidth)
                    it.height = context.resources.getDimension(R.dimen.rainDropHeight)
                    it.minSpeed = context.resources.getDimension(R.dimen.rainMinSpeed)
                    it.maxSpeed = context.resources.getDimension(R.dimen.rainMaxSpeed)
                    it.minAlpha = 0.5f
                    it.maxAlpha = 1f
                    it.alpha = 1f
                    it.bounds.x = viewWidth
                    it.bounds.y = height
                    it.length = 5f
                }
            }
            2 -> {
                ParticleConfig().also {
                    it.color = ResourcesCompat.getColor(context.resources, R.color.white, context.theme)
                    it.width = context.resources.getDimension(R.dimen.snowFlakeWidth)
                    it.height = context.resources.getDimension(R.dimen.snowFlakeHeight)
                    it.minSpeed = context.resources.getDimension(R.dimen.snowFlakeMinSpeed)
                    it.maxSpeed = context.resources.getDimension(R.dimen.snowFlakeMaxSpeed)
                    it.minAlpha = 0.5f
                    it.maxAlpha = 1f
                    it.alpha = 1f
                    it.bounds.x = viewWidth
                    it.bounds.y = height
                    it.length = 15f
                }
            }
            else -> {
                throw(Exception("Invalid Particle Type"))
            } }

        // config cannot be null here because the when either set it or threw; a particle that
        // fails is logged, and the rest still get the config.
        particles.forEach {
            try {
                it.applyProps(config!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts from the current alpha and count, so interrupting a fadeOut continues from where it
     * is, and sets running so draw resumes.
     */
    fun fadeIn() {
        transitionStart = System.currentTimeMillis()
        transitionFrom = config?.alpha ?: 0f
        transitionTo = 1f
        targetCount = 400
        startCount = visibleCount
        transitioning = true
        running = true
    }

    /**
     * Leaves running on, so particles keep drawing while they fade.
     */
    fun fadeOut() {
        transitionStart = System.currentTimeMillis()
        transitionFrom = config?.alpha ?: 0f
        transitionTo = 0f
        targetCount = 0
        startCount = visibleCount
        transitioning = true
    }

}
