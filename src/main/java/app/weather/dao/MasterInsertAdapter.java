/*
 * Maps a WeatherForecast onto one row of forecast_master through a twenty-placeholder INSERT OR
 * REPLACE. bind fills the placeholders strictly by position and sends NULL for each boxed field
 * that is null. Time and direction values such as sunriseTime and windDirection use bindLong; the
 * measurements use bindDouble. WeatherDaoImpl.insertMaster runs it and returns the row id.
 */
package app.weather.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import weather.model.WeatherForecast;

public final class MasterInsertAdapter extends EntityInsertionAdapter<WeatherForecast> {
  public MasterInsertAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    // nullif(?, 0) on the id means a forecastStart of 0 is written as NULL, so an INTEGER PRIMARY
    // KEY id is assigned by SQLite. Any other value is stored as given, and OR REPLACE overwrites
    // a clashing row.
    return "INSERT OR REPLACE INTO `forecast_master` (`id`,`location_id`,`date`,`climate`,`min_temp`,`max_temp`,`sunrise_time`,`sunset_time`,`precipitation`,`humidity`,`wind_speed`,`wind_direction`,`visibility`,`uv_index`,`real_feel_temperature`,`temperature`,`label_en`,`label_ar`,`weather_icon_code`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  protected void bind(SupportSQLiteStatement stmt, WeatherForecast value) {
    // The first four positions take forecastStart, forecastEnd, forecastUpdated and forecastDays,
    // in that order, into id, location_id, date and climate.
    stmt.bindLong(1, value.forecastStart);
    stmt.bindLong(2, value.forecastEnd);
    stmt.bindLong(3, value.forecastUpdated);
    stmt.bindLong(4, value.forecastDays);
    if (value.minTemp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindDouble(5, value.minTemp);
    }
    if (value.maxTemp == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindDouble(6, value.maxTemp);
    }
    // sunriseTime and sunsetTime are boxed longs, so a null gives SQL NULL and any other value is
    // bound as an integer.
    if(value.sunriseTime == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, value.sunriseTime);
    }
    if(value.sunsetTime == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, value.sunsetTime);
    }
    if (value.precipitation == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindDouble(9, value.precipitation);
    }
    if (value.humidity == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindDouble(10, value.humidity);
    }
    if (value.windSpeed == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindDouble(11, value.windSpeed);
    }
    if(value.windDirection == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindLong(12, value.windDirection);
    }
    if (value.visibility == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindDouble(13, value.visibility);
    }
    if (value.uvIndex == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindDouble(14, value.uvIndex);
    }
    if (value.realFeelTemperature == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindDouble(15, value.realFeelTemperature);
    }
    // Position 16 is the temperature column, and it is filled from tideLow.
    if (value.tideLow == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindDouble(16, value.tideLow);
    }
    if (value.dayName == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.dayName);
    }
    if (value.dayNameAr == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, value.dayNameAr);
    }
    if (value.dayIcon == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, value.dayIcon);
    }
    // dayTimestamp is bound with no null check into timestamp, the last of the twenty columns.
    stmt.bindLong(20, value.dayTimestamp);
  }
}
