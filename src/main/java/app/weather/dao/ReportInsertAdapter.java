/*
 * Maps a NotificationRecord onto one row of forecast_reports. recordId, recordType, recordTitle,
 * recordBody, recordTime and recordSource fill id, category, title, description, date and language
 * in that order, and null strings are bound as NULL. WeatherDaoImpl.insertReport runs it from a
 * coroutine.
 */
package app.weather.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import weather.model.NotificationRecord;

public final class ReportInsertAdapter extends EntityInsertionAdapter<NotificationRecord> {
  public ReportInsertAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    // A recordId of 0 passes through nullif as NULL, which leaves the id to SQLite when the column
    // is an INTEGER PRIMARY KEY.
    return "INSERT OR REPLACE INTO `forecast_reports` (`id`,`category`,`title`,`description`,`date`,`language`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  protected void bind(SupportSQLiteStatement stmt, NotificationRecord value) {
    stmt.bindLong(1, value.recordId);
    stmt.bindLong(2, value.recordType);
    if (value.recordTitle == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.recordTitle);
    }
    if (value.recordBody == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.recordBody);
    }
    stmt.bindLong(5, value.recordTime);
    if (value.recordSource == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.recordSource);
    }
  }
}
