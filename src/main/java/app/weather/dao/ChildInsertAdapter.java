/*
 * Turns a WeatherSnapshot into one row of forecast_child. createQuery supplies an INSERT OR
 * REPLACE with seventeen placeholders, and bind fills them strictly by position, sending SQL NULL
 * for each boxed field that is null. Room's EntityInsertionAdapter calls bind once for each entity
 * it inserts, and WeatherDaoImpl.insertChild reaches it through insertAndReturnId.
 */
package app.weather.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import weather.model.WeatherSnapshot;

public final class ChildInsertAdapter extends EntityInsertionAdapter<WeatherSnapshot> {
  public ChildInsertAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    // The first placeholder is wrapped in nullif(?, 0), so an id bound as 0 is written as NULL,
    // and an INTEGER PRIMARY KEY column then gets a fresh rowid from SQLite. OR REPLACE deletes
    // any row that clashes on a unique key and then inserts this one.
    return "INSERT OR REPLACE INTO `forecast_child` (`id`,`location_id`,`forecast_master_id`,`hour`,`precipitation`,`humidity`,`wind_speed`,`wind_direction`,`visibility`,`uv_index`,`temperature`,`real_feel_temperature`,`climate`,`label_en`,`label_ar`,`weather_icon_code`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  protected void bind(SupportSQLiteStatement stmt, WeatherSnapshot value) {
    // Indexes follow the column list above, so startTime goes to id, endTime to location_id and
    // updatedAt to forecast_master_id. Reordering either list without the other shifts every value
    // into the wrong column.
    stmt.bindLong(1, value.startTime);
    stmt.bindLong(2, value.endTime);
    stmt.bindLong(3, value.updatedAt);
    stmt.bindLong(4, value.dayCode);
    // A null temperature is bound as SQL NULL rather than unboxed, which would throw a
    // NullPointerException. Fields bound without such a check, like humidity here, get no null
    // handling.
    if (value.temperature == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindDouble(5, value.temperature);
    }
    if (value.minTemperature == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindDouble(6, value.minTemperature);
    }
    if (value.maxTemperature == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindDouble(7, value.maxTemperature);
    }
    stmt.bindLong(8, value.humidity);
    if (value.pressure == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindDouble(9, value.pressure);
    }
    if (value.windSpeed == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindDouble(10, value.windSpeed);
    }
    if (value.windGust == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindDouble(11, value.windGust);
    }
    if (value.uvIndex == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindDouble(12, value.uvIndex);
    }
    stmt.bindLong(13, value.weatherCode);
    if (value.summary == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.summary);
    }
    if (value.summaryAr == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.summaryAr);
    }
    if (value.iconName == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.iconName);
    }
    stmt.bindLong(17, value.cacheTime);
  }
}
