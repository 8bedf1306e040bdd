package args

import android.os.Bundle

/**
 * The arguments of NewsDetailFragment: the article's HTML under "content".
 */
class NewsDetailArgs(@JvmField val bundle: Bundle) {
    /**
     * Builds a fresh bundle holding only the content string.
     */
    constructor(content: String) : this(Bundle().apply { putString("content", content) })
}
