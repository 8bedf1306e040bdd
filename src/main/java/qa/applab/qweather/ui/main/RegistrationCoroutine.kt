package qa.applab.qweather.ui.main

import android.util.Log
import androidx.core.content.edit
import app.weather.api.WeatherService
import app.QWeather
import app.weather.util.StringFailureListener
import app.weather.util.StringSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.delay
import kotlin.coroutines.suspendCoroutine

/**
 * Keeps the device registered with the backend: synchronizes the forecast reports,
 * refreshes the Firebase token, uploads the language and registers the device,
 * then waits 30 minutes and starts over.
 */
suspend fun registerDevice() {
    // Repeats until the coroutine is cancelled. Cancellation takes effect at suspension points
    // such as delay.
    while (true) {
        WeatherService.synchronizeForecastReports()

        // The token task's success and failure listeners receive the continuation; the loop waits
        // here until one of them resumes it.
        QWeather.firebaseToken = suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener(StringSuccessListener(continuation))
                .addOnFailureListener(StringFailureListener(continuation))
        }
        Log.d("QWeather", "Main: UDID: ${QWeather.UUID}")
        Log.d("QWeather", "Main: Firebase Token: ${QWeather.firebaseToken}")

        WeatherService.uploadLanguage(
            QWeather.UUID,
            QWeather.language,
            QWeather.firebaseToken
        )

        // A null result is only logged; any user_id stored earlier is kept.
        val userId = WeatherService.registerDevice(QWeather.firebaseToken.orEmpty(), QWeather.UUID)
        if (userId != null) {
            Log.d("MainActivity", "Successfully registered the device with user ID: $userId")
            QWeather.preferences.edit { putLong("user_id", userId) }
        } else {
            Log.e("MainActivity", "Failed to register device")
        }

        // 1,800,000 ms is 30 minutes, so each cycle takes 30 minutes plus the time spent on the
        // calls above.
        delay(1800000L)
    }
}
