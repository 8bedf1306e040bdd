/*
 * A shared statement, with no parameters, that deletes the locations rows whose flag is 1.
 * WeatherDaoImpl.deleteFlagged runs it inside a transaction.
 */
package app.weather.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteFlaggedStatement extends SharedSQLiteStatement {
  public DeleteFlaggedStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    return "DELETE FROM locations WHERE flag = 1 AND flag != 2";
  }
}
