package app.weather.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.activities.ClickActionListener
import app.chart.ChartData
import app.weather.CornerOutlineProvider
import app.weather.util.AppState
import app.webviews.UiObserver
import databinding.FragmentDailyWeatherHumidityBinding
import qa.applab.qweather.ui.telvitor.TelviTorActivity

/** Humidity page of the daily weather charts: lowest, highest and mean relative humidity per week, month or day. */
class DailyWeatherHumidityFragment : Fragment() {
    lateinit var binding: FragmentDailyWeatherHumidityBinding
    var chart: ChartData? = null
    val chartData: ChartData? get() = chart

    /**
     * The index in this list equals the interval value: week 0, month 1, days 2.
     */
    val textViews = arrayListOf<TextView>()
    val dividers = arrayListOf<View>()

    /** The chosen option: 0 weeks, 1 months, 2 days; -1 until one is clicked. */
    var interval = -1

    /** Number of daily rows at the last series read, which ends the last week's label. */
    var dayCount = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDailyWeatherHumidityBinding.inflate(inflater, container, false)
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
        dividers.add(binding.divider1)
        dividers.add(binding.divider2)
        // Each option moves the selector, names the interval under the chart and redraws it.
        textViews.forEach { it.setOnClickListener(ClickActionListener(this, 3)) }
        // The locale case texts the options, axis titles and legend, now and on each change.
        AppState.localeLiveData.observe(viewLifecycleOwner, UiObserver(this, 2))
        // Selects weeks at start. Until an option is clicked, interval stays -1 and bucketSeries
        // returns no points.
        textViews[0].performClick()
    }

    fun computeSeries(what: String): FloatArray {
        // Null when detached, which gives an empty series; a host of another type throws
        // ClassCastException.
        val rows = (activity as TelviTorActivity?)?.dailyData
        // Set before bucketing, so dailyRangeLabel ends the last week with these rows.
        dayCount = rows?.length() ?: 0
        return bucketSeries(rows, what, interval)
    }

    /**
     * For example, 32 dp at density 2 is 64 px.
     */
    fun dpToPx(dp: Int): Float = dp * resources.displayMetrics.density
}
