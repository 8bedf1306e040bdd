/*
 * Binds ParameterRow items into the cells of a RecyclerView. onCreateViewHolder inflates the cell
 * layout and wraps its name and value TextViews in a CellParameterBinding. onBindViewHolder fills
 * those views for the current AppState locale: it reads the locale's resources and directions,
 * picks fonts, converts the value into the user's temperature or speed unit when the row asks for
 * it, formats it, and stripes rows by position. items must be set before rows can appear, because
 * the list reports zero rows while it is null.
 */
package app.ui.parameters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.CellParameterBinding
import androidx.core.content.res.ResourcesCompat
import qa.applab.qweather.R
import app.weather.util.AppState
import androidx.viewbinding.ViewBindings
import java.util.Locale

class ParameterAdapter: RecyclerView.Adapter<ParameterViewHolder>() {

    /**
     * This is a plain property with no custom setter, so assigning it does not refresh the list by
     * itself.
     */
    var items: List<ParameterRow>? = null
    override fun onBindViewHolder(holder: ParameterViewHolder, position: Int) {
        // The non-null assertion relies on RecyclerView binding only positions below getItemCount,
        // which is 0 while items is null.
        val item = items!![position]
        // All three lookups need an AppState entry for the current locale, and a missing entry
        // throws.
        val resources = AppState.localizedResources[AppState.locale]!!
        val layoutDirection = AppState.layoutDirections[AppState.locale]!!
        val textDirection = AppState.textDirections[AppState.locale]!!
        // Only "en" and "ar" are handled; any other locale fails the bind with
        // IllegalStateException.
        val regularFont = when (AppState.locale) {
            "en" -> ResourcesCompat.getFont(
                holder.binding.root.context,
                R.font.sf_ui_display_medium
            )
            "ar" -> ResourcesCompat.getFont(
                holder.binding.root.context,
                R.font.cairo_regular
            )
            else -> error("Illegal locale ${AppState.locale}")
        }
        val boldFont = when (AppState.locale) {
            "en" -> ResourcesCompat.getFont(
                holder.binding.root.context,
                R.font.sf_ui_display_bold
            )
            "ar" -> ResourcesCompat.getFont(
                holder.binding.root.context,
                R.font.cairo_bold
            )
            else -> error("Illegal locale ${AppState.locale}")
        }

        // These properties are set on every bind because cells are recycled and the locale may
        // have changed since the view was last used.
        holder.binding.root.layoutDirection = layoutDirection
        holder.binding.parameterName.text =
            item.label.getLabel(
                AppState.locale
            )
        holder.binding.parameterName.textDirection = textDirection
        holder.binding.parameterName.typeface = regularFont

        // 1: no decimals, 2: one decimal
        val formatNumber = when (item.valueFormatMode) {
            // Mode 1 prints 20.6 as "21" and mode 2 prints it as "20.6"; any other mode throws.
            1 -> "%1\$.0f"
            2 -> "%1\$.01f"
            else -> throw NoWhenBranchMatchedException()
        }
        // 0: no unit conversion, 1: temperature, 2: speed
        val valueText = when (item.unitType) {
            // Unit type 0 shows the raw number. When the row has a label, the number goes through
            // withUnitPlaceholder, so 55 with label "mm" in mode 1 gives "55 (mm)" when isValueKey
            // is false.
            0 -> {
                val unit = item.unitText?.getLabel(
                    AppState.locale
                )
                if (unit != null) {
                    // Locale.US keeps ASCII digits and a dot as the decimal separator even when
                    // the interface is Arabic.
                    String.format(
                        Locale.US,
                        ParameterViewHolder.withUnitPlaceholder(
                            formatNumber,
                            unit
                        ), item.value, unit
                    )
                } else {
                    String.format(Locale.US, formatNumber, item.value)
                }
            }
            // The value is treated as Celsius: 20 stays 20 for unit 0, becomes 1.8*20+32 = 68 for
            // unit 1, and becomes 293.15 for unit 2.
            1 -> {
                val unitString =
                    when (val temperatureUnit = AppState.temperatureUnit.value) {
                        0 -> resources.getString(R.string.main_side_menu_unit_c)
                        1 -> resources.getString(R.string.main_side_menu_unit_f)
                        2 -> resources.getString(R.string.main_side_menu_unit_k)
                        else -> error("Unknown temperature unit constant: $temperatureUnit")
                    }
                val tempFormatted =
                    when (val temperatureUnit = AppState.temperatureUnit.value) {
                        0 -> item.value
                        1 -> 1.8f * item.value + 32f
                        2 -> item.value + 273.15f
                        else -> error("Unknown temperature unit constant: $temperatureUnit")
                    }

                String.format(
                    Locale.US,
                    ParameterViewHolder.withUnitPlaceholder(
                        formatNumber,
                        unitString
                    ),
                    tempFormatted,
                    unitString
                )
            }
            // The value is treated as metres per second: 10 becomes 36 for unit 0, 19.4384 for 1
            // and 22.3694 for 3, and stays 10 for 2.
            2 -> {
                val unitString =
                    when (val speedUnit = AppState.speedUnit.value) {
                        0 -> resources.getString(R.string.kilometers_per_hour_abbreviation)
                        1 -> resources.getString(R.string.knots_abbreviation)
                        3 -> resources.getString(R.string.mph_abbreviation)
                        2 -> resources.getString(R.string.meters_per_second_abbreviation)
                        else -> error("Unknown temperature unit constant: $speedUnit")
                    }
                val speedFormatted =
                    when (val speedUnit = AppState.speedUnit.value) {
                        0 -> 3.6f * item.value
                        1 -> 1.94384f * item.value
                        3 -> 2.23694f * item.value
                        2 -> item.value
                        else -> error("Unknown speed unit constant: $speedUnit")
                    }

                String.format(
                    Locale.US,
                    ParameterViewHolder.withUnitPlaceholder(
                        formatNumber,
                        unitString
                    ),
                    speedFormatted,
                    unitString
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }

        holder.binding.parameterValue.text = valueText
        holder.binding.parameterValue.typeface = boldFont
        // Forcing left-to-right keeps the digits and the bracketed unit in order inside
        // right-to-left layouts.
        holder.binding.parameterValue.textDirection = View.TEXT_DIRECTION_LTR
        // Even positions get the parsed colour and odd positions get white; setting both cases
        // overwrites colours left on a recycled view.
        val colorInt = if (holder.bindingAdapterPosition % 2 == 0) {
            Color.parseColor("#0CAFAFAF")
        } else {
            Color.WHITE
        }
        holder.binding.root.setBackgroundColor(colorInt)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.daily_monthly_normal_parameter_cell, parent, false)
        // missingId records which child lookup is pending, so if either TextView is absent, the
        // thrown exception names that resource.
        var missingId = R.id.parameter_name_text
        val nameText = ViewBindings.findChildViewById(view, R.id.parameter_name_text) as TextView?
        if (nameText != null) {
            missingId = R.id.parameter_value_text
            val valueText = ViewBindings.findChildViewById(view, R.id.parameter_value_text) as TextView?
            if (valueText != null) {
                // The root must be a ConstraintLayout, or this cast throws.
                val binding = CellParameterBinding(view as ConstraintLayout, nameText, valueText, 1)
                return ParameterViewHolder(
                    binding
                )
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

}
