/*
 * Holds one calendar day cell: MultiTypeAdapter stores the bound CalendarCellData in cellData,
 * while the constructor rounds and clips the date text and sends root clicks to
 * ClickActionListener with this holder.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView

import app.activities.ClickActionListener

import calendar.DailyMonthlyCalendarCellBinding

import app.weather.CornerOutlineProvider

class CalendarCellHolder(val adapter: MultiTypeAdapter, val binding: DailyMonthlyCalendarCellBinding) : RecyclerView.ViewHolder(binding.root) {
    var cellData: CalendarCellData? = null

    init {
        binding.dateCellText.outlineProvider = CornerOutlineProvider(8f)
        binding.dateCellText.clipToOutline = true
        binding.root.setOnClickListener(ClickActionListener(this, 6))
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
