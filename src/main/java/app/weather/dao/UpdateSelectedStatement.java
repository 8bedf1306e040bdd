/*
 * A shared statement that sets selected to the first bound value on the rows whose id equals the
 * second. selectLocation binds 1 and then the city id.
 */
package app.weather.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateSelectedStatement extends SharedSQLiteStatement {
  public UpdateSelectedStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    return "UPDATE locations SET selected = ? WHERE id = ?";
  }
}
