/*
 * Holder for the 'see more' tile. A tap on its card calls onSeeMoreClick, if one is set.
 */
package home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chart.CardViews

class SeeMoreViewHolder(val binding: CardViews): RecyclerView.ViewHolder(binding.getCardView()!!), View.OnClickListener {
    
    init
    {
        // The !! throws if the CardViews has no card.
        binding.getCardView()!!.setOnClickListener(this)
    }

    var onSeeMoreClick: (() -> Unit)? = null

    override fun onClick(v: View?) {
        onSeeMoreClick?.invoke()
    }
}
