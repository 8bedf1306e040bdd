/*
 * Runs a three-step weather sync each time the service is started: it fetches cities into the
 * database, fetches a forecast for every stored city, then deletes stale rows. The steps run in
 * that fixed order on a background coroutine. Each step has its own try, so a failure sets
 * hasErrors and the later steps still run. Progress is reported twice after each step: the shared
 * SyncFlags object is passed to the companion's listeners, and a TaskEvent is posted to
 * statusFlow. When the run ends, all widgets are refreshed, completed is set, and the service
 * stops itself by startId.
 */
package qa.applab.qweather.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.weather.api.ForecastGroup
import app.weather.api.WeatherService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import sa.SyncFlags
import sa.SyncTask
import app.weather.util.AppState
import app.widget.WidgetUtils
import java.lang.System.currentTimeMillis
import java.util.concurrent.TimeUnit

class WeatherSyncService : Service() {
    // parent job of every coroutine started by this service
    private val supervisorJob = SupervisorJob()

    // scope for the sync work, running on the default dispatcher instead of the main thread
    private val scope = CoroutineScope(Dispatchers.Default + supervisorJob)

    /**
     * One instance is kept per service and reset in place at the start of every run. Listeners
     * receive this same object, so overlapping runs write to the same flags.
     */
    private val syncStatus = SyncFlags()

    override fun onCreate() {
        super.onCreate()
        Log.d("WeatherSyncService", "service created ${this}")
        // statusFlow lives in the companion, so observers outlive any single service instance.
        statusFlow.postValue(TaskEvent(SyncTask.SERVICE_CREATED, true))
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Cancels any run still in progress at its next suspension point, so its later steps,
        // widget update and stopSelf do not happen.
        supervisorJob.cancel()
        Log.d("WeatherSyncService", "service destroyed")
        statusFlow.postValue(TaskEvent(SyncTask.SERVICE_STOPPED, true))
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("WeatherSyncService", "service started")

        // Every start command launches its own run, and runs are not serialised against each
        // other.
        scope.launch {
            syncStatus.citiesSynced = false
            syncStatus.forecastsSynced = false
            syncStatus.cleanupDone = false
            syncStatus.completed = false
            syncStatus.hasErrors = false  // reset

            val citiesStart = currentTimeMillis()

            // SYNC CITIES
            try {
                // If this step fails, forecasts are still fetched for whatever cities are already
                // stored.
                syncCities()
                syncStatus.citiesSynced = true
                notifyListeners()
                statusFlow.postValue(
                    TaskEvent(
                        SyncTask.SYNC_CITIES,
                        true
                    )
                )
            } catch (ex: Exception) {
                Log.d("WeatherSyncService", "Task syncCities: Failed with exception")
                ex.printStackTrace()
                syncStatus.citiesSynced = false
                syncStatus.hasErrors = true
                notifyListeners()
                statusFlow.postValue(
                    TaskEvent(
                        SyncTask.SYNC_CITIES,
                        false
                    )
                )
            }

            Log.d(
                "WeatherSyncService",
                "Task syncCities took ${currentTimeMillis() - citiesStart} ms"
            )

            val forecastsStart = currentTimeMillis()


            // SYNC FORECASTS
            try {
                syncWeatherForecasts()
                syncStatus.forecastsSynced = true
                notifyListeners()
                statusFlow.postValue(
                    TaskEvent(
                        SyncTask.SYNC_FORECASTS,
                        true
                    )
                )
            } catch (ex: Exception) {
                Log.d("WeatherSyncService", "Task syncWeatherForecasts: Failed with exception")
                ex.printStackTrace()
                syncStatus.forecastsSynced = false
                syncStatus.hasErrors = true
                notifyListeners()
                statusFlow.postValue(
                    TaskEvent(
                        SyncTask.SYNC_FORECASTS,
                        false
                    )
                )
            }

            Log.d(
                "WeatherSyncService",
                "Task syncWeatherForecasts took ${currentTimeMillis() - forecastsStart} ms"
            )

            val cleanupStart = currentTimeMillis()
            // DB CLEANUP

            try {
                cleanupDatabase()
                syncStatus.cleanupDone = true
                notifyListeners()
                statusFlow.postValue(TaskEvent(SyncTask.DB_CLEANUP, true))
            } catch (ex: Exception) {
                Log.d("WeatherSyncService", "Task databaseCleanup: Failed with exception")
                ex.printStackTrace()
                syncStatus.cleanupDone = false
                syncStatus.hasErrors = true
                notifyListeners()
                statusFlow.postValue(TaskEvent(SyncTask.DB_CLEANUP, false))
            }

            Log.d(
                "WeatherSyncService",
                "Task databaseCleanup took ${currentTimeMillis() - cleanupStart} ms"
            )

            // Widgets are refreshed whether or not any step failed.
            WidgetUtils.updateAllWidgets(this@WeatherSyncService)
            syncStatus.completed = true
            notifyListeners()
            // The run is over: the service stops, unless a later start command has begun a run.
            stopSelf(startId)
        }

        // If the process is killed, the system recreates the service and calls onStartCommand
        // again with a null intent, which begins a new run.
        return START_STICKY
    }

    /**
     * A null or empty result leaves the database untouched and is still reported as a success.
     */
    private suspend fun syncCities() {
        val list = WeatherService.getCities()

        if (list != null) {
            if (list.isNotEmpty()) {
                AppState.getDatabase().weatherDao.insertCities(list)
                Log.d("WeatherSyncService", "Task syncCities: Inserted ${list.size} cities")
            }
        }
    }

    /**
     * Requests run one city after another; a null result skips that city. Everything collected is
     * inserted in a single call after the loop, even when the list is empty.
     */
    private suspend fun syncWeatherForecasts() {
        val forecastList = arrayListOf<ForecastGroup>()

        val cities = AppState.getDatabase().locationDao.allCities()

        for (masterCity in cities) {
            val forecastResult = WeatherService.getForecasts(masterCity.cityId)
            if (forecastResult != null) {
                try{
                    forecastList.add(forecastResult)
                }catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        AppState.getDatabase().weatherDao.insertForecasts(forecastList)
        Log.d(
            "WeatherSyncService",
            "Task syncWeatherForecasts: Inserted ${forecastList.size} weather forecast entries"
        )
    }

    private suspend fun cleanupDatabase() {
        // deletes entries older than one day
        val dao = AppState.getDatabase().locationDao

        // The cutoff is in seconds. For example, at now = 200,000 s the cutoff is 200,000 - 86,400
        // = 113,600.
        val time = currentTimeMillis() / 1000 - TimeUnit.DAYS.toSeconds(1)
        val deletablePairs = dao.getStalePairs(time)
        val masterIds = deletablePairs.map { it.masterId }.distinct()    // contains unique masters
        val childIds = deletablePairs.map { it.childId }.distinct()   // contains unique children

        // Masters are deleted before children; the row counts are only logged.
        val rowsAffectedMaster = dao.deleteMasters(masterIds)
        val rowsAffectedChildren = dao.deleteChildren(childIds)

        Log.d(
            "WeatherSyncService",
            "Task databaseCleanup: Deleted $rowsAffectedMaster stale forecast master records and $rowsAffectedChildren child records."
        )
    }

    /**
     * Listeners run on the coroutine's background thread, not the main thread. The plain ArrayList
     * is iterated without any locking.
     */
    private fun notifyListeners() {
        for(listener in listeners) {
            listener(syncStatus)
        }
    }

    /**
     * task holds one of the SyncTask constants; toString prints successful under the name
     * isSuccessful.
     */
    data class TaskEvent(val task: Int, val successful: Boolean) {
        override fun toString(): String {
            return "Status(task=$task, isSuccessful=$successful)"
        }
    }

    companion object {
        val statusFlow = MutableLiveData<TaskEvent>()
        /**
         * Registrants add and remove their own callbacks, and the list is shared by every service
         * instance.
         */
        val listeners = ArrayList<(SyncFlags) -> Unit>()
    }
}
