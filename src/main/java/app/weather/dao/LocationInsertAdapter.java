/*
 * Maps a City onto one row of the locations table. createQuery gives an INSERT OR REPLACE over
 * twenty-five columns, and bind fills each placeholder in that same order, binding boxed fields as
 * NULL when they are null. WeatherDaoImpl.insertLocation uses it to store a City and get back the
 * row id. getLocation, fetchLocation and getFirstInCategory read the same columns back into the
 * same City fields.
 */
package app.weather.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import weather.model.City;

public final class LocationInsertAdapter extends EntityInsertionAdapter<City> {
  public LocationInsertAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    // Unlike the forecast and report adapters, the id here has no nullif, so cityId is stored
    // exactly as given, 0 included. OR REPLACE removes any existing row that clashes on a unique
    // key, so inserting the same city again overwrites it instead of failing.
    return "INSERT OR REPLACE INTO `locations` (`id`,`category_id`,`name_en`,`name_ar`,`climate`,`temperature`,`real_feel_temperature`,`humidity`,`precipitation`,`wind_speed`,`wind_direction`,`timezone_shift`,`interested`,`currently_here`,`latitude`,`longitude`,`weather_en`,`weather_ar`,`weather_icon_code`,`country_code`,`country_name_en`,`country_name_ar`,`selected`,`flag`,`inserted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  protected void bind(SupportSQLiteStatement stmt, City value) {
    // Positions follow the column list: isQatar goes to category_id, utcOffset to timezone_shift,
    // interested to interested and rank to currently_here. The readers in WeatherDaoImpl put each
    // column back into the same field.
    stmt.bindLong(1, value.cityId);
    stmt.bindLong(2, value.isQatar);
    if (value.name == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.name);
    }
    if (value.nameAr == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.nameAr);
    }
    stmt.bindLong(5, value.climate);
    if (value.temperature == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindDouble(6, value.temperature);
    }
    if (value.realFeelTemperature == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindDouble(7, value.realFeelTemperature);
    }
    if (value.humidity == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindDouble(8, value.humidity);
    }
    if (value.precipitation == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindDouble(9, value.precipitation);
    }
    if (value.windSpeed == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindDouble(10, value.windSpeed);
    }
    // windDirection is written with bindLong but read back with getInt, so only values that fit in
    // an int come back unchanged.
    if (value.windDirection == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindLong(11, value.windDirection);
    }
    stmt.bindLong(12, value.utcOffset);
    stmt.bindLong(13, value.interested);
    stmt.bindLong(14, value.rank);
    // latitude and longitude are bound with no null check, and the readers take them with
    // getDouble without isNull. Both are therefore treated as never NULL.
    stmt.bindDouble(15, value.latitude);
    stmt.bindDouble(16, value.longitude);
    if (value.weatherEn == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.weatherEn);
    }
    if (value.weatherAr == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, value.weatherAr);
    }
    if (value.weatherIconCode == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, value.weatherIconCode);
    }
    if (value.countryCode == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.countryCode);
    }
    if (value.countryNameEn == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, value.countryNameEn);
    }
    if (value.countryNameAr == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.countryNameAr);
    }
    stmt.bindLong(23, value.selected);
    stmt.bindLong(24, value.flag);
    // inserted_at is the sort key in getFirstInCategory, which returns the row with the smallest
    // value in a category.
    stmt.bindLong(25, value.insertedAt);
  }
}
