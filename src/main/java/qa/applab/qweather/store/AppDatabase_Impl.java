/*
 * Builds the Room database behind the app: an open helper whose delegate creates, drops and checks
 * five tables at schema version 3, an invalidation tracker over the same five tables, and two DAOs
 * made on first request. createOpenHelper wraps the delegate in a RoomOpenHelper and passes it to
 * the configuration's helper factory; when the database is later opened the delegate's callbacks
 * run. The table names, column definitions and identity hash are repeated across several methods
 * here and must be changed together, or validation, tracking or the identity check fails on open.
 */
package qa.applab.qweather.store;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.weather.dao.ForecastDao;
import app.weather.dao.LocationDao;
import app.weather.dao.LocationDaoImpl;
import app.weather.dao.WeatherDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Supplies what RoomDatabase asks its subclass for; the shared state is the database handle and
 * callback list kept by RoomDatabase plus the two cached DAO instances.
 */
public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Volatile so that the unlocked read in getLocationDao sees an instance fully built by another
    * thread; stays null until the first call.
    */
   public volatile LocationDaoImpl _locationDao;
   /**
    * Same lazy scheme as _locationDao; it holds a WeatherDaoImpl that getForecastDao hands out as
    * a ForecastDao.
    */
   public volatile WeatherDaoImpl _forecastDao;

   @Override
   protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // RoomOpenHelper compares version 3 with the version stored in the file to choose between
      // creating, migrating or plainly opening, then calls this delegate. The first hash passed
      // after the delegate must equal the one createAllTables stores in room_master_table; the
      // second is a legacy hash also accepted, and a stored value matching neither makes
      // RoomOpenHelper reject the database with an IllegalStateException.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
         @Override
         public final void createAllTables(SupportSQLiteDatabase db) {
            SupportSQLiteDatabase database = db;
            // Called when the tables must be built, including after dropAllTables in a destructive
            // reset; IF NOT EXISTS keeps a table already present from raising an error. locations
            // uses id as its primary key without AUTOINCREMENT, unlike the other four tables, and
            // every column's type and NOT NULL flag must agree with its TableInfo.Column in
            // onValidateSchema.
            database.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `name_en` TEXT, `name_ar` TEXT, `climate` INTEGER NOT NULL, `temperature` REAL, `real_feel_temperature` REAL, `humidity` REAL, `precipitation` REAL, `wind_speed` REAL, `wind_direction` INTEGER, `timezone_shift` INTEGER NOT NULL, `interested` INTEGER NOT NULL, `currently_here` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `weather_en` TEXT, `weather_ar` TEXT, `weather_icon_code` TEXT, `country_code` TEXT, `country_name_en` TEXT, `country_name_ar` TEXT, `selected` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `inserted_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // location_id and forecast_master_id are plain INTEGER columns with no FOREIGN KEY
            // clause, so SQLite does not check that the rows they refer to exist.
            database.execSQL("CREATE TABLE IF NOT EXISTS `forecast_child` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` INTEGER NOT NULL, `forecast_master_id` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `precipitation` REAL, `humidity` REAL, `wind_speed` REAL, `wind_direction` INTEGER NOT NULL, `visibility` REAL, `uv_index` REAL, `temperature` REAL, `real_feel_temperature` REAL, `climate` INTEGER NOT NULL, `label_en` TEXT, `label_ar` TEXT, `weather_icon_code` TEXT, `timestamp` INTEGER NOT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `forecast_master` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `climate` INTEGER NOT NULL, `min_temp` REAL, `max_temp` REAL, `sunrise_time` INTEGER, `sunset_time` INTEGER, `precipitation` REAL, `humidity` REAL, `wind_speed` REAL, `wind_direction` INTEGER, `visibility` REAL, `uv_index` REAL, `real_feel_temperature` REAL, `temperature` REAL, `label_en` TEXT, `label_ar` TEXT, `weather_icon_code` TEXT, `timestamp` INTEGER NOT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `forecast_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `date` INTEGER NOT NULL, `language` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `date` INTEGER NOT NULL)");
            // room_master_table holds the single row that RoomOpenHelper reads back on later opens
            // to confirm the file matches this schema.
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE overwrites any row with the same id, so rebuilding the tables
            // leaves exactly one stored hash, and it must equal the identity hash given to
            // RoomOpenHelper.
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3efa7937e74dd0a1cab95539a692802e')");
         }

         @Override
         public final void dropAllTables(SupportSQLiteDatabase db) {
            SupportSQLiteDatabase database = db;
            // Drops the five app tables but leaves room_master_table in place; the createAllTables
            // that follows a reset refreshes its row through INSERT OR REPLACE.
            database.execSQL("DROP TABLE IF EXISTS `locations`");
            database.execSQL("DROP TABLE IF EXISTS `forecast_child`");
            database.execSQL("DROP TABLE IF EXISTS `forecast_master`");
            database.execSQL("DROP TABLE IF EXISTS `forecast_reports`");
            database.execSQL("DROP TABLE IF EXISTS `notifications`");
            // The loop only checks each registered callback for null and calls no method on it, so
            // a null entry throws NullPointerException and a non-null one is left untouched.
            List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int i = 0; i < size; i++) {
                  Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
               }
            }
         }

         @Override
         public final void onCreate(SupportSQLiteDatabase db) {
            // Runs after createAllTables on a new database; as in dropAllTables, callbacks are
            // only null-checked and none of their onCreate methods is invoked.
            List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int i = 0; i < size; i++) {
                  Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
               }
            }
         }

         @Override
         public final void onOpen(SupportSQLiteDatabase db) {
            // The handle is stored before the invalidation tracker and the callbacks start, so it is
            // already set when they do.
            AppDatabase_Impl.this.mDatabase = db;
            // Invalidation tracking is set up on this connection before any callback's onOpen
            // runs.
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int i = 0; i < size; i++) {
                  // Unlike onCreate and dropAllTables, here each callback's onOpen is actually
                  // called, in list order, with the opened database.
                  AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
               }
            }
         }

         @Override
         public final void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public final void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes the FTS sync triggers Room keeps in the file before migrations run; this
            // schema has no FTS tables, which the empty shadow table map in
            // createInvalidationTracker also reflects.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Rebuilds the expected layout of each table and compares it with what is in the file,
            // in the order locations, forecast_child, forecast_master, forecast_reports,
            // notifications. The first mismatch returns an invalid result with both layouts in its
            // message; only a full match of all five returns true with a null message. The initial
            // map size of 25 equals the column count and is only a capacity hint.
            HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<>(25);
            // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0
            // when not part of it), default value, and a final 1 that Room uses to mark a column
            // defined by the entity. For example `id` INTEGER NOT NULL with PRIMARY KEY(`id`)
            // gives true and 1, while `name_en` TEXT gives false and 0.
            _columnsLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsLocations.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
            _columnsLocations.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, 1));
            _columnsLocations.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, 1));
            _columnsLocations.put("climate", new TableInfo.Column("climate", "INTEGER", true, 0, null, 1));
            _columnsLocations.put("temperature", new TableInfo.Column("temperature", "REAL", false, 0, null, 1));
            _columnsLocations.put("real_feel_temperature", new TableInfo.Column("real_feel_temperature", "REAL", false, 0, null, 1));
            _columnsLocations.put("humidity", new TableInfo.Column("humidity", "REAL", false, 0, null, 1));
            _columnsLocations.put("precipitation", new TableInfo.Column("precipitation", "REAL", false, 0, null, 1));
            _columnsLocations.put("wind_speed", new TableInfo.Column("wind_speed", "REAL", false, 0, null, 1));
            _columnsLocations.put("wind_direction", new TableInfo.Column("wind_direction", "INTEGER", false, 0, null, 1));
            _columnsLocations.put("timezone_shift", new TableInfo.Column("timezone_shift", "INTEGER", true, 0, null, 1));
            _columnsLocations.put("interested", new TableInfo.Column("interested", "INTEGER", true, 0, null, 1));
            _columnsLocations.put("currently_here", new TableInfo.Column("currently_here", "INTEGER", true, 0, null, 1));
            // latitude and longitude are NOT NULL REAL in the SQL, so both flags are true and a
            // row without coordinates cannot be stored.
            _columnsLocations.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
            _columnsLocations.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
            _columnsLocations.put("weather_en", new TableInfo.Column("weather_en", "TEXT", false, 0, null, 1));
            _columnsLocations.put("weather_ar", new TableInfo.Column("weather_ar", "TEXT", false, 0, null, 1));
            _columnsLocations.put("weather_icon_code", new TableInfo.Column("weather_icon_code", "TEXT", false, 0, null, 1));
            _columnsLocations.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, 1));
            _columnsLocations.put("country_name_en", new TableInfo.Column("country_name_en", "TEXT", false, 0, null, 1));
            _columnsLocations.put("country_name_ar", new TableInfo.Column("country_name_ar", "TEXT", false, 0, null, 1));
            _columnsLocations.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
            _columnsLocations.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
            _columnsLocations.put("inserted_at", new TableInfo.Column("inserted_at", "INTEGER", true, 0, null, 1));
            // Empty sets mean the table is expected to have no foreign keys and no indices, so one
            // added to the SQL alone makes validation fail.
            HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesLocations = new HashSet<>(0);
            TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
            // Reads the live table's layout from the open database; a missing table yields a
            // layout with no columns, which then fails the comparison.
            TableInfo _existingLocations = TableInfo.read(db, "locations");
            if (!_infoLocations.equals(_existingLocations)) {
               // The message names the table and its entity class and prints the expected layout
               // before the found one; RoomOpenHelper turns an invalid result into an
               // IllegalStateException.
               return new RoomOpenHelper.ValidationResult(false, "locations(qa.applab.qweather.store.entity.Location).\n Expected:\n" + _infoLocations + "\n Found:\n" + _existingLocations);
            } else {
               HashMap<String, TableInfo.Column> _columnsForecastChild = new HashMap<>(17);
               _columnsForecastChild.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
               _columnsForecastChild.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, 1));
               _columnsForecastChild.put("forecast_master_id", new TableInfo.Column("forecast_master_id", "INTEGER", true, 0, null, 1));
               _columnsForecastChild.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
               _columnsForecastChild.put("precipitation", new TableInfo.Column("precipitation", "REAL", false, 0, null, 1));
               _columnsForecastChild.put("humidity", new TableInfo.Column("humidity", "REAL", false, 0, null, 1));
               _columnsForecastChild.put("wind_speed", new TableInfo.Column("wind_speed", "REAL", false, 0, null, 1));
               // wind_direction is NOT NULL only in forecast_child; in locations and
               // forecast_master the same column name is nullable, so each flag must follow its
               // own table's SQL.
               _columnsForecastChild.put("wind_direction", new TableInfo.Column("wind_direction", "INTEGER", true, 0, null, 1));
               _columnsForecastChild.put("visibility", new TableInfo.Column("visibility", "REAL", false, 0, null, 1));
               _columnsForecastChild.put("uv_index", new TableInfo.Column("uv_index", "REAL", false, 0, null, 1));
               _columnsForecastChild.put("temperature", new TableInfo.Column("temperature", "REAL", false, 0, null, 1));
               _columnsForecastChild.put("real_feel_temperature", new TableInfo.Column("real_feel_temperature", "REAL", false, 0, null, 1));
               _columnsForecastChild.put("climate", new TableInfo.Column("climate", "INTEGER", true, 0, null, 1));
               _columnsForecastChild.put("label_en", new TableInfo.Column("label_en", "TEXT", false, 0, null, 1));
               _columnsForecastChild.put("label_ar", new TableInfo.Column("label_ar", "TEXT", false, 0, null, 1));
               _columnsForecastChild.put("weather_icon_code", new TableInfo.Column("weather_icon_code", "TEXT", false, 0, null, 1));
               _columnsForecastChild.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
               HashSet<TableInfo.ForeignKey> _foreignKeysForecastChild = new HashSet<>(0);
               HashSet<TableInfo.Index> _indicesForecastChild = new HashSet<>(0);
               TableInfo _infoForecastChild = new TableInfo("forecast_child", _columnsForecastChild, _foreignKeysForecastChild, _indicesForecastChild);
               TableInfo _existingForecastChild = TableInfo.read(db, "forecast_child");
               // Reached only once locations has matched; each later table is checked only after
               // every earlier one passed.
               if (!_infoForecastChild.equals(_existingForecastChild)) {
                  return new RoomOpenHelper.ValidationResult(false, "forecast_child(qa.applab.qweather.store.entity.ForecastChild).\n Expected:\n" + _infoForecastChild + "\n Found:\n" + _existingForecastChild);
               } else {
                  HashMap<String, TableInfo.Column> _columnsForecastMaster = new HashMap<>(20);
                  _columnsForecastMaster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                  _columnsForecastMaster.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, 1));
                  _columnsForecastMaster.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                  _columnsForecastMaster.put("climate", new TableInfo.Column("climate", "INTEGER", true, 0, null, 1));
                  _columnsForecastMaster.put("min_temp", new TableInfo.Column("min_temp", "REAL", false, 0, null, 1));
                  _columnsForecastMaster.put("max_temp", new TableInfo.Column("max_temp", "REAL", false, 0, null, 1));
                  _columnsForecastMaster.put("sunrise_time", new TableInfo.Column("sunrise_time", "INTEGER", false, 0, null, 1));
                  _columnsForecastMaster.put("sunset_time", new TableInfo.Column("sunset_time", "INTEGER", false, 0, null, 1));
                  _columnsForecastMaster.put("precipitation", new TableInfo.Column("precipitation", "REAL", false, 0, null, 1));
                  _columnsForecastMaster.put("humidity", new TableInfo.Column("humidity", "REAL", false, 0, null, 1));
                  _columnsForecastMaster.put("wind_speed", new TableInfo.Column("wind_speed", "REAL", false, 0, null, 1));
                  _columnsForecastMaster.put("wind_direction", new TableInfo.Column("wind_direction", "INTEGER", false, 0, null, 1));
                  _columnsForecastMaster.put("visibility", new TableInfo.Column("visibility", "REAL", false, 0, null, 1));
                  _columnsForecastMaster.put("uv_index", new TableInfo.Column("uv_index", "REAL", false, 0, null, 1));
                  _columnsForecastMaster.put("real_feel_temperature", new TableInfo.Column("real_feel_temperature", "REAL", false, 0, null, 1));
                  _columnsForecastMaster.put("temperature", new TableInfo.Column("temperature", "REAL", false, 0, null, 1));
                  _columnsForecastMaster.put("label_en", new TableInfo.Column("label_en", "TEXT", false, 0, null, 1));
                  _columnsForecastMaster.put("label_ar", new TableInfo.Column("label_ar", "TEXT", false, 0, null, 1));
                  _columnsForecastMaster.put("weather_icon_code", new TableInfo.Column("weather_icon_code", "TEXT", false, 0, null, 1));
                  _columnsForecastMaster.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                  HashSet<TableInfo.ForeignKey> _foreignKeysForecastMaster = new HashSet<>(0);
                  HashSet<TableInfo.Index> _indicesForecastMaster = new HashSet<>(0);
                  TableInfo _infoForecastMaster = new TableInfo("forecast_master", _columnsForecastMaster, _foreignKeysForecastMaster, _indicesForecastMaster);
                  TableInfo _existingForecastMaster = TableInfo.read(db, "forecast_master");
                  if (!_infoForecastMaster.equals(_existingForecastMaster)) {
                     return new RoomOpenHelper.ValidationResult(false, "forecast_master(qa.applab.qweather.store.entity.ForecastMaster).\n Expected:\n" + _infoForecastMaster + "\n Found:\n" + _existingForecastMaster);
                  } else {
                     HashMap<String, TableInfo.Column> _columnsForecastReports = new HashMap<>(6);
                     _columnsForecastReports.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                     _columnsForecastReports.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
                     _columnsForecastReports.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                     _columnsForecastReports.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                     _columnsForecastReports.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                     _columnsForecastReports.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                     HashSet<TableInfo.ForeignKey> _foreignKeysForecastReports = new HashSet<>(0);
                     HashSet<TableInfo.Index> _indicesForecastReports = new HashSet<>(0);
                     TableInfo _infoForecastReports = new TableInfo("forecast_reports", _columnsForecastReports, _foreignKeysForecastReports, _indicesForecastReports);
                     TableInfo _existingForecastReports = TableInfo.read(db, "forecast_reports");
                     if (!_infoForecastReports.equals(_existingForecastReports)) {
                        return new RoomOpenHelper.ValidationResult(false, "forecast_reports(qa.applab.qweather.store.entity.ForecastReport).\n Expected:\n" + _infoForecastReports + "\n Found:\n" + _existingForecastReports);
                     } else {
                        HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<>(5);
                        _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        _columnsNotifications.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                        _columnsNotifications.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                        _columnsNotifications.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesNotifications = new HashSet<>(0);
                        TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
                        TableInfo _existingNotifications = TableInfo.read(db, "notifications");
                        // Last table: a mismatch still reports the notifications layouts,
                        // otherwise all five matched and the result is valid with no message.
                        return !_infoNotifications.equals(_existingNotifications) ? new RoomOpenHelper.ValidationResult(false, "notifications(qa.applab.qweather.store.entity.Notification).\n Expected:\n" + _infoNotifications + "\n Found:\n" + _existingNotifications) : new RoomOpenHelper.ValidationResult(true, null);
                     }
                  }
               }
            }
         }
      }, "3efa7937e74dd0a1cab95539a692802e", "f867bf92f601a87b5bdfb4e11e5b94cd");
      Context context = config.context;
      // The name may be null; SupportSQLiteOpenHelper treats a null name as an in-memory database.
      String name = config.name;
      // The context is checked after the callback is built but before config.sqliteOpenHelperFactory is used, so a null
      // context opens nothing.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      // Joins the context, the file name and the RoomOpenHelper built above into the configuration
      // the helper factory needs; that callback is what makes the delegate's methods run when the
      // database is opened.
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
      // The factory comes from the database configuration, so the SQLite implementation behind the
      // returned helper is chosen there.
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   protected final InvalidationTracker createInvalidationTracker() {
      // No FTS shadow tables and no views, so both maps stay empty.
      HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
      // Tracks the five tables by the exact names used in the CREATE TABLE statements; a table
      // left out here would not cause invalidation when its rows change.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "locations", "forecast_child", "forecast_master", "forecast_reports", "notifications");
   }

   @Override
   protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Maps each DAO interface to the type converter classes it needs; both lists are empty, so
      // neither DAO requires a converter.
      HashMap typeConvertersMap = new HashMap<>();
      typeConvertersMap.put(LocationDao.class, Collections.emptyList());
      typeConvertersMap.put(ForecastDao.class, Collections.emptyList());
      return typeConvertersMap;
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // No auto migration needs a spec class.
      return new HashSet<>();
   }

   @Override
   public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No auto migrations, so moving from an older schema version depends on the migrations and
      // fallback settings in the database configuration.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public final LocationDao getLocationDao() {
      // Created on first use, guarded by the database lock.
      if (_locationDao != null) {
         return _locationDao;
      }
      synchronized (this) {
         // Checked again under the lock: if two threads both saw null above, the second to enter
         // finds the first one's instance and returns it instead of building another.
         if (_locationDao == null) {
            _locationDao = new LocationDaoImpl(this);
         }
         return _locationDao;
      }
   }

   @Override
   public final ForecastDao getForecastDao() {
      // Created on first use, guarded by the database lock.
      if (_forecastDao != null) {
         return _forecastDao;
      }
      synchronized (this) {
         // Second check under the lock, as in getLocationDao, so only one WeatherDaoImpl is built.
         if (_forecastDao == null) {
            _forecastDao = new WeatherDaoImpl(this);
         }
         return _forecastDao;
      }
   }
}
