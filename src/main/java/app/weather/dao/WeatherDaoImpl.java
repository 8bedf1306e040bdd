package app.weather.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.weather.api.ForecastGroup;
import b1.b0_2;
import b1.k_2;
import b1.z_2;
import b9.d_2;
import d1.b_2;
import f1.f_2;
import weather.model.City;
import weather.model.NotificationRecord;
import weather.model.WeatherForecast;
import weather.model.WeatherSnapshot;

import java.util.List;
import java.util.concurrent.Callable;

import x8.h_2;

/**
 * Each statement holder and insert adapter is built once per instance over the same database and
 * reused by every call below.
 */
public final class WeatherDaoImpl extends ForecastDao {
  public final z_2 database;

  public final LocationInsertAdapter insertAdapterOfCity;

  public final MasterInsertAdapter insertAdapterOfWeatherForecast;

  public final ChildInsertAdapter insertAdapterOfWeatherSnapshot;

  public final ReportInsertAdapter insertAdapterOfNotificationRecord;

  public final UpdateFlagStatement __preparedStmtOfResetFlags;

  public final DeleteFlaggedStatement __preparedStmtOfDeleteFlagged;

  public final ClearCurrentlyHereStatement __preparedStmtOfClearCurrentlyHere;

  public final UpdateCurrentlyHereStatement __preparedStmtOfUpdateCurrentlyHere;

  public final DeleteReportsStatement __preparedStmtOfDeleteReports;

  public final DeleteChildrenStatement __preparedStmtOfDeleteChildren;

  public final UpdateSelectedStatement __preparedStmtOfSelectLocation;

  public final DeleteMastersStatement __preparedStmtOfDeleteMasters;

  /**
   * All holders share __db, so reads and writes here go through the one object passed in.
   */
  public WeatherDaoImpl(z_2 __db) {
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

  @Override
  public void insertForecast(final ForecastGroup forecasts) {
    database.c();
    try {
      saveForecast(forecasts);
      database.p();
    } finally {
      database.l();
    }
  }

  @Override
  public long insertChild(final WeatherSnapshot snapshot) {
    // b() runs before c() and before the insert, so it applies ahead of any write.
    database.b();
    database.c();
    try {
      // INSERT OR REPLACE with nullif on id: a snapshot whose startTime is 0 binds a NULL id.
      long _result = insertAdapterOfWeatherSnapshot.f(snapshot);
      database.p();
      return _result;
    } finally {
      database.l();
    }
  }

  @Override
  public long insertMaster(final WeatherForecast weather) {
    database.b();
    database.c();
    try {
      // The first bound value, forecastStart, is the id column; 0 becomes NULL through nullif.
      long _result = insertAdapterOfWeatherForecast.f(weather);
      database.p();
      return _result;
    } finally {
      database.l();
    }
  }

  @Override
  public long insertLocation(final City location) {
    database.b();
    database.c();
    try {
      // cityId goes in as given, with no nullif, so an existing row with the same id is replaced.
      long _result = insertAdapterOfCity.f(location);
      database.p();
      return _result;
    } finally {
      database.l();
    }
  }

  @Override
  public void resetFlags() {
    database.b();
    // The statement taken by a() is handed back with c() in the finally, after l(), so it returns
    // even when N() throws.
    final f_2 _stmt = __preparedStmtOfResetFlags.a();
    int _argIndex = 1;
    // Binds flag = 1 on every row whose flag is not 2; rows at flag 2 keep their value.
    _stmt.F(_argIndex, 1);
    database.c();
    try {
      _stmt.N();
      database.p();
    } finally {
      database.l();
      __preparedStmtOfResetFlags.c(_stmt);
    }
  }

  @Override
  public int selectLocation(final long cityId) {
    database.b();
    final f_2 _stmt = __preparedStmtOfSelectLocation.a();
    int _argIndex = 1;
    // Parameter 1 is the selected value and parameter 2 the id, matching "SET selected = ? WHERE
    // id = ?".
    _stmt.F(_argIndex, 1);
    _argIndex = 2;
    _stmt.F(_argIndex, cityId);
    database.c();
    try {
      // The returned count is the number of rows changed: 0 when no location has this id, else 1.
      final int _result = _stmt.N();
      database.p();
      return _result;
    } finally {
      database.l();
      __preparedStmtOfSelectLocation.c(_stmt);
    }
  }

  @Override
  public void deleteFlagged() {
    database.b();
    final f_2 _stmt = __preparedStmtOfDeleteFlagged.a();
    database.c();
    try {
      _stmt.N();
      database.p();
    } finally {
      database.l();
      __preparedStmtOfDeleteFlagged.c(_stmt);
    }
  }

  @Override
  public int deleteChildren(final long cityId) {
    database.b();
    final f_2 _stmt = __preparedStmtOfDeleteChildren.a();
    int _argIndex = 1;
    _stmt.F(_argIndex, cityId);
    database.c();
    try {
      final int _result = _stmt.N();
      database.p();
      return _result;
    } finally {
      database.l();
      __preparedStmtOfDeleteChildren.c(_stmt);
    }
  }

  @Override
  public int deleteMasters(final long cityId) {
    database.b();
    final f_2 _stmt = __preparedStmtOfDeleteMasters.a();
    int _argIndex = 1;
    _stmt.F(_argIndex, cityId);
    database.c();
    try {
      final int _result = _stmt.N();
      database.p();
      return _result;
    } finally {
      database.l();
      __preparedStmtOfDeleteMasters.c(_stmt);
    }
  }

  @Override
  public int countSelected() {
    final b0_2 _statement = b0_2.b("SELECT COUNT(*) FROM locations WHERE selected = 1", 0);
    database.b();
    final Cursor _cursor = database.o(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row; the 0 branch covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.n();
    }
  }

  @Override
  public City getLocation(final long cityId) {
    // Columns are looked up by name, so the SELECT * column order does not matter.
    final b0_2 _statement = b0_2.b("SELECT * FROM locations WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.F(_argIndex, cityId);
    database.b();
    final Cursor _cursor = database.o(_statement);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "id");
      final int _cursorIndexOfCategoryId = b_2.a(_cursor, "category_id");
      final int _cursorIndexOfCityEn = b_2.a(_cursor, "name_en");
      final int _cursorIndexOfCityAr = b_2.a(_cursor, "name_ar");
      final int _cursorIndexOfZoneId = b_2.a(_cursor, "climate");
      final int _cursorIndexOfMinLatitude = b_2.a(_cursor, "temperature");
      final int _cursorIndexOfMaxLatitude = b_2.a(_cursor, "real_feel_temperature");
      final int _cursorIndexOfMinLongitude = b_2.a(_cursor, "humidity");
      final int _cursorIndexOfMaxLongitude = b_2.a(_cursor, "precipitation");
      final int _cursorIndexOfElevation = b_2.a(_cursor, "wind_speed");
      final int _cursorIndexOfPopulation = b_2.a(_cursor, "wind_direction");
      final int _cursorIndexOfUtcOffset = b_2.a(_cursor, "timezone_shift");
      final int _cursorIndexOfSelected = b_2.a(_cursor, "interested");
      final int _cursorIndexOfRank = b_2.a(_cursor, "currently_here");
      final int _cursorIndexOfLatitude = b_2.a(_cursor, "latitude");
      final int _cursorIndexOfLongitude = b_2.a(_cursor, "longitude");
      final int _cursorIndexOfCountryCode = b_2.a(_cursor, "weather_en");
      final int _cursorIndexOfCountryNameEn = b_2.a(_cursor, "weather_ar");
      final int _cursorIndexOfCountryNameAr = b_2.a(_cursor, "weather_icon_code");
      final int _cursorIndexOfCountry = b_2.a(_cursor, "country_code");
      final int _cursorIndexOfCountryName = b_2.a(_cursor, "country_name_en");
      final int _cursorIndexOfCountryNameArabic = b_2.a(_cursor, "country_name_ar");
      final int _cursorIndexOfRegionId = b_2.a(_cursor, "selected");
      final int _cursorIndexOfTimeZoneOffset = b_2.a(_cursor, "flag");
      final int _cursorIndexOfCityTimestamp = b_2.a(_cursor, "inserted_at");
      final City _result;
      // Only the first row is read; with no match the result is null rather than an empty City.
      if (_cursor.moveToFirst()) {
        _result = new City();
        _result.cityId = _cursor.getLong(_cursorIndexOfId);
        _result.isQatar = _cursor.getLong(_cursorIndexOfCategoryId);
        // Nullable columns are checked with isNull first, because getString and getDouble cannot
        // yield null.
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
        _result.zoneId = _cursor.getInt(_cursorIndexOfZoneId);
        if (_cursor.isNull(_cursorIndexOfMinLatitude)) {
          _result.minLatitude = null;
        } else {
          _result.minLatitude = _cursor.getDouble(_cursorIndexOfMinLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfMaxLatitude)) {
          _result.maxLatitude = null;
        } else {
          _result.maxLatitude = _cursor.getDouble(_cursorIndexOfMaxLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfMinLongitude)) {
          _result.minLongitude = null;
        } else {
          _result.minLongitude = _cursor.getDouble(_cursorIndexOfMinLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfMaxLongitude)) {
          _result.maxLongitude = null;
        } else {
          _result.maxLongitude = _cursor.getDouble(_cursorIndexOfMaxLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfElevation)) {
          _result.elevation = null;
        } else {
          _result.elevation = _cursor.getDouble(_cursorIndexOfElevation);
        }
        if (_cursor.isNull(_cursorIndexOfPopulation)) {
          _result.population = null;
        } else {
          _result.population = _cursor.getInt(_cursorIndexOfPopulation);
        }
        // These columns are read without an isNull check, so a NULL stored there comes back as 0.
        _result.utcOffset = _cursor.getInt(_cursorIndexOfUtcOffset);
        _result.selected = _cursor.getInt(_cursorIndexOfSelected);
        _result.rank = _cursor.getInt(_cursorIndexOfRank);
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _result.countryCode = null;
        } else {
          _result.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
          _result.countryNameEn = null;
        } else {
          _result.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
        }
        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
          _result.countryNameAr = null;
        } else {
          _result.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.country = null;
        } else {
          _result.country = _cursor.getString(_cursorIndexOfCountry);
        }
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _result.countryName = null;
        } else {
          _result.countryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        if (_cursor.isNull(_cursorIndexOfCountryNameArabic)) {
          _result.countryNameArabic = null;
        } else {
          _result.countryNameArabic = _cursor.getString(_cursorIndexOfCountryNameArabic);
        }
        _result.regionId = _cursor.getInt(_cursorIndexOfRegionId);
        _result.timeZoneOffset = _cursor.getInt(_cursorIndexOfTimeZoneOffset);
        _result.cityTimestamp = _cursor.getLong(_cursorIndexOfCityTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are both released in the finally, including when mapping throws.
      _cursor.close();
      _statement.n();
    }
  }

  @Override
  public Object fetchLocation(final long cityId, final d_2<? super City> $completion) {
    // The id is bound before the query is handed to k_2.b, so the Callable runs with its parameter
    // already set.
    final b0_2 _statement = b0_2.b("SELECT * FROM locations WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.F(_argIndex, cityId);
    // A fresh signal for each call, handed to k_2.b along with the query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return k_2.b(database, _cancellationSignal, new Callable<City>() {
      @Override
      public City call() throws Exception {
        // The cursor is opened inside call(), so no query runs until k_2.b invokes the Callable.
        final Cursor _cursor = database.o(_statement);
        try {
          final int _cursorIndexOfId = b_2.a(_cursor, "id");
          final int _cursorIndexOfCategoryId = b_2.a(_cursor, "category_id");
          final int _cursorIndexOfCityEn = b_2.a(_cursor, "name_en");
          final int _cursorIndexOfCityAr = b_2.a(_cursor, "name_ar");
          final int _cursorIndexOfZoneId = b_2.a(_cursor, "climate");
          final int _cursorIndexOfMinLatitude = b_2.a(_cursor, "temperature");
          final int _cursorIndexOfMaxLatitude = b_2.a(_cursor, "real_feel_temperature");
          final int _cursorIndexOfMinLongitude = b_2.a(_cursor, "humidity");
          final int _cursorIndexOfMaxLongitude = b_2.a(_cursor, "precipitation");
          final int _cursorIndexOfElevation = b_2.a(_cursor, "wind_speed");
          final int _cursorIndexOfPopulation = b_2.a(_cursor, "wind_direction");
          final int _cursorIndexOfUtcOffset = b_2.a(_cursor, "timezone_shift");
          final int _cursorIndexOfSelected = b_2.a(_cursor, "interested");
          final int _cursorIndexOfRank = b_2.a(_cursor, "currently_here");
          final int _cursorIndexOfLatitude = b_2.a(_cursor, "latitude");
          final int _cursorIndexOfLongitude = b_2.a(_cursor, "longitude");
          final int _cursorIndexOfCountryCode = b_2.a(_cursor, "weather_en");
          final int _cursorIndexOfCountryNameEn = b_2.a(_cursor, "weather_ar");
          final int _cursorIndexOfCountryNameAr = b_2.a(_cursor, "weather_icon_code");
          final int _cursorIndexOfCountry = b_2.a(_cursor, "country_code");
          final int _cursorIndexOfCountryName = b_2.a(_cursor, "country_name_en");
          final int _cursorIndexOfCountryNameArabic = b_2.a(_cursor, "country_name_ar");
          final int _cursorIndexOfRegionId = b_2.a(_cursor, "selected");
          final int _cursorIndexOfTimeZoneOffset = b_2.a(_cursor, "flag");
          final int _cursorIndexOfCityTimestamp = b_2.a(_cursor, "inserted_at");
          final City _result;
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
            _result.zoneId = _cursor.getInt(_cursorIndexOfZoneId);
            if (_cursor.isNull(_cursorIndexOfMinLatitude)) {
              _result.minLatitude = null;
            } else {
              _result.minLatitude = _cursor.getDouble(_cursorIndexOfMinLatitude);
            }
            if (_cursor.isNull(_cursorIndexOfMaxLatitude)) {
              _result.maxLatitude = null;
            } else {
              _result.maxLatitude = _cursor.getDouble(_cursorIndexOfMaxLatitude);
            }
            if (_cursor.isNull(_cursorIndexOfMinLongitude)) {
              _result.minLongitude = null;
            } else {
              _result.minLongitude = _cursor.getDouble(_cursorIndexOfMinLongitude);
            }
            if (_cursor.isNull(_cursorIndexOfMaxLongitude)) {
              _result.maxLongitude = null;
            } else {
              _result.maxLongitude = _cursor.getDouble(_cursorIndexOfMaxLongitude);
            }
            if (_cursor.isNull(_cursorIndexOfElevation)) {
              _result.elevation = null;
            } else {
              _result.elevation = _cursor.getDouble(_cursorIndexOfElevation);
            }
            if (_cursor.isNull(_cursorIndexOfPopulation)) {
              _result.population = null;
            } else {
              _result.population = _cursor.getInt(_cursorIndexOfPopulation);
            }
            _result.utcOffset = _cursor.getInt(_cursorIndexOfUtcOffset);
            _result.selected = _cursor.getInt(_cursorIndexOfSelected);
            _result.rank = _cursor.getInt(_cursorIndexOfRank);
            _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _result.countryCode = null;
            } else {
              _result.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
              _result.countryNameEn = null;
            } else {
              _result.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
            }
            if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
              _result.countryNameAr = null;
            } else {
              _result.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
            }
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _result.country = null;
            } else {
              _result.country = _cursor.getString(_cursorIndexOfCountry);
            }
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _result.countryName = null;
            } else {
              _result.countryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            if (_cursor.isNull(_cursorIndexOfCountryNameArabic)) {
              _result.countryNameArabic = null;
            } else {
              _result.countryNameArabic = _cursor.getString(_cursorIndexOfCountryNameArabic);
            }
            _result.regionId = _cursor.getInt(_cursorIndexOfRegionId);
            _result.timeZoneOffset = _cursor.getInt(_cursorIndexOfTimeZoneOffset);
            _result.cityTimestamp = _cursor.getLong(_cursorIndexOfCityTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.n();
        }
      }
    }, $completion);
  }

  @Override
  public City getFirstInCategory(final long category) {
    // Ordering by inserted_at ascending with LIMIT 1 returns the oldest location in the category;
    // null if the category has none.
    final b0_2 _statement = b0_2.b("SELECT * FROM locations WHERE category_id = ? ORDER BY inserted_at ASC LIMIT 1", 1);
    int _argIndex = 1;
    _statement.F(_argIndex, category);
    database.b();
    final Cursor _cursor = database.o(_statement);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "id");
      final int _cursorIndexOfCategoryId = b_2.a(_cursor, "category_id");
      final int _cursorIndexOfCityEn = b_2.a(_cursor, "name_en");
      final int _cursorIndexOfCityAr = b_2.a(_cursor, "name_ar");
      final int _cursorIndexOfZoneId = b_2.a(_cursor, "climate");
      final int _cursorIndexOfMinLatitude = b_2.a(_cursor, "temperature");
      final int _cursorIndexOfMaxLatitude = b_2.a(_cursor, "real_feel_temperature");
      final int _cursorIndexOfMinLongitude = b_2.a(_cursor, "humidity");
      final int _cursorIndexOfMaxLongitude = b_2.a(_cursor, "precipitation");
      final int _cursorIndexOfElevation = b_2.a(_cursor, "wind_speed");
      final int _cursorIndexOfPopulation = b_2.a(_cursor, "wind_direction");
      final int _cursorIndexOfUtcOffset = b_2.a(_cursor, "timezone_shift");
      final int _cursorIndexOfSelected = b_2.a(_cursor, "interested");
      final int _cursorIndexOfRank = b_2.a(_cursor, "currently_here");
      final int _cursorIndexOfLatitude = b_2.a(_cursor, "latitude");
      final int _cursorIndexOfLongitude = b_2.a(_cursor, "longitude");
      final int _cursorIndexOfCountryCode = b_2.a(_cursor, "weather_en");
      final int _cursorIndexOfCountryNameEn = b_2.a(_cursor, "weather_ar");
      final int _cursorIndexOfCountryNameAr = b_2.a(_cursor, "weather_icon_code");
      final int _cursorIndexOfCountry = b_2.a(_cursor, "country_code");
      final int _cursorIndexOfCountryName = b_2.a(_cursor, "country_name_en");
      final int _cursorIndexOfCountryNameArabic = b_2.a(_cursor, "country_name_ar");
      final int _cursorIndexOfRegionId = b_2.a(_cursor, "selected");
      final int _cursorIndexOfTimeZoneOffset = b_2.a(_cursor, "flag");
      final int _cursorIndexOfCityTimestamp = b_2.a(_cursor, "inserted_at");
      final City _result;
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
        _result.zoneId = _cursor.getInt(_cursorIndexOfZoneId);
        if (_cursor.isNull(_cursorIndexOfMinLatitude)) {
          _result.minLatitude = null;
        } else {
          _result.minLatitude = _cursor.getDouble(_cursorIndexOfMinLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfMaxLatitude)) {
          _result.maxLatitude = null;
        } else {
          _result.maxLatitude = _cursor.getDouble(_cursorIndexOfMaxLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfMinLongitude)) {
          _result.minLongitude = null;
        } else {
          _result.minLongitude = _cursor.getDouble(_cursorIndexOfMinLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfMaxLongitude)) {
          _result.maxLongitude = null;
        } else {
          _result.maxLongitude = _cursor.getDouble(_cursorIndexOfMaxLongitude);
        }
        if (_cursor.isNull(_cursorIndexOfElevation)) {
          _result.elevation = null;
        } else {
          _result.elevation = _cursor.getDouble(_cursorIndexOfElevation);
        }
        if (_cursor.isNull(_cursorIndexOfPopulation)) {
          _result.population = null;
        } else {
          _result.population = _cursor.getInt(_cursorIndexOfPopulation);
        }
        _result.utcOffset = _cursor.getInt(_cursorIndexOfUtcOffset);
        _result.selected = _cursor.getInt(_cursorIndexOfSelected);
        _result.rank = _cursor.getInt(_cursorIndexOfRank);
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _result.countryCode = null;
        } else {
          _result.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        if (_cursor.isNull(_cursorIndexOfCountryNameEn)) {
          _result.countryNameEn = null;
        } else {
          _result.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
        }
        if (_cursor.isNull(_cursorIndexOfCountryNameAr)) {
          _result.countryNameAr = null;
        } else {
          _result.countryNameAr = _cursor.getString(_cursorIndexOfCountryNameAr);
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.country = null;
        } else {
          _result.country = _cursor.getString(_cursorIndexOfCountry);
        }
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _result.countryName = null;
        } else {
          _result.countryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        if (_cursor.isNull(_cursorIndexOfCountryNameArabic)) {
          _result.countryNameArabic = null;
        } else {
          _result.countryNameArabic = _cursor.getString(_cursorIndexOfCountryNameArabic);
        }
        _result.regionId = _cursor.getInt(_cursorIndexOfRegionId);
        _result.timeZoneOffset = _cursor.getInt(_cursorIndexOfTimeZoneOffset);
        _result.cityTimestamp = _cursor.getLong(_cursorIndexOfCityTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.n();
    }
  }

  @Override
  public void insertLocations(final List<City> locations) {
    database.c();
    try {
      super.insertLocations(locations);
      database.p();
    } finally {
      database.l();
    }
  }

  @Override
  public void insertForecasts(final List<ForecastGroup> groups) {
    database.c();
    try {
      super.insertForecasts(groups);
      database.p();
    } finally {
      database.l();
    }
  }

  @Override
  public Object insertReport(final NotificationRecord report, final d_2<? super Long> $completion) {
    // The insert runs inside the Callable passed to k_2.c, so nothing is written until that
    // Callable runs.
    return k_2.c(database, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.c();
        try {
          // Returns the row id from the adapter; a recordId of 0 binds NULL through nullif.
          long _result = insertAdapterOfNotificationRecord.f(report);
          database.p();
          return _result;
        } finally {
          database.l();
        }
      }
    }, $completion);
  }

  @Override
  public Object setCurrentlyHere(final long cityId, final d_2 $completion) {
    // The work for this call lives in SetCurrentlyHereTask, which is given this DAO and the id.
    return k_2.c(database, new SetCurrentlyHereTask(this, cityId), $completion);
  }

  @Override
  public Object clearCurrentlyHere(final d_2<? super Integer> $completion) {
    return k_2.c(database, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Sets currently_here to 0 on every location, and the Integer returned is the number of
        // rows changed.
        final f_2 _stmt = __preparedStmtOfClearCurrentlyHere.a();
        database.c();
        try {
          final Integer _result = _stmt.N();
          database.p();
          return _result;
        } finally {
          database.l();
          __preparedStmtOfClearCurrentlyHere.c(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteReports(final d_2<? super h_2> $completion) {
    return k_2.c(database, new Callable<h_2>() {
      @Override
      public h_2 call() throws Exception {
        // Empties forecast_reports entirely; h_2.a is returned once p() has run.
        final f_2 _stmt = __preparedStmtOfDeleteReports.a();
        database.c();
        try {
          _stmt.N();
          database.p();
          return h_2.a;
        } finally {
          database.l();
          __preparedStmtOfDeleteReports.c(_stmt);
        }
      }
    }, $completion);
  }
}
