package app.ui.clicks

import app.weather.api.uploadDeviceLanguage
import app.weather.util.AppState
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.weather.util.swapTopicSubscriptions

suspend fun changeLanguage(locale: String) {
    // The new locale goes to the server before the topic swap, so a failing upload throws and no
    // topic changes.
    withContext(Dispatchers.IO) {
        uploadDeviceLanguage(AppState.country, locale, AppState.language)
    }
    // Other locales leave topic subscriptions as they are.
    when (locale) {
        "en" -> {
            swapTopicSubscriptions(FirebaseMessaging.getInstance(), "Qweather_ar", "Qweather_en")
        }
        "ar" -> {
            swapTopicSubscriptions(FirebaseMessaging.getInstance(), "Qweather_en", "Qweather_ar")
        }
    }
}
