package app.weather.dao;

import b1.n_2;
import b1.z_2;
import f1.f_2;
import weather.model.City;

/**
 * Binds a City to the 25 locations columns; indices 1 to 25 follow the column list order.
 */
public final class LocationInsertAdapter extends n_2<City> {
  public LocationInsertAdapter(z_2 db) {
    super(db);
  }

  @Override
  public String b() {
    // INSERT OR REPLACE: a row that conflicts with the new one is removed and the new row takes
    // its place.
    return "INSERT OR REPLACE INTO `locations` (`id`,`category_id`,`name_en`,`name_ar`,`climate`,`temperature`,`real_feel_temperature`,`humidity`,`precipitation`,`wind_speed`,`wind_direction`,`timezone_shift`,`interested`,`currently_here`,`latitude`,`longitude`,`weather_en`,`weather_ar`,`weather_icon_code`,`country_code`,`country_name_en`,`country_name_ar`,`selected`,`flag`,`inserted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void d(f_2 stmt, City value) {
    // id is bound as given, with no nullif, so cityId 0 is stored as the id 0.
    stmt.F(1, value.cityId);
    stmt.F(2, value.isQatar);
    // Nullable fields bind SQL NULL via X; primitive fields are always bound as values.
    if (value.name == null) {
      stmt.X(3);
    } else {
      stmt.B(3, value.name);
    }
    if (value.nameAr == null) {
      stmt.X(4);
    } else {
      stmt.B(4, value.nameAr);
    }
    stmt.F(5, value.zoneId);
    if (value.minLatitude == null) {
      stmt.X(6);
    } else {
      stmt.b0(6, value.minLatitude);
    }
    if (value.maxLatitude == null) {
      stmt.X(7);
    } else {
      stmt.b0(7, value.maxLatitude);
    }
    if (value.minLongitude == null) {
      stmt.X(8);
    } else {
      stmt.b0(8, value.minLongitude);
    }
    if (value.maxLongitude == null) {
      stmt.X(9);
    } else {
      stmt.b0(9, value.maxLongitude);
    }
    if (value.elevation == null) {
      stmt.X(10);
    } else {
      stmt.b0(10, value.elevation);
    }
    if (value.population == null) {
      stmt.X(11);
    } else {
      stmt.F(11, value.population);
    }
    // Parameters 12 to 16 are bound unconditionally, so these fields always store a value.
    stmt.F(12, value.utcOffset);
    stmt.F(13, value.selected);
    stmt.F(14, value.rank);
    stmt.b0(15, value.latitude);
    stmt.b0(16, value.longitude);
    if (value.countryCode == null) {
      stmt.X(17);
    } else {
      stmt.B(17, value.countryCode);
    }
    if (value.countryNameEn == null) {
      stmt.X(18);
    } else {
      stmt.B(18, value.countryNameEn);
    }
    if (value.countryNameAr == null) {
      stmt.X(19);
    } else {
      stmt.B(19, value.countryNameAr);
    }
    if (value.country == null) {
      stmt.X(20);
    } else {
      stmt.B(20, value.country);
    }
    if (value.countryName == null) {
      stmt.X(21);
    } else {
      stmt.B(21, value.countryName);
    }
    if (value.countryNameArabic == null) {
      stmt.X(22);
    } else {
      stmt.B(22, value.countryNameArabic);
    }
    stmt.F(23, value.regionId);
    stmt.F(24, value.timeZoneOffset);
    // Parameter 25, inserted_at, is what getFirstInCategory orders by.
    stmt.F(25, value.cityTimestamp);
  }
}
