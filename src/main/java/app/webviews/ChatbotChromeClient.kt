/*
 * Logs each file chooser request from the chatbot page with its title and accepted types, then
 * returns false, so no chooser is shown and the callback goes unused.
 */
package app.webviews

import android.net.Uri
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class ChatbotChromeClient : WebChromeClient() {
  override fun onShowFileChooser(
    view: WebView?,
    callback: ValueCallback<Array<Uri>>?,
    params: FileChooserParams?,
  ): Boolean {
    Log.d(
      "ChatbotActivity",
      "onShowFileChooser: Title: ${params?.title} Accepted types: ${params?.acceptTypes?.joinToString(", ")}",
    )

    return false
  }
}
