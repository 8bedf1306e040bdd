/*
 * Holds one activity card's CardViews binding plus the language code and WeatherSummary set on
 * each bind.
 */
package app.activities

import androidx.recyclerview.widget.RecyclerView
import app.weather.api.WeatherSummary
import app.chart.CardViews

class ItemViewHolder constructor(val binding: CardViews) : RecyclerView.ViewHolder(binding.getCardView()!!) {

    var language: String? = null

    var item: WeatherSummary? = null
}
