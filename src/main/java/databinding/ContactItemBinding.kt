package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of a one-line row whose root is itself the text (notification_header, the month header
 * of the notification history). kind tells which list made it (0 contact, 1 notifications).
 */
class ContactItemBinding(
    private val rootView: TextView,
    @JvmField val headerText: TextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): TextView = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): ContactItemBinding = (rootView as TextView).let { ContactItemBinding(it, it, 0) }
    }
}
