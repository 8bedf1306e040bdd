/*
 * Holds the binding of one month header row and the pair of strings it currently shows.
 */
package app.notifications

import androidx.recyclerview.widget.RecyclerView
import databinding.ContactItemBinding
import app.weather.api.StringPair

class HeaderViewHolder(binding: ContactItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val binding: ContactItemBinding
    var item: StringPair? = null

    init {
        this.binding = binding
    }
}
