package app.weather.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.chart.ChartData
import app.weather.CornerOutlineProvider
import app.weather.util.AppState
import databinding.FragmentDailyWeatherHumidityBinding
import kotlinx.coroutines.launch
import qa.applab.qweather.R
import qa.applab.qweather.ui.telvitor.TelviTorActivity

/** Humidity page of the daily weather charts: lowest, highest and mean relative humidity per week, month or day. */
class DailyWeatherHumidityFragment : Fragment() {
    lateinit var binding: FragmentDailyWeatherHumidityBinding
    var chart: ChartData? = null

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
        binding.rgInterval.outlineProvider = CornerOutlineProvider(corner = 20f)
        binding.rgInterval.clipToOutline = true
        binding.flSelector.outlineProvider = CornerOutlineProvider(corner = 20f)
        binding.flSelector.clipToOutline = true
        val resources = (activity as TelviTorActivity?)?.localizedResources ?: resources
        binding.rbWeek.text = resources.getString(R.string.daily_weather_charts_tab_weekly)
        binding.rbMonth.text = resources.getString(R.string.month)
        binding.rb60Days.text = resources.getString(R.string.daily_weather_charts_tab_daily)

        textViews.add(binding.rbWeek)
        textViews.add(binding.rbMonth)
        textViews.add(binding.rb60Days)
        dividers.add(binding.divider1)
        dividers.add(binding.divider2)
        textViews.forEachIndexed { index, textView -> textView.setOnClickListener { select(index) } }
        textViews[0].performClick()
    }

    /** Moves the selector onto the option, then redraws the chart for it. */
    fun select(option: Int) {
        if (option == interval) return
        textViews.forEach { it.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black)) }
        textViews[option].setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        interval = option
        val params = binding.flSelector.layoutParams as ConstraintLayout.LayoutParams
        params.startToStart = textViews[option].id
        params.endToEnd = textViews[option].id
        binding.flSelector.layoutParams = params
        viewLifecycleOwner.lifecycleScope.launch { DividerVisibilityCoroutine3(this@DailyWeatherHumidityFragment)() }
        HumidityChartUpdateCoroutine(this)()
    }

    fun computeSeries(what: String): FloatArray {
        val rows = (activity as TelviTorActivity?)?.dailyData
        dayCount = rows?.length() ?: 0
        return bucketSeries(rows, what, interval)
    }

    fun dpToPx(dp: Int): Float = dp * resources.displayMetrics.density
}
