/*
 * Row holder whose root click marks its bound item expanded, then asks the adapter to rebind just
 * that row. Both adapter and item must be assigned before the first click.
 */
package app.contact

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ContactItemBinding

class ContactExpandViewHolder(
    val binding: ContactItemBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    lateinit var adapter: ContactAdapter
    var item: ContactItemModel? = null

    init {
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        item?.isExpanded = true
        adapter.notifyItemRangeChanged(absoluteAdapterPosition, 1)
    }

}
