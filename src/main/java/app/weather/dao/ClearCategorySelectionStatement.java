/*
 * Room shared statement that sets selected to 0 on every location row in one category; its single
 * placeholder takes the category id.
 */
package app.weather.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ClearCategorySelectionStatement extends SharedSQLiteStatement {
  public ClearCategorySelectionStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    return "UPDATE locations SET selected = 0 WHERE category_id = ?";
  }
}
