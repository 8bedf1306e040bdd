package qa.applab.qweather.ui.chatbot

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.callbacks.WindowInsetsHandler
import app.weather.util.AppState
import app.webviews.ChatbotBackCallback
import app.webviews.ChatbotChromeClient
import app.webviews.ChatbotWebViewClient
import app.webviews.UiObserver
import chatbot.ChatbotBinding

/**
 * The chat assistant page, started by the main screen's chat button. Links to the chat host stay
 * in the web view; back steps through the page history before the screen closes.
 */
class ChatbotActivity : AppCompatActivity() {

    lateinit var binding: ChatbotBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatbotBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Inset handling is delegated to WindowInsetsHandler with kind 5.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, WindowInsetsHandler(this, 5))

        binding.webView.webViewClient = ChatbotWebViewClient(this)
        binding.webView.webChromeClient = ChatbotChromeClient()
        // The lint warning on enabling JavaScript is suppressed on onCreate for this line. DOM
        // storage lets the page keep data in localStorage.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true

        // Registered with the activity as lifecycle owner, so the callback is active only while
        // the activity is started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, ChatbotBackCallback(this))
        // The icon goes through the dispatcher, so it takes the same path as system back,
        // including ChatbotBackCallback.
        binding.icon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The layout direction and the back icon follow the chosen language.
        AppState.localeLiveData.observe(this, UiObserver(this, 0))

        // The page is loaded last, after both clients and the settings are in place, so the first
        // load already uses them.
        binding.webView.loadUrl("https://chat.example/")
    }
}
