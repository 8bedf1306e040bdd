/*
 * Holds one list row whose root must be a LinearLayout; a click anywhere on that root runs
 * clickAction, if set.
 */
package app.weather

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

internal class WidgetViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout), View.OnClickListener {
    var clickAction: (() -> Unit)? = null

    override fun onClick(v: View?) {
        clickAction?.invoke()
    }

    init {
        (binding.root as LinearLayout).setOnClickListener(this)
    }
}
