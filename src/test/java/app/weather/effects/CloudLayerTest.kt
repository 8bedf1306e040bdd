/*
 * Drives CloudLayer by hand. It is initialised with the application, measured to a 400×300 view
 * and drawn onto a bitmap canvas of that size, so each draw call advances the layer's state once
 * and the test can check it.
 */
package app.weather.effects

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CloudLayerTest {
    private val canvas = Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888))
    private val clouds = CloudLayer().apply {
        init(RuntimeEnvironment.getApplication())
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
    }

    @Test
    fun layerBouncesBackAtTheEdgeOfTheBitmap() {
        // The layer can scroll left by as much as its bitmap is wider than the view; a 1000-pixel
        // bitmap would give a minX of -600.
        assertEquals(-(clouds.bitmap.width - 400f), clouds.minX)
        // Placing the layer 5 pixels past the edge makes the next draw clamp it back to minX and
        // flip its direction.
        clouds.position1.x = clouds.minX - 5f
        clouds.draw(canvas)
        assertEquals(clouds.minX, clouds.position1.x)
        assertEquals(-1f, clouds.direction1)
        assertTrue(clouds.running)
    }

    @Test
    fun stopsOnceBothLayersHaveFadedOut() {
        // A zero-length fade to 0, followed by a 2 ms wait, leaves the fade finished before draw,
        // which then stops the layer.
        clouds.fadeRange.duration = 0
        clouds.fadeRange.to = 0.0
        clouds.fadeRange.start()
        Thread.sleep(2)
        clouds.draw(canvas)
        assertFalse(clouds.running)
    }
}
