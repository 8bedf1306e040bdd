package app.weather.dao;

import b1.n_2;
import b1.z_2;
import f1.f_2;
import weather.model.WeatherSnapshot;

/**
 * Binds a WeatherSnapshot to the 17 forecast_child columns in list order.
 */
public final class ChildInsertAdapter extends n_2<WeatherSnapshot> {
  public ChildInsertAdapter(z_2 db) {
    super(db);
  }

  @Override
  public String b() {
    // An id of 0 is stored as NULL through nullif; a conflicting row is replaced.
    return "INSERT OR REPLACE INTO `forecast_child` (`id`,`location_id`,`forecast_master_id`,`hour`,`precipitation`,`humidity`,`wind_speed`,`wind_direction`,`visibility`,`uv_index`,`temperature`,`real_feel_temperature`,`climate`,`label_en`,`label_ar`,`weather_icon_code`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void d(f_2 stmt, WeatherSnapshot value) {
    // Parameter 1 is the id, parameter 2 location_id, parameter 3 forecast_master_id.
    stmt.F(1, value.startTime);
    stmt.F(2, value.endTime);
    stmt.F(3, value.updatedAt);
    stmt.F(4, value.dayCode);
    if (value.temperature == null) {
      stmt.X(5);
    } else {
      stmt.b0(5, value.temperature);
    }
    if (value.minTemperature == null) {
      stmt.X(6);
    } else {
      stmt.b0(6, value.minTemperature);
    }
    if (value.maxTemperature == null) {
      stmt.X(7);
    } else {
      stmt.b0(7, value.maxTemperature);
    }
    // humidity is primitive and always bound, unlike the boxed fields around it.
    stmt.F(8, value.humidity);
    if (value.pressure == null) {
      stmt.X(9);
    } else {
      stmt.b0(9, value.pressure);
    }
    if (value.windSpeed == null) {
      stmt.X(10);
    } else {
      stmt.b0(10, value.windSpeed);
    }
    if (value.windGust == null) {
      stmt.X(11);
    } else {
      stmt.b0(11, value.windGust);
    }
    if (value.uvIndex == null) {
      stmt.X(12);
    } else {
      stmt.b0(12, value.uvIndex);
    }
    stmt.F(13, value.weatherCode);
    if (value.summary == null) {
      stmt.X(14);
    } else {
      stmt.B(14, value.summary);
    }
    if (value.summaryAr == null) {
      stmt.X(15);
    } else {
      stmt.B(15, value.summaryAr);
    }
    if (value.iconName == null) {
      stmt.X(16);
    } else {
      stmt.B(16, value.iconName);
    }
    // cacheTime goes to the timestamp column.
    stmt.F(17, value.cacheTime);
  }
}
