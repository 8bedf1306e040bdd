/*
 * Feeds a RecyclerView from one untyped item list in one of two modes fixed at construction. In
 * mode 0 it inflates activity cards bound to WeatherSummary entries; any other value inflates
 * selectable location rows bound to City entries. onCreateViewHolder looks up the required child
 * views and wraps them in a CardViews binding. onBindViewHolder reads them back through that
 * binding's primaryView, secondaryView and tertiaryView with hard casts, so the views passed in
 * must match those casts. The shared extra field carries a language code in mode 0 and a City
 * click listener otherwise, while location rows take locale, strings and layout direction from
 * AppState.
 */
package app.activities

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.weather.api.WeatherSummary
import app.chart.CardViews
import app.imageloader.ImageLoader
import app.location.SelectableViewHolder
import weather.model.City
import qa.applab.qweather.R
import app.weather.util.AppState

// viewType 0 shows activity items, any other value shows alternate locations.
class ItemAdapter constructor(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries are cast to WeatherSummary in mode 0 and to City otherwise, so any other element
     * type throws ClassCastException when bound; a null list counts as empty.
     */
    var items: List<Any>? = null
    /**
     * Mode 0 expects a String language code such as "en" or "ar", and other modes expect a (City)
     * -> Unit listener; the value is copied onto the holder on every bind.
     */
    var extra: Any? = null

    /**
     * Both branches return the list size, or 0 when items is null.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> items?.size ?: 0
        else -> items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Branches on the adapter's own viewType property, so all rows of one adapter share a
        // single layout.
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_item2, parent, false)
                // Id reported when a required child view is missing
                var missingId = R.id.activityDescription
                val description = ViewBindings.findChildViewById<TextView>(view, R.id.activityDescription)
                if (description != null) {
                    // missingId is advanced just before each lookup, so the exception names the
                    // first view not found; e.g. with activityDescription present but
                    // activityImage absent, it names activityImage.
                    missingId = R.id.activityImage
                    val image = ViewBindings.findChildViewById<ImageView>(view, R.id.activityImage)
                    if (image != null) {
                        missingId = R.id.activityIndicatorImage
                        val indicator = ViewBindings.findChildViewById<ImageView>(view, R.id.activityIndicatorImage)
                        if (indicator != null) {
                            // The inflated root must be a CardView, or this cast throws
                            // ClassCastException.
                            return ItemViewHolder(CardViews(view as CardView, description, image, indicator, 1))
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                // Reached only when one lookup returned null; the message carries the full
                // resource name of missingId.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.location_manager_alternate_list_item, parent, false)
                // The root serves as both layout arguments of CardViews; onBindViewHolder
                // dereferences getConstraintLayout()!! to set layout direction and load fonts.
                val layout = view as ConstraintLayout
                var missingId = R.id.btnSelect
                val selectButton = ViewBindings.findChildViewById<TextView>(view, R.id.btnSelect)
                if (selectButton != null) {
                    missingId = R.id.locationText
                    val locationText = ViewBindings.findChildViewById<TextView>(view, R.id.locationText)
                    if (locationText != null) {
                        return SelectableViewHolder(CardViews(layout, layout, selectButton, locationText, 5))
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                (holder as ItemViewHolder).language = extra as String?
                holder.item = items?.get(position) as WeatherSummary?
                ImageLoader.get().load(holder.item?.description).into(holder.binding.secondaryView as ImageView, null)
                // Only "en" and "ar" set text and font: English shows item.code in SF UI Display
                // Bold, Arabic shows item.title in Cairo Regular. Any other value sets nothing, so
                // a recycled holder keeps its previous text.
                when (holder.language) {
                    "en" -> {
                        (holder.binding.primaryView as TextView).text = holder.item?.code
                        FontHelper.applyFont(
                            holder.itemView, R.font.sf_ui_display_bold, holder.binding.primaryView as TextView
                        )
                    }
                    "ar" -> {
                        (holder.binding.primaryView as TextView).text = holder.item?.title
                        FontHelper.applyFont(holder.itemView, R.font.cairo_regular, holder.binding.primaryView as TextView)
                    }
                }
                // "yes" shows the tick and "no" the cross; any other value, including null, leaves
                // the previous drawable in place.
                when (holder.item?.icon) {
                    "yes" -> {
                        (holder.binding.tertiaryView as ImageView)
                            .setImageResource(R.drawable.activity_indicator_tick)
                    }
                    "no" -> {
                        (holder.binding.tertiaryView as ImageView)
                            .setImageResource(R.drawable.activity_indicator_cross)
                    }
                }
            }
            else -> {
                (holder as SelectableViewHolder).item = items?.get(position) as City?
                holder.clickListener = extra as ((City) -> Unit)?
                val resources = AppState.pendingRequests[AppState.currentLocale]!!
                // Both lookups use !! and throw if currentLocale has no entry in pendingRequests
                // or localeOrdinals. The first supplies getString for the select-button label; the
                // second is an int applied as the row's layout direction.
                val layoutDirection = AppState.localeOrdinals[AppState.currentLocale]!!
                holder.binding.getConstraintLayout()!!.layoutDirection = layoutDirection
                (holder.binding.secondaryView as TextView).text =
                    resources.getString(R.string.location_manager_select)
                // Fonts are set only for "en" and "ar". In both, the location line joins name and
                // countryName with ", " after dropping null or empty parts, e.g. "Paris" and
                // "France" give "Paris, France", and an empty countryName gives just "Paris".
                when (AppState.currentLocale) {
                    "en" -> {
                        (holder.binding.secondaryView as TextView).typeface = ResourcesCompat
                            .getFont(holder.binding.getConstraintLayout()!!.context, R.font.sf_ui_text_medium)
                        (holder.binding.tertiaryView as TextView).typeface = ResourcesCompat
                            .getFont(holder.binding.getConstraintLayout()!!.context, R.font.sf_ui_display_medium)
                        (holder.binding.tertiaryView as TextView).text =
                            arrayOf(holder.item?.name, holder.item?.countryName ?: null)
                                .filterNot { it.isNullOrEmpty() }
                                .joinToString()
                    }
                    "ar" -> {
                        (holder.binding.secondaryView as TextView).typeface =
                            ResourcesCompat.getFont(holder.binding.getConstraintLayout()!!.context, R.font.cairo_bold)
                        (holder.binding.tertiaryView as TextView).typeface =
                            ResourcesCompat.getFont(holder.binding.getConstraintLayout()!!.context, R.font.cairo_regular)
                        (holder.binding.tertiaryView as TextView).text =
                            arrayOf(holder.item?.name, holder.item?.countryName ?: null)
                                .filterNot { it.isNullOrEmpty() }
                                .joinToString()
                    }
                }
            }
        }
    }
}
