/*
 * Feeds a RecyclerView of contact entries and shows each one either as a one-line header or as a
 * full detail card, depending on its isExpanded flag. getItemViewType turns that flag into view
 * type 0 or 1, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it. Each
 * bind looks up the string resources for AppState.currentLocale, and the detail card also looks up
 * its layout direction, so those AppState maps must hold an entry for that locale before the list
 * is drawn. Displayed text comes from resource ids stored in each model, and English and Arabic
 * get different font families.
 */
package app.contact

import app.activities.FontHelper
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.ContactBinding
import databinding.ContactItemBinding
import qa.applab.qweather.R
import app.weather.util.AppState

class ContactAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts with one default model, so the list shows a single row before real data is assigned.
     * Replacing the array does not notify the RecyclerView by itself, so a notify call is needed
     * for the list to redraw.
     */
    var items: Array<ContactItemModel>? = arrayOf(ContactItemModel())

    override fun getItemViewType(position: Int): Int {
        // A null array or a null entry counts as not expanded and gives type 0; only isExpanded ==
        // true gives 1. get(position) throws if position lies outside the array.
        return if (items?.get(position)?.isExpanded == true) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> {
                // The root of this layout must be a TextView or the cast throws. That same view is
                // passed as both the root and the headerText of the binding.
                val view = inflater.inflate(R.layout.contact_2, parent, false) as TextView
                val binding = ContactItemBinding(view, view, 0)
                return ContactExpandViewHolder(binding)
            }
            1 -> {
                val binding = ContactBinding.inflate(inflater, parent, false)
                return ContactViewHolder(binding)
            }
            else -> {
                // getItemViewType only returns 0 or 1, so reaching this branch means the two
                // methods no longer agree.
                throw Exception("Invalid view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactExpandViewHolder) {
            // Gives the holder a reference back to this adapter and to the bound model, replacing
            // whatever a recycled holder held before.
            holder.adapter = this
            val item = items?.get(position)
            holder.item = item

            // The !! throws NullPointerException when AppState.pendingRequests has no entry for
            // the current locale, so that map must be filled for every locale that can be
            // selected.
            val resources = AppState.pendingRequests[AppState.currentLocale]!!
            if (item != null) {
                holder.binding.headerText.text = resources.getString(item.title)
            }
            holder.item?.let {
                holder.binding.headerText.text = resources.getString(it.title)
            }
            // Only en and ar set a font here; any other locale leaves the header's typeface as it
            // already was.
            if (AppState.currentLocale == "en") {
                FontHelper.applyFont(
                    holder.itemView,
                    R.font.sf_ui_display_semibold,
                    holder.binding.headerText
                )
            } else if (AppState.currentLocale == "ar") {
                FontHelper.applyFont(
                    holder.itemView,
                    R.font.cairo_regular,
                    holder.binding.headerText
                )
            }
        } else if (holder is ContactViewHolder) {
            holder.adapter = this
            val item = items?.get(position)
            holder.item = item

            val resources = AppState.pendingRequests[AppState.currentLocale]!!
            // The direction comes from AppState.localeOrdinals and is applied to the root and to
            // both inner containers. The same !! rule applies if the locale is missing from that
            // map.
            val layoutDir = AppState.localeOrdinals[AppState.currentLocale]!!
            holder.binding.root.layoutDirection = layoutDir
            holder.binding.contactTable.layoutDirection = layoutDir
            holder.binding.buttonBoxLayout.layoutDirection = layoutDir
            holder.item?.let { item ->
                holder.binding.titleText.text = resources.getString(item.title)
                // Every field below repeats this font choice: Cairo for ar, and SF UI Display
                // regular for en and for any other locale.
                holder.binding.titleText.typeface = ResourcesCompat.getFont(
                    holder.binding.root.context,
                    when {
                        AppState.currentLocale == "en" -> R.font.sf_ui_display_regular
                        AppState.currentLocale == "ar" -> R.font.cairo_regular
                        else -> R.font.sf_ui_display_regular
                    }
                )

                // Section labels use fixed string ids, while the values under them use resource
                // ids stored in the item.
                holder.binding.addressTitleText.text = resources.getString(R.string.contact_title_address)
                holder.binding.addressTitleText.typeface = ResourcesCompat.getFont(
                    holder.binding.root.context,
                    when {
                        AppState.currentLocale == "en" -> R.font.sf_ui_display_regular
                        AppState.currentLocale == "ar" -> R.font.cairo_regular
                        else -> R.font.sf_ui_display_regular
                    }
                )

                holder.binding.addressText.text = resources.getString(item.address)
                holder.binding.addressText.typeface = ResourcesCompat.getFont(
                    holder.binding.root.context,
                    when {
                        AppState.currentLocale == "en" -> R.font.sf_ui_display_regular
                        AppState.currentLocale == "ar" -> R.font.cairo_regular
                        else -> R.font.sf_ui_display_regular
                    }
                )

                holder.binding.telTitleText.text = resources.getString(R.string.contact_title_tel)
                holder.binding.telTitleText.typeface = ResourcesCompat.getFont(
                    holder.binding.root.context,
                    when {
                        AppState.currentLocale == "en" -> R.font.sf_ui_display_regular
                        AppState.currentLocale == "ar" -> R.font.cairo_regular
                        else -> R.font.sf_ui_display_regular
                    }
                )

                holder.binding.telText.text = resources.getString(item.tel)
                holder.binding.telText.typeface = ResourcesCompat.getFont(
                    holder.binding.root.context,
                    when {
                        AppState.currentLocale == "en" -> R.font.sf_ui_display_regular
                        AppState.currentLocale == "ar" -> R.font.cairo_regular
                        else -> R.font.sf_ui_display_regular
                    }
                )

                holder.binding.tel2Text.text = resources.getString(item.tel2)
                holder.binding.tel2Text.typeface = ResourcesCompat.getFont(
                    holder.binding.root.context,
                    when {
                        AppState.currentLocale == "en" -> R.font.sf_ui_display_regular
                        AppState.currentLocale == "ar" -> R.font.cairo_regular
                        else -> R.font.sf_ui_display_regular
                    }
                )

                holder.binding.faxTitleText.text = resources.getString(R.string.contact_title_fax)
                holder.binding.faxTitleText.typeface = ResourcesCompat.getFont(
                    holder.binding.root.context,
                    when {
                        AppState.currentLocale == "en" -> R.font.sf_ui_display_regular
                        AppState.currentLocale == "ar" -> R.font.cairo_regular
                        else -> R.font.sf_ui_display_regular
                    }
                )

                holder.binding.faxText.text = resources.getString(item.fax)
                holder.binding.faxText.typeface = ResourcesCompat.getFont(
                    holder.binding.root.context,
                    when {
                        AppState.currentLocale == "en" -> R.font.sf_ui_display_regular
                        AppState.currentLocale == "ar" -> R.font.cairo_regular
                        else -> R.font.sf_ui_display_regular
                    }
                )

                holder.binding.fax2Text.text = resources.getString(item.fax2)
                holder.binding.fax2Text.typeface = ResourcesCompat.getFont(
                    holder.binding.root.context,
                    when {
                        AppState.currentLocale == "en" -> R.font.sf_ui_display_regular
                        AppState.currentLocale == "ar" -> R.font.cairo_regular
                        else -> R.font.sf_ui_display_regular
                    }
                )

                holder.binding.siteTitleText.text = resources.getString(R.string.contact_title_site)
                holder.binding.siteTitleText.typeface = ResourcesCompat.getFont(
                    holder.binding.root.context,
                    when {
                        AppState.currentLocale == "en" -> R.font.sf_ui_display_regular
                        AppState.currentLocale == "ar" -> R.font.cairo_regular
                        else -> R.font.sf_ui_display_regular
                    }
                )

                val uri = Uri.parse(resources.getString(item.link))
                holder.binding.siteText.text = uri.host
                holder.binding.siteText.typeface = ResourcesCompat.getFont(
                    holder.binding.root.context,
                    when {
                        AppState.currentLocale == "en" -> R.font.sf_ui_display_regular
                        AppState.currentLocale == "ar" -> R.font.cairo_regular
                        else -> R.font.sf_ui_display_regular
                    }
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // A null array counts as an empty list.
        return items?.size ?: 0
    }
}
