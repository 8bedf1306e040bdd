/*
 * A shared statement with two parameters, the new currently_here value and then the id. It updates
 * only the locations rows with that id.
 */
package app.weather.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateCurrentlyHereStatement extends SharedSQLiteStatement {
  public UpdateCurrentlyHereStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    return "UPDATE locations SET currently_here = ? WHERE id = ?";
  }
}
