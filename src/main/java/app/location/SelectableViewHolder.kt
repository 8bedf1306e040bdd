package app.location

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chart.CardViews
import weather.model.City

/**
 * A row offering a city to pick: the binding's container is the row, its secondaryView the select
 * button. Tapping the button hands the bound city to clickListener; an unbound row does nothing.
 */
class SelectableViewHolder(val binding: CardViews) : RecyclerView.ViewHolder(binding.getConstraintLayout()!!) {
    var item: City? = null
    var clickListener: ((City) -> Unit)? = null

    /**
     * item and clickListener are read on each tap rather than captured here, so rebinding a
     * recycled row needs no new listener.
     */
    init {
        (binding.secondaryView as View).setOnClickListener { item?.let { clickListener?.invoke(it) } }
    }
}
