/*
 * Carries one notification's title, message, type and id, with Firebase as the default source.
 */
package app.ui.clicks

data class PushNotification(
    val title: String?,
    val message: String?,
    val type: String?,
    val id: String?,
    val source: NotificationSource = NotificationSource.Firebase
)
