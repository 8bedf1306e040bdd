package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import qa.applab.qweather.R

/** Binding of news_loading_item, the row shown while the next page of news loads. */
class NewsLoadingItemBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with parent only for its layout params and never attaches it; the caller adds
         * the returned root itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): NewsLoadingItemBinding =
            NewsLoadingItemBinding(inflater.inflate(R.layout.news_loading_item, parent, false) as LinearLayout)
    }
}
