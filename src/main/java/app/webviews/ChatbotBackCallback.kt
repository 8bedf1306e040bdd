/*
 * On back, steps the chatbot WebView back through its history and closes the activity only once no
 * history is left.
 */
package app.webviews

import androidx.activity.OnBackPressedCallback
import qa.applab.qweather.ui.chatbot.ChatbotActivity

internal class ChatbotBackCallback(private val activity: ChatbotActivity) :
  OnBackPressedCallback(true) {
  override fun handleOnBackPressed() {
    if (activity.binding.webView.canGoBack()) {
      activity.binding.webView.goBack()
    } else {
      activity.finish()
    }
  }
}
