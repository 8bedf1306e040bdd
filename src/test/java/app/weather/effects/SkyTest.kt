/*
 * Checks the sky renderer in three steps: which colour and layers each SkyStyles style shows, how
 * PrecipitationEffect stops after fading out, and how a whole AnimationRendererView paints a rainy
 * city's sky. SkyStyles.initColors runs before any style is read, because the tests compare style
 * colours with the app's colour resources. The last test draws real pixels and reads them back
 * from a bitmap.
 */
package app.weather.effects

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import qa.applab.qweather.R
import qa.applab.qweather.ui.physics.AnimationRendererView
import weather.model.City

@RunWith(RobolectricTestRunner::class)
class SkyTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun nightClearSkyShowsStarsAndDayBringsTheSunBack() {
        SkyStyles.initColors(context)
        val night = SkyStyles.getNightSky(0)!!
        assertEquals(ContextCompat.getColor(context, R.color.nightModeBackgroundColor), night.color)
        assertTrue(night.cloudsVisible)
        assertFalse(night.sunVisible)

        val day = SkyStyles.getDaySky(0)!!
        assertTrue(day.sunVisible)
        assertFalse(day.cloudsVisible)
    }

    @Test
    fun rainStopsOnceItHasFadedOut() {
        // The effect is measured to 300×200 and faded in, so it has drops before it is faded out.
        val rain = PrecipitationEffect(1).apply {
            init(context)
            measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            fadeIn()
        }
        val canvas = Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888))
        rain.fadeOut()
        // The 520 ms wait lets the fade-out end before the draw that is expected to see the effect
        // stopped.
        Thread.sleep(520)
        rain.draw(canvas)
        assertFalse(rain.running)
        // No drop is left visible once the effect has stopped.
        assertEquals(0, rain.visibleCount)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCitysWeatherPaintsTheSkyInItsColour() {
        SkyStyles.initColors(context)
        // The city's JSON gives rain as its current weather, and getSkyStyle turns that into the
        // style under test.
        val city = City(JSONObject("""{"city_id": 1, "latitude": 25.3, "longitude": 51.5, "utc_offset": "+03:00",
            "current_weather": {"weather_type": "Rain", "weather_icon": "10d"}}"""))
        val sky = AnimationRendererView(context, Robolectric.buildAttributeSet().build())
        sky.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        // Measuring and laying out at 300×600 gives the view the same size as the bitmap it is
        // drawn into.
        sky.layout(0, 0, 300, 600)
        sky.applyState(SkyStyles.getSkyStyle(city))
        // Waits 600 ms so the style's change has run before the frame is drawn.
        Thread.sleep(600)
        val bitmap = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888)
        sky.draw(Canvas(bitmap))
        // the ground of the sky's foot, between the falling drops
        val ground = (0 until 300).map { bitmap.getPixel(it, 599) }.groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key
        assertEquals(ContextCompat.getColor(context, R.color.rainy), ground)
    }
}
