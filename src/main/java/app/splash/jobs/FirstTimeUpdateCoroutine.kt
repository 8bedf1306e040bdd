package app.splash.jobs

import android.content.Context
import qa.applab.qweather.ui.splash.SplashRevampedActivity

/**
 * Despite its name, this job does not suspend; it only writes the flag read by
 * startupChecksCoroutine.
 */
fun SplashRevampedActivity.firstTimeUpdateCoroutine() {
    // The purpose of this job is to avoid the tutorial being shown again in future runs
    getSharedPreferences("app", Context.MODE_PRIVATE)
        .edit()
        .putBoolean("tutorial_shown", true)
        .apply()
}
