/*
 * Draws a layered animated sky by calling each weather effect's draw in a fixed order on every
 * frame, so later entries paint over earlier ones. applyState maps one SkyStyle onto those effects
 * by starting fades toward new targets instead of setting values at once, so the scene blends from
 * its current look. While looping is true, onDraw schedules the next frame itself, which gives a
 * continuous render loop. Measure specs are forwarded to every effect.
 */
package qa.applab.qweather.ui.physics

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.weather.effects.ColorFadeEffect
import app.weather.effects.CloudLayer
import app.weather.effects.DustEffect
import app.weather.effects.LightningEffect
import app.weather.effects.NightSkyEffect
import app.weather.effects.PrecipitationEffect
import app.weather.effects.SkyStyle
import app.weather.effects.SunEffect
import app.weather.effects.WeatherEffect

class AnimationRendererView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * The order fixes both the draw order and the indexes that applyState casts by, so reordering
     * here means changing those casts too; both precipitation effects start stopped until
     * applyState fades one in.
     */
    private val renderers = arrayOf<WeatherEffect>(
        ColorFadeEffect(),
        SunEffect(), // sun layer
        NightSkyEffect(), // star layer
        CloudLayer(), // cloud layer
        DustEffect(), // fog layer
        LightningEffect(), // flash layer
        PrecipitationEffect(1).apply { running = false },
        PrecipitationEffect(2).apply { running = false }

    )

    /**
     * Setting it posts an invalidate, which restarts the self-scheduling draw loop after it was
     * turned off.
     */
    var looping = true
        set(value) {
            field = value
            postInvalidate()
        }

    init {

        // The bound 8 matches the array size; adding an effect means raising it.
        for (i in 0 until 8) {
            renderers[i].init(context)
        }
    }



    /**
     * A null state is ignored and leaves every effect as it is.
     */
    fun applyState(stateData: SkyStyle?) {

        if (stateData == null) {
            return
        }

        val colorSequence = renderers[0] as ColorFadeEffect
        val sun = renderers[1] as SunEffect
        val nightSky = renderers[2] as NightSkyEffect
        val cloudLayer = renderers[3] as CloudLayer
        val dustLayer = renderers[4] as DustEffect
        val lightningMng = renderers[5] as LightningEffect
        val particleMng = renderers[6] as PrecipitationEffect
        val particleMng2 = renderers[7] as PrecipitationEffect

        // Type 0 shows the first precipitation, 1 the second and 2 neither; other values leave
        // both unchanged.
        when (stateData.type) {

            0 -> {
                particleMng.fadeIn()
                particleMng2.fadeOut()
            }
            1 -> {
                particleMng.fadeOut()
                particleMng2.fadeIn()
            }

            // type 2 turns off both precipitations

            2 -> {
                particleMng.fadeOut()
                particleMng2.fadeOut()

            }
        }

        // if flash is true then enable lightningManager
        lightningMng.active = stateData.flash

        if (lightningMng.active) {
            // The first flash is scheduled ten seconds out: a call at time t ms sets it to t +
            // 10000.
            lightningMng.nextFlashTime = System.currentTimeMillis() + 1000L * 10L
        }

        // Color Sequence
        colorSequence.colorTo = stateData.color

        // Restarting the color effect from now with state 1 makes the fade toward colorTo begin at
        // this call.
        colorSequence.startTime = System.currentTimeMillis()
        colorSequence.state = 1


        // Sun
        if (stateData.sunVisible) {

            sun.fade.from = sun.fade.value
            sun.fade.to = 255.0
            sun.fade.start()

            // From the sun's current value, the fade ends targeting 255 times lightness; for
            // example, a lightness of 0.4 gives 102.
            sun.fade.to = 255 * stateData.lightness
            sun.fade.start()
        } else {
            sun.fade.from = sun.fade.value
            sun.fade.to = 0.0
            sun.fade.start()
        }

        //Night Sky
        if (stateData.cloudsVisible) {
            // In this code the star layer follows cloudsVisible: it fades to fully opaque when
            // true and to transparent when false, starting from its current alpha.
            nightSky.alphaRange.from = nightSky.alphaRange.value
            nightSky.alphaRange.to = 255.0
            nightSky.alphaRange.start()
        } else {
            nightSky.alphaRange.from = nightSky.alphaRange.value
            nightSky.alphaRange.to = 0.0
            nightSky.alphaRange.start()
        }

        // Clouds
        if (stateData.particlesVisible) {
            // The two cloud alphas move to 255 and 180; running is set true in both branches so
            // that fading out also animates.
            cloudLayer.alphaRange.to = 255.0
            cloudLayer.alphaRange.start()
            cloudLayer.alphaRange2.to = 180.0
            cloudLayer.alphaRange2.start()
            cloudLayer.running = true
        } else {
            cloudLayer.alphaRange.to = 0.0
            cloudLayer.alphaRange.start()
            cloudLayer.alphaRange2.to = 0.0
            cloudLayer.alphaRange2.start()
            cloudLayer.running = true
        }

        // Fog
        if (stateData.fogEnabled) {
            // Fog rises to the effect's own alphaMax rather than a fixed 255.
            dustLayer.alphaRange.to = dustLayer.alphaMax
            dustLayer.alphaRange.start()
            dustLayer.running = true
        } else {
            dustLayer.alphaRange.to = 0.0
            dustLayer.alphaRange.start()
            dustLayer.running = true
        }

        // Alphas
        val alpha = stateData.alpha

        // stateData.alpha and stateData.fog drive separate fadeRange targets, applied on top of
        // the visibility fades above.
        cloudLayer.fadeRange.to = alpha
        cloudLayer.fadeRange.start()
        cloudLayer.running = true

        val fog = stateData.fog
        dustLayer.fadeRange.to = fog
        dustLayer.fadeRange.start()
        dustLayer.running = true


    }

    override fun onDraw(canvas: Canvas) {

        for (renderer in renderers) {
            renderer.draw(canvas)
        }

        // With looping false the current frame is still drawn, but no next frame is requested.
        if (!looping) {
            return
        }

        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The raw measure specs are passed on unchanged; super has already set this view's
        // measured size.
        for (renderer in renderers) {
            renderer.measure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
