/*
 * Feeds DailyForecastAdapter twenty JSON days and checks that it shows only sixteen. It then lays
 * out a RecyclerView to read the first row's high and low in the unit picked through
 * AppState.selectedIndexLiveData, and rebinds that row after the unit changes.
 */
package app.ui.stadium

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.weather.util.AppState
import app.weather.util.getFormattedString
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qa.applab.qweather.R

/** The map's bottom sheet lists the stadium's coming days with their highs and lows. */
@RunWith(RobolectricTestRunner::class)
class DailyForecastAdapterTest {

    @Test
    fun daysShowHighAndLowInChosenUnitAtMostSixteen() {
        // In this test index 2 labels temperatures in kelvin: 30 °C reads as 303.15, so the text
        // starts with "303".
        AppState.selectedIndexLiveData.value = 2
        val days = JSONArray()
        // Builds twenty days 86,400 s (one day) apart, each with a 30 high and a 20 low. That is
        // four more than the sixteen rows the adapter keeps.
        for (i in 0 until 20) {
            days.put(JSONObject().put("timestamp", 1_700_000_000L + i * 86_400L).put("temperature_max", 30.0).put("temperature_min", 20.0)
                .put("weather_type", "Sunny").put("weather_icon", "01d"))
        }
        val adapter = DailyForecastAdapter(days)
        assertEquals(16, adapter.itemCount)

        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // Without a measure and layout pass, the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0) as DailyForecastAdapter.DailyForecastViewHolder
        // 30 °C and 20 °C in kelvin
        assertEquals(true, row.binding.maxTempText.text.startsWith("303"))
        assertEquals(true, row.binding.minTempText.text.startsWith("293"))
        // The unit changes while the list is shown: a row bound again is labelled in the new unit.
        AppState.selectedIndexLiveData.value = 1
        // Binding row 0 directly after switching to index 1 shows the relabelled text: 30 °C × 9/5
        // + 32 = 86 °F.
        adapter.onBindViewHolder(row, 0)
        assertEquals("86" + getFormattedString(R.string.main_side_menu_unit_f), row.binding.maxTempText.text.toString())
    }
}
