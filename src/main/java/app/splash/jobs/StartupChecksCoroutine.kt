package app.splash.jobs

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog
import app.weather.api.checkAppVersion
import app.weather.util.AppState
import java.io.IOException
import org.json.JSONObject
import qa.applab.qweather.R
import qa.applab.qweather.service.WeatherSyncService
import qa.applab.qweather.ui.splash.SplashRevampedActivity

/**
 * Reads preferences and cached state first, because both exits below depend on
 * isCachedDataAvailableInitially.
 */
suspend fun SplashRevampedActivity.startupChecksCoroutine() {
    // App preferences
    val sPref = getSharedPreferences("app", Context.MODE_PRIVATE)
    // Show tutorial only if this is a first time setup
    isFirstTimeStart = !sPref.getBoolean("tutorial_shown", false)
    // Whether we have something cached
    isCachedDataAvailableInitially = checkCachedDataAvailable()
    // Debug info
    Log.d("SplashRevampedActivity", "First time start: $isFirstTimeStart")

    // Get locale from SharedPreferences
    AppState.setLocale(sPref.getString("lang", AppState.defaultLocale)!!)
    // Check version
    val (versionControllerResponse, versionControllerException) = checkAppVersion()
    // If we got a network error
    if (versionControllerException is IOException) {
        // A network error ends the flow only when nothing is cached; with a cache the checks
        // continue and the service starts.
        Log.d("SplashRevampedActivity", "Network error while checking version")
        // If cached data is not available
        if (!isCachedDataAvailableInitially) {
            // With no cache there is nothing to show offline, so the network error dialog is the
            // only way forward.
            Log.d("SplashRevampedActivity", "Cached data is not available")
            showNetErrorDialog()
            // Don't do anything else in this flow
            return
        }
    }

    // Get version controller response
    val resp: JSONObject? = versionControllerResponse?.optJSONObject("Response")
    // Is there a version code error?
    val state: Boolean = resp?.optBoolean("status", true) ?: true

    // We have a problem
    if (!state) {
        // A missing response or a missing "status" field counts as allowed, so only an explicit
        // false reaches this point.
        Log.d("SplashRevampedActivity", "Version controller has blocked app access")
        // Resources for the current locale
        val localizedResources: Resources = AppState.pendingRequests[AppState.currentLocale]!!
        // Extract optional English message from the response
        val errors: JSONObject? = resp?.optJSONObject("errors")
        // Values that are not strings come out as null, so the localized fallback text is used
        // instead.
        val message_en: String? = errors?.opt("message_en") as? String
        // Extract optional Arabic message from the response
        val message_ar: String? = errors?.opt("message_ar") as? String
        // Let's try to get an Uri out of the url field
        val url: Uri? = try {
            // A null or non-string url gives null here, and the dialog then gets only an ok
            // button.
            val url_str: String? = errors?.opt("url") as? String
            Uri.parse(url_str)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Resolved message
        val message: String? = when {
            // If locale is English
            AppState.currentLocale == "en" -> message_en ?: message_ar
            // If locale is Arabic
            AppState.currentLocale == "ar" -> message_ar ?: message_en
            // In doubt, prioritize English
            else -> message_en ?: message_ar
        }

        // Show the error dialog
        AlertDialog.Builder(this)
            // Set the static title
            .setTitle(localizedResources.getString(R.string.splash_dialog_update_desc))
            // Set message to the previously resolved message, as sent by the API, or default message
            .setMessage(message ?: localizedResources.getString(R.string.splash_dialog_update_text))
            // If defined: update button, else just ok button
            .apply {
                // The update button appears only when some installed app can open the url;
                // otherwise the dialog falls back to ok.
                Log.d("SplashRevampedActivity", "Showing version error dialog: en: $message_en, ar: $message_ar, resolved: $message, url: $url")
                // If we have a valid url
                if (url != null) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = url
                    // If there's any app that can handle this query
                    if (intent.resolveActivity(packageManager) != null) {
                        // Add the update button
                        setPositiveButton(localizedResources.getString(R.string.splash_dialog_update)) { _, _ ->
                            startActivity(Intent(Intent.ACTION_VIEW, url))
                        }
                    } else setPositiveButton(localizedResources.getString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                } else setPositiveButton(localizedResources.getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                }
            }
            .setOnDismissListener {
                // If we have a cached version
                if (isCachedDataAvailableInitially) {
                    // Display the cached data instead
                    gotoPreview()
                } else {
                    // Gracefully go to the next activity
                    gotoMainActivity()
                }
            }
            .show()
        // Don't do anything else in this flow
        return
    }

    // Reached when the check passes, is blocked with no "status" false, or fails on the network
    // while cached data exists.
    Log.d("SplashRevampedActivity", "Starting weather synchronization")
    // Start the weather sync service
    startService(Intent(this, WeatherSyncService::class.java))
}
