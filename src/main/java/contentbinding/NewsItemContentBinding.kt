package contentbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of the content block of a news card (the `content` view of news_item). */
class NewsItemContentBinding(
    private val rootView: ConstraintLayout,
    @JvmField val dateText: TextView,
    @JvmField val newsImage: ImageView,
    @JvmField val titleText: TextView,
) : ViewBinding {
    /**
     * Nothing is looked up here: the caller passes the views and must ensure they exist.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
