package app.weather.dao;

import b1.f0_2;
import b1.z_2;

/**
 * Deletes every forecast_reports row, with no parameters.
 */
public final class DeleteReportsStatement extends f0_2 {
  public DeleteReportsStatement(z_2 db) {
    super(db);
  }

  @Override
  public String b() {
    return "DELETE FROM forecast_reports";
  }
}
