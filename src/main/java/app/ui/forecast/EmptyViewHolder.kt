package app.ui.forecast

import androidx.recyclerview.widget.RecyclerView

import qa.applab.qweather.databinding.ForecastReportItemEmptyBinding

/**
 * Holds the binding for the placeholder row, view type 2.
 */
class EmptyViewHolder(
    val binding: ForecastReportItemEmptyBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: EmptyPlaceholder) {
        // Only the text is bound here; this holder never reads language.
        binding.text.text = item.text
    }
}
