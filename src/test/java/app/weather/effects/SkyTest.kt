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
import org.robolectric.RuntimeEnvironment
import qa.applab.qweather.R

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
        val rain = PrecipitationEffect(1).apply {
            init(context)
            measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            fadeIn()
        }
        val canvas = Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888))
        rain.fadeOut()
        Thread.sleep(520)
        rain.draw(canvas)
        assertFalse(rain.running)
        assertEquals(0, rain.visibleCount)
    }
}
