/*
 * Holds the news screen's root ConstraintLayout and six child views handed to its public
 * constructor. It performs no lookup, inflation or casting, so nothing checks that the views
 * belong together, and getRoot returns the stored root.
 */
package databinding

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of fragment_news_master. */
class FragmentNewsMasterBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnBack: ImageView,
    @JvmField val emptyText: TextView,
    @JvmField val newsListView: RecyclerView,
    @JvmField val progressIndicator: ProgressBar,
    @JvmField val topGuideline: Guideline,
    @JvmField val titleText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
