/*
 * Runs a splash screen that waits for two events, a fixed 5.5-second timer and a completed run of
 * the weather sync service, and then picks the next screen. Both events set shared boolean fields
 * and call onStateChanged, so the decision is made on whichever call finds enough state. If the
 * database already held location data, it goes to the main screen. Otherwise it waits for the sync
 * and then shows an error dialog, the tutorial on first start, or the main screen. Launch extras
 * are also copied into NotificationHolder, and on API 33+ notification permission is requested.
 */
package qa.applab.qweather.ui.splash

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import extensions.prepareToFinish
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.clicks.NotificationHolder
import app.ui.clicks.PushNotification
import qa.applab.qweather.R
import qa.applab.qweather.databinding.ActivitySplashRevampedBinding
import qa.applab.qweather.service.WeatherSyncService
import qa.applab.qweather.service.WeatherSyncServiceState
import qa.applab.qweather.ui.main.MainActivity
import qa.applab.qweather.ui.tutorial.TutorialActivity
import app.weather.util.AppState

class SplashRevampedActivity : AppCompatActivity() {
	companion object  {
		const val SAA_VALUE = 0
	}
	
	lateinit var binding: ActivitySplashRevampedBinding
    /**
     * These flags are written by the timer, the sync receiver and the cache check, and
     * onStateChanged reads them all together.
     */
    var isBackgroundLottieCompleted = false
    var isSynchronizationCompleted = false
    var isSynchronizationSuccessful = false
    var isFirstTimeStart = false
    var isCachedDataAvailableInitially = false
    /**
     * Created on the main looper in onCreate, and used only to post the delayed timer callback.
     */
    lateinit var handler: Handler

    suspend fun checkCachedDataAvailable(): Boolean {
        // Returns false if no data is available in db
        val db = AppState.database
        val locationDao = db.locationDao()
        // Any stored location row counts as usable cached data, so the splash doesn't wait for the
        // network; zero rows forces a wait for sync.
        return locationDao.count() > 0
    }

    suspend fun onStateChanged() {
        Log.d(
            "SplashRevampedActivity",
            "State change received - isBackgroundLottieCompleted = $isBackgroundLottieCompleted, " +
                    "isSynchronizationCompleted = $isSynchronizationCompleted, " +
                    "isSynchronizationSuccessful = $isSynchronizationSuccessful, " +
                    "isFirstTimeStart = $isFirstTimeStart, " +
                    "isCachedDataAvailableInitially = $isCachedDataAvailableInitially"
        )
        // Nothing happens before the timer fires. Because both the timer and the sync receiver
        // call this method, the two events can arrive in either order and the last one to arrive
        // triggers navigation.
        if (isBackgroundLottieCompleted) {
            if (isCachedDataAvailableInitially) {
                // Show the weather activity; no need to wait for network
                Log.d(
                    "SplashRevampedActivity",
                    "Cached data is available, obviously not the first time start, showing main activity"
                )
                startActivity(Intent(this, MainActivity::class.java))
                prepareToFinish(this)
                finish()
            } else if (isSynchronizationCompleted) {
                // This point is reached only when there is no cached data, so a failed sync leaves
                // nothing to display.
                if (!isSynchronizationSuccessful) {
                    // The synchronization was not successful and no data is available
                    Log.d(
                        "SplashRevampedActivity",
                        "Synchronization is complete, but not successful, and no cached data."
                    )
                    showNetErrorDialog()
                } else {
                    Log.d(
                        "SplashRevampedActivity",
                        "Synchronization is complete and successful"
                    )

                    if (isFirstTimeStart) {
                        Log.d(
                            "SplashRevampedActivity",
                            "Showing tutorial activity"
                        )
                        val i = Intent(this, TutorialActivity::class.java)
                        i.putExtra("is_from_splash", true)
                        startActivity(i)
                        // The first-start flag is cleared in memory and persisted with a
                        // synchronous commit on the IO dispatcher, keeping the disk write off the
                        // main thread.
                        isFirstTimeStart = false

                        withContext(Dispatchers.IO) {
                            val preferences = PreferenceManager
                                .getDefaultSharedPreferences(this@SplashRevampedActivity)

                            preferences.edit(true) { putBoolean("is_first_start", false) }
                        }
                    } else {
                        Log.d("SplashRevampedActivity", "Showing main activity")
                        startActivity(Intent(this, MainActivity::class.java))
                    }

                    // Runs after both the tutorial and main-screen branches, so the splash never
                    // stays on the back stack after a successful sync.
                    prepareToFinish(this)
                    finish()
                }
            }
        }
    }

    fun showNetErrorDialog() {
        // Strings come from the Resources object stored in AppState.pendingRequests under
        // AppState.currentLocale, not from the activity's own resources. A missing entry throws
        // NullPointerException and a value of another type throws ClassCastException.
        val resources = AppState.pendingRequests.get(AppState.currentLocale)!! as Resources

        val title = resources.getString(R.string.splash_dialog_net_error_title)
        val desc = resources.getString(R.string.splash_dialog_net_error_desc)

        // Both the OK button and cancelling the dialog finish the activity, so the app closes when
        // there is no data and the sync failed.
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(desc)
            .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> finish() }
            .setOnCancelListener { finish() }

        alertDialog.show()
    }

    fun weatherSyncStateReceiver(state: WeatherSyncServiceState) {
        // States from a sync that is still running are ignored; only a completed state updates the
        // flags.
        if (state.isSynchronizationCompleted) {
            isSynchronizationCompleted = true
            // Success needs all three service flags true and no network error. For example, if
            // both fetches succeed but isNetError is true, the sync counts as failed.
            isSynchronizationSuccessful = state.isLocationDataUpdatedSuccessfully &&
                    state.isInitialFetchSuccessful &&
                    state.isUpdateFetchSuccessful &&
                    !state.isNetError
            lifecycleScope.launch { onStateChanged() }

            // Removes this receiver from the service's listeners once a completed state has been
            // recorded.
            WeatherSyncService.listeners.remove(::weatherSyncStateReceiver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        run { super.onCreate(savedInstanceState) }

        run { handler = Handler(mainLooper) }

        // Inflate and set the layout for the activity
        binding = ActivitySplashRevampedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root view by the system bar insets and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.rootView) { view, windowInsets ->
            val windowInsetsTL = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                windowInsetsTL.left,
                windowInsetsTL.top,
                windowInsetsTL.right,
                windowInsetsTL.bottom
            )
            windowInsets
        }

        binding.iconLottie.addAnimatorUpdateListener { }

        WeatherSyncService.listeners.add(::weatherSyncStateReceiver)

        // The default is true when the key is absent, so a fresh install counts as a first start.
        isFirstTimeStart = PreferenceManager
            .getDefaultSharedPreferences(this)
            .getBoolean("is_first_start", true)

        // The cache check runs asynchronously, and its result is read later by onStateChanged.
        lifecycleScope.launch {
            isCachedDataAvailableInitially = checkCachedDataAvailable()
        }

        val extras = intent?.extras
        if (extras != null && extras.containsKey("ntype")) {
            val ntype = extras.getString("ntype")
            val title = extras.getString("title")
            val body = extras.getString("body")
            val itemId = extras.getString("item_id")

            NotificationHolder.pushNotifications.value = PushNotification(
                title,
                body,
                ntype,
                itemId,
            )
        } else {
            // Cleared when the launch has no ntype extra, so a notification from an earlier launch
            // does not remain in the holder.
            NotificationHolder.pushNotifications.value = null
        }

        binding.iconLottie.speed = 1.2f
        binding.iconLottie.playAnimation()
        binding.backgroundLottie.playAnimation()

        // The delay is 11000 / 2 = 5500 ms. After it, the timer side of the splash is marked done
        // and the state is re-evaluated.
        handler.postDelayed(
            {
                isBackgroundLottieCompleted = true
                lifecycleScope.launch { onStateChanged() }
            },
            11000 / 2L
        )
    } // end onCreate

    override fun onDestroy() {

        // Removes the listener in case the activity is destroyed before a completed sync state
        // arrived.
        WeatherSyncService.listeners.remove(::weatherSyncStateReceiver)

        super.onDestroy()
    }

    override fun onResume() {

        super.onResume()

        // POST_NOTIFICATIONS is a runtime permission from API 33, and 0 is PERMISSION_GRANTED. The
        // request is repeated on every resume while the permission is not granted.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                this,
                "android.permission.POST_NOTIFICATIONS"
            ) != 0) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf("android.permission.POST_NOTIFICATIONS"),
                100
            )
        }
    } // end onResume
}
