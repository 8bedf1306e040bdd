package app.rainfall

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URL

internal class ApiHostWebViewClient : WebViewClient() {
  override fun shouldOverrideUrlLoading(
    view: WebView?,
    request: WebResourceRequest?,
  ): Boolean {
    // Decides on the host of the target of the request.
    val currentUrl = URL(request?.url.toString())
    val baseUrl = URL("https://gateway.example/prod")

    // Allow navigation if the host matches the base URL
    return currentUrl.host != baseUrl.host
  }
}
