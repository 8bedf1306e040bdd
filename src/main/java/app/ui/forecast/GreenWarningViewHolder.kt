/*
 * View holder for the green "no active warning" row, exposing its layout binding.
 */
package app.ui.forecast

import androidx.recyclerview.widget.RecyclerView

import qa.applab.qweather.databinding.ForecastReportItemWarningGreenBinding

class GreenWarningViewHolder(
    val binding: ForecastReportItemWarningGreenBinding
) : RecyclerView.ViewHolder(binding.root)
