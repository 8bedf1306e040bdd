package app.splash.jobs

import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import app.ui.clicks.NotificationHolder
import app.weather.util.AppState
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import qa.applab.qweather.service.WeatherSyncService

/**
 * What tests in one Robolectric run share and a device's single process never meets; each main-screen test resets it
 * before and after.
 */
object HostState {
    /**
     * Called before and after each test that builds the main screen.
     */
    fun reset() {
        // AndroidViewModelFactory keeps its first Application in a static; each Robolectric test has a new one, so the
        // factory is dropped (else MainViewModel reads another test's preferences).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps each authority's roots (the app's cache directory) in a static map; each test has another.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // A static LiveData whose postValue was left pending when an earlier test's looper was reset never posts again
        // (the locale, the sync service's status the splash waits for, the push the messaging service hands on).
        shadowOf(Looper.getMainLooper()).idle()
        // postValue schedules a post only while mPendingData is NOT_SET. A value left behind by a
        // reset looper blocks every later post until the marker is put back.
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        for (data in listOf(AppState.localeLiveData, WeatherSyncService.statusFlow, NotificationHolder.pushNotifications))
            LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }.set(data, notSet)
        // WorkManager and androidx.startup keep their instances, with an earlier test's Application, in statics. A device
        // creates the app's providers when its process starts (Robolectric creates none on its own): the manifest's
        // InitializationProvider initializes WorkManager through the WorkManagerInitializer named in its meta-data.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        // Cleared so the provider below initializes again with this test's Application.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // androidx.startup's authority is the application id followed by ".androidx-startup".
        Robolectric.setupContentProvider(InitializationProvider::class.java, "qa.applab.qweather.androidx-startup")
    }
}
