/*
 * Declares a single no-argument callback, onRefresh, for implementers to run on request.
 */
package app.ui.clicks

interface RefreshListener {
    fun onRefresh()
}
