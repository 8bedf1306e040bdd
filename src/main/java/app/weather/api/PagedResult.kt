/*
 * Holds a list of items with fetch and expiry timestamps.
 */
package app.weather.api

class PagedResult<T> {
    var fetchedAt: Long = 0
    var expiresAt: Long = 0
    var items: List<T>? = null
}
