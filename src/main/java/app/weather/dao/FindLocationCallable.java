/*
 * Runs a prepared Room query on the DAO's database and maps the first row of the cursor into a
 * City, or returns null when the cursor has no rows. The constructor only stores the DAO and the
 * query. call() opens the cursor, reads the column positions by name, copies each column into the
 * matching City field, and in its finally block closes the cursor and releases the query. Because
 * the query is released at the end, each instance serves a single call.
 */
package app.weather.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import weather.model.City;

import java.util.concurrent.Callable;

public final class FindLocationCallable implements Callable {

  /**
   * The DAO whose own database handle runs the query.
   */
  public final LocationDaoImpl database;

  /**
   * The query with its arguments already bound; call() releases it when it finishes.
   */
  public final RoomSQLiteQuery roomQuery;

  public FindLocationCallable(LocationDaoImpl database, RoomSQLiteQuery roomQuery) {
    this.database = database;
    this.roomQuery = roomQuery;
  }

  @Override
  public final Object call() {
    City result = null;
    Cursor cursor = this.database.database.query(this.roomQuery);
    try {

      // Column positions are looked up by name before any row is read, so a missing column throws
      // even for an empty result, and the finally block still closes the cursor.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
      int nameEnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_en");
      int nameArIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_ar");
      int climateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "climate");
      int temperatureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "temperature");
      int realFeelTemperatureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "real_feel_temperature");
      int humidityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "humidity");
      int precipitationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "precipitation");
      int windSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wind_speed");
      int windDirectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wind_direction");
      int timezoneShiftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timezone_shift");
      int interestedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interested");
      int currentlyHereIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currently_here");
      int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
      int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
      int weatherEnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weather_en");
      int weatherArIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weather_ar");
      int weatherIconCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weather_icon_code");
      int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country_code");
      int countryNameEnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country_name_en");
      int countryNameArIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country_name_ar");
      int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
      int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
      int insertedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inserted_at");

      // Only the first row is read; any further matching rows are ignored.
      if (cursor.moveToFirst()) {

        City city = new City();
        city.cityId = cursor.getLong(idIndex);
        // The category_id value is stored in isQatar as a raw long.
        city.isQatar = cursor.getLong(categoryIdIndex);
        String text;
        // Nullable text columns are checked with isNull first, so an SQL NULL maps explicitly to a
        // Java null.
        if (cursor.isNull(nameEnIndex)) {
          text = null;
        } else {
          text = cursor.getString(nameEnIndex);
        }
        city.name = text;

        if (cursor.isNull(nameArIndex)) {
          text = null;
        } else {
          text = cursor.getString(nameArIndex);
        }
        city.nameAr = text;

        // Columns such as climate are read directly as primitives, with no null check.
        city.climate = cursor.getInt(climateIndex);

        // The weather readings are boxed as Double, so a NULL column stays null instead of
        // becoming 0.0; wind direction below is handled the same way as an Integer.
        Double number;
        if (cursor.isNull(temperatureIndex)) {
          number = null;
        } else {
          number = cursor.getDouble(temperatureIndex);
        }
        city.temperature = number;

        if (cursor.isNull(realFeelTemperatureIndex)) {
          number = null;
        } else {
          number = cursor.getDouble(realFeelTemperatureIndex);
        }
        city.realFeelTemperature = number;

        if (cursor.isNull(humidityIndex)) {
          number = null;
        } else {
          number = cursor.getDouble(humidityIndex);
        }
        city.humidity = number;

        if (cursor.isNull(precipitationIndex)) {
          number = null;
        } else {
          number = cursor.getDouble(precipitationIndex);
        }
        city.precipitation = number;

        if (cursor.isNull(windSpeedIndex)) {
          number = null;
        } else {
          number = cursor.getDouble(windSpeedIndex);
        }
        city.windSpeed = number;

        Integer direction;
        if (cursor.isNull(windDirectionIndex)) {
          direction = null;
        } else {
          direction = cursor.getInt(windDirectionIndex);
        }
        city.windDirection = direction;

        // timezone_shift goes into utcOffset and currently_here into rank; these values and the
        // coordinates are read as primitives with no null check.
        city.utcOffset = cursor.getInt(timezoneShiftIndex);
        city.interested = cursor.getInt(interestedIndex);
        city.rank = cursor.getInt(currentlyHereIndex);
        city.latitude = cursor.getDouble(latitudeIndex);
        city.longitude = cursor.getDouble(longitudeIndex);

        if (cursor.isNull(weatherEnIndex)) {
          text = null;
        } else {
          text = cursor.getString(weatherEnIndex);
        }
        city.weatherEn = text;

        if (cursor.isNull(weatherArIndex)) {
          text = null;
        } else {
          text = cursor.getString(weatherArIndex);
        }
        city.weatherAr = text;

        if (cursor.isNull(weatherIconCodeIndex)) {
          text = null;
        } else {
          text = cursor.getString(weatherIconCodeIndex);
        }
        city.weatherIconCode = text;

        if (cursor.isNull(countryCodeIndex)) {
          text = null;
        } else {
          text = cursor.getString(countryCodeIndex);
        }
        city.countryCode = text;

        if (cursor.isNull(countryNameEnIndex)) {
          text = null;
        } else {
          text = cursor.getString(countryNameEnIndex);
        }
        city.countryNameEn = text;

        if (cursor.isNull(countryNameArIndex)) {
          text = null;
        } else {
          text = cursor.getString(countryNameArIndex);
        }
        city.countryNameAr = text;

        // selected and flag are read as ints, and inserted_at as a long.
        city.selected = cursor.getInt(selectedIndex);
        city.flag = cursor.getInt(flagIndex);
        city.insertedAt = cursor.getLong(insertedAtIndex);


        result = city;

      }

      // result is still null when moveToFirst found no row.
      return result;
    } finally {
      // Runs on both the return and the exception path, closing the cursor before release() is called on
      // the query.
      cursor.close();
      this.roomQuery.release();
    }
  }
}
