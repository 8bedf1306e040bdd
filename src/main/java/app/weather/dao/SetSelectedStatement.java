/*
 * Room shared statement that writes the selected column of one location row; the new value binds
 * first, then the row id.
 */
package app.weather.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class SetSelectedStatement extends SharedSQLiteStatement {
  public SetSelectedStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    return "UPDATE locations SET selected = ? WHERE id = ?";
  }
}
