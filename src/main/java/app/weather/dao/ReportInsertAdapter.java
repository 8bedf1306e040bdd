package app.weather.dao;

import b1.n_2;
import b1.z_2;
import f1.f_2;
import weather.model.NotificationRecord;

/**
 * Binds a NotificationRecord to the six forecast_reports columns; recordId 0 becomes NULL.
 */
public final class ReportInsertAdapter extends n_2<NotificationRecord> {
  public ReportInsertAdapter(z_2 db) {
    super(db);
  }

  @Override
  public String b() {
    return "INSERT OR REPLACE INTO `forecast_reports` (`id`,`category`,`title`,`description`,`date`,`language`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  public void d(f_2 stmt, NotificationRecord value) {
    // A nonzero recordId replaces any report that conflicts with it.
    stmt.F(1, value.recordId);
    stmt.F(2, value.recordType);
    if (value.recordTitle == null) {
      stmt.X(3);
    } else {
      stmt.B(3, value.recordTitle);
    }
    if (value.recordBody == null) {
      stmt.X(4);
    } else {
      stmt.B(4, value.recordBody);
    }
    stmt.F(5, value.recordTime);
    if (value.recordSource == null) {
      stmt.X(6);
    } else {
      stmt.B(6, value.recordSource);
    }
  }
}
