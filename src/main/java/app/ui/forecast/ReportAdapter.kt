/*
 * Shows a list of report records and empty placeholders in a RecyclerView, using one of four row
 * layouts. getItemViewType sorts each item into a code from 0 to 3 using its title and body text.
 * onCreateViewHolder turns that code into the matching inflated layout and holder, and
 * onBindViewHolder fills the holder with text, layout direction and fonts for the chosen language
 * from AppState. The numeric codes are shared by getItemViewType and onCreateViewHolder, so the
 * two must change together. The caller assigns items from outside, and nothing here tells the
 * adapter to redraw when it changes.
 */
package app.ui.forecast

import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import app.weather.util.AppState
import qa.applab.qweather.R
import qa.applab.qweather.databinding.ForecastReportItemBinding
import qa.applab.qweather.databinding.ForecastReportItemEmptyBinding
import qa.applab.qweather.databinding.ForecastReportItemWarningBinding
import qa.applab.qweather.databinding.ForecastReportItemWarningGreenBinding
import weather.model.NotificationRecord as ForecastReport
import app.activities.FontHelper

import java.util.Locale

class ReportAdapter(resources: Resources) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Elements must be ForecastReport or EmptyPlaceholder; any other type makes getItemViewType
     * throw. A null list gives zero rows.
     */
    @JvmField var items: List<*>? = null


    override fun getItemViewType(position: Int): Int {
        // The checks run in order and the first match wins. A title containing "warning" (any
        // case) whose body contains one of the Arabic phrases or "nil" gives 3; any other warning
        // title gives 1; any other record gives 0; a placeholder gives 2. The 3 check has to come
        // before the 1 check because both match warning titles. For example, title "Marine
        // Warning" with body "NIL" gives 3, and with body "Gale expected" it gives 1.
        val type = when (val item = this.items?.get(position)) {
            is ForecastReport -> {
                val title = item.recordTitle
                val body = item.recordBody
                when {
                    // No active warning
                    title?.lowercase(Locale.US)?.contains("warning") == true &&
                            ((body?.contains("لا يوجد") == true) || (body?.contains("لايوجد") == true) ||
                                    body?.lowercase(Locale.US)?.contains("nil") == true) -> 3

                    // "Warning" case (active warning)
                    title?.lowercase(Locale.US)?.contains("warning") == true -> 1

                    // Default case
                    else -> 0
                }
            }
            is EmptyPlaceholder -> 2
            else -> throw Exception("Invalid data type")
        }
        Log.d("ReportAdapter", "getItemViewType: returning $type") // Debug log
        return type
    }

    /**
     * The branch is chosen by holder class, not by view type. Each branch casts the item at the
     * position to the type that getItemViewType mapped it to, so if the two disagree the cast
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReportViewHolder -> {
                val binding = holder.binding
                val item = this.items?.get(position) as ForecastReport

                // Lowercasing with Locale.US keeps keyword matching the same whatever the device
                // locale is. A null title becomes "", which matches no keyword and reaches the
                // else branch below.
                val title = item.recordTitle?.lowercase(Locale.US).orEmpty()
                // Plain report rows take strings and direction from the app's current language,
                // not from the record's source. The !! throws if AppState has no entry for that
                // language.
                val resources = AppState.localizedResources[AppState.currentLanguage]!!
                val lang: Int = AppState.layoutDirections[AppState.currentLanguage]!!
                binding.root.layoutDirection = lang
                binding.contentLayout.layoutDirection = lang
                binding.titleLayout.layoutDirection = lang


                // The first match wins, so order decides the label. For example, "Wind and
                // Weather" shows report_weather because "weather" is tested before "wind".
                when {
                    title.contains("warning") -> binding.reportTitleText.text =
                        resources.getString(R.string.report_warning)

                    title.contains("weather") -> binding.reportTitleText.text =
                        resources.getString(R.string.report_weather)

                    title.contains("wind") -> binding.reportTitleText.text =
                        resources.getString(R.string.report_wind)

                    title.contains("visibility") -> binding.reportTitleText.text =
                        resources.getString(R.string.report_visibility)

                    // A "sea height" title without "inshore" or "offshore" falls through to the
                    // else branch and shows its raw title.
                    title.contains("sea height") && title.contains("inshore") -> binding.reportTitleText.text =
                        resources.getString(R.string.report_sea_height_inshore)

                    title.contains("sea height") && title.contains("offshore") -> binding.reportTitleText.text =
                        resources.getString(R.string.report_sea_height_offshore)

                    title.contains("pressure") -> binding.reportTitleText.text =
                        resources.getString(R.string.report_pressure)

                    else -> { // Default behavior if no match is found
                        // The raw, untranslated title is shown, and it may be null.
                        binding.reportTitleText.text = item.recordTitle
                    }
                }
                when {
                    // With no keyword match the icon is cleared, so a recycled view does not keep
                    // the icon from its previous row. Here any title with "sea" gets the sea icon,
                    // even without "height".
                    title.contains("weather") -> binding.reportIcon.setImageResource(R.drawable.report_icon_weather)
                    // A title with both "weather" and "wind" gets the weather icon because that
                    // check comes first. A pressure title has no icon case and is cleared.
                    title.contains("wind") -> binding.reportIcon.setImageResource(R.drawable.report_icon_wind)
                    title.contains("sea") -> binding.reportIcon.setImageResource(R.drawable.report_icon_sea)
                    title.contains("visibility") -> binding.reportIcon.setImageResource(R.drawable.weather_station_visibility)
                    else -> binding.reportIcon.setImageDrawable(null)
                }

                // The body is shown as stored, with no translation.
                binding.reportDescriptionText.text = item.recordBody

                // Fonts follow the record's source language. Any other value, null included,
                // leaves whatever typeface the recycled view had before.
                when (item.recordSource) {
                    "ar" -> {
                        // ResourcesCompat.getFont loads the font synchronously on every bind.
                        binding.reportTitleText.typeface =
                            ResourcesCompat.getFont(
                                binding.root.context,
                                R.font.cairo_regular
                            )
                        binding.reportDescriptionText.typeface =
                            ResourcesCompat.getFont(
                                binding.root.context,
                                R.font.cairo_regular
                            )
                    }

                    "en" -> {
                        binding.reportTitleText.typeface =
                            ResourcesCompat.getFont(
                                binding.root.context,
                                R.font.sf_ui_display_semibold
                            )
                        binding.reportDescriptionText.typeface =
                            ResourcesCompat.getFont(
                                binding.root.context,
                                R.font.sf_ui_display_regular
                            )
                    }
                }
            }

            is EmptyViewHolder -> {
                // The label is set here directly after bind is called. Languages other than "en"
                // and "ar" keep the font the view already had.
                val item = this.items?.get(position) as EmptyPlaceholder
                holder.bind(item)
                holder.binding.text.text = item.text
                when (item.language) {
                    "en" -> FontHelper.applyFont(
                        holder.itemView,
                        R.font.sf_ui_display_medium,
                        holder.binding.text
                    )

                    "ar" -> FontHelper.applyFont(
                        holder.itemView,
                        R.font.cairo_regular,
                        holder.binding.text
                    )
                }
            }

            is WarningReportViewHolder -> {
                val binding = holder.binding
                val item = this.items?.get(position) as ForecastReport
                // Warning rows use the record's own language and fall back to the app's current
                // language when recordSource is null. For example, recordSource "ar" while the app
                // is in English gives an Arabic title and a right-to-left row. A language missing
                // from AppState's maps makes the !! throw.
                val lang: String = item.recordSource ?: AppState.currentLanguage
                val resources = AppState.localizedResources[lang]!!
                val direction: Int = AppState.layoutDirections[lang]!!
                binding.root.layoutDirection = direction
                binding.contentLayout.layoutDirection = direction
                binding.titleLayout.layoutDirection = direction


                // The title is always the fixed warning label, and the record's own title is
                // ignored.
                binding.reportTitleText.text = resources.getString(R.string.report_warning)
                binding.reportDescriptionText.text = item.recordBody

                // Because lang has already fallen back, a record with no source still gets the en
                // or ar fonts of the current language. Any other language leaves the fonts
                // unchanged.
                when (lang) {
                    "en" -> {
                        FontHelper.applyFont(
                            holder.itemView,
                            R.font.sf_ui_display_semibold,
                            binding.reportTitleText
                        )
                        FontHelper.applyFont(
                            holder.itemView,
                            R.font.sf_ui_display_regular,
                            binding.reportDescriptionText
                        )
                    }

                    "ar" -> {
                        FontHelper.applyFont(
                            holder.itemView,
                            R.font.cairo_regular,
                            binding.reportTitleText
                        )
                        FontHelper.applyFont(
                            holder.itemView,
                            R.font.cairo_regular,
                            binding.reportDescriptionText
                        )
                    }
                }

            }

            is GreenWarningViewHolder -> {
                val binding = holder.binding
                val item = this.items?.get(position) as ForecastReport
                // Same language resolution as the warning row, but this row sets no layout
                // direction.
                val lang = item.recordSource ?: AppState.currentLanguage
                val resources = AppState.localizedResources[lang]!!
                // The record's body, which matched a "none" phrase, is replaced with the fixed
                // localized "no warning" string.
                binding.reportDescriptionText.text = resources.getString(R.string.report_no_warning)

                when (lang) {
                    "en" -> {
                        FontHelper.applyFont(
                            holder.itemView,
                            R.font.sf_ui_display_semibold,
                            binding.reportDescriptionText
                        )
                    }

                    "ar" -> {
                        FontHelper.applyFont(
                            holder.itemView,
                            R.font.cairo_regular,
                            binding.reportDescriptionText
                        )
                    }
                }

            }


        }
    }

    /**
     * Codes must match those returned by getItemViewType, and an unknown code throws. Inflating
     * with attachToRoot false leaves attaching the row to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.forecast_report_item, parent, false)
                val binding = ForecastReportItemBinding.bind(view)
                ReportViewHolder(binding)
            }

            1 -> {
                val view = inflater.inflate(R.layout.forecast_report_item_warning, parent, false)
                val binding = ForecastReportItemWarningBinding.bind(view)
                WarningReportViewHolder(binding)
            }

            2 -> {
                val view = inflater.inflate(R.layout.forecast_report_item_empty, parent, false)
                val binding = ForecastReportItemEmptyBinding.bind(view)
                val viewHolder = EmptyViewHolder(binding)
                viewHolder
            }

            3 -> {
                val view =
                    inflater.inflate(R.layout.forecast_report_item_warning_green, parent, false)
                val binding = ForecastReportItemWarningGreenBinding.bind(view)
                GreenWarningViewHolder(binding)
            }

            else -> {
                throw Exception("Invalid viewType")
            }
        }
    }


    /**
     * A null list counts as empty, so the list shows no rows until items is set.
     */
    override fun getItemCount(): Int {
        return this.items?.size ?: 0
    }
}
