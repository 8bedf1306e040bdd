/*
 * Adapter for a list of days that inflates one date item layout per row and styles it as selected
 * or unselected. onCreateViewHolder looks up the two required text views and wraps them in a
 * binding, and it fails fast if either is missing. onBindViewHolder writes part of the day string
 * and restyles the row by comparing its position with selectedIndex, so changing selectedIndex
 * needs a later notify call before rows repaint. setItems replaces the list contents in place and
 * rebinds everything. Each holder wires a ClickHandler, built with this adapter and the holder,
 * when it is created.
 */
package app.ui.date

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.chart.CardViews
import app.listeners.ClickHandler
import app.weather.CornerOutlineProvider
import app.weather.model.DailyNormalModel
import qa.applab.qweather.R
import androidx.viewbinding.ViewBindings

class DateAdapter(
    context: Context,
    var items: ArrayList<DailyNormalModel>,
    val listener: OnDateSelectedListener
) : RecyclerView.Adapter<DateAdapter.DateViewHolder?>() {
    /**
     * Compared against each holder's binding adapter position during bind, and the default of 0
     * styles the first row as selected. The field is public and mutable, and styling only changes
     * on rebind.
     */
    var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_stadium_date_unselected, parent, false)
        // Records which required view is being looked up, so that the exception names the first
        // one that is absent. For example, if the date view is found but the month view is not, it
        // ends as lblStadiumDateMonth.
        var missingId = R.id.lblStadiumDate
        val dateView =
            ViewBindings.findChildViewById(view, R.id.lblStadiumDate) as AppCompatTextView?
        if (dateView != null) {
            missingId = R.id.lblStadiumDateMonth
            val monthView =
                ViewBindings.findChildViewById(view, R.id.lblStadiumDateMonth) as AppCompatTextView?
            if (monthView != null) {
                // The root layout is passed in two argument positions, so two slots of the binding
                // refer to the same view.
                val root = view as LinearLayoutCompat
                return DateViewHolder(ItemStadiumDateUnselectedBinding(root, dateView, monthView, root))
            }
        }
        // The resource id is turned into its full resource name so that the failure message
        // identifies the layout child.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val normalModel = items[position]
        // Drops 8 characters from each end of Day. For example, a 20-character string yields
        // characters 8 to 11. Day must be at least 16 characters long, or subSequence throws. A
        // null Day sets the text to null.
        holder.binding.primaryView!!.text =
            normalModel.Day?.let { it.subSequence(8, it.length - 8) }
        // Uses the holder's current adapter position rather than the bind argument.
        if (selectedIndex == holder.getBindingAdapterPosition()) {
            holder.binding.primaryView!!.setTextColor(
                ResourcesCompat.getColor(
                    holder.binding.primaryView!!.getResources(), R.color.stadium_tab_active, null
                )
            )
            // The single-argument setTextSize is in scaled pixels.
            holder.binding.primaryView!!.setTextSize(20f)
            holder.binding.secondaryView!!.setTextColor(
                ResourcesCompat.getColor(
                    holder.binding.secondaryView!!.getResources(),
                    R.color.stadium_tab_active,
                    null
                )
            )
            holder.binding.secondaryView!!.setTextSize(15f)
            holder.binding.tertiaryView!!.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.getContext(), R.color.white
                )
            )
            // Rounds the background to a 10f corner radius and clips the content to it.
            holder.binding.tertiaryView!!.setOutlineProvider(CornerOutlineProvider(10f))
            holder.binding.tertiaryView!!.setClipToOutline(true)
            // The density multiplier is zero, so the elevation is always 0.
            holder.binding.tertiaryView!!.setElevation(0 * holder.binding.tertiaryView!!.resources.displayMetrics.density)
        } else {
            // Holders are recycled, so this branch has to reset the colours and sizes that the
            // selected branch changed. Otherwise a reused row would keep the active styling.
            holder.binding.primaryView!!.setTextColor(
                ResourcesCompat.getColor(
                    holder.binding.primaryView!!.getResources(), R.color.white, null
                )
            )
            holder.binding.primaryView!!.setTextSize(14f)
            holder.binding.secondaryView!!.setTextColor(
                ResourcesCompat.getColor(
                    holder.binding.secondaryView!!.getResources(), R.color.white, null
                )
            )
            holder.binding.secondaryView!!.setTextSize(14f)
            holder.binding.tertiaryView!!.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.getContext(), R.color.transparent
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Mutates the existing list instead of replacing the reference, and then invalidates every
     * row. selectedIndex is left unchanged, even if it now falls past the new size.
     */
    fun setItems(items: MutableList<DailyNormalModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * The item view is the binding's container. The click listener is attached once here rather
     * than in onBindViewHolder, so it survives recycling.
     */
    inner class DateViewHolder(val binding: ItemStadiumDateUnselectedBinding) : RecyclerView.ViewHolder(binding.container!!) {
        init {
            binding.tertiaryView!!.setOnClickListener(
                ClickHandler(
                    this@DateAdapter, this, 2
                )
            )
        }
    }


    /**
     * Callback through which a chosen day's model, possibly null, is delivered.
     */
    interface OnDateSelectedListener {
        fun onDateSelected(dailyData: DailyNormalModel?)
    }
}
