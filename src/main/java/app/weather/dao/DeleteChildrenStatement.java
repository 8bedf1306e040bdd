/*
 * A shared statement deleting every forecast_child row whose location_id equals its one bound
 * value. WeatherDaoImpl.deleteChildren binds the city id.
 */
package app.weather.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteChildrenStatement extends SharedSQLiteStatement {
  public DeleteChildrenStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    return "DELETE FROM forecast_child WHERE location_id = ?";
  }
}
