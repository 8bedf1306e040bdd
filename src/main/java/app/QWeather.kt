package app

import android.app.Application
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Rect
import android.provider.Settings
import android.view.View
import android.view.ViewOutlineProvider
import androidx.lifecycle.MutableLiveData
import app.weather.util.AppState
import qa.applab.qweather.store.AppDatabase

/**
 * The application: on start it opens the settings ("app" preferences), the resources of each
 * language and the database, and keeps them in AppState for the rest of the app.
 */
class QWeather : Application() {
    override fun onCreate() {
        super.onCreate()
        AppState.appContext = this
        // Assigned before the saved "lang" is read two steps below.
        AppState.preferences = getSharedPreferences("app", MODE_PRIVATE)
        AppState.loadLocalizedResources(this)
        // A missing or null "lang" setting falls back to the default locale.
        AppState.setLocale(AppState.preferences.getString("lang", AppState.defaultLocale) ?: AppState.defaultLocale)
        // Clips a view to the oval inside its bounds: a 48 by 48 view becomes a circle of diameter
        // 48.
        AppState.vop_circle = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(Rect(0, 0, view.width, view.height))
            }
        }
        AppState.database = AppDatabase.build(this)
        // ANDROID_ID may come back null; UUID then holds an empty string rather than null.
        UUID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * These members only forward to AppState, so reads and writes through either name see the same
     * values.
     */
    companion object {
        /** The device id sent with the registration and language uploads. */
        var UUID: String = ""

        var firebaseToken: String?
            get() = AppState.firebaseToken
            set(value) { AppState.firebaseToken = value }

        val language: String get() = AppState.language
        val defaultLocale: String get() = AppState.defaultLocale
        val preferences: SharedPreferences get() = AppState.preferences
        val localizedResources: Map<String, Resources> get() = AppState.localizedResources

        fun setLocale(locale: String) = AppState.setLocale(locale)

        val localeLiveData: MutableLiveData<String> get() = AppState.localeLiveData
        val rectLiveData: MutableLiveData<Rect> get() = AppState.rectLiveData
        val selectedIndexLiveData: MutableLiveData<Int> get() = AppState.selectedIndexLiveData
        val floatArrayLiveData: MutableLiveData<FloatArray> get() = AppState.floatArrayLiveData
        /** The wind speed unit. */
        val eventLiveData: MutableLiveData<Int> get() = AppState.scrollPositionLiveData
        /** The tide height unit. */
        val stateLiveData: MutableLiveData<Int> get() = AppState.tabIndexLiveData
    }
}
