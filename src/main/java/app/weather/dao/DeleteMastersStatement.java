/*
 * A shared statement deleting every forecast_master row whose location_id equals its one bound
 * value. WeatherDaoImpl.deleteMasters binds the city id.
 */
package app.weather.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteMastersStatement extends SharedSQLiteStatement {
  public DeleteMastersStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    return "DELETE FROM forecast_master WHERE location_id = ?";
  }
}
