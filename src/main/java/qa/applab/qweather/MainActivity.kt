/*
 * Hosts the app's main screen: it inflates the layout, wires navigation, the warnings bottom sheet
 * and window-inset handling, observes shared state, and schedules a periodic widget update with
 * WorkManager. Startup, initial-load, resume and worker logic run as coroutine tasks in
 * lifecycleScope. The location flow is bridged from callbacks into suspend functions through two
 * stored continuations. ensureLocationPermission suspends until locationPermissionLauncher's
 * callback resumes it, then calls resolveLocationSettings. That function may suspend again until
 * onActivityResult receives request code 100. The result launchers are created as property
 * initializers, which registers them before the activity starts, as the Activity Result API
 * requires.
 */
package qa.applab.qweather

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import androidx.appcompat.app.AppCompatActivity

import binding.ActivityMainBinding

import callbacks.SheetStateCallback

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging

import common.AppStartup

import dialogs.Dialogs

import flags.DialogFlags

import handlers.SimpleCallbacks

import java.time.Duration

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await

import navigation.DestinationCallbacks

import observers.SettingsObserver

import qa.applab.qweather.appwidget.AppWidgetsUpdateWorker

import screen.ActivityCallbacks
import screen.InitialLoadTask
import screen.LocationUpdatesCallback
import screen.MainEvents
import screen.MainObservers
import screen.ResumeTask
import screen.StartupTask
import screen.WorkerTask

import settings.AppSettings

import localization.StringResource

import updates.PendingUpdate

import widgets.WidgetState

class MainActivity : AppCompatActivity() {


    private lateinit var binding: ActivityMainBinding
    private lateinit var navigationContainer: NavHostFragment
    /**
     * Set by ensureLocationPermission just before the permission request is launched, and resumed
     * by locationPermissionLauncher's callback. It stays null until the first request, so a
     * callback arriving earlier resumes nothing.
     */
    private var locationPermissionContinuation: CancellableContinuation<Boolean>? = null
    /**
     * Set by resolveLocationSettings before it shows a settings resolution, and resumed in
     * onActivityResult when request code 100 comes back.
     */
    private var locationSettingsContinuation: CancellableContinuation<Boolean>? = null
    /**
     * Holds the last WorkerTask coroutine, so relaunchWorkerJob can cancel it before starting the
     * next one.
     */
    private var workerJob: Job? = null
    private lateinit var warningsBottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    private var pendingUpdate: PendingUpdate? =
        null


    // Activity Result Launchers
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> }

    /**
     * Access counts as granted when either fine or coarse location was granted. A key missing from
     * the result map compares as not true, so it counts as denied. For example, coarse true with
     * fine false resumes the caller with true.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val isGranted =
            permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                    permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        // Resumes whichever continuation was stored last. If none was stored, the safe call does
        // nothing.
        if (isGranted) locationPermissionContinuation?.resume(true)
        else locationPermissionContinuation?.resume(
            false
        )
    }


    // Interval: 5 min | Max delay: 5 min | Min interval: 1 min | Priority: balanced power accuracy

    private val locationRequest = LocationRequest.Builder(5 * 60 * 1000L)
        .apply {
            setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
            // Updates are also gated on movement, so a device that stays within 5 meters gets no
            // new fixes.
            setMinUpdateDistanceMeters(5f)
            // Lets fixes be batched for up to 300000 ms, the same value as the 5-minute interval
            // given to the builder.
            setMaxUpdateDelayMillis(5 * 60 * 1000L)
            setWaitForAccurateLocation(false)
            // No update is delivered faster than 60000 ms apart, even when other apps request
            // location more often.
            setMinUpdateIntervalMillis(60 * 1000L)

        }
        .build()

    /**
     * Built from the same location request and also asks for BLE. resolveLocationSettings checks
     * the device against this request.
     */
    private val locationSettingsRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)
        .setNeedBle(true)
        .build()
    /**
     * Kept as one fixed instance because onDestroy must pass the same object to
     * removeLocationUpdates.
     */
    private val locationListener = LocationUpdatesCallback(this)

    private val settingsObserver = SettingsObserver(24, this)


    companion object {
        const val DEFAULT_STATE =
            0


        @JvmStatic
        suspend fun switchTopicForLocale(activity: MainActivity, locale: String) {
            // Only "en" and "ar" are accepted. Any other locale throws IllegalStateException
            // before any messaging call is made. For example, "ar" subscribes to Qweather_ar and
            // then unsubscribes from Qweather_en.
            val newTopic = if (locale == "en") "Qweather_en"
            else if (locale == "ar") "Qweather_ar"
            else throw IllegalStateException(
                "Unknown locale: $locale"
            )

            val oldTopic = if (locale == "en") "Qweather_ar"
            else if (locale == "ar") "Qweather_en"
            else throw IllegalStateException(
                "Unknown locale: $locale"
            )
            // await suspends until each task completes and throws if it fails. The subscribe runs
            // first, so a failed subscribe leaves the old topic subscription in place.
            FirebaseMessaging.getInstance().subscribeToTopic(newTopic).await()
            FirebaseMessaging.getInstance().unsubscribeFromTopic(oldTopic).await()
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Request code 100 is the code resolveLocationSettings passes to startResolutionForResult.
        when (requestCode) {
            100 -> {
                try {
                    // Only RESULT_OK counts as success. Any exception from resuming is printed
                    // rather than rethrown, so super.onActivityResult still runs.
                    locationSettingsContinuation?.resume(resultCode == RESULT_OK)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        // The binding must be set as content before setupWarningsBottomSheet and the navigation
        // setup read its views.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)


        navigationContainer = binding.navHostFragment.getFragment()
        navigationContainer.Z().b(DestinationCallbacks(1, this))



        setupWarningsBottomSheet()

        val rootView = window.decorView.rootView
        ViewCompat.setOnApplyWindowInsetsListener(rootView, ActivityCallbacks(this))

        // lifecycleScope cancels this task, like the other launched tasks, when the activity is
        // destroyed.
        lifecycleScope.launch(block = StartupTask(this))

        AppStartup.initialize(this)


        // The launch intent is handled here, and onNewIntent handles intents that arrive later the
        // same way.
        handleIntentOverrides(this.intent)

        // Observe state held outside the activity
        WidgetState.updates.observe(this, Observer(MainObservers(this, 0)))

        // Observers registered with this activity as lifecycle owner only receive updates while it
        // is started, and are removed when it is destroyed.
        MainEvents.primaryEvents.observe(this, Observer(MainObservers(this, 1)))

        MainEvents.secondaryEvents.observe(this, Observer(SimpleCallbacks(2)))

        AppSettings.current.observe(this, Observer(MainObservers(this, 2)))


        // Schedule the periodic app widget update, keeping an already scheduled one
        WorkManager.getInstance(this)
            .enqueueUniquePeriodicWork(
                "appwidget-update-worker",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(
                    AppWidgetsUpdateWorker::class.java,
                    Duration.ofMinutes(
                        15
                    ),
                    Duration.ofMinutes(
                        10
                    )
                )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInputData(
                        Data.EMPTY
                    )
                    .build()

            )

        // Launched after the observers above are registered, so they are already in place when the
        // initial load starts.
        lifecycleScope.launch(block = InitialLoadTask(this))


        AppSettings.current.observe(this, settingsObserver)

        // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions no
        // request is made, and the launcher's callback ignores the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Stops updates that were requested with locationListener, so the provider stops delivering
     * fixes to this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        fusedLocationClient.removeLocationUpdates(locationListener)


    }


    /**
     * Attaches the behavior to locationDetailBoard, registers a state callback, and wires the drag
     * handle and close button.
     */
    private fun setupWarningsBottomSheet() {

        warningsBottomSheetBehavior = BottomSheetBehavior.from(binding.locationDetailBoard)
        warningsBottomSheetBehavior.I(
            DEFAULT_STATE
        )

        warningsBottomSheetBehavior.J(4)


        binding.bottomSheetDragHandle.setOnClickListener {
            // Tapping the handle flips between collapsed and expanded. In any other state, such as
            // dragging or settling, the tap does nothing.
            if (warningsBottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                warningsBottomSheetBehavior.J(BottomSheetBehavior.STATE_EXPANDED)
            } else if (warningsBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                warningsBottomSheetBehavior.J(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }

        warningsBottomSheetBehavior.v(
            SheetStateCallback(
                4,
                this
            )
        )


        binding.btnCloseSheet.setOnClickListener {
            warningsBottomSheetBehavior.J(4)
        }




    }



    /**
     * Returns true at once if either location permission is already held. It returns false if the
     * dialog flag is set, the user cancels the dialog, or the system request is denied. Otherwise
     * the result is whatever resolveLocationSettings returns.
     */
    suspend fun ensureLocationPermission(): kotlin.Boolean {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // 1. Check if we ALREADY have permission
        val hasPermission = permissions.any {
            // any means coarse permission alone is enough to skip the dialog and the request.
            checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }

        if (hasPermission) return true

        // 2. Ask the user through a dialog; no answer is asked for while the dialog flag is set
        val userClickedOk = if (DialogFlags.suppressed) {
            false
        } else {
            // Suspends until the dialog's callback reports which button was chosen.
            suspendCancellableCoroutine<Boolean> { continuation ->
                Dialogs.showConfirmDialog(
                    this,
                    StringResource(
                        R.string.location_permission_title
                    ),
                    StringResource(
                        R.string.location_permission_rationale
                    ),
                    StringResource(
                        R.string.open_settings_btn
                    ),
                    StringResource(
                        R.string.cancel_btn
                    ),
                    { confirmed: Boolean -> continuation.resume(confirmed) }
                )
            }
        }

        if (!userClickedOk) return false

        // 3. Launch the Permission Request via Suspend Coroutine
        // We wrap the callback-based 'locationPermissionLauncher' into a suspend function
        val isGranted = suspendCancellableCoroutine<Boolean> { continuation ->
            // Store the continuation so the launcher callback can resume it
            locationPermissionContinuation = continuation
            // The continuation is stored before launching, so the launcher's callback always finds
            // it.
            locationPermissionLauncher.launch(permissions)
        }

        // 4. If User DENIED, Stop here.
        if (!isGranted) return false

        // 5. If User ALLOWED, resolve the Location Settings
        return resolveLocationSettings()
    }

    /**
     * On success, returns true when some source is present and some source is usable; these need
     * not be the same source. For example, GPS present but unusable plus network usable gives
     * true. Null settings states give false.
     */
    suspend fun resolveLocationSettings(): kotlin.Boolean {
        return try {
            val client =
                LocationServices.getSettingsClient(this)
            val task = client.checkLocationSettings(locationSettingsRequest)

            // await() succeeded -> the current settings are returned
            val response = task.await()
            val states = response?.locationSettingsStates ?: return false

            // A location source must be present and usable (GPS or network)
            (states.isGpsPresent || states.isNetworkLocationPresent) &&
                    (states.isGpsUsable ||
                            states.isNetworkLocationUsable)

        } catch (exception: Exception) {
            // await() failed -> the settings may be fixable by the user
            if (exception is ResolvableApiException) {
                // For a resolvable failure, the value returned is the one onActivityResult resumes
                // with, which is true only for RESULT_OK.
                try {
                    // Show the resolution and wait for the result delivered to onActivityResult
                    suspendCancellableCoroutine<Boolean> { k ->
                        locationSettingsContinuation = k
                        // Uses request code 100 so that onActivityResult can route the result back
                        // here.
                        exception.startResolutionForResult(this, 100)
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    false
                }

            } else {
                // Something else went wrong
                exception.printStackTrace()
                false
            }
        }
    }

    /**
     * Requests cancellation of the previous worker coroutine before launching a new one.
     * Cancellation is cooperative, so the old task may still be finishing when the new one starts.
     */
    fun relaunchWorkerJob() {
        try {
            workerJob?.cancel(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        workerJob = lifecycleScope.launch(block = WorkerTask(this))
    }

    private fun handleIntentOverrides(intent: Intent?) {
        // A null intent is skipped.
        if (intent != null) {
            com.bumptech.glide.c_2.i(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntentOverrides(intent)
    }

    override fun onResume() {
        super.onResume()
        // Launched on every resume, including the first one right after onCreate, so ResumeTask
        // runs each time the activity comes back to the foreground.
        lifecycleScope.launch(block = ResumeTask(this))
    }


}
