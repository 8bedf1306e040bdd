/*
 * View holder for an active warning row, exposing its layout binding to the adapter.
 */
package app.ui.forecast

import androidx.recyclerview.widget.RecyclerView

import qa.applab.qweather.databinding.ForecastReportItemWarningBinding

class WarningReportViewHolder(
    val binding: ForecastReportItemWarningBinding
) : RecyclerView.ViewHolder(binding.root)
