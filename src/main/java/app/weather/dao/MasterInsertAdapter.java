package app.weather.dao;

import b1.n_2;
import b1.z_2;
import f1.f_2;
import weather.model.WeatherForecast;

/**
 * Binds a WeatherForecast to the 20 forecast_master columns in list order.
 */
public final class MasterInsertAdapter extends n_2<WeatherForecast> {
  public MasterInsertAdapter(z_2 db) {
    super(db);
  }

  @Override
  public String b() {
    // nullif(?, 0) turns a bound id of 0 into NULL; any other id is stored as given and replaces a
    // conflicting row.
    return "INSERT OR REPLACE INTO `forecast_master` (`id`,`location_id`,`date`,`climate`,`min_temp`,`max_temp`,`sunrise_time`,`sunset_time`,`precipitation`,`humidity`,`wind_speed`,`wind_direction`,`visibility`,`uv_index`,`real_feel_temperature`,`temperature`,`label_en`,`label_ar`,`weather_icon_code`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void d(f_2 stmt, WeatherForecast value) {
    // Parameter 1 is the id column, so forecastStart decides between keeping the given id and
    // NULL.
    stmt.F(1, value.forecastStart);
    // Parameter 2, location_id, is the column deleteMasters matches on.
    stmt.F(2, value.forecastEnd);
    stmt.F(3, value.forecastUpdated);
    stmt.F(4, value.forecastDays);
    if (value.highTemperature == null) {
      stmt.X(5);
    } else {
      stmt.b0(5, value.highTemperature);
    }
    if (value.lowTemperature == null) {
      stmt.X(6);
    } else {
      stmt.b0(6, value.lowTemperature);
    }
    // Boxed fields are bound as NULL when absent rather than defaulting to 0.
    if(value.highCode == null) {
      stmt.X(7);
    } else {
      stmt.F(7, value.highCode);
    }
    if(value.lowCode == null) {
      stmt.X(8);
    } else {
      stmt.F(8, value.lowCode);
    }
    if (value.rainChance == null) {
      stmt.X(9);
    } else {
      stmt.b0(9, value.rainChance);
    }
    if (value.snowChance == null) {
      stmt.X(10);
    } else {
      stmt.b0(10, value.snowChance);
    }
    if (value.cloudCover == null) {
      stmt.X(11);
    } else {
      stmt.b0(11, value.cloudCover);
    }
    if(value.moonPhase == null) {
      stmt.X(12);
    } else {
      stmt.F(12, value.moonPhase);
    }
    if (value.sunrise == null) {
      stmt.X(13);
    } else {
      stmt.b0(13, value.sunrise);
    }
    if (value.sunset == null) {
      stmt.X(14);
    } else {
      stmt.b0(14, value.sunset);
    }
    if (value.tideHigh == null) {
      stmt.X(15);
    } else {
      stmt.b0(15, value.tideHigh);
    }
    if (value.tideLow == null) {
      stmt.X(16);
    } else {
      stmt.b0(16, value.tideLow);
    }
    if (value.dayName == null) {
      stmt.X(17);
    } else {
      stmt.B(17, value.dayName);
    }
    if (value.dayNameAr == null) {
      stmt.X(18);
    } else {
      stmt.B(18, value.dayNameAr);
    }
    if (value.dayIcon == null) {
      stmt.X(19);
    } else {
      stmt.B(19, value.dayIcon);
    }
    // timestamp is always bound; a primitive field cannot be NULL here.
    stmt.F(20, value.dayTimestamp);
  }
}
