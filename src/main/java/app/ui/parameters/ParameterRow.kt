package app.ui.parameters

import localization.PeriodLabelProvider

/**
 * valueFormatMode: 1 for no decimals, 2 for one decimal.
 * unitType: 0 for no conversion, 1 for temperature, 2 for speed.
 */
class ParameterRow(
    val label: PeriodLabelProvider<out CharSequence>,
    val unitText: PeriodLabelProvider<out CharSequence>? = null,
    val value: Float,
    val valueFormatMode: Int,
    val unitType: Int = 0
)
