/*
 * Holds a reusable prepared delete that removes the locations row whose id is bound to its single
 * parameter.
 */
package app.weather.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLocationStatement extends SharedSQLiteStatement {
  public DeleteLocationStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    return "DELETE FROM locations WHERE id = ?";
  }
}
