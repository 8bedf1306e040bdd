package qa.applab.qweather.store

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.weather.dao.ForecastDao
import app.weather.dao.LocationDao

/**
 * The app's one Room database, file [NAME]; AppDatabase_Impl holds its schema (version 3) and
 * builds the two DAOs on first use.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val locationDao: LocationDao
    abstract val forecastDao: ForecastDao

    /**
     * Function forms of the two DAO properties. Each returns the same object as the property.
     */
    fun locationDao(): LocationDao = locationDao
    fun forecastDao(): ForecastDao = forecastDao
    /**
     * Another name for forecastDao.
     */
    val weatherDao: ForecastDao get() = forecastDao

    /** Empties the five tables, in one transaction, keeping the schema. */
    override fun clearAllTables() {
        // The deletes go through this connection while the RoomDatabase transaction is open on it.
        val db = openHelper.writableDatabase
        // All five deletes share one transaction. If any delete throws, endTransaction runs
        // without setTransactionSuccessful, everything rolls back, and no table is left half
        // emptied.
        beginTransaction()
        try {
            // The table names are quoted with backticks and built only from this fixed list, never
            // from input.
            for (table in arrayOf("locations", "forecast_child", "forecast_master", "forecast_reports", "notifications")) {
                db.execSQL("DELETE FROM `$table`")
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    companion object {
        const val NAME = "qweather.db"

        /** Opens the database file; a schema of another version is dropped and rebuilt. */
        @JvmStatic
        fun build(context: Context): AppDatabase =
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, NAME)
                .fallbackToDestructiveMigration()
                .build()
    }
}
