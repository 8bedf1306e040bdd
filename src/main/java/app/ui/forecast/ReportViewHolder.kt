/*
 * View holder for a plain report row, exposing its layout binding.
 */
package app.ui.forecast

import androidx.recyclerview.widget.RecyclerView

import qa.applab.qweather.databinding.ForecastReportItemBinding

class ReportViewHolder(
    val binding: ForecastReportItemBinding
) : RecyclerView.ViewHolder(binding.root)
