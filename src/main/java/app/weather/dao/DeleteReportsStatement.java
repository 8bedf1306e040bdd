/*
 * A shared statement that empties forecast_reports with no condition at all.
 * WeatherDaoImpl.deleteReports runs it through CoroutinesRoom.
 */
package app.weather.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteReportsStatement extends SharedSQLiteStatement {
  public DeleteReportsStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    return "DELETE FROM forecast_reports";
  }
}
