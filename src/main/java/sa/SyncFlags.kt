/*
 * Mutable holder of five boolean flags, each starting as false.
 */
package sa

class SyncFlags {
    var citiesSynced = false
    var forecastsSynced = false
    var cleanupDone = false
    var completed = false
    var hasErrors = false
}
