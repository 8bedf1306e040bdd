package ui.stations

import androidx.recyclerview.widget.RecyclerView
import app.weather.api.ReportData
import databinding.WeatherStationParameterItemBinding
import java.math.BigDecimal
import java.math.RoundingMode

/** One reading of a weather station or buoy in the readings grid. */
class ParameterViewHolder(val binding: WeatherStationParameterItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The reading this row shows. It stays null until the adapter binds one.
     */
    var parameter: ReportData? = null

    /** Language code the row's fonts are chosen for. */
    var label: String? = null

    /** Rounds to a whole number, halves away from zero; NaN and infinities are kept. */
    fun roundHalfUp(value: Double): Double =
        if (value.isNaN() || value.isInfinite()) value else BigDecimal(value).setScale(0, RoundingMode.HALF_UP).toDouble()
}
