package start

import android.net.Uri
import android.webkit.WebResourceRequest

/** The request a web view hands its client when the user taps a link to url. */
fun linkRequest(url: String) = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    // A main-frame GET that is not a redirect and has a gesture is what a user's tap on a link
    // looks like.
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
