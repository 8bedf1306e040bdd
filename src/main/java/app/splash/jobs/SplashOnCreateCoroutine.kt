/*
 * Lets the splash activity call onStateChanged from a suspending context.
 */
package app.splash.jobs

import qa.applab.qweather.ui.splash.SplashRevampedActivity

suspend fun SplashRevampedActivity.splashOnCreateCoroutine() {
    onStateChanged()
}
