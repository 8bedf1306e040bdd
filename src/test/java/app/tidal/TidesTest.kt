/*
 * Exercises the tides screen in four parts. It checks TidalViewModel's loaded state, and its
 * details LiveData, which combines AppState unit, scroll-position and locale values. It also
 * checks TidalGraphView's width and current-hour marker, and DateAdapter's selection and tap
 * callback. Each view-model test builds its own ViewModelStore and clears it at the end, which
 * runs the model's onCleared. A test that changes AppState sets the values back afterwards,
 * because AppState is shared by every test in the run.
 */
package app.tidal

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.weather.api.DecimalValue
import app.weather.util.AppState
import app.weather.util.getToday
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qa.applab.qweather.ui.tides.TidalGraphView
import server.StandInServerRule

@RunWith(RobolectricTestRunner::class)
class TidesTest {
    @get:Rule val standIn = StandInServerRule()

    @Test
    fun loadsTheFirstAreaWithTodaysTidesAndExtremes() {
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[TidalViewModel::class.java]
        // Idling the main looper lets the loading started when the view model is created deliver
        // its state before stateData is read.
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.stateData.value!!
        assertEquals(2, state.status)
        assertEquals(listOf("Doha Port", "Ras Laffan", "Mesaieed"), state.location!!.reports!!.map { it.name })
        assertEquals(getToday(), state.selectedDate)
        val events = state.events!!
        // Every event's wholePart must equal today, so the events are limited to the selected
        // date. The list must also be non-empty, so that all() cannot pass on an empty list.
        assertTrue(events.isNotEmpty() && events.all { it.wholePart == getToday() })
        // maxHeight and maxHour must come from the same event, the one with the greatest
        // decimalValue. minHeight is only compared with the smallest height. A delta of 0.0
        // demands an exact double match.
        val highest = events.maxByOrNull { it.decimalValue }!!
        assertEquals(highest.decimalValue, state.maxHeight!!, 0.0)
        assertEquals(highest.fractionPart, state.maxHour)
        assertEquals(events.minOf { it.decimalValue }, state.minHeight!!, 0.0)
        store.clear()
    }

    @Test
    fun detailsFollowTheUnitsAndTheLanguage() {
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[TidalViewModel::class.java]
        // Observing detailsData keeps it active, so a value derived from the AppState changes
        // below is present when it is read.
        viewModel.detailsData.observeForever {}
        AppState.selectedIndexLiveData.value = 1
        AppState.scrollPositionLiveData.value = 2
        AppState.localeLiveData.value = "ar"
        // As the assertions pair them, unit follows selectedIndexLiveData, maxValue follows
        // scrollPositionLiveData and locale follows localeLiveData.
        val details = viewModel.detailsData.value!!
        assertEquals(1, details.unit)
        assertEquals(2, details.maxValue)
        assertEquals("ar", details.locale)
        // The shared AppState values are put back to en and 0, so later tests start from those
        // values.
        AppState.localeLiveData.value = "en"
        AppState.selectedIndexLiveData.value = 0
        AppState.scrollPositionLiveData.value = 0
        store.clear()
    }

    /**
     * Builds a tide event whose scaledValue is a fixed eight-digit day prefix followed by a
     * two-digit hour. For example, hour 3 appends "03". The height is given as text.
     */
    private fun tide(hour: Int, height: String) = DecimalValue().apply {
        scaledValue = "20240105" + "%02d".format(hour)
        decimalText = height
    }

    @Test
    fun graphIsEightyDpPerHourAndMarksTheCurrentHour() {
        val graph = TidalGraphView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        // Four hourly points, with heights given as the texts 1.0, 1.25, 1.5 and 1.75.
        graph.values = (0..3).map { tide(it, "${1 + it * 0.25}") }
        // The width is left unspecified so the view picks its own from the number of points. The
        // height is fixed at 400 px.
        graph.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        // density converts dp to px. With 4 points there are 3 gaps, so the expected width is 32 +
        // 240 = 272 dp, times density, truncated by toInt.
        val density = graph.density
        // 16 dp margin on each side and 80 dp between hours
        assertEquals(((32 + 3 * 80) * density).toInt(), graph.measuredWidth)
        graph.layout(0, 0, graph.measuredWidth, 400)
        // currentHour is fractional: 2.5 is halfway between the third and fourth points.
        graph.currentHour = 2.5f
        // The marker position is read only after a draw on an offscreen bitmap of the laid-out
        // size, because the test expects drawing to set it.
        graph.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(graph.width, 400, android.graphics.Bitmap.Config.ARGB_8888)))
        // Expected x is 2.5 × 80 + 16 = 216 dp, times density, within 0.01 px.
        assertEquals((2.5f * 80 + 16) * density, graph.currentHourMarkPosition, 0.01f)
    }

    @Test
    fun dateRowsMarkTheSelectedDateAndReportTaps() {
        val adapter = DateAdapter()
        adapter.dates = listOf(20240105L, 20240106L)
        adapter.selectedDate = 20240106L
        var tapped: Long? = null
        adapter.onDateSelected = { tapped = it }
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // onCreateViewHolder is cast to DateViewHolder to reach its binding, and each holder is
        // bound to its own position.
        val holders = (0..1).map { i ->
            (adapter.onCreateViewHolder(parent, 0) as DateViewHolder).also { adapter.onBindViewHolder(it, i) }
        }
        // Only the row whose date equals selectedDate shows its indicator. The other row's
        // indicator is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, holders[0].binding.indicator.visibility)
        assertEquals(View.VISIBLE, holders[1].binding.indicator.visibility)
        // Tapping the unselected first row passes that row's date to onDateSelected.
        holders[0].itemView.performClick()
        assertEquals(20240105L, tapped)
    }
}
