/*
 * Each call builds a new ChartData and fills its style and two series only while the fragment is
 * attached. It then gives the chart to the fragment and to both views. The current locale sets the
 * font, label size and direction, and the fragment's interval sets spacing and radius.
 */
package app.weather.chart

import android.graphics.Paint
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.chart.CardViews
import app.chart.ChartData
import app.chart.ChartStyle
import app.weather.util.AppState
import qa.applab.qweather.R

/**
 * Builds the rainfall chart for the fragment's interval: total rain as bars and the highest 24-hour
 * rain as points, hands it to the chart and y-axis views, then scrolls to the reading start.
 */
class RainfallChartUpdater(private val fragment: DailyWeatherRainfallFragment) {
    operator fun invoke() {
        val chart = ChartData()
        // Without a context the chart gets no style or series, yet it is still stored and handed
        // to the views below.
        if (fragment.context != null) {
            // Only en and ar have a font; any other locale throws here, before the fragment's
            // chart is replaced.
            val typeface = ResourcesCompat.getFont(
                fragment.requireContext(),
                when (AppState.currentLocale) {
                    "en" -> R.font.sf_ui_text_regular
                    "ar" -> R.font.cairo_regular
                    else -> throw IllegalStateException("Illegal locale: ${AppState.currentLocale}")
                }
            )
            // At density 2, interval 1 gives 180 px spacing and the others 64 px. Radius is 120 px
            // for days, 150 px for months and 220 px otherwise, which also covers the case where
            // no interval is chosen (-1).
            chart.style = ChartStyle(
                spacing = if (fragment.interval == 1) fragment.dpToPx(90) else fragment.dpToPx(32),
                thickness = fragment.dpToPx(32),
                color = 20,
                alpha = 47,
                radius = when (fragment.interval) {
                    2 -> fragment.dpToPx(60)
                    1 -> fragment.dpToPx(75)
                    else -> fragment.dpToPx(110)
                },
                fillPaint = Paint().apply {
                    style = Paint.Style.STROKE
                    strokeWidth = fragment.dpToPx(2)
                    color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_border)
                },
                fillEnabled = true,
                strokePaint = Paint().apply {
                    style = Paint.Style.FILL
                    color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_highlight)
                },
                xLabelFormatter = AxisLabelFormatter(fragment),
                yLabelFormatter = IntegerLabelFormatter,
                labelPaint = TextPaint().apply {
                    // Arabic labels use 10 dp and English 12 dp, e.g. 20 or 24 px at density 2.
                    textSize = fragment.dpToPx(if (AppState.currentLocale == "ar") 10 else 12)
                    color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_6)
                    this.typeface = typeface
                },
                isRtl = AppState.localeLiveData.value == "ar",
                labelSize = fragment.dpToPx(4),
                valuePaint = TextPaint().apply {
                    textSize = fragment.dpToPx(12)
                    color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_6)
                    this.typeface = typeface
                },
                valuesVisible = true,
                valueSize = fragment.dpToPx(8)
            )
            // The two stroke paints differ in width and cap: 16 dp with a square cap and 8 dp with
            // a round cap. The series are read in this order, RainTotal then RainMax24Hr.
            chart.extras = CardViews(
                Paint().apply {
                    style = Paint.Style.STROKE
                    strokeWidth = fragment.dpToPx(16)
                    strokeCap = Paint.Cap.SQUARE
                    color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_5)
                },
                Paint().apply {
                    style = Paint.Style.STROKE
                    strokeWidth = fragment.dpToPx(8)
                    strokeCap = Paint.Cap.ROUND
                    color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_3)
                },
                fragment.computeSeries("RainTotal"),
                fragment.computeSeries("RainMax24Hr")
            )
        }
        fragment.chart = chart
        chart.computeBounds()
        chart.dirty = true
        // Both views get the same ChartData object, so the y-axis and the chart read one set of
        // bounds.
        fragment.binding.chartView.state = chart
        fragment.binding.yAxis.state = chart
        fragment.binding.chartView.requestLayout()
        fragment.binding.yAxis.requestLayout()
        // Posted, so DeferredAction runs later from the main thread's queue rather than inside
        // this call.
        fragment.binding.chartScroll.post(DeferredAction(fragment, 0))
    }
}
