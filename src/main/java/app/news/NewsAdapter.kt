/*
 * Turns a mixed list of NewsItem and HeaderItem entries into RecyclerView rows. getItemViewType
 * maps each entry's class to 0 or 1, onCreateViewHolder builds a news card holder or a
 * WidgetViewHolder with the loading layout for that number, and onBindViewHolder fills only news
 * cards. Binding reads AppState's current locale to choose layout direction, title text and fonts,
 * and moves the item's createdAt string from NewsDateFormat's zone into the device zone. Assigning
 * items notifies nothing by itself, so refresh has to follow before the list redraws.
 */
package app.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.weather.WidgetViewHolder
import app.weather.api.NewsItem
import app.weather.util.AppState
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import itembinding.NewsItemBinding
import databinding.NewsLoadingItemBinding
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity
import app.imageloader.ImageLoader
import app.imageloader.ImageRequestBuilder
import contentbinding.NewsItemContentBinding
import java.util.TimeZone

class NewsAdapter(val activity: MainActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null counts as an empty list; every entry must be a NewsItem or HeaderItem or
     * getItemViewType throws.
     */
    var items: List<Any>? = null

    /**
     * The numbers returned here are the viewType keys that onCreateViewHolder switches on, so both
     * must change together.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items?.get(position)
        return when (item) {
            is NewsItem -> 0
            is HeaderItem -> 1
            else -> throw Exception("Invalid ViewHolder object type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewsItemViewHolder -> {
                // getItemViewType gave this position a NewsItemViewHolder only because it holds a
                // NewsItem, so the item!! uses below hold while items matches what the
                // RecyclerView was last told.
                holder.item = items?.get(position) as? NewsItem
                holder.activity = activity

                // Throws if the current locale has no entry in layoutDirectionByLocale; the
                // direction is set on both the card and its content so recycled rows follow a
                // locale change.
                val layoutDirection = AppState.layoutDirectionByLocale[AppState.currentLocale]!!
                holder.binding.root.layoutDirection = layoutDirection
                holder.binding.content.root.layoutDirection = layoutDirection
                // Reset on every bind so a device zone change is picked up; createdAt is parsed in
                // NewsDateFormat's zone and formatted in this one, so 23:30:00 there shows as the
                // next day on a device three hours ahead.
                holder.timeFormatter.timeZone = TimeZone.getDefault()

                val request: ImageRequestBuilder = ImageLoader.get().load(holder.item!!.image)
                request.resourceId = R.drawable.hourly_forecast_bg
                request.errorResId = R.drawable.hourly_forecast_bg
                request.into(holder.binding.content.newsImage, null)

                // Throws if createdAt is null, and parse throws ParseException when the text does
                // not start with the yyyy-MM-dd HH:mm:ss pattern.
                holder.binding.content.dateText.text = holder.timeFormatter.format(NewsDateFormat.format.parse(holder.item!!.createdAt!!))

                // Only en and ar are handled; for any other locale the title text and fonts keep
                // whatever the recycled holder last showed.
                if (AppState.currentLocale == "en") {
                    holder.binding.content.titleText.text = holder.item!!.title
                    holder.binding.content.titleText.typeface = ResourcesCompat.getFont(holder.binding.root.context, R.font.sf_ui_display_medium)
                    holder.binding.content.dateText.typeface = ResourcesCompat.getFont(holder.binding.root.context, R.font.sf_ui_display_semibold)
                } else if (AppState.currentLocale == "ar") {
                    holder.binding.content.titleText.text = holder.item!!.titleAr
                    holder.binding.content.titleText.typeface = ResourcesCompat.getFont(holder.binding.root.context, R.font.cairo_regular)
                    holder.binding.content.dateText.typeface = ResourcesCompat.getFont(holder.binding.root.context, R.font.cairo_regular)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // Views are looked up by hand instead of through an inflate helper; missingId
                // always names the view being checked, so the exception below reports the first
                // one the layout lacks.
                val view = inflater.inflate(R.layout.news_item, parent, false)
                val content = ViewBindings.findChildViewById<View>(view, R.id.content)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.content)))
                var missingId = R.id.dateText
                val dateText = ViewBindings.findChildViewById<TextView>(content, R.id.dateText)
                if (dateText != null) {
                    missingId = R.id.newsImage
                    val newsImage = ViewBindings.findChildViewById<ImageView>(content, R.id.newsImage)
                    if (newsImage != null) {
                        missingId = R.id.titleText
                        val titleText = ViewBindings.findChildViewById<TextView>(content, R.id.titleText)
                        if (titleText != null) {
                            val contentBinding = NewsItemContentBinding(content as ConstraintLayout, dateText, newsImage, titleText)
                            return NewsItemViewHolder(NewsItemBinding(view as CardView, contentBinding))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(content.resources.getResourceName(missingId)))
            }
            // Type 1 rows only show the loading layout; onBindViewHolder has no case for
            // WidgetViewHolder and leaves it untouched.
            1 -> WidgetViewHolder(NewsLoadingItemBinding.inflate(inflater, parent))
            else -> throw Exception("Invalid viewType ID")
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /** Binds every row again, e.g. after a new list or language. */
    fun refresh() = notifyDataSetChanged()
}
