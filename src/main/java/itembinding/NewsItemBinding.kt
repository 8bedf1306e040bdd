package itembinding

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import contentbinding.NewsItemContentBinding

/** Binding of news_item: a card holding the content block. */
class NewsItemBinding(
    private val rootView: CardView,
    @JvmField val content: NewsItemContentBinding,
) : ViewBinding {
    /**
     * The card is the root; the content's views are reached through content.
     */
    override fun getRoot(): CardView = rootView
}
