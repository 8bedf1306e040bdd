/*
 * Reads and writes the locations, forecast_master, forecast_child and forecast_reports tables of a
 * Room database, turning cursor rows into City, WeatherForecast, WeatherSnapshot,
 * NotificationRecord and small projection objects. Three call styles sit side by side.
 * Suspend-style methods hand a Callable and a Continuation to CoroutinesRoom.execute. LiveData
 * methods give a Callable to the invalidation tracker, which reruns it whenever a watched table
 * changes. Blocking methods run on the caller's thread. Single-statement writes borrow a prepared
 * statement from a holder field, bind it, run it in a transaction and hand it back in finally,
 * while two methods only wrap a LocationDao implementation in a transaction.
 */
package app.weather.dao;

import androidx.room.CoroutinesRoom;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import androidx.room.RoomSQLiteQuery;

import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import projection.ForecastDate;
import projection.ForecastMasterChildPair;
import projection.LocationCoordinates;
import projection.NonInterestedLocationCount;

import weather.model.City;
import weather.model.NotificationRecord;
import weather.model.WeatherForecast;
import weather.model.WeatherSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Supplies LocationDao's queries and updates against one RoomDatabase. Most methods carry their
 * own SQL text and cursor mapping. selectInCategory and setUninterested instead add a transaction
 * around the superclass logic. The City mapping block is repeated in every method that selects
 * from locations, so a change to the locations columns must be made in each copy, including the
 * blocking findLocationByIdSync.
 */
public final class LocationDaoImpl extends LocationDao {
    /**
     * Shared by all methods as the source of queries, transactions, compiled statements and the
     * invalidation tracker behind the LiveData results. It is set once in the constructor and
     * never replaced.
     */
    public final RoomDatabase database;

    /**
     * Holder for the update used by setLocationInterested. That method binds the interested value
     * to argument 1 and the location id to argument 2, so the holder's SQL must keep its
     * placeholders in that order.
     */
    public final SetInterestedStatement setInterestedStatement;

    /**
     * Holder for the update used by setLocationSelected, which binds the constant 1 to argument 1
     * and the location id to argument 2. The statement text lives in the holder class, not here.
     */
    public final SetSelectedStatement setSelectedStatement;

    /**
     * Holder for the statement run by deleteLocation, whose only argument is the location id.
     */
    public final DeleteLocationStatement deleteLocationStatement;

    /**
     * Holder for the statement run by clearCategorySelection, whose only argument is the category
     * id.
     */
    public final ClearCategorySelectionStatement clearCategorySelectionStatement;

    /**
     * Builds each statement holder once from the same database that was passed in. Later calls
     * then only borrow, bind and return these holders instead of creating new ones per call.
     */
    public LocationDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.setInterestedStatement = new SetInterestedStatement(database);
        new AtomicBoolean(false);
        this.setSelectedStatement = new SetSelectedStatement(database);
        this.deleteLocationStatement = new DeleteLocationStatement(database);
        this.clearCategorySelectionStatement = new ClearCategorySelectionStatement(database);
    }

    /**
     * Runs the category-clearing statement synchronously on the caller's thread. It returns the
     * affected-row count that executeUpdateDelete reports, for example 3 when three rows matched
     * the holder's statement, or 0 when none did.
     */
    @Override
    public int clearCategorySelection(final long categoryId) {
        // This is a blocking call. Room throws here if the current thread is inside a suspending
        // (coroutine) transaction, rather than letting it run against that transaction's
        // connection.
        database.assertNotSuspendingTransaction();
        // Borrows the holder's prepared statement. The finally block hands it back even when the
        // update throws, so a failure does not leave it checked out.
        final var _stmt = clearCategorySelectionStatement.acquire();
        // The category id fills the statement's single placeholder at position 1, since SQLite
        // bind positions start at 1. Binding happens before the transaction opens because it only
        // touches the statement object.
        _stmt.bindLong(1, categoryId);
        // Opens an explicit transaction so that the write is committed, or rolled back, as one
        // unit.
        database.beginTransaction();
        try {
            // Captures the row count before the transaction is marked successful. If
            // executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
            // rolls the change back.
            final var _result = _stmt.executeUpdateDelete();
            // Marks the transaction for commit. Without this call, endTransaction in finally would
            // discard the update even though a count had been computed.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            // Commits when the transaction was marked successful and rolls back otherwise. It runs
            // before the release below, so the statement goes back only after the database work
            // has finished.
            database.endTransaction();
            // Hands the borrowed statement back to its holder for reuse by the next
            // clearCategorySelection call.
            clearCategorySelectionStatement.release(_stmt);
        }
    }

    /**
     * Wraps LocationDao's own selectInCategory in a transaction. All writes that implementation
     * makes then commit together, or, if it throws, are all rolled back.
     */
    @Override
    public void selectInCategory(final long cityId) {
        database.beginTransaction();
        try {
            // Delegates the real work to the superclass. An exception from it skips the success
            // mark and propagates to the caller after the finally block has rolled back.
            super.selectInCategory(cityId);
            // Reached only when the superclass call returned normally. Skipping this line is what
            // turns endTransaction into a rollback.
            database.setTransactionSuccessful();
        } finally {
            // Always runs, so the transaction opened above is closed on every path out of the
            // method.
            database.endTransaction();
        }
    }

    /**
     * Suspend-style lookup of the row whose id column equals id. The City, or null when no row
     * matches, is delivered through the Continuation. The Object return follows the Kotlin calling
     * convention for suspend functions seen from Java.
     */
    @Override
    public Object findLocationById(final long id, final Continuation<? super City> $completion) {
        // Selecting * ties the mapping to the table layout. The column-index lookups below throw
        // if a column they name is renamed or dropped.
        final var _sql = "SELECT * FROM locations WHERE id = ?";
        // Takes a pooled query object sized for one bind argument. The Callable releases it after
        // closing its cursor, because this query runs only once.
        final var _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id fills the single ? placeholder at position 1.
        _statement.bindLong(_argIndex, id);
        // Given to CoroutinesRoom.execute so that cancelling the calling coroutine can also cancel
        // the running query.
        final var _cancellationSignal = new CancellationSignal();
        // false means the read is not wrapped in a transaction. The Callable runs on a Room
        // executor, and its return value resumes the Continuation.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<City>() {
            @Override
            public City call() {
                // Runs the bound query. The returned cursor holds database resources until it is
                // closed in finally.
                final var _cursor = database.query(_statement);
                try {
                    // Each column position is looked up once before any row is read. If a named
                    // column is missing, IllegalArgumentException is thrown before a City is
                    // built.
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final var _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
                    final var _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
                    final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
                    final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
                    final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
                    final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
                    final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
                    final var _cursorIndexOfTimezoneShift = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
                    final var _cursorIndexOfInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
                    final var _cursorIndexOfCurrentlyHere = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
                    final var _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final var _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final var _cursorIndexOfWeatherEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
                    final var _cursorIndexOfWeatherAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
                    final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
                    final var _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final var _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
                    final var _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
                    final var _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final var _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                    final var _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
                    // Assigned exactly once on each branch below: a mapped City or null.
                    final City _result;
                    // Only the first row is read. When no row matches, moveToFirst returns false
                    // and null is delivered instead of a City.
                    if (_cursor.moveToFirst()) {
                        final City _tmp;
                        // A fresh City is filled field by field from the current row.
                        _tmp = new City();
                        _tmp.cityId = _cursor.getLong(_cursorIndexOfId);
                        // The category_id column is stored in the isQatar field.
                        _tmp.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
                        // Nullable text columns are tested with isNull first, so that SQL NULL
                        // becomes Java null in the field rather than whatever getString would
                        // return.
                        if (_cursor.isNull(_cursorIndexOfNameEn)) {
                            _tmp.name = null;
                        } else {
                            _tmp.name = _cursor.getString(_cursorIndexOfNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfNameAr)) {
                            _tmp.nameAr = null;
                        } else {
                            _tmp.nameAr = _cursor.getString(_cursorIndexOfNameAr);
                        }
                        // climate is read as a primitive with no null check, so a NULL stored
                        // there would arrive as 0.
                        _tmp.climate = _cursor.getInt(_cursorIndexOfClimate);
                        // Measurement columns are nullable. A NULL temperature leaves the boxed
                        // field null, which keeps "no reading" apart from a reading of 0.0.
                        if (_cursor.isNull(_cursorIndexOfTemperature)) {
                            _tmp.temperature = null;
                        } else {
                            _tmp.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                            _tmp.realFeelTemperature = null;
                        } else {
                            _tmp.realFeelTemperature = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _tmp.humidity = null;
                        } else {
                            _tmp.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _tmp.precipitation = null;
                        } else {
                            _tmp.precipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                            _tmp.windSpeed = null;
                        } else {
                            _tmp.windSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                            // wind_direction is nullable like the measurements, but it is read
                            // with getInt and boxed as an integer rather than a double.
                            _tmp.windDirection = null;
                        } else {
                            _tmp.windDirection = _cursor.getInt(_cursorIndexOfWindDirection);
                        }
                        // timezone_shift is stored in utcOffset, and the next two lines store
                        // interested and currently_here (the latter in rank). All three are read
                        // as plain ints with no null check.
                        _tmp.utcOffset = _cursor.getInt(_cursorIndexOfTimezoneShift);
                        _tmp.interested = _cursor.getInt(_cursorIndexOfInterested);
                        _tmp.rank = _cursor.getInt(_cursorIndexOfCurrentlyHere);
                        // Latitude and longitude are read without a null check, so a NULL
                        // coordinate would come through as 0.0.
                        _tmp.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _tmp.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        if (_cursor.isNull(_cursorIndexOfWeatherEn)) {
                            _tmp.weatherEn = null;
                        } else {
                            _tmp.weatherEn = _cursor.getString(_cursorIndexOfWeatherEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherAr)) {
                            _tmp.weatherAr = null;
                        } else {
                            _tmp.weatherAr = _cursor.getString(_cursorIndexOfWeatherAr);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                            _tmp.weatherIconCode = null;
                        } else {
                            _tmp.weatherIconCode = _cursor.getString(_cursorIndexOfWeatherIconCode);
                        }
                        // The country code and the two country names follow the same isNull
                        // pattern, leaving each field null when its column is NULL.
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmp.countryCode = null;
                        } else {
                            _tmp.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
                            _tmp.countryNameEn = null;
                        } else {
                            _tmp.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
                            _tmp.countryNameAr = null;
                        } else {
                            _tmp.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
                        }
                        // selected and flag are read as plain ints, so NULL in either becomes 0.
                        _tmp.selected = _cursor.getInt(_cursorIndexOfSelected);
                        _tmp.flag = _cursor.getInt(_cursorIndexOfFlag);
                        // inserted_at is read as a long. getAllLocations and several observers
                        // sort by this column.
                        _tmp.insertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
                        _result = _tmp;
                    } else {
                        // An empty result, for example an id with no matching row, gives null
                        // rather than an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed whether mapping succeeded or threw.
                    _cursor.close();
                    // Releasing right after the single run returns the pooled query at once.
                    // Nothing reuses this binding after the Callable returns.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Counts every row in locations. COUNT(*) yields exactly one row even on an empty table, so
     * the delivered value is 0 rather than null when there are no locations.
     */
    @Override
    public Object countLocations(final Continuation<? super Integer> $completion) {
        final var _sql = "SELECT COUNT(*) FROM locations";
        // There are no placeholders, so the pooled query is acquired with zero arguments.
        final var _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final var _cancellationSignal = new CancellationSignal();
        // Same execution path as the other suspend reads: off the caller's thread, not in a
        // transaction, and cancellable through the signal.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final var _cursor = database.query(_statement);
                try {
                    final Integer _result;
                    // For a COUNT query this branch is always taken, because SQLite returns one
                    // aggregate row.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // Column 0 is the only column, the count. It is boxed into an Integer so
                        // the result type can carry null in this general single-value pattern.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released, in the same order as
                    // the other one-shot reads.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns every location as a List<City>, ordered by inserted_at ascending, which is SQLite's
     * default direction. An empty table gives an empty list, never null.
     */
    @Override
    public Object getAllLocations(final Continuation<? super List<City>> $completion) {
        // There is no WHERE clause, so the whole table is read into memory in a single pass.
        final var _sql = "SELECT * FROM locations ORDER BY inserted_at";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final var _cancellationSignal = new CancellationSignal();
        // Same suspend path as countLocations. Only the result type and the row mapping differ.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<City>>() {
            @Override
            public List<City> call() {
                final var _cursor = database.query(_statement);
                try {
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final var _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
                    final var _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
                    final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
                    final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
                    final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
                    final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
                    final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
                    final var _cursorIndexOfTimezoneShift = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
                    final var _cursorIndexOfInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
                    final var _cursorIndexOfCurrentlyHere = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
                    final var _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final var _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final var _cursorIndexOfWeatherEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
                    final var _cursorIndexOfWeatherAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
                    final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
                    final var _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final var _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
                    final var _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
                    final var _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final var _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                    final var _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
                    // getCount presizes the list to the row count. For example, 12 rows give
                    // capacity 12, so the list does not regrow while it is filled.
                    final var _result = new ArrayList<City>(_cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // 0, and the loop ends after the last row. An empty cursor skips the loop
                    // entirely.
                    while (_cursor.moveToNext()) {
                        final City _item;
                        // Each row gets its own new City, so no objects are shared between list
                        // entries.
                        _item = new City();
                        _item.cityId = _cursor.getLong(_cursorIndexOfId);
                        // category_id lands in isQatar, as in every other City reader here.
                        _item.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
                        if (_cursor.isNull(_cursorIndexOfNameEn)) {
                            _item.name = null;
                        } else {
                            _item.name = _cursor.getString(_cursorIndexOfNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfNameAr)) {
                            _item.nameAr = null;
                        } else {
                            _item.nameAr = _cursor.getString(_cursorIndexOfNameAr);
                        }
                        _item.climate = _cursor.getInt(_cursorIndexOfClimate);
                        if (_cursor.isNull(_cursorIndexOfTemperature)) {
                            _item.temperature = null;
                        } else {
                            _item.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                            _item.realFeelTemperature = null;
                        } else {
                            _item.realFeelTemperature = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _item.humidity = null;
                        } else {
                            _item.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _item.precipitation = null;
                        } else {
                            _item.precipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                            _item.windSpeed = null;
                        } else {
                            _item.windSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                            _item.windDirection = null;
                        } else {
                            _item.windDirection = _cursor.getInt(_cursorIndexOfWindDirection);
                        }
                        // timezone_shift goes into utcOffset as an int with no null check, as in
                        // the single-row readers.
                        _item.utcOffset = _cursor.getInt(_cursorIndexOfTimezoneShift);
                        _item.interested = _cursor.getInt(_cursorIndexOfInterested);
                        // currently_here is stored in rank.
                        _item.rank = _cursor.getInt(_cursorIndexOfCurrentlyHere);
                        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        if (_cursor.isNull(_cursorIndexOfWeatherEn)) {
                            _item.weatherEn = null;
                        } else {
                            _item.weatherEn = _cursor.getString(_cursorIndexOfWeatherEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherAr)) {
                            _item.weatherAr = null;
                        } else {
                            _item.weatherAr = _cursor.getString(_cursorIndexOfWeatherAr);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                            _item.weatherIconCode = null;
                        } else {
                            _item.weatherIconCode = _cursor.getString(_cursorIndexOfWeatherIconCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _item.countryCode = null;
                        } else {
                            _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
                            _item.countryNameEn = null;
                        } else {
                            _item.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
                            _item.countryNameAr = null;
                        } else {
                            _item.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
                        }
                        _item.selected = _cursor.getInt(_cursorIndexOfSelected);
                        _item.flag = _cursor.getInt(_cursorIndexOfFlag);
                        _item.insertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
                        // Entries are appended in cursor order, so the inserted_at ordering from
                        // the SQL carries into the list.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released on both the normal and
                    // the exceptional path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns LiveData listing the locations of one category. Room's invalidation tracker reruns
     * the query whenever the locations table changes, and reruns happen only while the LiveData
     * has active observers.
     */
    @Override
    public LiveData<List<City>> observeLocationsByCategory(final long categoryId) {
        // Rows with currently_here 1 come first, then oldest inserted_at first. For example,
        // (currently_here 0, inserted 5), (1, 9) and (0, 2) come out as (1, 9), (0, 2), (0, 5).
        final var _sql = "SELECT * FROM locations WHERE category_id = ? ORDER BY currently_here DESC, inserted_at ASC";
        // Unlike the one-shot queries, this pooled query stays acquired as long as the LiveData
        // exists, because each invalidation reruns the same bound statement.
        final var _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The category id is bound once here, and every rerun reuses this binding. Observing
        // another category needs another call.
        _statement.bindLong(_argIndex, categoryId);
        // Only the locations table is watched, so writes to the forecast tables do not refresh
        // this LiveData.
        return database.getInvalidationTracker().createLiveData(new String[]{"locations"}, new Callable<List<City>>() {
            @Override
            public List<City> call() {
                // Runs on Room's query executor each time a refresh is due. It opens a fresh
                // cursor over the same statement.
                final var _cursor = database.query(_statement);
                try {
                    // Column positions are resolved again on each rerun, so a schema change
                    // between runs is caught here.
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final var _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
                    final var _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
                    final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
                    final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
                    final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
                    final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
                    final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
                    final var _cursorIndexOfTimezoneShift = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
                    final var _cursorIndexOfInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
                    final var _cursorIndexOfCurrentlyHere = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
                    final var _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final var _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final var _cursorIndexOfWeatherEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
                    final var _cursorIndexOfWeatherAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
                    final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
                    final var _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final var _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
                    final var _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
                    final var _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final var _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                    final var _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
                    // Presized from the current row count. Each rerun builds a new list, so
                    // observers never see one list mutated in place.
                    final var _result = new ArrayList<City>(_cursor.getCount());
                    // Walks every row of the current snapshot. When no location is in the
                    // category, the loop does not run and an empty list is emitted.
                    while (_cursor.moveToNext()) {
                        final City _item;
                        _item = new City();
                        _item.cityId = _cursor.getLong(_cursorIndexOfId);
                        // category_id goes into isQatar. Every row here has the bound category id,
                        // so this field repeats the argument.
                        _item.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
                        if (_cursor.isNull(_cursorIndexOfNameEn)) {
                            _item.name = null;
                        } else {
                            _item.name = _cursor.getString(_cursorIndexOfNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfNameAr)) {
                            _item.nameAr = null;
                        } else {
                            _item.nameAr = _cursor.getString(_cursorIndexOfNameAr);
                        }
                        _item.climate = _cursor.getInt(_cursorIndexOfClimate);
                        if (_cursor.isNull(_cursorIndexOfTemperature)) {
                            _item.temperature = null;
                        } else {
                            _item.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                            _item.realFeelTemperature = null;
                        } else {
                            _item.realFeelTemperature = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _item.humidity = null;
                        } else {
                            _item.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _item.precipitation = null;
                        } else {
                            _item.precipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                            _item.windSpeed = null;
                        } else {
                            _item.windSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                            _item.windDirection = null;
                        } else {
                            _item.windDirection = _cursor.getInt(_cursorIndexOfWindDirection);
                        }
                        _item.utcOffset = _cursor.getInt(_cursorIndexOfTimezoneShift);
                        _item.interested = _cursor.getInt(_cursorIndexOfInterested);
                        // currently_here goes into rank. Given the ORDER BY, rows with rank 1 come
                        // first in the emitted list.
                        _item.rank = _cursor.getInt(_cursorIndexOfCurrentlyHere);
                        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        if (_cursor.isNull(_cursorIndexOfWeatherEn)) {
                            _item.weatherEn = null;
                        } else {
                            _item.weatherEn = _cursor.getString(_cursorIndexOfWeatherEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherAr)) {
                            _item.weatherAr = null;
                        } else {
                            _item.weatherAr = _cursor.getString(_cursorIndexOfWeatherAr);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                            _item.weatherIconCode = null;
                        } else {
                            _item.weatherIconCode = _cursor.getString(_cursorIndexOfWeatherIconCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _item.countryCode = null;
                        } else {
                            _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
                            _item.countryNameEn = null;
                        } else {
                            _item.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
                            _item.countryNameAr = null;
                        } else {
                            _item.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
                        }
                        _item.selected = _cursor.getInt(_cursorIndexOfSelected);
                        _item.flag = _cursor.getInt(_cursorIndexOfFlag);
                        _item.insertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
                        // Rows are appended in the SQL order, so the currently_here and
                        // inserted_at sort above is the order observers receive.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must stay acquired because the
                    // tracker will run this Callable again on the next change.
                    _cursor.close();
                }
            }

            // Releases the pooled query when the Callable is garbage collected, after the LiveData
            // no longer references it. Releasing inside call() would break later reruns.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes the one location in a category whose selected column is 1, and emits null when
     * there is none.
     */
    @Override
    public LiveData<City> observeSelectedLocation(final long categoryId) {
        // LIMIT 1 with no ORDER BY: if several rows in the category have selected = 1, SQLite
        // decides which one is returned.
        final var _sql = "SELECT * FROM locations WHERE category_id = ? AND selected = 1 LIMIT 1";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The category id is bound once. The observed category is fixed for the lifetime of the
        // returned LiveData.
        _statement.bindLong(_argIndex, categoryId);
        // Rerun whenever the locations table changes, so any committed write to locations leads to
        // a fresh read and possibly a new emitted City.
        return database.getInvalidationTracker().createLiveData(new String[]{"locations"}, new Callable<City>() {
            @Override
            public City call() {
                // A new cursor is opened on each rerun and closed in finally before the next rerun
                // can happen.
                final var _cursor = database.query(_statement);
                try {
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final var _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
                    final var _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
                    final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
                    final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
                    final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
                    final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
                    final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
                    final var _cursorIndexOfTimezoneShift = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
                    final var _cursorIndexOfInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
                    final var _cursorIndexOfCurrentlyHere = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
                    final var _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final var _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final var _cursorIndexOfWeatherEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
                    final var _cursorIndexOfWeatherAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
                    final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
                    final var _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final var _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
                    final var _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
                    final var _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final var _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                    final var _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
                    final City _result;
                    // Only the first row matters. With no selected row in the category,
                    // moveToFirst is false and observers receive null.
                    if (_cursor.moveToFirst()) {
                        final City _tmp;
                        _tmp = new City();
                        _tmp.cityId = _cursor.getLong(_cursorIndexOfId);
                        // category_id is stored in isQatar, so it equals the bound category id for
                        // any row this query returns.
                        _tmp.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
                        if (_cursor.isNull(_cursorIndexOfNameEn)) {
                            _tmp.name = null;
                        } else {
                            _tmp.name = _cursor.getString(_cursorIndexOfNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfNameAr)) {
                            _tmp.nameAr = null;
                        } else {
                            _tmp.nameAr = _cursor.getString(_cursorIndexOfNameAr);
                        }
                        _tmp.climate = _cursor.getInt(_cursorIndexOfClimate);
                        if (_cursor.isNull(_cursorIndexOfTemperature)) {
                            _tmp.temperature = null;
                        } else {
                            _tmp.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                            _tmp.realFeelTemperature = null;
                        } else {
                            _tmp.realFeelTemperature = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _tmp.humidity = null;
                        } else {
                            _tmp.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _tmp.precipitation = null;
                        } else {
                            _tmp.precipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                            _tmp.windSpeed = null;
                        } else {
                            _tmp.windSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                            _tmp.windDirection = null;
                        } else {
                            _tmp.windDirection = _cursor.getInt(_cursorIndexOfWindDirection);
                        }
                        // utcOffset, interested and rank take timezone_shift, interested and
                        // currently_here as plain ints.
                        _tmp.utcOffset = _cursor.getInt(_cursorIndexOfTimezoneShift);
                        _tmp.interested = _cursor.getInt(_cursorIndexOfInterested);
                        _tmp.rank = _cursor.getInt(_cursorIndexOfCurrentlyHere);
                        _tmp.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _tmp.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        if (_cursor.isNull(_cursorIndexOfWeatherEn)) {
                            _tmp.weatherEn = null;
                        } else {
                            _tmp.weatherEn = _cursor.getString(_cursorIndexOfWeatherEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherAr)) {
                            _tmp.weatherAr = null;
                        } else {
                            _tmp.weatherAr = _cursor.getString(_cursorIndexOfWeatherAr);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                            _tmp.weatherIconCode = null;
                        } else {
                            _tmp.weatherIconCode = _cursor.getString(_cursorIndexOfWeatherIconCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmp.countryCode = null;
                        } else {
                            _tmp.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
                            _tmp.countryNameEn = null;
                        } else {
                            _tmp.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
                            _tmp.countryNameAr = null;
                        } else {
                            _tmp.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
                        }
                        // selected is read back as well. Given the WHERE clause, it is 1 for any
                        // row this query returns.
                        _tmp.selected = _cursor.getInt(_cursorIndexOfSelected);
                        _tmp.flag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmp.insertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
                        _result = _tmp;
                    } else {
                        // null here means that no location in the category currently has selected
                        // = 1.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The statement stays acquired after this close so that the next invalidation
                    // can rerun it.
                    _cursor.close();
                }
            }

            // Returns the pooled query once the Callable itself is collected, which ends the
            // binding's lifetime.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Lists (master id, child id) pairs for forecasts whose forecast_master timestamp is earlier
     * than the given time. The result is delivered as a list through the Continuation.
     */
    @Override
    public Object getForecastsBefore(final long timestamp,
            final Continuation<? super List<ForecastMasterChildPair>> $completion) {
        // INNER JOIN gives one row per child. A master with three children appears three times
        // with the same master_id, and a master with no children does not appear. The comparison
        // is strict, so a master whose timestamp equals the argument is left out.
        final var _sql = "SELECT fm.id AS master_id, fm.location_id as location_id, fc.id AS child_id, fm.date AS date, fc.hour AS hour FROM forecast_master AS fm INNER JOIN forecast_child AS fc ON fc.forecast_master_id = fm.id WHERE fm.timestamp < ?";
        // One bind argument: the timestamp cut-off.
        final var _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timestamp);
        final var _cancellationSignal = new CancellationSignal();
        // Not run in a transaction. The join is read as one query, so a concurrent write can only
        // land before or after it, not in the middle of the cursor.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ForecastMasterChildPair>>() {
            @Override
            public List<ForecastMasterChildPair> call() {
                final var _cursor = database.query(_statement);
                try {
                    // Columns are read by position, following the SELECT list: 0 master_id, 1
                    // location_id, 2 child_id, 3 date, 4 hour. Reordering that list changes which
                    // value lands where.
                    final var _result = new ArrayList<ForecastMasterChildPair>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ForecastMasterChildPair _item;
                        _item = new ForecastMasterChildPair();
                        final long _tmpMasterId;
                        // Position 0 is master_id, copied into the pair below.
                        _tmpMasterId = _cursor.getLong(0);
                        _cursor.getLong(1);
                        _item.masterId = _tmpMasterId;
                        final long _tmpChildId;
                        // Position 2 is child_id. Together with the master id it is all the pair
                        // keeps.
                        _tmpChildId = _cursor.getLong(2);
                        _item.childId = _tmpChildId;
                        _cursor.getLong(3);
                        _cursor.getLong(4);
                        // One pair per joined row. For example, two masters with two children each
                        // give four pairs.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Runs the selection update with the constant 1 as its first argument and the location id as
     * its second. It returns the affected-row count, which is 0 when no row matched.
     */
    @Override
    public int setLocationSelected(final long locationId) {
        // Blocking call. It throws if made from inside a suspending transaction on this thread.
        database.assertNotSuspendingTransaction();
        // Borrowed from the holder field and handed back in finally below.
        final var _stmt = setSelectedStatement.acquire();
        int _argIndex = 1;
        // The constant 1 fills argument 1, so this method can only set the value 1. It has no
        // parameter for any other value.
        _stmt.bindLong(_argIndex, 1);
        _argIndex = 2;
        // The location id fills argument 2, matching the holder's placeholder order.
        _stmt.bindLong(_argIndex, locationId);
        // The update runs in its own transaction, committed only if executeUpdateDelete returns
        // normally.
        database.beginTransaction();
        try {
            // Row count of the update, returned to the caller after the commit.
            final var _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            // Commits or rolls back before the statement is returned to the holder.
            database.endTransaction();
            setSelectedStatement.release(_stmt);
        }
    }

    /**
     * Observes how many locations have interested 0 and category_id 0. COUNT returns one row even
     * when no rows match, so observers get an object holding 0 rather than null.
     */
    @Override
    public LiveData<NonInterestedLocationCount> observeNonInterestedLocationCount() {
        // The alias names the single column, but the reader below uses position 0, so the alias
        // does not affect the mapping.
        final var _sql = "SELECT COUNT(*) AS non_interested_location_count FROM locations WHERE interested = 0 AND category_id = 0";
        // No arguments. The pooled query is kept for the LiveData's lifetime and released in
        // finalize.
        final var _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching locations means that a change to interested or category_id on any row triggers
        // a recount.
        return database.getInvalidationTracker().createLiveData(new String[]{"locations"}, new Callable<NonInterestedLocationCount>() {
            @Override
            public NonInterestedLocationCount call() {
                final var _cursor = database.query(_statement);
                try {
                    final NonInterestedLocationCount _result;
                    // Always true for a COUNT query, so the null branch is not reached for this
                    // SQL.
                    if (_cursor.moveToFirst()) {
                        final NonInterestedLocationCount _tmp;
                        _tmp = new NonInterestedLocationCount();
                        // Position 0 is the count. It is read as an int into the projection's
                        // field.
                        _tmp.count = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The statement stays acquired so that the next recount can reuse it.
                    _cursor.close();
                }
            }

            // Releases the pooled query once the Callable is garbage collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Writes the interested value for one location. It binds interested first and the location id
     * second, matching the holder's placeholder order, and it discards the affected-row count, so
     * a missing id goes unnoticed by the caller.
     */
    @Override
    public void setLocationInterested(final long locationId, final int interested) {
        // Blocking call. It throws if reached from inside a suspending transaction on this thread.
        database.assertNotSuspendingTransaction();
        // Borrowed from the holder field for the length of this call only.
        final var _stmt = setInterestedStatement.acquire();
        int _argIndex = 1;
        // The int interested value is widened to long for binding, so any int the caller passes is
        // written unchanged.
        _stmt.bindLong(_argIndex, interested);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, locationId);
        database.beginTransaction();
        try {
            // The affected-row count is not kept, because the method returns void.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Ends the transaction first, then hands the statement back to its holder.
            database.endTransaction();
            setInterestedStatement.release(_stmt);
        }
    }

    /**
     * Observes id, latitude and longitude of the location marked currently_here = 1, and emits
     * null when no row is marked.
     */
    @Override
    public LiveData<LocationCoordinates> observeCurrentLocationCoordinates() {
        // LIMIT 1 keeps at most one row. The columns are read by position, so reordering this
        // SELECT list would swap the values passed to LocationCoordinates.
        final var _sql = "SELECT id AS location_id, latitude, longitude FROM locations WHERE currently_here = 1 LIMIT 1";
        // No arguments. The pooled query lives as long as the LiveData.
        final var _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Any write to locations triggers a reread, even one that does not touch the current row
        // or its coordinates.
        return database.getInvalidationTracker().createLiveData(new String[]{"locations"}, new Callable<LocationCoordinates>() {
            @Override
            public LocationCoordinates call() {
                final var _cursor = database.query(_statement);
                try {
                    final LocationCoordinates _result;
                    if (_cursor.moveToFirst()) {
                        final LocationCoordinates _tmp;
                        final long _tmpLocation_id;
                        // Position 0 is the id, aliased location_id.
                        _tmpLocation_id = _cursor.getLong(0);
                        final double _tmpLatitude;
                        // Positions 1 and 2 are latitude and longitude. They are read as
                        // primitives, so NULL would arrive as 0.0.
                        _tmpLatitude = _cursor.getDouble(1);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(2);
                        // The constructor takes its arguments in the order id, latitude,
                        // longitude, the same order as the SELECT list.
                        _tmp = new LocationCoordinates(_tmpLocation_id, _tmpLatitude, _tmpLongitude);
                        _result = _tmp;
                    } else {
                        // null means that no location currently has currently_here = 1.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query once nothing refers to this Callable any longer.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Wraps LocationDao's own setUninterested in a transaction, so every write it performs commits
     * together, or rolls back together if it throws.
     */
    @Override
    public void setUninterested(final long locationId) {
        database.beginTransaction();
        try {
            // The superclass does the work. An exception skips the success mark below and leads to
            // rollback in finally.
            super.setUninterested(locationId);
            database.setTransactionSuccessful();
        } finally {
            // Always closes the transaction opened above, committing only when the success mark
            // was set.
            database.endTransaction();
        }
    }

    /**
     * Runs the holder's delete for one location id and returns the number of rows removed, 0 when
     * the id has no row.
     */
    @Override
    public int deleteLocation(final long locationId) {
        // Blocking call. It is refused inside a suspending transaction on this thread.
        database.assertNotSuspendingTransaction();
        final var _stmt = deleteLocationStatement.acquire();
        int _argIndex = 1;
        // The location id is the statement's only argument.
        _stmt.bindLong(_argIndex, locationId);
        database.beginTransaction();
        try {
            // Row count reported by SQLite for the delete.
            final var _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            // Returns the statement to its holder after the transaction has ended.
            deleteLocationStatement.release(_stmt);
        }
    }

    /**
     * Blocking twin of findLocationById. It uses the same SQL and the same City mapping, but runs
     * on the caller's thread and returns the City directly, or null when no row has that id.
     */
    @Override
    public City findLocationByIdSync(final long id) {
        final var _sql = "SELECT * FROM locations WHERE id = ?";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Checked after binding but before querying: calling this from inside a suspending
        // transaction throws instead of running.
        database.assertNotSuspendingTransaction();
        // The query runs right here on the calling thread, with no cancellation signal and no
        // transaction.
        final var _cursor = database.query(_statement);
        try {
            // Column positions are resolved before reading. A missing column throws before the
            // cursor is read, and finally still closes it.
            final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final var _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final var _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
            final var _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
            final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
            final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
            final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
            final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
            final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
            final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
            final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
            final var _cursorIndexOfTimezoneShift = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
            final var _cursorIndexOfInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
            final var _cursorIndexOfCurrentlyHere = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
            final var _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final var _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final var _cursorIndexOfWeatherEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
            final var _cursorIndexOfWeatherAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
            final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
            final var _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
            final var _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
            final var _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
            final var _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final var _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final var _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
            final City _result;
            // At most the first row is mapped. An id with no row gives null.
            if (_cursor.moveToFirst()) {
                final City _tmp;
                _tmp = new City();
                _tmp.cityId = _cursor.getLong(_cursorIndexOfId);
                // category_id is stored in isQatar, as in the suspend version.
                _tmp.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
                if (_cursor.isNull(_cursorIndexOfNameEn)) {
                    _tmp.name = null;
                } else {
                    _tmp.name = _cursor.getString(_cursorIndexOfNameEn);
                }
                if (_cursor.isNull(_cursorIndexOfNameAr)) {
                    _tmp.nameAr = null;
                } else {
                    _tmp.nameAr = _cursor.getString(_cursorIndexOfNameAr);
                }
                _tmp.climate = _cursor.getInt(_cursorIndexOfClimate);
                if (_cursor.isNull(_cursorIndexOfTemperature)) {
                    _tmp.temperature = null;
                } else {
                    _tmp.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
                }
                if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                    _tmp.realFeelTemperature = null;
                } else {
                    _tmp.realFeelTemperature = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                }
                if (_cursor.isNull(_cursorIndexOfHumidity)) {
                    _tmp.humidity = null;
                } else {
                    _tmp.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
                }
                if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                    _tmp.precipitation = null;
                } else {
                    _tmp.precipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
                }
                if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                    _tmp.windSpeed = null;
                } else {
                    _tmp.windSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                }
                if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                    _tmp.windDirection = null;
                } else {
                    _tmp.windDirection = _cursor.getInt(_cursorIndexOfWindDirection);
                }
                // timezone_shift, interested and currently_here map to utcOffset, interested and
                // rank without null checks.
                _tmp.utcOffset = _cursor.getInt(_cursorIndexOfTimezoneShift);
                _tmp.interested = _cursor.getInt(_cursorIndexOfInterested);
                _tmp.rank = _cursor.getInt(_cursorIndexOfCurrentlyHere);
                // The coordinates are primitives with no null check, so NULL reads as 0.0.
                _tmp.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _tmp.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                if (_cursor.isNull(_cursorIndexOfWeatherEn)) {
                    _tmp.weatherEn = null;
                } else {
                    _tmp.weatherEn = _cursor.getString(_cursorIndexOfWeatherEn);
                }
                if (_cursor.isNull(_cursorIndexOfWeatherAr)) {
                    _tmp.weatherAr = null;
                } else {
                    _tmp.weatherAr = _cursor.getString(_cursorIndexOfWeatherAr);
                }
                if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                    _tmp.weatherIconCode = null;
                } else {
                    _tmp.weatherIconCode = _cursor.getString(_cursorIndexOfWeatherIconCode);
                }
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmp.countryCode = null;
                } else {
                    _tmp.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
                    _tmp.countryNameEn = null;
                } else {
                    _tmp.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
                }
                if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
                    _tmp.countryNameAr = null;
                } else {
                    _tmp.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
                }
                _tmp.selected = _cursor.getInt(_cursorIndexOfSelected);
                _tmp.flag = _cursor.getInt(_cursorIndexOfFlag);
                // inserted_at is read as a long, so the whole column value is kept.
                _tmp.insertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and releases the pooled query on every exit, including exceptions
            // thrown during mapping.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up the location whose id equals a fixed constant. It delegates cursor reading to
     * FindLocationCallable, which receives this DAO and the bound statement.
     */
    @Override
    public Object findFallbackLocation(final Continuation $completion) {
        // The same SQL as findLocationById. Only the bound value differs.
        final var _sql = "SELECT * FROM locations WHERE id = ?";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is a literal rather than a parameter, so every call asks for the same row.
        _statement.bindLong(_argIndex, 290030L);
        final var _cancellationSignal = new CancellationSignal();
        // Unlike the other suspend reads, the row mapping and the handling of the statement after
        // the query happen in FindLocationCallable, not in an inline Callable.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new FindLocationCallable(this, _statement), $completion);
    }

    /**
     * Searches locations that have interested 0 and category_id 0 and whose flag is not 2, where
     * the English or Arabic name contains searchQuery as a substring. The list is delivered
     * through the Continuation, in whatever order SQLite returns the rows.
     */
    @Override
    public Object searchUnassignedLocations(final String searchQuery,
            final Continuation<? super List<City>> $completion) {
        // '%' || ? || '%' wraps the query in wildcards, so "ar" matches any name containing "ar"
        // anywhere. SQLite's LIKE ignores ASCII case by default. The three ? placeholders are
        // independent, which is why the same value is bound three times below.
        final var _sql = "SELECT * FROM locations WHERE (name_en LIKE '%' || ? || '%' OR name_ar LIKE '%' || ? || '%' OR ? = '') AND interested = 0 AND category_id = 0 AND flag != 2";
        // Three bind slots, one for each ? in the SQL.
        final var _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null query binds NULL in all three slots. Every comparison with NULL yields NULL, so
        // the parenthesised condition is never true and an empty list comes back.
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        // Second slot, used by the name_ar LIKE pattern.
        _argIndex = 2;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        // Third slot, used by the equality test at the end of the parenthesised condition.
        _argIndex = 3;
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        final var _cancellationSignal = new CancellationSignal();
        // Runs as a plain read off the caller's thread, cancellable through the signal created
        // just above.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<City>>() {
            @Override
            public List<City> call() {
                final var _cursor = database.query(_statement);
                try {
                    // The full City column set is resolved by name, because the SQL selects *.
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final var _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
                    final var _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
                    final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
                    final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
                    final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
                    final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
                    final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
                    final var _cursorIndexOfTimezoneShift = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
                    final var _cursorIndexOfInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
                    final var _cursorIndexOfCurrentlyHere = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
                    final var _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final var _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final var _cursorIndexOfWeatherEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
                    final var _cursorIndexOfWeatherAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
                    final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
                    final var _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final var _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
                    final var _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
                    final var _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final var _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                    final var _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
                    // Presized from the number of matches, which can be zero.
                    final var _result = new ArrayList<City>(_cursor.getCount());
                    // One City per matching row. No match leaves the list empty.
                    while (_cursor.moveToNext()) {
                        final City _item;
                        _item = new City();
                        _item.cityId = _cursor.getLong(_cursorIndexOfId);
                        // category_id lands in isQatar. Given the WHERE clause, it is 0 for every
                        // row here.
                        _item.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
                        if (_cursor.isNull(_cursorIndexOfNameEn)) {
                            _item.name = null;
                        } else {
                            _item.name = _cursor.getString(_cursorIndexOfNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfNameAr)) {
                            _item.nameAr = null;
                        } else {
                            _item.nameAr = _cursor.getString(_cursorIndexOfNameAr);
                        }
                        _item.climate = _cursor.getInt(_cursorIndexOfClimate);
                        if (_cursor.isNull(_cursorIndexOfTemperature)) {
                            _item.temperature = null;
                        } else {
                            _item.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                            _item.realFeelTemperature = null;
                        } else {
                            _item.realFeelTemperature = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _item.humidity = null;
                        } else {
                            _item.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _item.precipitation = null;
                        } else {
                            _item.precipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                            _item.windSpeed = null;
                        } else {
                            _item.windSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                            _item.windDirection = null;
                        } else {
                            _item.windDirection = _cursor.getInt(_cursorIndexOfWindDirection);
                        }
                        _item.utcOffset = _cursor.getInt(_cursorIndexOfTimezoneShift);
                        // interested is read back as well, and is 0 for every row, given the
                        // filter.
                        _item.interested = _cursor.getInt(_cursorIndexOfInterested);
                        _item.rank = _cursor.getInt(_cursorIndexOfCurrentlyHere);
                        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        if (_cursor.isNull(_cursorIndexOfWeatherEn)) {
                            _item.weatherEn = null;
                        } else {
                            _item.weatherEn = _cursor.getString(_cursorIndexOfWeatherEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherAr)) {
                            _item.weatherAr = null;
                        } else {
                            _item.weatherAr = _cursor.getString(_cursorIndexOfWeatherAr);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                            _item.weatherIconCode = null;
                        } else {
                            _item.weatherIconCode = _cursor.getString(_cursorIndexOfWeatherIconCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _item.countryCode = null;
                        } else {
                            _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
                            _item.countryNameEn = null;
                        } else {
                            _item.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
                            _item.countryNameAr = null;
                        } else {
                            _item.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
                        }
                        _item.selected = _cursor.getInt(_cursorIndexOfSelected);
                        // flag is kept on the City. The filter guarantees that it is never 2 for
                        // these rows.
                        _item.flag = _cursor.getInt(_cursorIndexOfFlag);
                        _item.insertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The search statement is released right away, because each call binds its own
                    // query text.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Observes the interested locations (interested = 1) of one category, oldest inserted_at
     * first. The list refreshes whenever locations changes.
     */
    @Override
    public LiveData<List<City>> observeInterestedLocations(final long categoryId) {
        // ASC makes the earliest-inserted location first, the same row getFirstInterestedLocation
        // returns for the same category.
        final var _sql = "SELECT * FROM locations WHERE category_id = ? AND interested = 1 ORDER BY inserted_at ASC";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The category id is fixed for this LiveData's lifetime.
        _statement.bindLong(_argIndex, categoryId);
        // Only the locations table is watched.
        return database.getInvalidationTracker().createLiveData(new String[]{"locations"}, new Callable<List<City>>() {
            @Override
            public List<City> call() {
                // A new cursor on each refresh, over the same pooled, bound statement.
                final var _cursor = database.query(_statement);
                try {
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final var _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
                    final var _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
                    final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
                    final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
                    final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
                    final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
                    final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
                    final var _cursorIndexOfTimezoneShift = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
                    final var _cursorIndexOfInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
                    final var _cursorIndexOfCurrentlyHere = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
                    final var _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final var _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final var _cursorIndexOfWeatherEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
                    final var _cursorIndexOfWeatherAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
                    final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
                    final var _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final var _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
                    final var _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
                    final var _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final var _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                    final var _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
                    // Rebuilt from scratch on every refresh, sized to the current match count.
                    final var _result = new ArrayList<City>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final City _item;
                        _item = new City();
                        _item.cityId = _cursor.getLong(_cursorIndexOfId);
                        // category_id is stored in isQatar and equals the bound category id here.
                        _item.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
                        if (_cursor.isNull(_cursorIndexOfNameEn)) {
                            _item.name = null;
                        } else {
                            _item.name = _cursor.getString(_cursorIndexOfNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfNameAr)) {
                            _item.nameAr = null;
                        } else {
                            _item.nameAr = _cursor.getString(_cursorIndexOfNameAr);
                        }
                        _item.climate = _cursor.getInt(_cursorIndexOfClimate);
                        if (_cursor.isNull(_cursorIndexOfTemperature)) {
                            _item.temperature = null;
                        } else {
                            _item.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                            _item.realFeelTemperature = null;
                        } else {
                            _item.realFeelTemperature = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _item.humidity = null;
                        } else {
                            _item.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _item.precipitation = null;
                        } else {
                            _item.precipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                            _item.windSpeed = null;
                        } else {
                            _item.windSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                            _item.windDirection = null;
                        } else {
                            _item.windDirection = _cursor.getInt(_cursorIndexOfWindDirection);
                        }
                        _item.utcOffset = _cursor.getInt(_cursorIndexOfTimezoneShift);
                        // interested is 1 for every row, given the WHERE clause.
                        _item.interested = _cursor.getInt(_cursorIndexOfInterested);
                        _item.rank = _cursor.getInt(_cursorIndexOfCurrentlyHere);
                        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        if (_cursor.isNull(_cursorIndexOfWeatherEn)) {
                            _item.weatherEn = null;
                        } else {
                            _item.weatherEn = _cursor.getString(_cursorIndexOfWeatherEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherAr)) {
                            _item.weatherAr = null;
                        } else {
                            _item.weatherAr = _cursor.getString(_cursorIndexOfWeatherAr);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                            _item.weatherIconCode = null;
                        } else {
                            _item.weatherIconCode = _cursor.getString(_cursorIndexOfWeatherIconCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _item.countryCode = null;
                        } else {
                            _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
                            _item.countryNameEn = null;
                        } else {
                            _item.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
                            _item.countryNameAr = null;
                        } else {
                            _item.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
                        }
                        _item.selected = _cursor.getInt(_cursorIndexOfSelected);
                        _item.flag = _cursor.getInt(_cursorIndexOfFlag);
                        _item.insertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
                        // Appended in SQL order, so observers see oldest-first.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The statement stays acquired for future refreshes.
                    _cursor.close();
                }
            }

            // The pooled query is released only when this Callable is garbage collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * One-shot suspend read of the location marked currently_here = 1. It delivers null when no
     * row is marked.
     */
    @Override
    public Object getCurrentLocation(final Continuation<? super City> $completion) {
        // Same SQL as observeCurrentLocation. This version reads once instead of following
        // changes.
        final var _sql = "SELECT * FROM locations WHERE currently_here = 1 LIMIT 1";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final var _cancellationSignal = new CancellationSignal();
        // Not a transaction. The single row is read with cancellation support.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<City>() {
            @Override
            public City call() {
                final var _cursor = database.query(_statement);
                try {
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final var _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
                    final var _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
                    final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
                    final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
                    final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
                    final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
                    final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
                    final var _cursorIndexOfTimezoneShift = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
                    final var _cursorIndexOfInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
                    final var _cursorIndexOfCurrentlyHere = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
                    final var _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final var _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final var _cursorIndexOfWeatherEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
                    final var _cursorIndexOfWeatherAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
                    final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
                    final var _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final var _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
                    final var _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
                    final var _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final var _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                    final var _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
                    final City _result;
                    // At most one row because of LIMIT 1. An empty result becomes null.
                    if (_cursor.moveToFirst()) {
                        final City _tmp;
                        _tmp = new City();
                        _tmp.cityId = _cursor.getLong(_cursorIndexOfId);
                        // category_id is stored in isQatar.
                        _tmp.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
                        if (_cursor.isNull(_cursorIndexOfNameEn)) {
                            _tmp.name = null;
                        } else {
                            _tmp.name = _cursor.getString(_cursorIndexOfNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfNameAr)) {
                            _tmp.nameAr = null;
                        } else {
                            _tmp.nameAr = _cursor.getString(_cursorIndexOfNameAr);
                        }
                        _tmp.climate = _cursor.getInt(_cursorIndexOfClimate);
                        if (_cursor.isNull(_cursorIndexOfTemperature)) {
                            _tmp.temperature = null;
                        } else {
                            _tmp.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                            _tmp.realFeelTemperature = null;
                        } else {
                            _tmp.realFeelTemperature = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _tmp.humidity = null;
                        } else {
                            _tmp.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _tmp.precipitation = null;
                        } else {
                            _tmp.precipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                            _tmp.windSpeed = null;
                        } else {
                            _tmp.windSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                            _tmp.windDirection = null;
                        } else {
                            _tmp.windDirection = _cursor.getInt(_cursorIndexOfWindDirection);
                        }
                        _tmp.utcOffset = _cursor.getInt(_cursorIndexOfTimezoneShift);
                        _tmp.interested = _cursor.getInt(_cursorIndexOfInterested);
                        // currently_here is stored in rank, and equals 1 for the row this query
                        // returns.
                        _tmp.rank = _cursor.getInt(_cursorIndexOfCurrentlyHere);
                        _tmp.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _tmp.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        if (_cursor.isNull(_cursorIndexOfWeatherEn)) {
                            _tmp.weatherEn = null;
                        } else {
                            _tmp.weatherEn = _cursor.getString(_cursorIndexOfWeatherEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherAr)) {
                            _tmp.weatherAr = null;
                        } else {
                            _tmp.weatherAr = _cursor.getString(_cursorIndexOfWeatherAr);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                            _tmp.weatherIconCode = null;
                        } else {
                            _tmp.weatherIconCode = _cursor.getString(_cursorIndexOfWeatherIconCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmp.countryCode = null;
                        } else {
                            _tmp.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
                            _tmp.countryNameEn = null;
                        } else {
                            _tmp.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
                            _tmp.countryNameAr = null;
                        } else {
                            _tmp.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
                        }
                        _tmp.selected = _cursor.getInt(_cursorIndexOfSelected);
                        _tmp.flag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmp.insertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released immediately, since this query runs only once.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Observes the location marked currently_here = 1 as a full City. It emits null while no row
     * carries that mark.
     */
    @Override
    public LiveData<City> observeCurrentLocation() {
        // Without ORDER BY, if more than one row has currently_here = 1, SQLite picks which one is
        // returned.
        final var _sql = "SELECT * FROM locations WHERE currently_here = 1 LIMIT 1";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Refreshes on any change to locations, so moving the currently_here mark to another row
        // is picked up.
        return database.getInvalidationTracker().createLiveData(new String[]{"locations"}, new Callable<City>() {
            @Override
            public City call() {
                final var _cursor = database.query(_statement);
                try {
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final var _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
                    final var _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
                    final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
                    final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
                    final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
                    final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
                    final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
                    final var _cursorIndexOfTimezoneShift = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
                    final var _cursorIndexOfInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
                    final var _cursorIndexOfCurrentlyHere = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
                    final var _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final var _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final var _cursorIndexOfWeatherEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
                    final var _cursorIndexOfWeatherAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
                    final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
                    final var _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final var _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
                    final var _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
                    final var _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final var _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                    final var _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
                    final City _result;
                    // The first row is mapped, or null is emitted when no row is marked.
                    if (_cursor.moveToFirst()) {
                        final City _tmp;
                        _tmp = new City();
                        _tmp.cityId = _cursor.getLong(_cursorIndexOfId);
                        // category_id is stored in isQatar.
                        _tmp.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
                        if (_cursor.isNull(_cursorIndexOfNameEn)) {
                            _tmp.name = null;
                        } else {
                            _tmp.name = _cursor.getString(_cursorIndexOfNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfNameAr)) {
                            _tmp.nameAr = null;
                        } else {
                            _tmp.nameAr = _cursor.getString(_cursorIndexOfNameAr);
                        }
                        _tmp.climate = _cursor.getInt(_cursorIndexOfClimate);
                        if (_cursor.isNull(_cursorIndexOfTemperature)) {
                            _tmp.temperature = null;
                        } else {
                            _tmp.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                            _tmp.realFeelTemperature = null;
                        } else {
                            _tmp.realFeelTemperature = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _tmp.humidity = null;
                        } else {
                            _tmp.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _tmp.precipitation = null;
                        } else {
                            _tmp.precipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                            _tmp.windSpeed = null;
                        } else {
                            _tmp.windSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                            _tmp.windDirection = null;
                        } else {
                            _tmp.windDirection = _cursor.getInt(_cursorIndexOfWindDirection);
                        }
                        _tmp.utcOffset = _cursor.getInt(_cursorIndexOfTimezoneShift);
                        _tmp.interested = _cursor.getInt(_cursorIndexOfInterested);
                        // currently_here goes into rank.
                        _tmp.rank = _cursor.getInt(_cursorIndexOfCurrentlyHere);
                        _tmp.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _tmp.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        if (_cursor.isNull(_cursorIndexOfWeatherEn)) {
                            _tmp.weatherEn = null;
                        } else {
                            _tmp.weatherEn = _cursor.getString(_cursorIndexOfWeatherEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherAr)) {
                            _tmp.weatherAr = null;
                        } else {
                            _tmp.weatherAr = _cursor.getString(_cursorIndexOfWeatherAr);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                            _tmp.weatherIconCode = null;
                        } else {
                            _tmp.weatherIconCode = _cursor.getString(_cursorIndexOfWeatherIconCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmp.countryCode = null;
                        } else {
                            _tmp.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
                            _tmp.countryNameEn = null;
                        } else {
                            _tmp.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
                            _tmp.countryNameAr = null;
                        } else {
                            _tmp.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
                        }
                        _tmp.selected = _cursor.getInt(_cursorIndexOfSelected);
                        _tmp.flag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmp.insertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed, and the statement is kept for the next refresh.
                    _cursor.close();
                }
            }

            // Releases the pooled query once this Callable is collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes the distinct forecast dates of one location that have at least one child row. GROUP
     * BY date collapses duplicates, so 24 hourly children on one date give a single entry.
     */
    @Override
    public LiveData<List<ForecastDate>> observeForecastDates(final long locationId) {
        // The INNER JOIN drops masters without children, so a master row alone does not make its
        // date appear.
        final var _sql = "SELECT fm.date AS date FROM forecast_master AS fm INNER JOIN forecast_child AS fc ON fc.forecast_master_id = fm.id WHERE fm.location_id = ? GROUP BY date";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The location id fills the only placeholder, the filter on fm.location_id.
        _statement.bindLong(_argIndex, locationId);
        // Both joined tables are watched, because inserting or deleting a child can add or remove
        // a date even when forecast_master is unchanged.
        return database.getInvalidationTracker().createLiveData(new String[]{"forecast_master",
                "forecast_child"}, new Callable<List<ForecastDate>>() {
            @Override
            public List<ForecastDate> call() {
                final var _cursor = database.query(_statement);
                try {
                    // One entry per distinct date, presized from the grouped row count.
                    final var _result = new ArrayList<ForecastDate>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ForecastDate _item;
                        _item = new ForecastDate();
                        final long _tmpDate;
                        // Position 0 is the aliased date, read as a long with no null check, so
                        // NULL would become 0.
                        _tmpDate = _cursor.getLong(0);
                        _item.date = _tmpDate;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The statement stays acquired for reruns triggered by either table.
                    _cursor.close();
                }
            }

            // Releases the pooled query when this Callable is garbage collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the oldest-inserted interested location in the category, or null when the category
     * has no interested row. categoryId is an int here, where other category lookups take a long.
     */
    @Override
    public Object getFirstInterestedLocation(final int categoryId,
            final Continuation<? super City> $completion) {
        // ORDER BY inserted_at ASC with LIMIT 1 picks the earliest insertion among the matches.
        final var _sql = "SELECT * FROM locations WHERE category_id = ? AND interested = 1 ORDER BY inserted_at ASC LIMIT 1";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int categoryId is widened to long for binding, so the same values match as with the
        // long-based methods.
        _statement.bindLong(_argIndex, categoryId);
        final var _cancellationSignal = new CancellationSignal();
        // A single cancellable read, not run in a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<City>() {
            @Override
            public City call() {
                final var _cursor = database.query(_statement);
                try {
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final var _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
                    final var _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
                    final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
                    final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
                    final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
                    final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
                    final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
                    final var _cursorIndexOfTimezoneShift = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
                    final var _cursorIndexOfInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
                    final var _cursorIndexOfCurrentlyHere = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
                    final var _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final var _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final var _cursorIndexOfWeatherEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
                    final var _cursorIndexOfWeatherAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
                    final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
                    final var _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final var _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
                    final var _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
                    final var _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final var _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                    final var _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
                    final City _result;
                    // Maps only the first, oldest row. No match gives null.
                    if (_cursor.moveToFirst()) {
                        final City _tmp;
                        _tmp = new City();
                        _tmp.cityId = _cursor.getLong(_cursorIndexOfId);
                        // category_id is stored in isQatar.
                        _tmp.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
                        if (_cursor.isNull(_cursorIndexOfNameEn)) {
                            _tmp.name = null;
                        } else {
                            _tmp.name = _cursor.getString(_cursorIndexOfNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfNameAr)) {
                            _tmp.nameAr = null;
                        } else {
                            _tmp.nameAr = _cursor.getString(_cursorIndexOfNameAr);
                        }
                        _tmp.climate = _cursor.getInt(_cursorIndexOfClimate);
                        if (_cursor.isNull(_cursorIndexOfTemperature)) {
                            _tmp.temperature = null;
                        } else {
                            _tmp.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                            _tmp.realFeelTemperature = null;
                        } else {
                            _tmp.realFeelTemperature = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _tmp.humidity = null;
                        } else {
                            _tmp.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _tmp.precipitation = null;
                        } else {
                            _tmp.precipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                            _tmp.windSpeed = null;
                        } else {
                            _tmp.windSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                            _tmp.windDirection = null;
                        } else {
                            _tmp.windDirection = _cursor.getInt(_cursorIndexOfWindDirection);
                        }
                        _tmp.utcOffset = _cursor.getInt(_cursorIndexOfTimezoneShift);
                        _tmp.interested = _cursor.getInt(_cursorIndexOfInterested);
                        _tmp.rank = _cursor.getInt(_cursorIndexOfCurrentlyHere);
                        _tmp.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _tmp.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        if (_cursor.isNull(_cursorIndexOfWeatherEn)) {
                            _tmp.weatherEn = null;
                        } else {
                            _tmp.weatherEn = _cursor.getString(_cursorIndexOfWeatherEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherAr)) {
                            _tmp.weatherAr = null;
                        } else {
                            _tmp.weatherAr = _cursor.getString(_cursorIndexOfWeatherAr);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                            _tmp.weatherIconCode = null;
                        } else {
                            _tmp.weatherIconCode = _cursor.getString(_cursorIndexOfWeatherIconCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmp.countryCode = null;
                        } else {
                            _tmp.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
                            _tmp.countryNameEn = null;
                        } else {
                            _tmp.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
                            _tmp.countryNameAr = null;
                        } else {
                            _tmp.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
                        }
                        _tmp.selected = _cursor.getInt(_cursorIndexOfSelected);
                        _tmp.flag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmp.insertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released right after the single read.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns one location whose category_id is 1, or null when there is none. Without ORDER BY,
     * SQLite chooses which matching row comes back.
     */
    @Override
    public Object getFirstCategoryLocation(final Continuation<? super City> $completion) {
        // The category value is part of the SQL text, so no argument is bound.
        final var _sql = "SELECT * FROM locations WHERE category_id = 1 LIMIT 1";
        // The pooled query is acquired with zero arguments and released in finally after the read.
        final var _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final var _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<City>() {
            @Override
            public City call() {
                final var _cursor = database.query(_statement);
                try {
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final var _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
                    final var _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
                    final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
                    final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
                    final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
                    final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
                    final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
                    final var _cursorIndexOfTimezoneShift = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
                    final var _cursorIndexOfInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
                    final var _cursorIndexOfCurrentlyHere = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
                    final var _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final var _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final var _cursorIndexOfWeatherEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
                    final var _cursorIndexOfWeatherAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
                    final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
                    final var _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final var _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
                    final var _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
                    final var _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final var _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                    final var _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
                    final City _result;
                    // Reads the first row, if any.
                    if (_cursor.moveToFirst()) {
                        final City _tmp;
                        _tmp = new City();
                        _tmp.cityId = _cursor.getLong(_cursorIndexOfId);
                        // category_id, always 1 here, is stored in isQatar.
                        _tmp.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
                        if (_cursor.isNull(_cursorIndexOfNameEn)) {
                            _tmp.name = null;
                        } else {
                            _tmp.name = _cursor.getString(_cursorIndexOfNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfNameAr)) {
                            _tmp.nameAr = null;
                        } else {
                            _tmp.nameAr = _cursor.getString(_cursorIndexOfNameAr);
                        }
                        _tmp.climate = _cursor.getInt(_cursorIndexOfClimate);
                        if (_cursor.isNull(_cursorIndexOfTemperature)) {
                            _tmp.temperature = null;
                        } else {
                            _tmp.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                            _tmp.realFeelTemperature = null;
                        } else {
                            _tmp.realFeelTemperature = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _tmp.humidity = null;
                        } else {
                            _tmp.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _tmp.precipitation = null;
                        } else {
                            _tmp.precipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                            _tmp.windSpeed = null;
                        } else {
                            _tmp.windSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                            _tmp.windDirection = null;
                        } else {
                            _tmp.windDirection = _cursor.getInt(_cursorIndexOfWindDirection);
                        }
                        _tmp.utcOffset = _cursor.getInt(_cursorIndexOfTimezoneShift);
                        _tmp.interested = _cursor.getInt(_cursorIndexOfInterested);
                        _tmp.rank = _cursor.getInt(_cursorIndexOfCurrentlyHere);
                        _tmp.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _tmp.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        if (_cursor.isNull(_cursorIndexOfWeatherEn)) {
                            _tmp.weatherEn = null;
                        } else {
                            _tmp.weatherEn = _cursor.getString(_cursorIndexOfWeatherEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherAr)) {
                            _tmp.weatherAr = null;
                        } else {
                            _tmp.weatherAr = _cursor.getString(_cursorIndexOfWeatherAr);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                            _tmp.weatherIconCode = null;
                        } else {
                            _tmp.weatherIconCode = _cursor.getString(_cursorIndexOfWeatherIconCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmp.countryCode = null;
                        } else {
                            _tmp.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
                            _tmp.countryNameEn = null;
                        } else {
                            _tmp.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
                            _tmp.countryNameAr = null;
                        } else {
                            _tmp.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
                        }
                        _tmp.selected = _cursor.getInt(_cursorIndexOfSelected);
                        _tmp.flag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmp.insertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released once the single read is done.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Observes the forecast_child rows for one master and location whose timestamp lies in the
     * closed range from startTime to endTime. Both ends are inclusive: startTime 100 and endTime
     * 200 include rows stamped 100 and 200.
     */
    @Override
    public LiveData<List<WeatherSnapshot>> observeForecastHours(final long forecastMasterId,
            final long locationId, final long startTime, final long endTime) {
        // All four conditions must hold. A row under another master or another location is
        // excluded even when its timestamp is in range.
        final var _sql = "SELECT * FROM forecast_child WHERE forecast_master_id = ? AND location_id = ? AND (timestamp >= ? AND timestamp <= ?)";
        // Four bind slots, filled in SQL order: master id, location id, range start, range end.
        final var _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, forecastMasterId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, locationId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 4;
        // If endTime is smaller than startTime, no timestamp can satisfy both bounds, and an empty
        // list is emitted.
        _statement.bindLong(_argIndex, endTime);
        // Only forecast_child is watched. A change to forecast_master alone does not refresh this
        // list.
        return database.getInvalidationTracker().createLiveData(new String[]{"forecast_child"}, new Callable<List<WeatherSnapshot>>() {
            @Override
            public List<WeatherSnapshot> call() {
                final var _cursor = database.query(_statement);
                try {
                    // The child table's columns are resolved by name on each run, so a missing
                    // column throws before any snapshot is built.
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final var _cursorIndexOfForecastMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "forecast_master_id");
                    final var _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
                    final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
                    final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
                    final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
                    final var _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
                    final var _cursorIndexOfUvIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uv_index");
                    final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
                    final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
                    final var _cursorIndexOfLabelEn = CursorUtil.getColumnIndexOrThrow(_cursor, "label_en");
                    final var _cursorIndexOfLabelAr = CursorUtil.getColumnIndexOrThrow(_cursor, "label_ar");
                    final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
                    final var _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Presized to the number of child rows in range.
                    final var _result = new ArrayList<WeatherSnapshot>(_cursor.getCount());
                    // One WeatherSnapshot per child row, in whatever order SQLite returns them,
                    // since the SQL has no ORDER BY.
                    while (_cursor.moveToNext()) {
                        final WeatherSnapshot _item;
                        // A new snapshot is built for each row, with nullable REAL columns boxed
                        // and NULL kept as null.
                        _item = new WeatherSnapshot();
                        _item.startTime = _cursor.getLong(_cursorIndexOfId);
                        _item.endTime = _cursor.getLong(_cursorIndexOfLocationId);
                        _item.updatedAt = _cursor.getLong(_cursorIndexOfForecastMasterId);
                        _item.dayCode = _cursor.getInt(_cursorIndexOfHour);
                        if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _item.temperature = null;
                        } else {
                            _item.temperature = _cursor.getDouble(_cursorIndexOfPrecipitation);
                        }
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _item.minTemperature = null;
                        } else {
                            _item.minTemperature = _cursor.getDouble(_cursorIndexOfHumidity);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                            _item.maxTemperature = null;
                        } else {
                            _item.maxTemperature = _cursor.getDouble(_cursorIndexOfWindSpeed);
                        }
                        _item.humidity = _cursor.getInt(_cursorIndexOfWindDirection);
                        if (_cursor.isNull(_cursorIndexOfVisibility)) {
                            _item.pressure = null;
                        } else {
                            _item.pressure = _cursor.getDouble(_cursorIndexOfVisibility);
                        }
                        if (_cursor.isNull(_cursorIndexOfUvIndex)) {
                            _item.windSpeed = null;
                        } else {
                            _item.windSpeed = _cursor.getDouble(_cursorIndexOfUvIndex);
                        }
                        if (_cursor.isNull(_cursorIndexOfTemperature)) {
                            _item.windGust = null;
                        } else {
                            _item.windGust = _cursor.getDouble(_cursorIndexOfTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                            _item.uvIndex = null;
                        } else {
                            _item.uvIndex = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                        }
                        // climate is read as a plain int, so NULL would arrive as 0.
                        _item.weatherCode = _cursor.getInt(_cursorIndexOfClimate);
                        if (_cursor.isNull(_cursorIndexOfLabelEn)) {
                            _item.summary = null;
                        } else {
                            _item.summary = _cursor.getString(_cursorIndexOfLabelEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfLabelAr)) {
                            _item.summaryAr = null;
                        } else {
                            _item.summaryAr = _cursor.getString(_cursorIndexOfLabelAr);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                            _item.iconName = null;
                        } else {
                            _item.iconName = _cursor.getString(_cursorIndexOfWeatherIconCode);
                        }
                        _item.cacheTime = _cursor.getLong(_cursorIndexOfTimestamp);
                        // Each snapshot is appended in cursor order.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed, and the four-argument binding is kept for the next
                    // refresh.
                    _cursor.close();
                }
            }

            // The pooled query is released when this Callable is garbage collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes the distinct report dates stored for one language. GROUP BY date turns several
     * reports on the same date into one list entry.
     */
    @Override
    public LiveData<List<Long>> observeForecastReportDates(final String language) {
        final var _sql = "SELECT date FROM forecast_reports WHERE language = ? GROUP BY date";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null language binds NULL. language = NULL is never true in SQL, so the emitted list is
        // empty.
        if (language == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, language);
        }
        // Refreshes whenever forecast_reports changes.
        return database.getInvalidationTracker().createLiveData(new String[]{"forecast_reports"}, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                final var _cursor = database.query(_statement);
                try {
                    // One slot per distinct date.
                    final var _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item;
                        // A NULL date becomes a null element in the list rather than being
                        // skipped.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getLong(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed. The statement is needed again on the next
                    // refresh.
                    _cursor.close();
                }
            }

            // Releases the pooled query once nothing references this Callable.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes the reports that match a date, a language and a category exactly. All three
     * conditions must hold.
     */
    @Override
    public LiveData<List<NotificationRecord>> observeForecastReports(final long date,
            final String language, final int category) {
        // Equality on all three columns. A report on the same date in another language or category
        // is left out.
        final var _sql = "SELECT * FROM forecast_reports WHERE date = ? AND language = ? AND category = ?";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The date is bound as a long in slot 1.
        _statement.bindLong(_argIndex, date);
        _argIndex = 2;
        // A null language binds NULL, and the equality test then never matches, so observers get
        // an empty list.
        if (language == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, language);
        }
        _argIndex = 3;
        // The int category is widened to long for slot 3.
        _statement.bindLong(_argIndex, category);
        // Only forecast_reports is watched.
        return database.getInvalidationTracker().createLiveData(new String[]{"forecast_reports"}, new Callable<List<NotificationRecord>>() {
            @Override
            public List<NotificationRecord> call() {
                final var _cursor = database.query(_statement);
                try {
                    // The report columns are resolved by name once per refresh.
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final var _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final var _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final var _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final var _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    // Presized to the match count.
                    final var _result = new ArrayList<NotificationRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NotificationRecord _item;
                        _item = new NotificationRecord();
                        // id goes into recordId and category into recordType, both without null
                        // checks.
                        _item.recordId = _cursor.getLong(_cursorIndexOfId);
                        _item.recordType = _cursor.getInt(_cursorIndexOfCategory);
                        // title and description are nullable text, kept as null when the column is
                        // NULL.
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _item.recordTitle = null;
                        } else {
                            _item.recordTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _item.recordBody = null;
                        } else {
                            _item.recordBody = _cursor.getString(_cursorIndexOfDescription);
                        }
                        // date is stored as a long in recordTime.
                        _item.recordTime = _cursor.getLong(_cursorIndexOfDate);
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _item.recordSource = null;
                        } else {
                            // The language column is stored in recordSource.
                            _item.recordSource = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The statement stays acquired for future refreshes.
                    _cursor.close();
                }
            }

            // Releases the pooled query when the Callable is collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes a location's forecast_master rows dated on or after startDate, in ascending date
     * order. The bound is inclusive, so a row dated exactly startDate is part of the list.
     */
    @Override
    public LiveData<List<WeatherForecast>> observeForecastMasters(final long locationId,
            final long startDate) {
        // ORDER BY date ASC makes the earliest qualifying date the first element.
        final var _sql = "SELECT * FROM forecast_master WHERE location_id = ? AND date >= ? ORDER BY date ASC";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Location id in slot 1, start date in slot 2.
        _statement.bindLong(_argIndex, locationId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, startDate);
        // Only forecast_master is watched, so changes to child rows alone do not refresh this
        // list.
        return database.getInvalidationTracker().createLiveData(new String[]{"forecast_master"}, new Callable<List<WeatherForecast>>() {
            @Override
            public List<WeatherForecast> call() {
                final var _cursor = database.query(_statement);
                try {
                    // Twenty columns are resolved by name each run. Any one of them missing throws
                    // before mapping starts.
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final var _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
                    final var _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "min_temp");
                    final var _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "max_temp");
                    final var _cursorIndexOfSunriseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sunrise_time");
                    final var _cursorIndexOfSunsetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sunset_time");
                    final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
                    final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
                    final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
                    final var _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
                    final var _cursorIndexOfUvIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uv_index");
                    final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
                    final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final var _cursorIndexOfLabelEn = CursorUtil.getColumnIndexOrThrow(_cursor, "label_en");
                    final var _cursorIndexOfLabelAr = CursorUtil.getColumnIndexOrThrow(_cursor, "label_ar");
                    final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
                    final var _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Presized to the number of qualifying master rows.
                    final var _result = new ArrayList<WeatherForecast>(_cursor.getCount());
                    // One WeatherForecast per row, appended in date order.
                    while (_cursor.moveToNext()) {
                        final WeatherForecast _item;
                        _item = new WeatherForecast();
                        _item.forecastStart = _cursor.getLong(_cursorIndexOfId);
                        _item.forecastEnd = _cursor.getLong(_cursorIndexOfLocationId);
                        _item.forecastUpdated = _cursor.getLong(_cursorIndexOfDate);
                        _item.forecastDays = _cursor.getInt(_cursorIndexOfClimate);
                        // min_temp and max_temp are nullable REAL columns, boxed into Double
                        // fields with null for NULL.
                        if (_cursor.isNull(_cursorIndexOfMinTemp)) {
                            _item.minTemp = null;
                        } else {
                            _item.minTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
                        }
                        if (_cursor.isNull(_cursorIndexOfMaxTemp)) {
                            _item.maxTemp = null;
                        } else {
                            _item.maxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
                        }
                        // sunrise_time and sunset_time are read with getInt and boxed, with NULL
                        // kept as null.
                        if (_cursor.isNull(_cursorIndexOfSunriseTime)) {
                            _item.sunriseTime = null;
                        } else {
                            _item.sunriseTime = _cursor.getInt(_cursorIndexOfSunriseTime);
                        }
                        if (_cursor.isNull(_cursorIndexOfSunsetTime)) {
                            _item.sunsetTime = null;
                        } else {
                            _item.sunsetTime = _cursor.getInt(_cursorIndexOfSunsetTime);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _item.precipitation = null;
                        } else {
                            _item.precipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
                        }
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _item.humidity = null;
                        } else {
                            _item.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                            _item.windSpeed = null;
                        } else {
                            _item.windSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                            _item.windDirection = null;
                        } else {
                            _item.windDirection = _cursor.getInt(_cursorIndexOfWindDirection);
                        }
                        if (_cursor.isNull(_cursorIndexOfVisibility)) {
                            _item.visibility = null;
                        } else {
                            _item.visibility = _cursor.getDouble(_cursorIndexOfVisibility);
                        }
                        if (_cursor.isNull(_cursorIndexOfUvIndex)) {
                            _item.uvIndex = null;
                        } else {
                            _item.uvIndex = _cursor.getDouble(_cursorIndexOfUvIndex);
                        }
                        if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                            _item.realFeelTemperature = null;
                        } else {
                            _item.realFeelTemperature = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfTemperature)) {
                            _item.tideLow = null;
                        } else {
                            _item.tideLow = _cursor.getDouble(_cursorIndexOfTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfLabelEn)) {
                            _item.dayName = null;
                        } else {
                            _item.dayName = _cursor.getString(_cursorIndexOfLabelEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfLabelAr)) {
                            _item.dayNameAr = null;
                        } else {
                            _item.dayNameAr = _cursor.getString(_cursorIndexOfLabelAr);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                            _item.dayIcon = null;
                        } else {
                            _item.dayIcon = _cursor.getString(_cursorIndexOfWeatherIconCode);
                        }
                        // timestamp is read as a plain long with no null check.
                        _item.dayTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed, and the statement stays for the next refresh.
                    _cursor.close();
                }
            }

            // Releases the pooled query when this Callable is garbage collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes one forecast_master row for a location. A date of 0 means any date, and otherwise
     * only that exact date matches.
     */
    @Override
    public LiveData<WeatherForecast> observeForecastMasterOnDate(final long locationId,
            final long date) {
        // (? = 0 OR date = ?) switches the date filter. With date 0 the first test is true for
        // every row, so any row of the location can be returned. With a date of 20, only rows
        // whose date is 20 match. LIMIT 1 without ORDER BY lets SQLite choose among several
        // matches.
        final var _sql = "SELECT * FROM forecast_master WHERE location_id = ? AND (? = 0 OR date = ?) LIMIT 1";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, locationId);
        _argIndex = 2;
        // The same date goes into both slots 2 and 3, because the SQL uses it twice.
        _statement.bindLong(_argIndex, date);
        _argIndex = 3;
        _statement.bindLong(_argIndex, date);
        // Refreshes on any forecast_master change.
        return database.getInvalidationTracker().createLiveData(new String[]{"forecast_master"}, new Callable<WeatherForecast>() {
            @Override
            public WeatherForecast call() {
                final var _cursor = database.query(_statement);
                try {
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final var _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
                    final var _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "min_temp");
                    final var _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "max_temp");
                    final var _cursorIndexOfSunriseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sunrise_time");
                    final var _cursorIndexOfSunsetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sunset_time");
                    final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
                    final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
                    final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
                    final var _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
                    final var _cursorIndexOfUvIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uv_index");
                    final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
                    final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final var _cursorIndexOfLabelEn = CursorUtil.getColumnIndexOrThrow(_cursor, "label_en");
                    final var _cursorIndexOfLabelAr = CursorUtil.getColumnIndexOrThrow(_cursor, "label_ar");
                    final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
                    final var _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final WeatherForecast _result;
                    // Maps the first row, if any. With no match, observers receive null.
                    if (_cursor.moveToFirst()) {
                        final WeatherForecast _tmp;
                        _tmp = new WeatherForecast();
                        _tmp.forecastStart = _cursor.getLong(_cursorIndexOfId);
                        _tmp.forecastEnd = _cursor.getLong(_cursorIndexOfLocationId);
                        _tmp.forecastUpdated = _cursor.getLong(_cursorIndexOfDate);
                        // climate is read as a plain int, so NULL arrives as 0.
                        _tmp.forecastDays = _cursor.getInt(_cursorIndexOfClimate);
                        if (_cursor.isNull(_cursorIndexOfMinTemp)) {
                            _tmp.minTemp = null;
                        } else {
                            _tmp.minTemp = _cursor.getDouble(_cursorIndexOfMinTemp);
                        }
                        if (_cursor.isNull(_cursorIndexOfMaxTemp)) {
                            _tmp.maxTemp = null;
                        } else {
                            _tmp.maxTemp = _cursor.getDouble(_cursorIndexOfMaxTemp);
                        }
                        // The sunrise and sunset columns are nullable ints, boxed with null kept.
                        if (_cursor.isNull(_cursorIndexOfSunriseTime)) {
                            _tmp.sunriseTime = null;
                        } else {
                            _tmp.sunriseTime = _cursor.getInt(_cursorIndexOfSunriseTime);
                        }
                        if (_cursor.isNull(_cursorIndexOfSunsetTime)) {
                            _tmp.sunsetTime = null;
                        } else {
                            _tmp.sunsetTime = _cursor.getInt(_cursorIndexOfSunsetTime);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _tmp.precipitation = null;
                        } else {
                            _tmp.precipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
                        }
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _tmp.humidity = null;
                        } else {
                            _tmp.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                            _tmp.windSpeed = null;
                        } else {
                            _tmp.windSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                            _tmp.windDirection = null;
                        } else {
                            _tmp.windDirection = _cursor.getInt(_cursorIndexOfWindDirection);
                        }
                        if (_cursor.isNull(_cursorIndexOfVisibility)) {
                            _tmp.visibility = null;
                        } else {
                            _tmp.visibility = _cursor.getDouble(_cursorIndexOfVisibility);
                        }
                        if (_cursor.isNull(_cursorIndexOfUvIndex)) {
                            _tmp.uvIndex = null;
                        } else {
                            _tmp.uvIndex = _cursor.getDouble(_cursorIndexOfUvIndex);
                        }
                        if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                            _tmp.realFeelTemperature = null;
                        } else {
                            _tmp.realFeelTemperature = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfTemperature)) {
                            _tmp.tideLow = null;
                        } else {
                            _tmp.tideLow = _cursor.getDouble(_cursorIndexOfTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfLabelEn)) {
                            _tmp.dayName = null;
                        } else {
                            _tmp.dayName = _cursor.getString(_cursorIndexOfLabelEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfLabelAr)) {
                            _tmp.dayNameAr = null;
                        } else {
                            _tmp.dayNameAr = _cursor.getString(_cursorIndexOfLabelAr);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                            _tmp.dayIcon = null;
                        } else {
                            _tmp.dayIcon = _cursor.getString(_cursorIndexOfWeatherIconCode);
                        }
                        // timestamp is a plain long with no null check.
                        _tmp.dayTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the statement kept, since the tracker reruns this
                    // Callable.
                    _cursor.close();
                }
            }

            // Releases the pooled query when the Callable is collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes the interested locations (interested = 1) that have category_id 0, oldest
     * inserted_at first. There are no arguments, so one LiveData covers the whole set.
     */
    @Override
    public LiveData<List<City>> observeUncategorizedInterestedLocations() {
        // Both filters are written into the SQL, so nothing is bound below.
        final var _sql = "SELECT * FROM locations WHERE interested = 1 AND category_id = 0 ORDER BY inserted_at ASC";
        final var _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Refreshes on any write to locations.
        return database.getInvalidationTracker().createLiveData(new String[]{"locations"}, new Callable<List<City>>() {
            @Override
            public List<City> call() {
                final var _cursor = database.query(_statement);
                try {
                    final var _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final var _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final var _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
                    final var _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ar");
                    final var _cursorIndexOfClimate = CursorUtil.getColumnIndexOrThrow(_cursor, "climate");
                    final var _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
                    final var _cursorIndexOfRealFeelTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "real_feel_temperature");
                    final var _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
                    final var _cursorIndexOfPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "precipitation");
                    final var _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
                    final var _cursorIndexOfWindDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_direction");
                    final var _cursorIndexOfTimezoneShift = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_shift");
                    final var _cursorIndexOfInterested = CursorUtil.getColumnIndexOrThrow(_cursor, "interested");
                    final var _cursorIndexOfCurrentlyHere = CursorUtil.getColumnIndexOrThrow(_cursor, "currently_here");
                    final var _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final var _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final var _cursorIndexOfWeatherEn = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_en");
                    final var _cursorIndexOfWeatherAr = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_ar");
                    final var _cursorIndexOfWeatherIconCode = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_icon_code");
                    final var _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final var _cursorIndexOfCountryNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_en");
                    final var _cursorIndexOfCountryNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name_ar");
                    final var _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final var _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                    final var _cursorIndexOfInsertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_at");
                    // Presized to the current number of matching rows.
                    final var _result = new ArrayList<City>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final City _item;
                        _item = new City();
                        _item.cityId = _cursor.getLong(_cursorIndexOfId);
                        // category_id, always 0 for these rows, is stored in isQatar.
                        _item.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
                        if (_cursor.isNull(_cursorIndexOfNameEn)) {
                            _item.name = null;
                        } else {
                            _item.name = _cursor.getString(_cursorIndexOfNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfNameAr)) {
                            _item.nameAr = null;
                        } else {
                            _item.nameAr = _cursor.getString(_cursorIndexOfNameAr);
                        }
                        _item.climate = _cursor.getInt(_cursorIndexOfClimate);
                        if (_cursor.isNull(_cursorIndexOfTemperature)) {
                            _item.temperature = null;
                        } else {
                            _item.temperature = _cursor.getDouble(_cursorIndexOfTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfRealFeelTemperature)) {
                            _item.realFeelTemperature = null;
                        } else {
                            _item.realFeelTemperature = _cursor.getDouble(_cursorIndexOfRealFeelTemperature);
                        }
                        if (_cursor.isNull(_cursorIndexOfHumidity)) {
                            _item.humidity = null;
                        } else {
                            _item.humidity = _cursor.getDouble(_cursorIndexOfHumidity);
                        }
                        if (_cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _item.precipitation = null;
                        } else {
                            _item.precipitation = _cursor.getDouble(_cursorIndexOfPrecipitation);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
                            _item.windSpeed = null;
                        } else {
                            _item.windSpeed = _cursor.getDouble(_cursorIndexOfWindSpeed);
                        }
                        if (_cursor.isNull(_cursorIndexOfWindDirection)) {
                            _item.windDirection = null;
                        } else {
                            _item.windDirection = _cursor.getInt(_cursorIndexOfWindDirection);
                        }
                        _item.utcOffset = _cursor.getInt(_cursorIndexOfTimezoneShift);
                        // interested is 1 for every row, given the filter.
                        _item.interested = _cursor.getInt(_cursorIndexOfInterested);
                        _item.rank = _cursor.getInt(_cursorIndexOfCurrentlyHere);
                        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        if (_cursor.isNull(_cursorIndexOfWeatherEn)) {
                            _item.weatherEn = null;
                        } else {
                            _item.weatherEn = _cursor.getString(_cursorIndexOfWeatherEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherAr)) {
                            _item.weatherAr = null;
                        } else {
                            _item.weatherAr = _cursor.getString(_cursorIndexOfWeatherAr);
                        }
                        if (_cursor.isNull(_cursorIndexOfWeatherIconCode)) {
                            _item.weatherIconCode = null;
                        } else {
                            _item.weatherIconCode = _cursor.getString(_cursorIndexOfWeatherIconCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _item.countryCode = null;
                        } else {
                            _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
                            _item.countryNameEn = null;
                        } else {
                            _item.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
                        }
                        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
                            _item.countryNameAr = null;
                        } else {
                            _item.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
                        }
                        _item.selected = _cursor.getInt(_cursorIndexOfSelected);
                        _item.flag = _cursor.getInt(_cursorIndexOfFlag);
                        _item.insertedAt = _cursor.getLong(_cursorIndexOfInsertedAt);
                        // Appended in the SQL order, oldest first.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The statement stays acquired between refreshes.
                    _cursor.close();
                }
            }

            // The pooled query is released once the Callable is garbage collected.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes the forecast_child rows whose ids are listed and delivers how many rows were removed
     * through the Continuation.
     */
    @Override
    public Object deleteForecastChildren(final List<Long> ids,
            final Continuation<? super Integer> $completion) {
        // true asks CoroutinesRoom to run the Callable as a transaction. This overload takes no
        // cancellation signal, unlike the reads above.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // The SQL text depends on the list length, so it is built and compiled on every
                // call instead of coming from a shared holder.
                final var _stringBuilder = new StringBuilder("DELETE FROM forecast_child WHERE id IN (");
                final var _inputSize = ids.size();
                // Appends one ? per id, separated by commas: three ids give DELETE FROM
                // forecast_child WHERE id IN (?,?,?). An empty list gives IN (), which SQLite
                // accepts and which matches no row, so 0 is returned. A list longer than SQLite's
                // limit on bound parameters fails when the statement is compiled.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final var _sql = _stringBuilder.toString();
                // Compiled against this database for this call only.
                final var _stmt = database.compileStatement(_sql);
                // Placeholders are numbered from 1 in list order, so the nth id fills the nth ?.
                int _argIndex = 1;
                for (Long _item : ids) {
                    // A null id binds NULL. id IN (..., NULL) never matches on that element, so it
                    // deletes nothing extra.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    // Advances to the next placeholder, so each element fills its own slot.
                    _argIndex++;
                }
                final Integer _result;
                // An explicit transaction inside the one CoroutinesRoom already provides. Nested
                // Room transactions commit only when the outermost one ends.
                database.beginTransaction();
                try {
                    // Number of rows deleted. Duplicate ids remove a row once: ids [4, 4, 9] with
                    // both rows present delete 2.
                    _result = _stmt.executeUpdateDelete();
                    // Marks success only after the delete returned. An exception rolls back.
                    database.setTransactionSuccessful();
                } finally {
                    // Ends this transaction level, whether the delete succeeded or threw.
                    database.endTransaction();
                }
                // Delivered through the Continuation as the method's suspend result.
                return _result;
            }
        }, $completion);
    }

    /**
     * Deletes the forecast_master rows whose ids are listed and delivers the number removed. It is
     * built the same way as deleteForecastChildren, with the same placeholder and transaction
     * handling.
     */
    @Override
    public Object deleteForecastMasters(final List<Long> ids,
            final Continuation<? super Integer> $completion) {
        // true asks CoroutinesRoom to run the Callable as a transaction. There is no cancellation
        // signal in this overload.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Only forecast_master is named in this statement.
                final var _stringBuilder = new StringBuilder("DELETE FROM forecast_master WHERE id IN (");
                final var _inputSize = ids.size();
                // One ? per id: two ids give IN (?,?). An empty list gives IN (), which deletes
                // nothing and returns 0.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final var _sql = _stringBuilder.toString();
                // A fresh compiled statement for this call, because the placeholder count varies.
                final var _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                for (Long _item : ids) {
                    // A null element binds NULL and never matches any id.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    // Keeps each id in its own placeholder position.
                    _argIndex++;
                }
                final Integer _result;
                // Nested inside the transaction from CoroutinesRoom. The outermost level decides
                // the commit.
                database.beginTransaction();
                try {
                    // Rows actually removed. Ids with no row, or repeated ids, do not add to the
                    // count.
                    _result = _stmt.executeUpdateDelete();
                    // Reached only when the delete succeeded, so the commit covers a completed
                    // delete.
                    database.setTransactionSuccessful();
                } finally {
                    // Closes this transaction level on success and on failure alike.
                    database.endTransaction();
                }
                return _result;
            }
        }, $completion);
    }
}
