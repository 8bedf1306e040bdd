/*
 * Binds the three child views of an already inflated tide_row, as the class only binds an existing
 * view. bind looks all three up, then the when expression picks the first null in the order image,
 * heightText, label and throws naming it. The else branch, reached only when none is null, returns
 * the binding. The null checks before it let Kotlin smart-cast the three values to non-null types.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import qa.applab.qweather.R

/** Binding of tide_row, the high or low tide of the tides screen: icon, height and hour. */
class TideRowBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val image: ImageView,
    @JvmField val heightText: TextView,
    @JvmField val label: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): TideRowBinding {
            val image = ViewBindings.findChildViewById<ImageView>(rootView, R.id.image)
            val heightText = ViewBindings.findChildViewById<TextView>(rootView, R.id.heightText)
            val label = ViewBindings.findChildViewById<TextView>(rootView, R.id.label)
            // The first true branch wins. For example, with heightText and label both absent,
            // missing is R.id.heightText.
            val missing = when {
                image == null -> R.id.image
                heightText == null -> R.id.heightText
                label == null -> R.id.label
                else -> return TideRowBinding(rootView as ConstraintLayout, image, heightText, label)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missing))
        }
    }
}
