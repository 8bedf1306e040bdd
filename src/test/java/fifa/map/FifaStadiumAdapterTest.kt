/*
 * Binds one FifaStadium through FifaStadiumAdapter inside a real RecyclerView and reads the row's
 * views through its ViewHolder's binding. The unit comes from the app-wide
 * AppState.selectedIndexLiveData, which is set before the adapter is created. After the stadium
 * changes, the row is rebound with notifyItemChanged, and two click callbacks are checked to
 * receive the stadium itself.
 */
package fifa.map

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.weather.api.FifaStadium
import app.weather.util.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A stadium row shows its name, place, live weather in the chosen unit, and its clicks. */
@RunWith(RobolectricTestRunner::class)
class FifaStadiumAdapterTest {

    @Test
    fun rowShowsStadiumWeatherInChosenUnit() {
        val stadium = FifaStadium().apply {
            nameEn = "Lusail Stadium"; locationEn = "Lusail"; weatherEn = "Sunny"
            tempCurrent = 25.0; imageFileName = "lusail.png"; latitude = 25.421; longitude = 51.49
        }
        // Index 1 is the Fahrenheit choice, as the check for 77 below shows.
        AppState.selectedIndexLiveData.value = 1
        val adapter = FifaStadiumAdapter()
        adapter.stadiums = arrayListOf(stadium)
        var opened: FifaStadium? = null
        var directions: FifaStadium? = null
        // Both callbacks store the stadium they receive, so the asserts at the end can compare it
        // with the one bound.
        adapter.onStadiumClick = { opened = it }
        adapter.onDetailsClick = { directions = it }
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // A RecyclerView creates and binds holders only during measure and layout, so without
        // these calls position 0 would have no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val holder = list.findViewHolderForAdapterPosition(0) as FifaStadiumAdapter.ViewHolder

        assertEquals("Lusail Stadium", holder.binding.tvFifaStadiumTitle.text.toString())
        assertEquals("Lusail", holder.binding.tvFifaStadiumLocation.text.toString())
        assertEquals("Sunny", holder.binding.tvFifaStadiumCurrentWeather.text.toString())
        // 25 °C is 77 °F
        assertEquals(true, holder.binding.tvFifaStadiumCurrentTemp.text.startsWith("77"))
        // the stadium's news reaches the row already shown
        stadium.weatherEn = "Cloudy"
        // The stadium object is changed in place, so the adapter is told which position to rebind.
        adapter.notifyItemChanged(0)
        // A second measure and layout run the pending rebind before the holder is looked up again.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rebound = list.findViewHolderForAdapterPosition(0) as FifaStadiumAdapter.ViewHolder
        assertEquals("Cloudy", rebound.binding.tvFifaStadiumCurrentWeather.text.toString())
        // The root's click goes to onStadiumClick, and the pin's click goes to onDetailsClick.
        holder.binding.root.performClick()
        holder.binding.ivFifaStadiumPin.performClick()
        assertEquals(stadium, opened)
        assertEquals(stadium, directions)
    }
}
