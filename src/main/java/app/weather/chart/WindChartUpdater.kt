/*
 * Builds a wind chart model for the fragment and hands it to the chart and y-axis views. The model
 * holds two line series for maximum wind speed and high gusts, plus a CardViews extra for mean
 * wind speed. Label font and size depend on the locale, and only "en" or "ar" are accepted. If the
 * fragment has no context, an empty ChartData is still installed and drawn.
 */
package app.weather.chart

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.weather.util.AppState
import app.chart.CardViews
import app.chart.ChartData
import app.chart.ChartStyle
import app.chart.DataSet
import qa.applab.qweather.R

class WindChartUpdater(
    private val fragment: TemperatureChartFragment
) {
     /**
      * Model fields are filled in first. Then computeBounds runs and dirty is set, and only after
      * that do the views receive the model and redraw requests.
      */
     fun invokeSuspend() {
                val chartModel = ChartData()
                // The requireContext calls below depend on this check, since requireContext throws
                // when the fragment is detached. A null context skips straight to installing the
                // default model.
                if (fragment.context != null) {
                    val fontLocale = AppState.currentLocale
                    // Any locale other than "en" or "ar" throws IllegalStateException here, before
                    // the fragment's model or views are touched.
                    val fontRes = if (fontLocale == "en") R.font.sf_ui_text_regular else if (fontLocale == "ar") R.font.cairo_regular else throw IllegalStateException("Illegal locale: $fontLocale")
                    val sizeLocale = AppState.currentLocale
                    // Axis labels are 12 dp in English and 10 dp in Arabic, converted to pixels by
                    // the fragment's dpToPx.
                    val labelTextSize = if (sizeLocale == "en") fragment.dpToPx(12) else if (sizeLocale == "ar") fragment.dpToPx(10) else throw IllegalStateException("Illegal locale: $sizeLocale")
                    val labelTypeface = ResourcesCompat.getFont(fragment.requireContext(), fontRes)
                    val axisPaint =
                        Paint().apply {
                            style = Paint.Style.FILL
                            color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_highlight)
                        }
                    val borderPaint =
                        Paint().apply {
                            style = Paint.Style.STROKE
                            strokeWidth = fragment.dpToPx(2).toFloat()
                            color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_border)
                        }
                    val labelTextPaint =
                        TextPaint().apply {
                            textSize = labelTextSize.toFloat()
                            color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_6)
                            typeface = labelTypeface
                        }
                    // Arabic charts are laid out right to left
                    val isRtl = AppState.localeData.value == "ar"
                    // Horizontal x-axis labels stay at 12 dp in both locales, unlike
                    // labelTextPaint, which shrinks for Arabic.
                    val xAxisHorizontalLabelTextPaint =
                        TextPaint().apply {
                            textSize = fragment.dpToPx(12).toFloat()
                            color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_6)
                            typeface = labelTypeface
                        }
                    chartModel.apply {
                        // The arguments are positional, so their order must match ChartStyle's
                        // constructor. The values 20 and 47 are passed as raw numbers, unlike the
                        // sizes around them, which go through dpToPx.
                        style = ChartStyle(
                            fragment.dpToPx(32),
                            fragment.dpToPx(32),
                            20,
                            47,
                            fragment.dpToPx(64),
                            borderPaint,
                            true,
                            axisPaint,
                            DayIndexToDate,
                            FloatToRoundedString,
                            labelTextPaint,
                            isRtl,
                            fragment.dpToPx(4),
                            xAxisHorizontalLabelTextPaint,
                            true,
                            fragment.dpToPx(8)
                        )
                        // The series are listed as maximum wind, then high gust. Each uses a 2 dp
                        // and a 4 dp round-capped stroke in one colour. The quoted column names
                        // must match what getSeriesValues looks up.
                        dataSets =
                            listOf(
                                DataSet(
                                    fillPaint =
                                        Paint().apply {
                                            style = Paint.Style.STROKE
                                            strokeWidth = fragment.dpToPx(2).toFloat()
                                            color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_3)
                                            strokeCap = Paint.Cap.ROUND
                                        },
                                    strokePaint =
                                        Paint().apply {
                                            color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_3)
                                            style = Paint.Style.STROKE
                                            strokeWidth = fragment.dpToPx(4).toFloat()
                                            strokeCap = Paint.Cap.ROUND
                                        },
                                    closed = true,
                                    values = fragment.getSeriesValues("MaxWS (m/s)")
                                ),
                                DataSet(
                                    fillPaint =
                                        Paint().apply {
                                            style = Paint.Style.STROKE
                                            strokeWidth = fragment.dpToPx(2).toFloat()
                                            color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_1)
                                            strokeCap = Paint.Cap.ROUND
                                        },
                                    strokePaint =
                                        Paint().apply {
                                            color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_1)
                                            style = Paint.Style.STROKE
                                            strokeWidth = fragment.dpToPx(4).toFloat()
                                            strokeCap = Paint.Cap.ROUND
                                        },
                                    closed = true,
                                    values = fragment.getSeriesValues("HighGust (m/s)")
                                ),
                            )
                        // Mean wind speed is drawn through CardViews with two 8 dp strokes: one
                        // square-capped in graph_2 and one round-capped in plain red.
                        extras =
                            CardViews(
                                firstPaint =
                                Paint().apply {
                                     style = Paint.Style.STROKE
                                     strokeWidth = fragment.dpToPx(8).toFloat()
                                     strokeCap =  Paint.Cap.SQUARE
                                     color = ContextCompat.getColor(fragment.requireContext(), R.color.graph_2)
                                },
                                secondPaint =
                                Paint().apply {
                                     style = Paint.Style.STROKE
                                     strokeWidth = fragment.dpToPx(8).toFloat()
                                     strokeCap = Paint.Cap.ROUND
                                     color = Color.RED
                                 },
                                 values = fragment.getSeriesValues("MeanWS (m/s)")
                            )
                    }
                }
                // chartModel is nullable on the fragment, hence the safe calls. The bounds are
                // computed before the views get the model.
                fragment.chartModel = chartModel
                fragment.chartModel?.computeBounds()
                fragment.chartModel?.dirty = true
                // The chart and the y-axis view share one model instance, so both draw from the
                // same bounds.
                fragment.binding.chartView.state = fragment.chartModel
                fragment.binding.chartView.postInvalidate()
                fragment.binding.yAxisView.state = fragment.chartModel
                fragment.binding.yAxisView.postInvalidate()
                // The container is invalidated twice: once through postInvalidate, and again from
                // a posted Runnable that runs after earlier queued work on its handler.
                fragment.binding.chartContainer.postInvalidate()
                val container: View = fragment.binding.chartContainer
                container.post { fragment.binding.chartContainer.invalidate() }
    }
}
