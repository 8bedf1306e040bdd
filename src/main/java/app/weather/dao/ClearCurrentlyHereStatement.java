/*
 * A shared statement that sets currently_here to 0 on every locations row.
 * WeatherDaoImpl.clearCurrentlyHere runs it and returns the changed-row count.
 */
package app.weather.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ClearCurrentlyHereStatement extends SharedSQLiteStatement {
  public ClearCurrentlyHereStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    return "UPDATE locations SET currently_here = 0";
  }
}
