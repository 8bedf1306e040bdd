package app.weather.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.chart.ChartData
import app.weather.CornerOutlineProvider
import app.weather.util.AppState
import app.ui.about.ClickActionListener
import app.ui.about.UiUpdateObserver
import databinding.FragmentDailyWeatherTemperatureBinding
import qa.applab.qweather.ui.telvitor.TelviTorActivity

/** Temperature page of the daily weather charts: mean, lowest and highest temperatures per week, month or day, in the unit chosen in the menu. */
class DailyWeatherTemperatureFragment : Fragment() {
    lateinit var binding: FragmentDailyWeatherTemperatureBinding
    var chartModel: ChartData? = null

    /**
     * The index in this list equals the rangeMode value: week 0, month 1, days 2.
     */
    val textViews = arrayListOf<TextView>()
    val dividerViews = arrayListOf<View>()

    /** The chosen option: 0 weeks, 1 months, 2 days; -1 until one is clicked. */
    var rangeMode = -1

    /** Number of daily rows at the last series read, which ends the last week's label. */
    var dayCount = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDailyWeatherTemperatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The option group and the selector both get 20 dp rounded corners, clipped to them.
        binding.rgInterval.outlineProvider = CornerOutlineProvider(corner = 20f)
        binding.rgInterval.clipToOutline = true
        binding.flSelector.outlineProvider = CornerOutlineProvider(corner = 20f)
        binding.flSelector.clipToOutline = true
        textViews.add(binding.rbWeek)
        textViews.add(binding.rbMonth)
        textViews.add(binding.rb60Days)
        dividerViews.add(binding.divider1)
        dividerViews.add(binding.divider2)
        // Each option moves the selector, names the interval under the chart and redraws it.
        textViews.forEach { it.setOnClickListener(ClickActionListener(this, 4)) }
        // The locale case texts the options, axis titles and legend, now and on each change.
        AppState.localeLiveData.observe(viewLifecycleOwner, UiUpdateObserver(this, 4))
        // Selects weeks at start. Until an option is clicked, rangeMode stays -1 and no points are
        // read.
        textViews[0].performClick()
    }

    fun getSeriesValues(key: String): FloatArray {
        // Null when detached, which gives an empty series; a host of another type throws
        // ClassCastException.
        val rows = (activity as TelviTorActivity?)?.dailyData
        // Set before bucketing, so the last week's label ends with these rows.
        dayCount = rows?.length() ?: 0
        // The unit is converted after averaging, which gives the same result as converting first.
        // A null unit throws on any non-empty series.
        return bucketSeries(rows, key, rangeMode).also { convertTemperatures(it, AppState.selectedIndexLiveData.value) }
    }

    /**
     * For example, 32 dp at density 2 is 64 px.
     */
    fun dpToPx(dp: Int): Float = dp * resources.displayMetrics.density
}
