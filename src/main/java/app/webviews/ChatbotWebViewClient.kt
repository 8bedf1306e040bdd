/*
 * Watches chatbot WebView traffic. Every resource request is logged and left to load normally.
 * Navigations to any host other than chat.example go to an external ACTION_VIEW intent and stay
 * out of the WebView.
 */
package app.webviews

import android.content.Intent
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import qa.applab.qweather.ui.chatbot.ChatbotActivity

internal class ChatbotWebViewClient(private val activity: ChatbotActivity) : WebViewClient() {
  override fun shouldInterceptRequest(
    view: WebView?,
    request: WebResourceRequest?,
  ): WebResourceResponse? {
    if (request != null) {
      Log.d(
        "ChatbotActivity",
        "shouldInterceptRequest: ${request.method} ${request.url} ",
      )
    } else {
      Log.e("ChatbotActivity", "shouldInterceptRequest: request is null")
    }

    // Returning null lets the WebView fetch the resource itself.
    return null
  }

  override fun shouldOverrideUrlLoading(
    view: WebView?,
    request: WebResourceRequest?,
  ): Boolean {
    if (request != null) {
      Log.d(
        "ChatbotActivity",
        "shouldOverrideUrlLoading: ${request.method} ${request.url} ",
      )

      val url = request.url
      val host = url.host

      // A URL with no host, such as a data: URI, stays in the WebView, the same as chat.example.
      if (host != null && host != "chat.example") {
        try {
          val intent = Intent(Intent.ACTION_VIEW)
          intent.data = url
          activity.startActivity(intent)
        } catch (exception: Exception) {
          exception.printStackTrace()
        }

        return true
      } else {
        return false
      }
    } else {
      Log.e("ChatbotActivity", "shouldOverrideUrlLoading: request is null")
    }

    // A null request is logged and left to the WebView.
    return false
  }
}
