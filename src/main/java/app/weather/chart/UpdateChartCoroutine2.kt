/*
 * Rebuilds the temperature chart model for a DailyWeatherTemperatureFragment and hands it to the
 * chart and y-axis views. Styling and the five temperature series are filled in only while the
 * fragment has a context; otherwise a bare ChartData is still installed. After computeBounds runs
 * and the model is marked dirty, both views and the scroll container are laid out again. A posted
 * task then launches updateDividerVisibility on the fragment's lifecycleScope, so the dividers
 * follow the current rangeMode.
 */
package app.weather.chart

import android.graphics.Paint
import android.text.TextPaint
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.chart.ChartData
import app.chart.ChartStyle
import app.chart.DataSet
import app.weather.util.AppState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import qa.applab.qweather.R

// Builds the temperature chart model (when attached to a context) and refreshes the chart views.
fun DailyWeatherTemperatureFragment.updateChart() {
    // The model is created before the context check, so a call while detached still replaces
    // chartModel with a fresh ChartData that has no style or data sets assigned here.
    val chartData = ChartData()
    if (context != null) {
        // Only "en" and "ar" are accepted; any other currentLocale throws IllegalStateException
        // through error(), both here and for the text size below.
        val font = when (AppState.currentLocale) {
                    "en" -> R.font.sf_ui_text_regular
                    "ar" -> R.font.cairo_regular
                    else -> error("Illegal locale: ${AppState.currentLocale}")
                }
                // Arabic labels use 10 dp and English labels 12 dp; at density 2.0 that is 20 and
                // 24 px.
                val textSize = when (AppState.currentLocale) {
                    "en" -> dpToPx(12)
                    "ar" -> dpToPx(10)
                    else -> error("Illegal locale: ${AppState.currentLocale}")
                }
                // rangeMode 1 gives a 75 dp margin, 2 gives 60 dp, and every other mode 110 dp.
                // The same value also becomes the chart style's radius.
                val bottomMargin = when(rangeMode) {
                    1 -> dpToPx(75)
                    2 -> dpToPx(60)
                    else -> dpToPx(110)
                }
                // The set is cloned from the current root, so only the y_axis_text_reference
                // bottom link changes. The margin is truncated to whole pixels: 110 dp at density
                // 2.625 is 288.75, which becomes 288.
                ConstraintSet().also {
                    it.clone(binding.root)
                    it.connect(R.id.y_axis_text_reference, ConstraintSet.BOTTOM, R.id.y_axis, ConstraintSet.BOTTOM, bottomMargin.toInt())
                }.also {
                    binding.root.setConstraintSet(it)
                }
                // The font is loaded once and shared by the label paint and the value paint.
                val typeface = ResourcesCompat.getFont(requireContext(), font)
                // Spacing widens to 90 dp only in rangeMode 1, while thickness stays 32 dp in
                // every mode.
                chartData.style = ChartStyle(
                    spacing = if (rangeMode == 1) dpToPx(90) else dpToPx(32),
                    thickness = dpToPx(32),
                    color = 20,
                    alpha = 47,
                    radius = bottomMargin,
                    fillPaint = Paint().apply {
                        style = Paint.Style.STROKE
                        // All sizes go through dpToPx, so they scale with the screen density.
                        strokeWidth = dpToPx(2)
                        color = ContextCompat.getColor(requireContext(), R.color.graph_border)
                    },
                    fillEnabled = true,
                    strokePaint = Paint().apply {
                        style = Paint.Style.FILL
                        color = ContextCompat.getColor(requireContext(), R.color.graph_highlight)
                    },
                    xLabelFormatter = RangeLabelFormatter(this),
                    yLabelFormatter = FloatToRoundedString,
                    labelPaint = TextPaint().apply {
                        this.textSize = textSize
                        color = ContextCompat.getColor(requireContext(), R.color.graph_6)
                        this.typeface = typeface
                    },
                    isRtl = AppState.localeLiveData.value == "ar",
                    labelSize = dpToPx(4),
                    valuePaint = TextPaint().apply {
                        this.textSize = dpToPx(12)
                        color = ContextCompat.getColor(requireContext(), R.color.graph_6)
                        this.typeface = typeface
                    },
                    valuesVisible = true,
                    valueSize = dpToPx(8)
                )
                // Five closed series are listed in this order: MeanT, LowMinT, MeanMinT, MeanMaxT,
                // HighMaxT. Each has its own graph color, a 2 dp fill stroke and a 4 dp
                // round-capped outline.
                chartData.dataSets = listOf(
                    DataSet(
                        fillPaint = Paint().apply {
                            style = Paint.Style.STROKE
                            strokeWidth = dpToPx(2)
                            color = ContextCompat.getColor(requireContext(), R.color.graph_5)
                            strokeCap = Paint.Cap.ROUND
                        },
                        strokePaint = Paint().apply {
                            color = ContextCompat.getColor(requireContext(), R.color.graph_5)
                            style = Paint.Style.STROKE
                            strokeWidth = dpToPx(4)
                            strokeCap = Paint.Cap.ROUND
                        },
                        closed = true,
                        values = getSeriesValues("MeanT")
                    ),
                    DataSet(
                        fillPaint = Paint().apply {
                            style = Paint.Style.STROKE
                            strokeWidth = dpToPx(2)
                            color = ContextCompat.getColor(requireContext(), R.color.graph_4)
                            strokeCap = Paint.Cap.ROUND
                        },
                        strokePaint = Paint().apply {
                            color = ContextCompat.getColor(requireContext(), R.color.graph_4)
                            style = Paint.Style.STROKE
                            strokeWidth = dpToPx(4)
                            strokeCap = Paint.Cap.ROUND
                        },
                        closed = true,
                        values = getSeriesValues("LowMinT")
                    ),
                    DataSet(
                        fillPaint = Paint().apply {
                            style = Paint.Style.STROKE
                            strokeWidth = dpToPx(2)
                            color = ContextCompat.getColor(requireContext(), R.color.graph_3)
                            strokeCap = Paint.Cap.ROUND
                        },
                        strokePaint = Paint().apply {
                            color = ContextCompat.getColor(requireContext(), R.color.graph_3)
                            style = Paint.Style.STROKE
                            strokeWidth = dpToPx(4)
                            strokeCap = Paint.Cap.ROUND
                        },
                        closed = true,
                        values = getSeriesValues("MeanMinT")
                    ),
                    DataSet(
                        fillPaint = Paint().apply {
                            style = Paint.Style.STROKE
                            strokeWidth = dpToPx(2)
                            color = ContextCompat.getColor(requireContext(), R.color.graph_1)
                            strokeCap = Paint.Cap.ROUND
                        },
                        strokePaint = Paint().apply {
                            color = ContextCompat.getColor(requireContext(), R.color.graph_1)
                            style = Paint.Style.STROKE
                            strokeWidth = dpToPx(4)
                            strokeCap = Paint.Cap.ROUND
                        },
                        closed = true,
                        values = getSeriesValues("MeanMaxT")
                    ),
                    DataSet(
                        fillPaint = Paint().apply {
                            style = Paint.Style.STROKE
                            strokeWidth = dpToPx(2)
                            color = ContextCompat.getColor(requireContext(), R.color.graph_2)
                            strokeCap = Paint.Cap.ROUND
                        },
                        strokePaint = Paint().apply {
                            color = ContextCompat.getColor(requireContext(), R.color.graph_2)
                            style = Paint.Style.STROKE
                            strokeWidth = dpToPx(4)
                            strokeCap = Paint.Cap.ROUND
                        },
                        closed = true,
                        values = getSeriesValues("HighMaxT")
                    )
                )
            }
    // Bounds are computed and the model is marked dirty before it is assigned to the views, so
    // each view receives a model that is already prepared.
    chartModel = chartData
    chartModel?.computeBounds()
    chartModel?.dirty = true
    binding.chartView.state = chartModel
    binding.yAxis.state = chartModel
    // Layout is requested on both views that show the model and on the scroll container.
    binding.chartView.requestLayout()
    binding.yAxis.requestLayout()
    binding.scrollContainer.requestLayout()
    // post queues the launch on the container's message queue, so the dividers update after this
    // function returns rather than during it. updateDividerVisibility then waits a further 100 ms.
    binding.scrollContainer.post {
        lifecycleScope.launch { updateDividerVisibility() }
    }
}
