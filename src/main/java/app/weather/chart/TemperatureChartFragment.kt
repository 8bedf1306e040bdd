/*
 * Hosts a chart fragment that inflates its view from a binding. Once the view exists, it observes
 * locale changes through ChangeDispatcher and launches WindChartUpdater on the host activity's
 * chartScope. getSeriesValues reads one numeric field from each entry of the activity's
 * weatherData JSON array and scales it by the unit chosen in AppState. dpToPx turns
 * density-independent sizes into pixels for the drawing code.
 */
package app.weather.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.activities.ChangeDispatcher
import app.chart.ChartData
import app.weather.util.AppState
import databinding.FragmentDailyWeatherWindBinding
import kotlinx.coroutines.launch
import qa.applab.qweather.ui.telvitor.TelviTorActivity
import java.util.TimeZone

class TemperatureChartFragment : Fragment() {
    lateinit var binding: FragmentDailyWeatherWindBinding
    var chartModel: ChartData? = null

    init {
        TimeZone.getDefault()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDailyWeatherWindBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppState.localeLiveData.observe(viewLifecycleOwner, ChangeDispatcher(this, 2))
        (activity as TelviTorActivity?)?.chartScope?.launch {
            WindChartUpdater(this@TemperatureChartFragment).invokeSuspend()
        }
    }

    // Reads one series from the activity's daily data and converts it to the selected speed unit.
    fun getSeriesValues(key: String): FloatArray {
        val activity = activity as TelviTorActivity?
        val dailyWeatherData = activity?.weatherData
        // The !! throws if the fragment has no TelviTorActivity or the activity has no weatherData
        // yet, so call this only while attached and after data is loaded.
        val items = dailyWeatherData!!
        val size = items.length()
        val speedUnit = AppState.speedUnitLiveData.value
        return FloatArray(size) { i ->
            val element = items.getJSONObject(i)
            val value = element.getDouble(key)
            // Unit 0 multiplies by 3.6, 1 by 1.94384, 3 by 2.23694, and 2 keeps the raw value; a
            // stored 10.0 becomes 36.0 under unit 0. Any other unit, including null, throws.
            when (speedUnit) {
                0 -> value * 3.6
                2 -> value
                3 -> value * 2.23694
                1 -> value * 1.94384
                else -> error("Invalid speed unit: $speedUnit")
            }.toFloat()
        }
    }

    fun dpToPx(dp: Int): Float {
        return dp * resources.displayMetrics.density
    }

    companion object
}
