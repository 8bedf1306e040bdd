/*
 * A shared statement that sets flag to the bound value on every locations row whose flag is not 2.
 * resetFlags binds 1, so rows at 2 stay out of reach of deleteFlagged.
 */
package app.weather.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateFlagStatement extends SharedSQLiteStatement {
  public UpdateFlagStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    return "UPDATE locations SET flag = ? WHERE flag != 2";
  }
}
