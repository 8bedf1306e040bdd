/*
 * Rebuilds the humidity chart and pushes it into the fragment's views. When the fragment has a
 * context, it picks a font and label size for the locale and shifts the y-axis text reference by
 * an interval-dependent margin. It then fills a ChartData with a style, a LowRH line, a HighRH
 * line and a MeanRH series as extras. The chart is then assigned, its bounds computed, marked
 * dirty and handed to the plot and y-axis views. These are laid out again, and the scroll
 * container then moves to its right end.
 */
package app.weather.chart

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.chart.CardViews
import app.chart.ChartData
import app.chart.ChartStyle
import app.chart.DataSet
import app.weather.util.AppState
import qa.applab.qweather.R

class HumidityChartUpdateCoroutine(private val fragment: DailyWeatherHumidityFragment){
    operator fun invoke() {
        val chart = ChartData()
        // requireContext() would throw without a context, so in that case a bare ChartData is
        // still assigned below.
        if (fragment.context != null) {
            // Only "en" and "ar" are supported; any other locale throws here and in the size
            // choice below.
            val font1 = when(AppState.currentLocale){
                "en"-> R.font.sf_ui_text_regular
                "ar"-> R.font.cairo_regular
                else -> throw IllegalStateException("Illegal locale: ${AppState.currentLocale}")
            }
            val typeface = ResourcesCompat.getFont(fragment.requireContext(), font1)

            val font = when(AppState.currentLocale){
                "en"-> fragment.dpToPx(12)
                "ar"-> fragment.dpToPx(10)
                else -> throw IllegalStateException("Illegal locale: ${AppState.currentLocale}")
            }

            // The same value is reused as the style's radius below.
            val bottomSpaceWidth = when(fragment.interval){
                2-> fragment.dpToPx(60)
                1-> fragment.dpToPx(75)
                0->fragment.dpToPx(110)
                else-> {fragment.dpToPx(110)}
            }

            // Cloning the root's current constraints keeps all the others unchanged. Only the
            // reference's bottom margin to y_axis is replaced before the set is applied back.
            val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
            constraintSet.clone(fragment.binding.root)

            constraintSet.connect(
                R.id.y_axis_text_reference,
                ConstraintSet.BOTTOM,
                R.id.y_axis,
                ConstraintSet.BOTTOM,
                bottomSpaceWidth.toInt()
            )

            fragment.binding.root.setConstraintSet(constraintSet)

            // Right-to-left comes from the locale LiveData, while the fonts above use
            // AppState.currentLocale, so the two must agree for a consistent layout.
            chart.style = ChartStyle(
                spacing = if(fragment.interval==1) fragment.dpToPx(90) else  fragment.dpToPx(32),
                thickness = fragment.dpToPx(32),
                color = 20,
                alpha = 47,
                radius = bottomSpaceWidth,
                fillPaint = Paint().apply {
                    style = Paint.Style.STROKE
                    strokeWidth = fragment.dpToPx(2).toFloat()
                    color = ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.graph_border
                    )
                },
                fillEnabled = true,
                strokePaint = Paint().apply {
                    style = Paint.Style.FILL
                    color =
                        ContextCompat.getColor(fragment.requireContext(), R.color.graph_highlight)
                },
                xLabelFormatter = HumidityAxisLabelFormatter(fragment),
                yLabelFormatter = IntegerLabelFormatter,
                labelPaint = TextPaint().apply {
                    textSize = font
                    color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_6)
                    this.typeface = typeface
                },
                isRtl = AppState.localeLiveData.value == "ar",
                labelSize = fragment.dpToPx(4),
                valuesVisible = true,
                valuePaint = TextPaint().apply {
                    textSize = fragment.dpToPx(12)
                    color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_6)
                    this.typeface = typeface
                },
                valueSize = fragment.dpToPx(8)
            )
            // Each series comes from its own computeSeries call. All three therefore use the
            // fragment's interval as it stands when this runs.
            chart.dataSets = listOf(
                DataSet(
                    fillPaint = Paint().apply {
                        style = Paint.Style.STROKE
                        strokeWidth = fragment.dpToPx(2).toFloat()
                        color = ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.graph_6
                        )
                        strokeCap = Paint.Cap.ROUND
                    },
                    strokePaint = Paint().apply {
                        color = Color.RED
                        style = Paint.Style.STROKE
                        strokeWidth = fragment.dpToPx(4).toFloat()
                        strokeCap = Paint.Cap.ROUND
                    },
                    closed = false,
                    values = fragment.computeSeries("LowRH")
                ),
                DataSet(
                    fillPaint = Paint().apply {
                        style = Paint.Style.STROKE
                        strokeWidth = fragment.dpToPx(2).toFloat()
                        color = ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.graph_3
                        )
                        strokeCap = Paint.Cap.ROUND
                    },
                    strokePaint = Paint().apply {
                        color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_3)
                        style = Paint.Style.STROKE
                        strokeWidth = fragment.dpToPx(4).toFloat()
                        strokeCap = Paint.Cap.ROUND
                    },
                    closed = true,
                    values = fragment.computeSeries("HighRH")
                )
            )
            chart.extras = CardViews(
                firstPaint = Paint().apply {
                    style = Paint.Style.STROKE
                    strokeWidth = fragment.dpToPx(8).toFloat()
                    strokeCap = Paint.Cap.SQUARE
                    color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_5)
                },
                secondPaint = Paint().apply {
                    style = Paint.Style.STROKE
                    strokeWidth = fragment.dpToPx(8).toFloat()
                    strokeCap = Paint.Cap.ROUND
                    color = Color.RED
                },
                values = fragment.computeSeries("MeanRH"),
            )
        }
        // The chart is assigned even when the context check failed, and its bounds are computed
        // before any view receives it.
        fragment.chart = chart
        fragment.chart?.computeBounds()
        fragment. chart?. dirty = true
        // Both views hold the same ChartData instance, so the plot and the y-axis stay in step.
        fragment.binding.chartView.state = fragment.chart
        fragment.binding.yAxis.state = fragment.chart
        fragment. binding. chartView. requestLayout()
        fragment.binding.yAxis.requestLayout()
        fragment.binding.scrollContainer.requestLayout()
        // Posting defers the scroll until after the requested layout, when both widths are
        // measured. The target is the chart width minus the visible width, for example 1200 px -
        // 400 px = 800 px.
        fragment. binding. scrollContainer. post {
            val scrollContainer = fragment.binding.scrollContainer
            val chartView = fragment.binding.chartView
            val maxScroll = chartView.width - scrollContainer.width
            scrollContainer.smoothScrollTo(maxScroll, 0)
        }

    }

}
