/*
 * Hosts the rainfall chart with a three-option interval selector and turns the host activity's
 * daily JSON records into plotted values. onViewCreated styles the selector, gives each option a
 * shared click dispatcher, clicks the first option, draws the chart and observes the locale
 * LiveData. computeSeries averages one field over buckets of days. It also stores dayCount and
 * daysPerBucket, which AxisLabelFormatter reads afterwards.
 */
package app.weather.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.activities.CallbackObserver
import app.chart.ChartData
import app.location.ClickDispatcher
import app.weather.util.AppState
import databinding.RainfallBinding
import org.json.JSONObject
import app.weather.CornerOutlineProvider
import qa.applab.qweather.R
import qa.applab.qweather.ui.telvitor.TelviTorActivity
import java.util.TimeZone
import kotlin.math.min

class DailyWeatherRainfallFragment : Fragment() {
    lateinit var binding: RainfallBinding
    var chart: ChartData? = null

    val textViews = arrayListOf<TextView>()
    val dividers = arrayListOf<View>()
    /**
     * Stays -1 until something sets it; computeSeries returns an empty array for any value other
     * than 0, 1 or 2.
     */
    var interval = -1

    var daysPerBucket = 1

    var dayCount = 0

    init {
        TimeZone.getDefault()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_daily_weather_rainfall, null)
        binding = RainfallBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rgInterval.also {
            it.outlineProvider = CornerOutlineProvider(corner = 20f)
            it.clipToOutline = true
        }

        binding.flSelector.also {
            it.outlineProvider = CornerOutlineProvider(corner = 20f)
            it.clipToOutline = true
        }

        textViews.add(binding.rbWeek)
        textViews.add(binding.rbMonth)
        textViews.add(binding.rb60Days)

        dividers.add(binding.divider1)
        dividers.add(binding.divider2)

        dividers.forEachIndexed { index, view -> view.visibility = if (index == 0) View.INVISIBLE else View.VISIBLE }

        textViews.forEachIndexed { index, textView ->
            textView.setOnClickListener(ClickDispatcher(this, 3))

            // The tag holds the option's position, 0 to 2, in textViews.
            textView.tag = index
        }

        // Clicking runs the option's listener before the chart is first drawn on the next line.
        textViews[0].performClick()
        RainfallChartUpdater(this)()

        AppState.localeLiveData.observe(viewLifecycleOwner, CallbackObserver(this, 3))
    }

    /**
     * Point counts per interval: 2 gives one point per day, 1 always gives two 30-day points, and
     * 0 gives ceil(length/7) weekly points, so 10 days give 2.
     */
    fun computeSeries(what: String) : FloatArray{
        val targetArray = (activity as TelviTorActivity?)?.dailyData
        var length = targetArray?.length() ?: 0

        dayCount = length

        when(interval){
            2-> {
                daysPerBucket = 1
            }

            1-> {
                daysPerBucket = 30
                length = 2
            }

            0->{
                daysPerBucket = 7
                val remainder = length % 7
                val division = length / 7
                length = if(remainder>0) division + 1 else division
            }

            else -> {length = 0}
        }

        val values = FloatArray(length)

        if (targetArray != null) {
            var index = 0
            repeat(values.size){
                // Each bucket's value is the mean of the field over its JSON objects. A missing
                // field counts as 0 and non-object entries are skipped. A bucket with no objects
                // gives 0/0 = NaN, as with the second 30-day bucket when only 20 days exist (start
                // 30, end 20).
                val output = if(daysPerBucket==1) targetArray.optJSONObject(it)?.optDouble(what, 0.0)?.toFloat() ?: 0F else {
                    var start = it * daysPerBucket
                    val end = min(start + daysPerBucket, targetArray.length())
                    var sum = 0F
                    var count = 0
                    repeat(end - start){
                        val value = targetArray.opt(start++)
                        (value as? JSONObject)?.let{ obj ->
                            sum += obj.optDouble(what, 0.0).toFloat()
                            count++
                        }
                    }
                    sum / count
                }

                values[index++] = output
            }
        }

        println(length)


        return values
    }

    fun dpToPx(dp: Int): Float {
        return dp * resources.displayMetrics.density
    }

    companion object

}
