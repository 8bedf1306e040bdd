package app.weather.util

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.location.Location
import android.view.ViewOutlineProvider
import androidx.lifecycle.u_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import qa.applab.qweather.store.AppDatabase
import weather.model.City
import java.util.Calendar
import java.util.TimeZone

@SuppressLint("ApplySharedPref")
object AppState {

    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    lateinit var db: AppDatabase

    var primaryText: String? = null
    var secondaryText: String? = null

    val localeLiveData = u_2<String>()
    val floatArrayLiveData = u_2<FloatArray>()
    val rectLiveData = u_2<Rect>()
    val selectedIndexLiveData = u_2<Int>()
    val scrollPositionLiveData = u_2<Int>()
    val tabIndexLiveData = u_2<Int>()
    val calendarLiveData = u_2<Calendar>()
    /**
     * Starts holding null, so observers can see no location before a fix arrives.
     */
    var locationLiveData = u_2<Location>().apply { l(null) }

    object QatarBounds {
        val bounds = LatLngBounds(LatLng(24.466993, 51.033426), LatLng(26.19408, 51.223005))
    }

    /**
     * The lookup never returns null; an unknown ID falls back to GMT, so the assertion cannot
     * fail.
     */
    val gmtZone = TimeZone.getTimeZone("GMT")!!

    lateinit var repository: City

    lateinit var vop_circle: ViewOutlineProvider

    /**
     * Pinned to one package and activity, so starting it fails if that app is absent.
     */
    var mapsIntent = Intent(Intent.ACTION_VIEW).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addCategory(Intent.CATEGORY_LAUNCHER)
        setPackage("com.google.android.apps.maps")
        setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
    }

    val pendingRequests = mutableMapOf<Any, Any>()

    var defaultLocale: String = "en"

    var currentLocale: String = "en"

    /**
     * Updates the plain field before publishing, so observers reading currentLocale see the new
     * value.
     */
    fun setLocale(newLocale: String) {
        currentLocale = newLocale
        localeLiveData.j(newLocale)
    }

    val supportedLocales = arrayOf("en", "ar")

    // Values keyed by locale code
    val localeIndexes: Map<String, Int> = mapOf("en" to 0, "ar" to 1)
    /**
     * "en" shares 3 with secondaryLocaleValues, while "ar" differs: 4 here versus 5 there.
     */
    val primaryLocaleValues: Map<String, Int> = mapOf("en" to 3, "ar" to 4)
    val secondaryLocaleValues: Map<String, Int> = mapOf("en" to 3, "ar" to 5)
}
