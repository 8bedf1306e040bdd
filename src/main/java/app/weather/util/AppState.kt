package app.weather.util

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.location.Location
import android.view.ViewOutlineProvider
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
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
    lateinit var appPreferences: SharedPreferences
    var preferences: SharedPreferences
        @JvmName("preferences") get() = appPreferences
        set(value) { appPreferences = value }

    lateinit var db: AppDatabase

    /** This object itself, for callers that reach it as a static instance. */
    @JvmField val instance = this

    var database: AppDatabase
        @JvmName("database") get() = db
        set(value) { db = value }
    fun getDatabase(): AppDatabase = db
    fun getPreferences(): SharedPreferences = appPreferences

    /** The application context, set when the app starts. */
    lateinit var appContext: Context

    /** The Firebase messaging token, once known. */
    @JvmField var firebaseToken: String? = null

    var primaryText: String? = null
    var secondaryText: String? = null

    @JvmField val localeLiveData = MutableLiveData<String>()
    @JvmField val floatArrayLiveData = MutableLiveData<FloatArray>()
    @JvmField val rectLiveData = MutableLiveData<Rect>()
    @JvmField val selectedIndexLiveData = MutableLiveData<Int>()
    @JvmField val scrollPositionLiveData = MutableLiveData<Int>()
    @JvmField val tabIndexLiveData = MutableLiveData<Int>()
    @JvmField val calendarLiveData = MutableLiveData<Calendar>()
    /**
     * Starts holding null, so observers can see no location before a fix arrives.
     */
    var locationLiveData = MutableLiveData<Location>().apply { value = null }

    object QatarBounds {
        val bounds = LatLngBounds(LatLng(24.466993, 51.033426), LatLng(26.19408, 51.223005))
    }

    /**
     * The lookup never returns null; an unknown ID falls back to GMT, so the assertion cannot
     * fail.
     */
    val gmtZone = TimeZone.getTimeZone("GMT")!!

    @JvmField var repository: City? = null

    /** The stadiums last shown in the stadiums list. */
    @JvmField var currentFifaList: ArrayList<app.weather.api.FifaStadium> = ArrayList()

    lateinit var vop_circle: ViewOutlineProvider
    val circleOutlineProvider: ViewOutlineProvider get() = vop_circle

    /**
     * Pinned to one package and activity, so starting it fails if that app is absent.
     */
    @JvmField var mapsIntent = Intent(Intent.ACTION_VIEW).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addCategory(Intent.CATEGORY_LAUNCHER)
        setPackage("com.google.android.apps.maps")
        setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
    }

    @JvmField val pendingRequests = mutableMapOf<String, Resources>()

    var defaultLocale: String = "en"

    @JvmField var currentLocale: String = "en"
    // The same locale code under the names other callers read it by; setLocale keeps them equal.
    @JvmField var locale: String = "en"
    @JvmField var language: String = "en"
    @JvmField var selectedLanguage: String = "en"
    @JvmField var currentLanguage: String = "en"

    /**
     * Updates the plain field before publishing, so observers reading currentLocale see the new
     * value.
     */
    fun setLocale(newLocale: String) {
        currentLocale = newLocale
        locale = newLocale
        language = newLocale
        selectedLanguage = newLocale
        currentLanguage = newLocale
        localeLiveData.postValue(newLocale)
    }

    fun setLanguage(newLocale: String) = setLocale(newLocale)

    val supportedLocales = arrayOf("en", "ar")

    // Values keyed by locale code
    val localeIndexes: Map<String, Int> = mapOf("en" to 0, "ar" to 1)
    /** View layout directions: LTR (0) for "en", RTL (1) for "ar". */
    @JvmField val layoutDirections = localeIndexes
    @JvmField val localeOrdinals = localeIndexes
    @JvmField val layoutDirectionByLocale = localeIndexes
    /**
     * "en" shares 3 with secondaryLocaleValues, while "ar" differs: 4 here versus 5 there.
     */
    val primaryLocaleValues: Map<String, Int> = mapOf("en" to 3, "ar" to 4)
    /** View text directions: LTR (3) for "en", RTL (4) for "ar". */
    @JvmField val textDirections = primaryLocaleValues
    @JvmField val localeCodes = primaryLocaleValues
    val secondaryLocaleValues: Map<String, Int> = mapOf("en" to 3, "ar" to 5)
    /** Gravity of texts: LEFT (3) for "en", RIGHT (5) for "ar". */
    @JvmField val localeLabels = secondaryLocaleValues

    /** Resources of each supported locale, filled by [loadLocalizedResources]. */
    @JvmField val localizedResources = mutableMapOf<String, Resources>()
    @JvmField val resourcesByLocale = localizedResources
    @JvmField val localeResources = localizedResources
    @JvmField val resourcesByLanguage = localizedResources

    /** Resources in the default locale, or null before the app has started. */
    val resourcesWithDefaultLanguage: Resources? get() = localizedResources[defaultLocale]

    // The locale's LiveData and the unit LiveData under the names other callers read them by.
    val localeData get() = localeLiveData
    val appLocaleObservable get() = localeLiveData
    val selectedLocale get() = localeLiveData
    val temperatureUnit get() = selectedIndexLiveData
    val speedUnit get() = scrollPositionLiveData
    val speedUnitLiveData get() = scrollPositionLiveData
    @JvmField val selectedMainOption = selectedIndexLiveData
    @JvmField val selectedMainPage = scrollPositionLiveData
    @JvmField val selectedTidesPage = tabIndexLiveData

    /** Builds the resources of every supported locale from the app context. */
    fun loadLocalizedResources(context: Context) {
        for (code in supportedLocales) {
            val resources = context.withLocale(code).resources
            localizedResources[code] = resources
            pendingRequests[code] = resources
        }
    }
}
