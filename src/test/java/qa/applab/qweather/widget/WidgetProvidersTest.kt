package qa.applab.qweather.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qa.applab.qweather.R
import qa.applab.qweather.widget.small.SmallWidgetProvider

@RunWith(RobolectricTestRunner::class)
class WidgetProvidersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    private fun broadcastUpdate(provider: Class<out AppWidgetProvider>, id: Int) {
        val component = ComponentName(app, provider)
        widgets.bindAppWidgetId(id, component)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(id: Int, done: (View) -> Boolean): View {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            widgets.getViewFor(id)?.let { if (done(it)) return it }
            Thread.sleep(50)
        }
        throw AssertionError("widget $id not drawn in time")
    }

    @Test
    fun smallWidgetWithoutAnswerHidesSpinnerOnly() {
        broadcastUpdate(SmallWidgetProvider::class.java, 3)
        val view = waitFor(3) { it.findViewById<View>(R.id.progress_bar).visibility == View.VISIBLE }
        println("visible spinner seen " + view)
        val v2 = waitFor(3) { it.findViewById<View>(R.id.progress_bar).visibility == View.INVISIBLE }
        assertEquals(View.INVISIBLE, v2.findViewById<TextView>(R.id.location_text).visibility)
    }
}
