package app.weather.dao;

import b1.f0_2;
import b1.z_2;

/**
 * Resets currently_here to 0 on every location row.
 */
public final class ClearCurrentlyHereStatement extends f0_2 {
  public ClearCurrentlyHereStatement(z_2 db) {
    super(db);
  }

  @Override
  public String b() {
    return "UPDATE locations SET currently_here = 0";
  }
}
