package sa

/**
 * The steps WeatherSyncService reports through its statusFlow, in the order they run; the splash
 * waits for DB_CLEANUP (4), the last step of a run.
 */
object SyncTask {
    /**
     * Other code compares against these numbers, so each constant must keep its value.
     */
    const val SERVICE_CREATED = 0
    const val SERVICE_STOPPED = 1
    const val SYNC_CITIES = 2
    const val SYNC_FORECASTS = 3
    const val DB_CLEANUP = 4
}
