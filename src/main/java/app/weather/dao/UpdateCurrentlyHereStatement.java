package app.weather.dao;

import b1.f0_2;
import b1.z_2;

/**
 * Parameter 1 is the currently_here value, parameter 2 the id.
 */
public final class UpdateCurrentlyHereStatement extends f0_2 {
  public UpdateCurrentlyHereStatement(z_2 db) {
    super(db);
  }

  @Override
  public String b() {
    return "UPDATE locations SET currently_here = ? WHERE id = ?";
  }
}
