/*
 * Holds a cell's binding and builds the format string for the value and its unit: the bracketed
 * "%2$s" goes before the number when isValueKey holds for the unit, and after it otherwise.
 */
package app.ui.parameters

import androidx.recyclerview.widget.RecyclerView
import binding.CellParameterBinding
import app.weather.util.isValueKey

class ParameterViewHolder(val binding: CellParameterBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmStatic
        fun withUnitPlaceholder(formatNumber: String, unit: CharSequence): String {
            return if (unit.toString().isValueKey()) {
                "(%2\$s) $formatNumber"
            } else {
                "$formatNumber (%2\$s)"
            }
        }
    }
}
