/*
 * Shows a push notification in the main activity's notification dialog. It writes the title and
 * message into the dialog views and picks a style from the type. For a news item with an id, it
 * first fetches the article content on the IO dispatcher, so that dismissing the dialog opens a
 * news detail screen in the current locale. Any exception is printed, and the dialog is then not
 * animated in.
 */
package app.ui.clicks

import android.os.Bundle
import app.news.NewsDetailFragment
import app.weather.api.fetchNewsContent
import app.weather.util.AppState
import app.weather.util.applySlideFadeAnimations
import args.NewsDetailArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity

suspend fun showNotification(pushNotification: PushNotification?, activity: MainActivity) {
    try {
        // A null notification, or a null title, message or type, throws here, and the outer catch
        // ends the call before the dialog is shown.
        val title = pushNotification?.title ?: throw IllegalStateException("Required value was null.")
        val message = pushNotification?.message ?: throw IllegalStateException("Required value was null.")
        val type = pushNotification?.type ?: throw IllegalStateException("Required value was null.")
        val id = pushNotification?.id
        val alertController = activity.notificationDialogController
        // Each view write is caught on its own, so a failure there still lets the dialog be styled
        // and shown.
        try {
            alertController.activity.binding.notificationTitle.text = title
        } catch (e: Exception) {
            e.printStackTrace()
        }
        alertController.shareText = message
        try {
            alertController.activity.binding.notificationMessage.text = message
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Unlisted types, including "Alert", use style 2.
        when (type) {
            "Information" -> alertController.showNotificationType(0)
            "Warning" -> alertController.showNotificationType(1)
            "News" -> alertController.showNotificationType(3)
            else -> alertController.showNotificationType(2)
        }
        // Clearing dismissCallback on the shared controller keeps a callback left by an earlier
        // news notification from running when this one is dismissed.
        if (type != "News" || id == null) {
            alertController.dismissCallback = null
        } else {
            // The dialog appears only after this fetch returns. A null result throws at the !!,
            // and the notification is then not shown at all.
            val json = withContext(Dispatchers.IO) {
                fetchNewsContent(id)
            }!!
            // Both language versions are read now, so the dismiss callback needs no network later;
            // a missing key throws here and the dialog is not shown.
            val contentEn = json.getString("content")
            val contentAr = json.getString("content_ar")
            // The locale is read at dismissal, not now, so a language change in between selects
            // the other text, and a locale other than "en" or "ar" opens the detail with empty
            // content. The fragment replaces mainLayout and goes on the back stack, so Back
            // returns to the previous screen.
            alertController.dismissCallback = {
                val ft = activity.supportFragmentManager.beginTransaction()
                applySlideFadeAnimations(ft)
                val fragment = NewsDetailFragment()
                val content = if (AppState.currentLocale == "en") contentEn else if (AppState.currentLocale == "ar") contentAr else ""
                fragment.arguments = NewsDetailArgs(content).bundle as Bundle
                ft.replace(R.id.mainLayout, fragment, "NewsDetailFragment")
                ft.addToBackStack("NewsDetailFragment")
                ft.commit()
            }
        }

        alertController.animateIn()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
