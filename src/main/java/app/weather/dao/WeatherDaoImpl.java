/*
 * Data access for weather data stored in one RoomDatabase. The constructor builds one insertion
 * adapter per entity type and one shared statement per fixed write, all tied to the same database;
 * methods borrow them, or build a RoomSQLiteQuery for reads. Blocking methods open their own
 * transaction, so each call commits or rolls back as a unit, and most first assert they are not
 * inside a suspending transaction. Methods that take a Continuation hand a Callable to
 * CoroutinesRoom.execute instead. Shared statements are always acquired, bound, executed and then
 * released in a finally block.
 */
package app.weather.dao;

import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import android.os.CancellationSignal;

import app.weather.api.ForecastGroup;
import androidx.room.RoomSQLiteQuery;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import weather.model.City;
import weather.model.NotificationRecord;
import weather.model.WeatherForecast;
import weather.model.WeatherSnapshot;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Overrides ForecastDao. insertForecast, insertLocations and insertForecasts run inherited code
 * (saveForecast, super.insertLocations, super.insertForecasts) inside a transaction opened here.
 */
public final class WeatherDaoImpl extends ForecastDao {
  /**
   * All the adapters and statements below are built on this one database, and every transaction
   * and query in the class goes through it.
   */
  public final RoomDatabase database;

  /**
   * There is one insertion adapter for each of the four entity types; each is created once in the
   * constructor and reused for every insert of that type.
   */
  public final LocationInsertAdapter insertAdapterOfCity;

  public final MasterInsertAdapter insertAdapterOfWeatherForecast;

  public final ChildInsertAdapter insertAdapterOfWeatherSnapshot;

  public final ReportInsertAdapter insertAdapterOfNotificationRecord;

  /**
   * These are shared statements, one per fixed SQL write. Each acquire must be matched by a
   * release so the compiled statement can be handed out again.
   */
  public final UpdateFlagStatement __preparedStmtOfResetFlags;

  public final DeleteFlaggedStatement __preparedStmtOfDeleteFlagged;

  public final ClearCurrentlyHereStatement __preparedStmtOfClearCurrentlyHere;

  public final UpdateCurrentlyHereStatement __preparedStmtOfUpdateCurrentlyHere;

  public final DeleteReportsStatement __preparedStmtOfDeleteReports;

  public final DeleteChildrenStatement __preparedStmtOfDeleteChildren;

  public final UpdateSelectedStatement __preparedStmtOfSelectLocation;

  public final DeleteMastersStatement __preparedStmtOfDeleteMasters;

  /**
   * Creates every adapter and statement against the same __db. No SQL is executed here.
   */
  public WeatherDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapterOfCity = new LocationInsertAdapter(__db);
    this.insertAdapterOfWeatherForecast = new MasterInsertAdapter(__db);
    this.insertAdapterOfWeatherSnapshot = new ChildInsertAdapter(__db);
    this.insertAdapterOfNotificationRecord = new ReportInsertAdapter(__db);
    this.__preparedStmtOfResetFlags = new UpdateFlagStatement(__db);
    this.__preparedStmtOfDeleteFlagged = new DeleteFlaggedStatement(__db);
    this.__preparedStmtOfClearCurrentlyHere = new ClearCurrentlyHereStatement(__db);
    this.__preparedStmtOfUpdateCurrentlyHere = new UpdateCurrentlyHereStatement(__db);
    this.__preparedStmtOfDeleteReports = new DeleteReportsStatement(__db);
    this.__preparedStmtOfDeleteChildren = new DeleteChildrenStatement(__db);
    this.__preparedStmtOfSelectLocation = new UpdateSelectedStatement(__db);
    this.__preparedStmtOfDeleteMasters = new DeleteMastersStatement(__db);
  }

  /**
   * Wraps saveForecast in one transaction. setTransactionSuccessful is reached only if
   * saveForecast returns normally; if it throws, endTransaction rolls back everything it wrote.
   */
  @Override
  public void insertForecast(final ForecastGroup forecasts) {
    database.beginTransaction();
    try {
      saveForecast(forecasts);
      database.setTransactionSuccessful();
    } finally {
      // endTransaction always runs; it commits only when setTransactionSuccessful was reached
      // first.
      database.endTransaction();
    }
  }

  /**
   * Inserts one WeatherSnapshot through ChildInsertAdapter and returns the row id from
   * insertAndReturnId. A row that clashes on a unique key is replaced, and a startTime of 0
   * becomes a NULL id through nullif.
   */
  @Override
  public long insertChild(final WeatherSnapshot snapshot) {
    // The suspending-transaction check runs before beginTransaction() and the insert, so it applies
    // ahead of any write.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // setTransactionSuccessful follows the insert, so an insert that throws is rolled back by
      // the finally block and no id is returned.
      long _result = insertAdapterOfWeatherSnapshot.insertAndReturnId(snapshot);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Same pattern as insertChild, for a WeatherForecast through MasterInsertAdapter; a
   * forecastStart of 0 goes in as a NULL id.
   */
  @Override
  public long insertMaster(final WeatherForecast weather) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertAdapterOfWeatherForecast.insertAndReturnId(weather);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts or replaces one City through LocationInsertAdapter in its own transaction and returns
   * the row id from insertAndReturnId.
   */
  @Override
  public long insertLocation(final City location) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertAdapterOfCity.insertAndReturnId(location);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Sets flag to 1 on every locations row whose flag is not 2 and discards the row count. Rows
   * already at 2 keep their value; the others would be removed by a later deleteFlagged unless
   * their flag changes first.
   */
  @Override
  public void resetFlags() {
    database.assertNotSuspendingTransaction();
    // The statement taken by acquire() is handed back with release() in the finally, after
    // endTransaction(), so it returns even when executeUpdateDelete() throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetFlags.acquire();
    int _argIndex = 1;
    // The only parameter, the new flag value, is the constant 1, bound before the transaction
    // starts.
    _stmt.bindLong(_argIndex, 1);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfResetFlags.release(_stmt);
    }
  }

  /**
   * Sets selected to 1 on the row whose id is cityId and returns how many rows changed: 1 when a
   * row matches, 0 when none does. Other rows keep their selected value, so several can be
   * selected at once, and countSelected counts them all.
   */
  @Override
  public int selectLocation(final long cityId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSelectLocation.acquire();
    int _argIndex = 1;
    // Index 1 is the new selected value and index 2 is the id, matching the order of the
    // placeholders in UpdateSelectedStatement.
    _stmt.bindLong(_argIndex, 1);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, cityId);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // A statement released this way can be handed out again by the next acquire on the same
      // field.
      __preparedStmtOfSelectLocation.release(_stmt);
    }
  }

  /**
   * Deletes every locations row whose flag is 1 and discards the count. Rows in forecast_master
   * and forecast_child are not touched here; deleteMasters and deleteChildren remove those by city
   * id.
   */
  @Override
  public void deleteFlagged() {
    database.assertNotSuspendingTransaction();
    // Nothing is bound, because the SQL has no placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFlagged.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteFlagged.release(_stmt);
    }
  }

  /**
   * Deletes every forecast_child row whose location_id equals cityId and returns the number
   * removed, 0 when none matched.
   */
  @Override
  public int deleteChildren(final long cityId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChildren.acquire();
    int _argIndex = 1;
    // cityId fills the single placeholder of the location_id filter.
    _stmt.bindLong(_argIndex, cityId);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteChildren.release(_stmt);
    }
  }

  /**
   * Deletes every forecast_master row whose location_id equals cityId and returns the number
   * removed. Removing the child rows is left to deleteChildren.
   */
  @Override
  public int deleteMasters(final long cityId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMasters.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, cityId);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteMasters.release(_stmt);
    }
  }

  /**
   * Counts the locations rows with selected = 1. COUNT(*) yields exactly one row even on an empty
   * table, so moveToFirst succeeds and the result is 0; the else branch only covers a cursor with
   * no rows.
   */
  @Override
  public int countSelected() {
    // The second argument is the number of bound parameters, here 0. The query object is released
    // in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM locations WHERE selected = 1", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking lookup of one City by id. It returns null when no row matches and otherwise maps the
   * first row's columns into the fields that LocationInsertAdapter writes them from.
   */
  @Override
  public City getLocation(final long cityId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM locations WHERE id = ?", 1);
    int _argIndex = 1;
    // The id is bound before assertNotSuspendingTransaction and the query run, so the statement is
    // complete by the time the cursor opens.
    _statement.bindLong(_argIndex, cityId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are found by name, so the order of SELECT * does not matter.
      // getColumnIndexOrThrow throws when a column is missing, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCityEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfCityAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
      final int _cursorIndexOfMinLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfMaxLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
      final int _cursorIndexOfMinLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfMaxLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
      final int _cursorIndexOfElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
      final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
      final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
      final int _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
      final int _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
      final int _cursorIndexOfCountryNameArabic = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfCityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
      final City _result;
      // moveToFirst is false on an empty result, which leads to the null return below; only the
      // first row is read.
      if (_cursor.moveToFirst()) {
        _result = new City();
        _result.cityId = _cursor.getLong(_cursorIndexOfId);
        _result.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
        // Text and boxed numeric columns check isNull first, so SQL NULL stays null in the City.
        if (_cursor.isNull(_cursorIndexOfCityEn)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfCityEn);
        }
        if (_cursor.isNull(_cursorIndexOfCityAr)) {
          _result.nameAr = null;
        } else {
          _result.nameAr = _cursor.getString(_cursorIndexOfCityAr);
        }
        // climate, utcOffset, interested, rank, selected and flag are read with getInt, so a value
        // written with bindLong comes back unchanged only if it fits in an int.
        _result.climate = _cursor.getInt(_cursorIndexOfZoneId);
        if (_cursor.isNull(_cursorIndexOfMinLatitude)) {
          _result.temperature = null;
        } else {
          _result.temperature = _cursor.getDouble(_cursorIndexOfMinLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfMaxLatitude)) {
          _result.realFeelTemperature = null;
        } else {
          _result.realFeelTemperature = _cursor.getDouble(_cursorIndexOfMaxLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfMinLongitude)) {
          _result.humidity = null;
        } else {
          _result.humidity = _cursor.getDouble(_cursorIndexOfMinLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfMaxLongitude)) {
          _result.precipitation = null;
        } else {
          _result.precipitation = _cursor.getDouble(_cursorIndexOfMaxLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfElevation)) {
          _result.windSpeed = null;
        } else {
          _result.windSpeed = _cursor.getDouble(_cursorIndexOfElevation);
        }
        if (_cursor.isNull(_cursorIndexOfPopulation)) {
          _result.windDirection = null;
        } else {
          _result.windDirection = _cursor.getInt(_cursorIndexOfPopulation);
        }
        _result.utcOffset = _cursor.getInt(_cursorIndexOfUtcOffset);
        _result.interested = _cursor.getInt(_cursorIndexOfSelected);
        _result.rank = _cursor.getInt(_cursorIndexOfRank);
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _result.weatherEn = null;
        } else {
          _result.weatherEn = _cursor.getString(_cursorIndexOfCountryCode);
        }
        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
          _result.weatherAr = null;
        } else {
          _result.weatherAr = _cursor.getString(_cursorIndexOfCountryNameEn);
        }
        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
          _result.weatherIconCode = null;
        } else {
          _result.weatherIconCode = _cursor.getString(_cursorIndexOfCountryNameAr);
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.countryCode = null;
        } else {
          _result.countryCode = _cursor.getString(_cursorIndexOfCountry);
        }
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _result.countryNameEn = null;
        } else {
          _result.countryNameEn = _cursor.getString(_cursorIndexOfCountryName);
        }
        if (_cursor.isNull(_cursorIndexOfCountryNameArabic)) {
          _result.countryNameAr = null;
        } else {
          _result.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameArabic);
        }
        _result.selected = _cursor.getInt(_cursorIndexOfRegionId);
        _result.flag = _cursor.getInt(_cursorIndexOfTimeZoneOffset);
        _result.insertedAt = _cursor.getLong(_cursorIndexOfCityTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run on both the found and not-found paths, and
      // also when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending version of getLocation with the same SQL and the same mapping.
   * CoroutinesRoom.execute gets false for inTransaction, so the read is not wrapped in a
   * transaction, and the coroutine resumes with the City or null.
   */
  @Override
  public Object fetchLocation(final long cityId, final Continuation<? super City> $completion) {
    // The id is bound before the query is handed to CoroutinesRoom.execute, so the Callable runs with its parameter
    // already set.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM locations WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cityId);
    // A fresh signal for each call, handed to CoroutinesRoom.execute along with the query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The Callable captures _statement and database, and every step that reads from the cursor
    // happens inside it.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<City>() {
      @Override
      public City call() throws Exception {
        // The cursor is opened inside call(), so no query runs until CoroutinesRoom.execute invokes the Callable.
        final Cursor _cursor = database.query(_statement);
        try {
          // The name-based lookups and field mapping repeat getLocation's, so a change to the
          // locations columns has to be made in both.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCityEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
          final int _cursorIndexOfCityAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
          final int _cursorIndexOfMinLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfMaxLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
          final int _cursorIndexOfMinLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfMaxLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
          final int _cursorIndexOfElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
          final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
          final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
          final int _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
          final int _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
          final int _cursorIndexOfCountryNameArabic = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfCityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
          final City _result;
          // A missing id resumes the coroutine with null rather than throwing.
          if (_cursor.moveToFirst()) {
            _result = new City();
            _result.cityId = _cursor.getLong(_cursorIndexOfId);
            _result.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
            if (_cursor.isNull(_cursorIndexOfCityEn)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfCityEn);
            }
            if (_cursor.isNull(_cursorIndexOfCityAr)) {
              _result.nameAr = null;
            } else {
              _result.nameAr = _cursor.getString(_cursorIndexOfCityAr);
            }
            _result.climate = _cursor.getInt(_cursorIndexOfZoneId);
            if (_cursor.isNull(_cursorIndexOfMinLatitude)) {
              _result.temperature = null;
            } else {
              _result.temperature = _cursor.getDouble(_cursorIndexOfMinLatitude);
            }
            if (_cursor.isNull(_cursorIndexOfMaxLatitude)) {
              _result.realFeelTemperature = null;
            } else {
              _result.realFeelTemperature = _cursor.getDouble(_cursorIndexOfMaxLatitude);
            }
            if (_cursor.isNull(_cursorIndexOfMinLongitude)) {
              _result.humidity = null;
            } else {
              _result.humidity = _cursor.getDouble(_cursorIndexOfMinLongitude);
            }
            if (_cursor.isNull(_cursorIndexOfMaxLongitude)) {
              _result.precipitation = null;
            } else {
              _result.precipitation = _cursor.getDouble(_cursorIndexOfMaxLongitude);
            }
            if (_cursor.isNull(_cursorIndexOfElevation)) {
              _result.windSpeed = null;
            } else {
              _result.windSpeed = _cursor.getDouble(_cursorIndexOfElevation);
            }
            if (_cursor.isNull(_cursorIndexOfPopulation)) {
              _result.windDirection = null;
            } else {
              _result.windDirection = _cursor.getInt(_cursorIndexOfPopulation);
            }
            _result.utcOffset = _cursor.getInt(_cursorIndexOfUtcOffset);
            _result.interested = _cursor.getInt(_cursorIndexOfSelected);
            _result.rank = _cursor.getInt(_cursorIndexOfRank);
            _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _result.weatherEn = null;
            } else {
              _result.weatherEn = _cursor.getString(_cursorIndexOfCountryCode);
            }
            if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
              _result.weatherAr = null;
            } else {
              _result.weatherAr = _cursor.getString(_cursorIndexOfCountryNameEn);
            }
            if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
              _result.weatherIconCode = null;
            } else {
              _result.weatherIconCode = _cursor.getString(_cursorIndexOfCountryNameAr);
            }
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _result.countryCode = null;
            } else {
              _result.countryCode = _cursor.getString(_cursorIndexOfCountry);
            }
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _result.countryNameEn = null;
            } else {
              _result.countryNameEn = _cursor.getString(_cursorIndexOfCountryName);
            }
            if (_cursor.isNull(_cursorIndexOfCountryNameArabic)) {
              _result.countryNameAr = null;
            } else {
              _result.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameArabic);
            }
            _result.selected = _cursor.getInt(_cursorIndexOfRegionId);
            _result.flag = _cursor.getInt(_cursorIndexOfTimeZoneOffset);
            _result.insertedAt = _cursor.getLong(_cursorIndexOfCityTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The query is released inside call() rather than in fetchLocation, because the Callable
          // can run after fetchLocation has already returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the City with the smallest inserted_at among the rows whose category_id equals
   * category, or null when there are none. For example, rows inserted at 300, 100 and 200 in
   * category 1 give the row at 100. Rows tied on inserted_at come back in an order SQLite chooses,
   * because ORDER BY has no second key.
   */
  @Override
  public City getFirstInCategory(final long category) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM locations WHERE category_id = ? ORDER BY inserted_at ASC LIMIT 1", 1);
    int _argIndex = 1;
    // The category is the only parameter, so the argument count given to acquire is 1.
    _statement.bindLong(_argIndex, category);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      // The column lookups and field mapping repeat getLocation's exactly.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCityEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
      final int _cursorIndexOfCityAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
      final int _cursorIndexOfMinLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfMaxLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
      final int _cursorIndexOfMinLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfMaxLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
      final int _cursorIndexOfElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
      final int _cursorIndexOfPopulation = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
      final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
      final int _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
      final int _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
      final int _cursorIndexOfCountryNameArabic = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfCityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
      final City _result;
      // LIMIT 1 leaves at most one row, so moveToFirst alone decides between a City and null.
      if (_cursor.moveToFirst()) {
        _result = new City();
        _result.cityId = _cursor.getLong(_cursorIndexOfId);
        _result.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
        if (_cursor.isNull(_cursorIndexOfCityEn)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfCityEn);
        }
        if (_cursor.isNull(_cursorIndexOfCityAr)) {
          _result.nameAr = null;
        } else {
          _result.nameAr = _cursor.getString(_cursorIndexOfCityAr);
        }
        _result.climate = _cursor.getInt(_cursorIndexOfZoneId);
        if (_cursor.isNull(_cursorIndexOfMinLatitude)) {
          _result.temperature = null;
        } else {
          _result.temperature = _cursor.getDouble(_cursorIndexOfMinLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfMaxLatitude)) {
          _result.realFeelTemperature = null;
        } else {
          _result.realFeelTemperature = _cursor.getDouble(_cursorIndexOfMaxLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfMinLongitude)) {
          _result.humidity = null;
        } else {
          _result.humidity = _cursor.getDouble(_cursorIndexOfMinLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfMaxLongitude)) {
          _result.precipitation = null;
        } else {
          _result.precipitation = _cursor.getDouble(_cursorIndexOfMaxLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfElevation)) {
          _result.windSpeed = null;
        } else {
          _result.windSpeed = _cursor.getDouble(_cursorIndexOfElevation);
        }
        if (_cursor.isNull(_cursorIndexOfPopulation)) {
          _result.windDirection = null;
        } else {
          _result.windDirection = _cursor.getInt(_cursorIndexOfPopulation);
        }
        _result.utcOffset = _cursor.getInt(_cursorIndexOfUtcOffset);
        _result.interested = _cursor.getInt(_cursorIndexOfSelected);
        _result.rank = _cursor.getInt(_cursorIndexOfRank);
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _result.weatherEn = null;
        } else {
          _result.weatherEn = _cursor.getString(_cursorIndexOfCountryCode);
        }
        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
          _result.weatherAr = null;
        } else {
          _result.weatherAr = _cursor.getString(_cursorIndexOfCountryNameEn);
        }
        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
          _result.weatherIconCode = null;
        } else {
          _result.weatherIconCode = _cursor.getString(_cursorIndexOfCountryNameAr);
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.countryCode = null;
        } else {
          _result.countryCode = _cursor.getString(_cursorIndexOfCountry);
        }
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _result.countryNameEn = null;
        } else {
          _result.countryNameEn = _cursor.getString(_cursorIndexOfCountryName);
        }
        if (_cursor.isNull(_cursorIndexOfCountryNameArabic)) {
          _result.countryNameAr = null;
        } else {
          _result.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameArabic);
        }
        _result.selected = _cursor.getInt(_cursorIndexOfRegionId);
        _result.flag = _cursor.getInt(_cursorIndexOfTimeZoneOffset);
        _result.insertedAt = _cursor.getLong(_cursorIndexOfCityTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the query are freed on every path, including a throw from a column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the inherited insertLocations inside one transaction, so the locations it writes commit
   * together, or none do if it throws. A beginTransaction made by the inherited code nests inside
   * this one rather than committing on its own.
   */
  @Override
  public void insertLocations(final List<City> locations) {
    database.beginTransaction();
    try {
      super.insertLocations(locations);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Wraps the inherited insertForecasts the same way: the whole list of groups is written in one
   * transaction, and an exception while handling any group rolls back all of them.
   */
  @Override
  public void insertForecasts(final List<ForecastGroup> groups) {
    database.beginTransaction();
    try {
      super.insertForecasts(groups);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Suspending insert of one NotificationRecord that resumes with its row id as a Long. The true
   * flag tells CoroutinesRoom.execute to run it as transaction work, and a recordId of 0 is stored
   * as a NULL id through nullif.
   */
  @Override
  public Object insertReport(final NotificationRecord report, final Continuation<? super Long> $completion) {
    // The insert runs inside the Callable passed to CoroutinesRoom.execute, so nothing is written until that
    // Callable runs.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The Callable still opens its own transaction, so the insert commits only when
        // setTransactionSuccessful is reached; a throw leaves nothing written.
        database.beginTransaction();
        try {
          long _result = insertAdapterOfNotificationRecord.insertAndReturnId(report);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Hands a SetCurrentlyHereTask, built with this DAO and cityId, to CoroutinesRoom.execute as
   * transaction work. Because the fields above are public, the task can use the adapters and
   * statements of the instance it receives.
   */
  @Override
  public Object setCurrentlyHere(final long cityId, final Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new SetCurrentlyHereTask(this, cityId), $completion);
  }

  /**
   * Sets currently_here to 0 on every locations row and resumes with the number of rows changed.
   * The UPDATE has no WHERE, so that number is the table's row count: three locations give 3, and
   * an empty table gives 0.
   */
  @Override
  public Object clearCurrentlyHere(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCurrentlyHere.acquire();
        database.beginTransaction();
        try {
          // The int returned by executeUpdateDelete is boxed to Integer to match the Callable's
          // return type.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          __preparedStmtOfClearCurrentlyHere.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Suspending delete of every notification record; unlike the forecast deletes, it takes no city
   * id.
   */
  @Override
  public Object deleteReports(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Empties forecast_reports entirely; Unit.INSTANCE is returned once setTransactionSuccessful()
        // has run.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReports.acquire();
        database.beginTransaction();
        try {
          // The count of deleted rows is dropped, so callers cannot tell how many records were
          // removed.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          __preparedStmtOfDeleteReports.release(_stmt);
        }
      }
    }, $completion);
  }
}
