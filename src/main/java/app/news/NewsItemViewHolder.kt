/*
 * Holds one news card's binding plus the NewsItem and activity that NewsAdapter assigns on each
 * bind; row clicks go to a ClickListener given this holder.
 */
package app.news

import androidx.recyclerview.widget.RecyclerView
import app.activities.ClickListener
import app.dateformat.MonthDayFormatter
import app.weather.api.NewsItem
import itembinding.NewsItemBinding
import qa.applab.qweather.ui.main.MainActivity

class NewsItemViewHolder(val binding: NewsItemBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ClickListener(this, 12))
    }

    var item: NewsItem? = null
    val timeFormatter = MonthDayFormatter()
    lateinit var activity: MainActivity

    companion object {
        const val INITIAL_INDEX = 0
    }
}
