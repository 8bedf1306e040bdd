/*
 * Gives SplashRevampedActivity a suspending sync() that simply runs its onStateChanged.
 */
package app.splash.jobs

import qa.applab.qweather.ui.splash.SplashRevampedActivity

suspend fun SplashRevampedActivity.sync() {
    onStateChanged()
}
