package app.stadium

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.NewsItemContentBinding
import app.weather.model.Measurement
import qa.applab.qweather.R

/**
 * RecyclerView adapter for binding stadium data items.
 *
 * This adapter manages the list of stadium measurements and binds them
 * to RecyclerView items in the stadium data display.
 *
 * @property items ArrayList<Measurement> The list of stadium data items.
 */
class StadiumDataAdapter (var items: ArrayList<Measurement>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Creates a new ViewHolder for stadium data items.
     *
     * @param parent ViewGroup The parent ViewGroup.
     * @param viewType Int The type of the new View.
     * @return RecyclerView.ViewHolder The created ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_stadium_data, parent, false)

        // Looks up the required child views; a missing one is reported by its resource name
        val layout = view as ConstraintLayout
        // missingId is moved forward before each lookup. If a lookup returns null, it names the
        // view that was not found.
        var missingId = R.id.lblDataCount
        val lblDataCount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.lblDataCount)
        if (lblDataCount != null) {
            missingId = R.id.lblDataTitle
            val lblDataTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.lblDataTitle)
            if (lblDataTitle != null) {
                // The same ConstraintLayout is passed as both the root and the container. The
                // trailing 4 is passed through unchanged.
                val binding = NewsItemContentBinding(layout, layout, lblDataCount, lblDataTitle, 4)
                return StdViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // The exception fails fast, so a layout without these views never produces a half-bound
        // holder.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Returns the total number of items in the list.
     *
     * @return Int The size of the items list.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Binds stadium data to the ViewHolder.
     *
     * Sets the item name and value, and applies alternating row colors.
     *
     * @param holder RecyclerView.ViewHolder The ViewHolder to bind.
     * @param position Int The position of the item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast only holds because onCreateViewHolder never returns any other holder type.
        val holder = holder as StdViewHolder
        val item = items[position]

        holder.binding.apply {
            titleText.text = item.name
            valueText.text = item.value.toString()
            // Even positions get the black05 tint and odd positions get white, which gives striped
            // rows. adapterPosition can be -1 (NO_POSITION) while an item is pending removal, and
            // -1 % 2 is -1 in Kotlin, so such a row gets the odd colour.
            if (holder.adapterPosition % 2 == 0){
                container.setBackgroundColor(ContextCompat
                    .getColor(holder.itemView.context, R.color.black05))
            } else {
                container.setBackgroundColor(ContextCompat
                    .getColor(holder.itemView.context, R.color.white))
            }
        }
    }

    /**
     * ViewHolder class for stadium data items.
     *
     * Manages the view binding for stadium data items.
     *
     * @property binding NewsItemContentBinding The view binding for stadium data layout.
     */
    class StdViewHolder(val binding: NewsItemContentBinding): RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_TYPE = 0
        }

        init {
            // Every row shares the single listener held by DailyWeatherRainfallFragment. It is
            // attached once per holder, not on each bind.
            binding.container.setOnClickListener(DailyWeatherRainfallFragment.itemClickListener)
        }
    }
}
