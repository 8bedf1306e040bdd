package app.weather.dao;

import android.database.Cursor;

import app.data.b0_2;
import d1.b_2;
import weather.model.City;

import java.util.concurrent.Callable;

/**
 * Maps at most one row of the query to a City, or returns null when the query yields no rows.
 */
public final class FindLocationCallable implements Callable {

  public final LocationDaoImpl database;

  public final b0_2 roomQuery;

  public FindLocationCallable(LocationDaoImpl database, b0_2 roomQuery) {
    this.database = database;
    this.roomQuery = roomQuery;
  }

  @Override
  public final Object call() {
    City result = null;
    // The cursor must be closed whatever happens below; the finally block does this.
    Cursor cursor = this.database.database.o(this.roomQuery);
    try {

      // All column indexes are taken before the row is read. Each name has to match a column the
      // query returns.
      int idIndex = b_2.a(cursor, "id");
      int categoryIdIndex = b_2.a(cursor, "category_id");
      int nameEnIndex = b_2.a(cursor, "name_en");
      int nameArIndex = b_2.a(cursor, "name_ar");
      int climateIndex = b_2.a(cursor, "climate");
      int temperatureIndex = b_2.a(cursor, "temperature");
      int realFeelTemperatureIndex = b_2.a(cursor, "real_feel_temperature");
      int humidityIndex = b_2.a(cursor, "humidity");
      int precipitationIndex = b_2.a(cursor, "precipitation");
      int windSpeedIndex = b_2.a(cursor, "wind_speed");
      int windDirectionIndex = b_2.a(cursor, "wind_direction");
      int timezoneShiftIndex = b_2.a(cursor, "timezone_shift");
      int interestedIndex = b_2.a(cursor, "interested");
      int currentlyHereIndex = b_2.a(cursor, "currently_here");
      int latitudeIndex = b_2.a(cursor, "latitude");
      int longitudeIndex = b_2.a(cursor, "longitude");
      int weatherEnIndex = b_2.a(cursor, "weather_en");
      int weatherArIndex = b_2.a(cursor, "weather_ar");
      int weatherIconCodeIndex = b_2.a(cursor, "weather_icon_code");
      int countryCodeIndex = b_2.a(cursor, "country_code");
      int countryNameEnIndex = b_2.a(cursor, "country_name_en");
      int countryNameArIndex = b_2.a(cursor, "country_name_ar");
      int selectedIndex = b_2.a(cursor, "selected");
      int flagIndex = b_2.a(cursor, "flag");
      int insertedAtIndex = b_2.a(cursor, "inserted_at");

      // Only the first row is used; any further rows are ignored.
      if (cursor.moveToFirst()) {

        City city = new City();
        city.id = cursor.getLong(idIndex);
        city.categoryId = cursor.getLong(categoryIdIndex);
        String text;
        // Nullable columns are checked with isNull so that SQL NULL becomes null rather than a
        // default value such as 0 or an empty reading.
        if (cursor.isNull(nameEnIndex)) {
          text = null;
        } else {
          text = cursor.getString(nameEnIndex);
        }
        city.nameEn = text;

        if (cursor.isNull(nameArIndex)) {
          text = null;
        } else {
          text = cursor.getString(nameArIndex);
        }
        city.nameAr = text;

        // Columns read without an isNull check are treated as non-null; a NULL there yields
        // whatever the cursor's primitive getter returns.
        city.climate = cursor.getInt(climateIndex);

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

        // Wind direction is nullable like the doubles above, but it is stored as an Integer.
        Integer direction;
        if (cursor.isNull(windDirectionIndex)) {
          direction = null;
        } else {
          direction = cursor.getInt(windDirectionIndex);
        }
        city.windDirection = direction;

        city.timezoneShift = cursor.getInt(timezoneShiftIndex);
        city.interested = cursor.getInt(interestedIndex);
        city.currentlyHere = cursor.getInt(currentlyHereIndex);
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

        city.selected = cursor.getInt(selectedIndex);
        city.flag = cursor.getInt(flagIndex);
        city.insertedAt = cursor.getLong(insertedAtIndex);


        result = city;

      }

      // Still null here when moveToFirst found no row.
      return result;
    } finally {
      // Runs on both the return and the exception path, closing the cursor before n() is called on
      // the query.
      cursor.close();
      this.roomQuery.n();
    }
  }
}
