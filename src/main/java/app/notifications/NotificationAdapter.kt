/*
 * Feeds a RecyclerView from a mixed list in which each element's class picks its row kind:
 * StringPair becomes a month header, SeasonRecord a notification card and HeaderItem a
 * WidgetViewHolder row. getItemViewType turns each element into 0, 1 or 2, onCreateViewHolder
 * builds the matching holder for that number, and onBindViewHolder fills header and card holders,
 * reading AppState.currentLocale to choose texts and fonts. Nothing here calls a notify method
 * when items is replaced, so the caller must do that.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.res.ResourcesCompat
import databinding.ContactItemBinding
import databinding.NotificationContentBinding
import databinding.NewsLoadingItemBinding
import app.weather.api.SeasonRecord
import app.weather.api.StringPair
import app.news.HeaderItem
import app.weather.WidgetViewHolder
import qa.applab.qweather.R
import app.weather.util.AppState
import androidx.viewbinding.ViewBindings
import java.util.Locale
import java.util.Objects
import java.util.TimeZone

class NotificationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null counts as empty; an element of any class other than the three mapped ones makes
     * getItemViewType throw.
     */
    var items: List<Any>? = null

    /**
     * Checks run in the order StringPair, SeasonRecord, HeaderItem, and the numbers returned here
     * must stay in step with the branches of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items?.get(position) is StringPair -> 0
            items?.get(position) is SeasonRecord -> 1
            items?.get(position) is HeaderItem -> 2
            else -> throw Exception("Unable to determine item type")
        }
    }

    /**
     * Dispatches on holder class; the WidgetViewHolder made for HeaderItem rows matches neither
     * branch and is left as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.item = items?.get(position) as? StringPair
                // Looked up for every header, English ones included, and !! throws if
                // pendingRequests has no entry for the current locale.
                val resources = AppState.pendingRequests[AppState.currentLocale]!!
                holder.item?.let {
                    // Only en and ar are handled; under any other locale the header keeps whatever
                    // text and font it already had.
                    if (AppState.currentLocale == "en") {
                        holder.binding.headerText.text =
                            String.format(Locale.US, "%s %s", it.first, it.second)
                        holder.binding.headerText.typeface =
                            ResourcesCompat.getFont(holder.binding.root.context, R.font.sf_ui_display_bold)
                    } else if (AppState.currentLocale == "ar") {
                        // Maps the English month name in first to the matching month_N string,
                        // e.g. first "March" shows the month_3 string, a space, then second; an
                        // unmatched name leaves month null, which %s prints as "null".
                        val month = when (it.first) {
                            "January" -> resources.getString(R.string.month_1)
                            "February" -> resources.getString(R.string.month_2)
                            "March" -> resources.getString(R.string.month_3)
                            "April" -> resources.getString(R.string.month_4)
                            "May" -> resources.getString(R.string.month_5)
                            "June" -> resources.getString(R.string.month_6)
                            "July" -> resources.getString(R.string.month_7)
                            "August" -> resources.getString(R.string.month_8)
                            "September" -> resources.getString(R.string.month_9)
                            "October" -> resources.getString(R.string.month_10)
                            "November" -> resources.getString(R.string.month_11)
                            "December" -> resources.getString(R.string.month_12)
                            else -> null
                        }

                        holder.binding.headerText.text =
                            String.format(Locale.US, "%s %s", month, it.second)
                        holder.binding.headerText.typeface =
                            ResourcesCompat.getFont(holder.binding.root.context, R.font.cairo_bold)
                    }
                }
            }
            is ContentViewHolder -> {
                // An element that is not a SeasonRecord yields null here, and the date step below
                // then throws.
                holder.item = items?.get(position) as? SeasonRecord

                // Reset on each bind to the device's current default zone, so the stamp in
                // item.fourth is parsed by dateFormat as yyyy-MM-dd HH:mm:ss in AppState.gmtZone
                // and shown in local time. !! throws when item or fourth is null, and a string not
                // matching the pattern makes parse throw.
                holder.timeFormatter.timeZone = TimeZone.getDefault()

                // Only Alert, Warning and Information set an icon; any other value leaves the
                // image view unchanged, so a reused holder keeps its previous icon.
                when (holder.item?.first) {
                    "Alert" -> {
                        (holder.binding.notificationImage as ImageView).setImageResource(R.drawable.notification_icon_alert)
                    }
                    "Warning" -> {
                        (holder.binding.notificationImage as ImageView).setImageResource(R.drawable.notification_icon_warning)
                    }
                    "Information" -> {
                        (holder.binding.notificationImage as ImageView).setImageResource(R.drawable.notification_icon_info)
                    }
                }

                (holder.binding.titleText as TextView).text = when {
                    // Title: English uses second, Arabic fifth, and any other locale second,
                    // falling back to fifth when second is null.
                    AppState.currentLocale == "en" -> holder.item?.second
                    AppState.currentLocale == "ar" -> holder.item?.fifth
                    else -> holder.item?.second ?: holder.item?.fifth
                }

                holder.binding.contentText.text =
                    when {
                        // The body follows the same rule, with third for English and sixth for
                        // Arabic.
                        AppState.currentLocale == "en" -> holder.item?.third
                        AppState.currentLocale == "ar" -> holder.item?.sixth
                        else -> holder.item?.third ?: holder.item?.sixth
                    }

                (holder.binding.dateText as TextView).text = holder.timeFormatter.format(
                    holder.dateFormat.parse(
                        holder.item?.fourth!!
                    )
                )

                (holder.binding.titleText as TextView).typeface = ResourcesCompat.getFont(
                    (holder.binding.root as ConstraintLayout).context,
                    if (AppState.currentLocale == "en") R.font.sf_ui_display_semibold
                    else if (AppState.currentLocale == "ar") R.font.cairo_bold
                    else R.font.sf_ui_display_semibold
                )

                // Any locale other than ar gets the same SF fonts as en; ar uses Cairo bold for
                // the title and Cairo regular for body and date.
                holder.binding.contentText.typeface = ResourcesCompat.getFont(
                    (holder.binding.root as ConstraintLayout).context,
                    if (AppState.currentLocale == "en") R.font.sf_ui_display_medium
                    else if (AppState.currentLocale == "ar") R.font.cairo_regular
                    else R.font.sf_ui_display_medium
                )

                (holder.binding.dateText as TextView).typeface = ResourcesCompat.getFont(
                    (holder.binding.root as ConstraintLayout).context,
                    if (AppState.currentLocale == "en") R.font.sf_ui_display_medium
                    else if (AppState.currentLocale == "ar") R.font.cairo_regular
                    else R.font.sf_ui_display_medium
                )
            }
        }
    }

    /**
     * viewType is the number from getItemViewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // The header layout's root must itself be a TextView, or the cast below fails; it
                // is passed twice to ContactItemBinding.
                val view = inflater.inflate(R.layout.notification_header, parent, false)
                Objects.requireNonNull(view, "rootView")
                val headerText = view as TextView
                HeaderViewHolder(ContactItemBinding(headerText, headerText, 1))
            }
            1 -> {
                val view = inflater.inflate(R.layout.notification_content, parent, false)
                // Id of the first child view that could not be found
                var missingId = R.id.contentText
                val contentText = ViewBindings.findChildViewById<TextView>(view, R.id.contentText)
                if (contentText != null) {
                    // missingId is moved on before each lookup, so the exception below names the
                    // first of contentText, dateText, notificationImage and titleText that is
                    // absent.
                    missingId = R.id.dateText
                    val dateText = ViewBindings.findChildViewById<TextView>(view, R.id.dateText)
                    if (dateText != null) {
                        missingId = R.id.notificationImage
                        val notificationImage = ViewBindings.findChildViewById<ImageView>(view, R.id.notificationImage)
                        if (notificationImage != null) {
                            missingId = R.id.titleText
                            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
                            if (titleText != null) {
                                // Reached only when all four children are found; the root must
                                // also be a ConstraintLayout.
                                return ContentViewHolder(
                                    NotificationContentBinding(
                                        view as ConstraintLayout,
                                        contentText,
                                        dateText,
                                        notificationImage,
                                        titleText,
                                    )
                                )
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            2 -> {
                WidgetViewHolder(NewsLoadingItemBinding.inflate(inflater, parent))
            }
            else -> throw Exception("Unable to determine item type")
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so getItemViewType is never asked about a position in a
        // null list.
        return items?.size ?: 0
    }
}
