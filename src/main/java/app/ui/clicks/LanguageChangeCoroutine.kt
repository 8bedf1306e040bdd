/*
 * Sends the chosen locale to the server on the IO dispatcher, then moves this device's Firebase
 * topic subscription between the two language topics. A locale other than "en" or "ar" is uploaded
 * but changes no subscription.
 */
package app.ui.clicks

import app.QWeather
import app.weather.api.uploadDeviceLanguage
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.weather.util.swapTopicSubscriptions

suspend fun changeLanguage(locale: String) {
    withContext(Dispatchers.IO) {
        uploadDeviceLanguage(QWeather.UUID, locale, QWeather.firebaseToken)
    }
    when (locale) {
        "en" -> {
            FirebaseMessaging.getInstance().swapTopicSubscriptions("Qweather_ar", "Qweather_en")
        }
        "ar" -> {
            FirebaseMessaging.getInstance().swapTopicSubscriptions("Qweather_en", "Qweather_ar")
        }
    }
}
