/*
 * Holds the news detail layout's views: back and home buttons, the detail web view, a title and a
 * top guideline, under a constraint layout root.
 */
package detailbinding

import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding

/** Binding of fragment_news_detail. */
class FragmentNewsDetailBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnBack: ImageView,
    @JvmField val btnHome: ImageView,
    @JvmField val newsDetailView: WebView,
    @JvmField val topGuideline: Guideline,
    @JvmField val titleText: TextView,
) : ViewBinding {
    /**
     * getRoot alone exposes the private root.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
