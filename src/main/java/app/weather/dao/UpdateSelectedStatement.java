package app.weather.dao;

import b1.f0_2;
import b1.z_2;

/**
 * Parameter 1 is the selected value, parameter 2 the location id.
 */
public final class UpdateSelectedStatement extends f0_2 {
  public UpdateSelectedStatement(z_2 db) {
    super(db);
  }

  @Override
  public String b() {
    return "UPDATE locations SET selected = ? WHERE id = ?";
  }
}
