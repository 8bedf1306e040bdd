package app.ui.clicks

/**
 * Where a push notification came from.
 */
enum class NotificationSource {
    /**
     * The only constant, so a when over this enum needs no other branch.
     */
    Firebase
}
