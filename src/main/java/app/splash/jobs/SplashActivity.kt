/*
 * Shows the splash layout while main-thread coroutines decide where the app goes next. One
 * coroutine only waits three seconds. Another asks the server whether an update is required; if
 * not, it starts WeatherSyncService, waits for data when the database is empty, and then opens the
 * main or tutorial screen. A third coroutine logs how long the first two took. Notification extras
 * from the launch intent go to NotificationHolder before any of this, and onDestroy cancels every
 * coroutine through their shared job.
 */
package app.splash.jobs

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import app.weather.util.AppState
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.clicks.NotificationHolder
import app.ui.clicks.PushNotification
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import qa.applab.qweather.R
import qa.applab.qweather.service.WeatherSyncService
import qa.applab.qweather.ui.main.MainActivity
import qa.applab.qweather.ui.tutorial.TutorialActivity
import kotlin.coroutines.suspendCoroutine

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {
    /**
     * SupervisorJob parent: a failing child does not cancel its siblings, and cancelling this one
     * job in onDestroy stops all three coroutines.
     */
    private val job = SupervisorJob()
    /**
     * The Main dispatcher lets the coroutines show dialogs and start activities directly, so
     * blocking network work must be moved to Dispatchers.IO.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    internal companion object {
        private const val DEFAULT_SLOT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        // Parse notification deep data if any
        intent?.extras.let {
            // With "ntype" present, the title, body and item_id strings (each null if absent) are
            // packaged together. Otherwise null is posted, replacing any earlier value held by
            // NotificationHolder.
            if (it?.containsKey("ntype") == true) {
                val notifType = it.getString("ntype")
                val notifTitle = it.getString("title")
                val notifBody = it.getString("body")
                val notifItemId = it.getString("item_id")

                NotificationHolder.pushNotifications.postValue(
                        PushNotification(notifTitle, notifBody, notifType, notifItemId))
            } else
                    NotificationHolder.pushNotifications.postValue(null)
        }

        // Nothing on the navigation path joins this job; only the timing coroutine at the end
        // waits on it.
        val delayJob = coroutineScope.launch {
            // Force the splash screen to show at least n milliseconds
            delay(3000)
            Log.d("SplashActivity", "Delay completed")
        }

        val synchronizationJob = coroutineScope.launch {
            // Perform a network request to check if an update is available
            // If so, prompt the user of an update
            val update = withContext(Dispatchers.IO) {
                try {
                    val formBody = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("os", "android")
                            .addFormDataPart("version", "2.0.9-Release")
                            .build()

                    val request = Request.Builder()
                            .url("https://api.forecast.example/prod/api/check-version")
                            .post(formBody)
                            .build()

                    val client = app.weather.api.WeatherService.http
                    val response = client.newCall(request).execute()
                    val responseText = response.body!!.string()
                    val update = JSONObject(responseText)
                    update
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            // Only a reply shaped like {"Response": {"status": false, "errors": {...}}} with a
            // message in some language stops the flow. A status of true, a missing or mistyped
            // field, or no message at all falls through to syncing.
            if (update != null) {
                // Check for update status
                val response = update.opt("Response")
                if (response is JSONObject) {
                    val statusObj = response.opt("status")
                    if (statusObj is Boolean) {
                        if (!statusObj) {
                            // An update is available
                            val error = response.optJSONObject("errors")
                            val url = error?.opt("url") as? String
                            val messageEn = error?.opt("message_en") as? String
                            val messageAr = error?.opt("message_ar") as? String
                            // English or any other locale prefers message_en and falls back to
                            // message_ar, and Arabic does the reverse. For example, locale "ar"
                            // with only message_en set still shows the English text.
                            val message =
                                    when (AppState.localeData.value) {
                                        "en" -> messageEn ?: messageAr
                                        "ar" -> messageAr ?: messageEn
                                        else -> messageEn ?: messageAr
                                    }

                            // If Uri.parse throws, parsedUrl stays null, and that selects the
                            // OK-only dialog below.
                            var parsedUrl: Uri? = null
                            try {
                                parsedUrl = Uri.parse(url)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (message != null) {
                                // Show the user a dialog
                                AlertDialog.Builder(this@SplashActivity)
                                        .apply {
                                            if (parsedUrl != null) {
                                                setMessage(message)
                                                // The update button opens the URL with ACTION_VIEW.
                                                setPositiveButton(
                                                        R.string.splash_dialog_update
                                                ) { dialog, id ->
                                                    // User clicked update
                                                    startActivity(
                                                            Intent(Intent.ACTION_VIEW, parsedUrl)
                                                    )
                                                }
                                            } else {
                                                setMessage(message)
                                                // Without a usable URL the only button is OK, and it
                                                // closes the splash.
                                                setPositiveButton(R.string.ok) { dialog, id -> finish() }
                                            }
                                        }
                                        .show()

                                // Returning here skips the sync and navigation steps, so the app
                                // goes no further than this dialog.
                                return@launch
                            }
                        }
                    }
                }
            }

            // Update is not available

            // Start the sync service
            startService(Intent(this@SplashActivity, WeatherSyncService::class.java))

            // Wait for sync to attempt to finish. If there's any data in the database, sync is
            // not required, continue
            val successful: Boolean = try {
                // Any exception, from the DAO query or from waiting on the service, yields false
                // and leads to the network error dialog.
                val count = AppState.instance.database.locationDao().count()
                if (count > 0) true
                else {
                    // Wait for sync to attempt to finish
                    waitForSync()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            // checkAndNavigate is handed the notification posted in onCreate before the next
            // screen is started.
            if (successful) {
                // Execute deep intent
                NotificationHolder.checkAndNavigate(this@SplashActivity)

                // Mode 0 is Context.MODE_PRIVATE. A missing tutorial_shown flag reads as false, so
                // a first launch opens TutorialActivity with is_from_splash set.
                val preferences = application.getSharedPreferences("app", 0)
                val tutorialDone = preferences.getBoolean("tutorial_shown", false)

                if (tutorialDone) startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                else {
                    val intent = Intent(this@SplashActivity, TutorialActivity::class.java)
                    intent.putExtra("is_from_splash", true)
                    startActivity(intent)
                }
                // Finishing removes the splash from the back stack, so Back does not return to it.
                finish()
            } else {
                // Prompt the user about the network error, shutdown the app when they accept
                AlertDialog.Builder(this@SplashActivity, R.style.DialogTheme)
                        .setTitle(R.string.splash_dialog_net_error_title)
                        .setMessage(R.string.splash_dialog_net_error_desc)
                        .setPositiveButton(R.string.ok) { dialog, id ->
                            finish()
                        }.setOnDismissListener { finish() }
                        .show()
            }
        }

        // This coroutine only logs timings. It joins the delay first and then the sync job, so the
        // second figure is only the time the sync ran past the delay. For example, if sync ends at
        // 4200 ms, this logs about 3000 ms and then about 1200 ms.
        coroutineScope.launch {
            var routineDate = System.currentTimeMillis()
            delayJob.join()
            Log.d("SplashActivity", "Delay routine took ${(System.currentTimeMillis() - routineDate)} ms")

            routineDate = System.currentTimeMillis()
            synchronizationJob.join()
            Log.d("SplashActivity", "Sync routine took ${(System.currentTimeMillis() - routineDate)} ms")
        }
    }

    /**
     * Keeps the current coroutine suspended until the sync service reports its result, and
     * then returns whether the sync succeeded
     */
     private suspend fun waitForSync(): Boolean = suspendCoroutine { k ->
        WeatherSyncService.statusFlow.observe(this,
                SyncResultObserver(k))
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops each still-running coroutine at its next
        // suspension point.
        job.cancel()
        super.onDestroy()
    }
}
