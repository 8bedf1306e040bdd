package app.weather.dao;

import b1.f0_2;
import b1.z_2;

/**
 * Removes forecast_master rows by location_id, bound as parameter 1.
 */
public final class DeleteMastersStatement extends f0_2 {
  public DeleteMastersStatement(z_2 db) {
    super(db);
  }

  @Override
  public String b() {
    return "DELETE FROM forecast_master WHERE location_id = ?";
  }
}
