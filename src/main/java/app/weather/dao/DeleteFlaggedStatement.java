package app.weather.dao;

import b1.f0_2;
import b1.z_2;

/**
 * Matches flag 1 only; rows at flag 2 are never deleted.
 */
public final class DeleteFlaggedStatement extends f0_2 {
  public DeleteFlaggedStatement(z_2 db) {
    super(db);
  }

  @Override
  public String b() {
    return "DELETE FROM locations WHERE flag = 1 AND flag != 2";
  }
}
