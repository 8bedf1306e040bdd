package app.weather.dao;

import b1.f0_2;
import b1.z_2;

/**
 * Binds the new flag as parameter 1; rows at flag 2 are untouched.
 */
public final class UpdateFlagStatement extends f0_2 {
  public UpdateFlagStatement(z_2 db) {
    super(db);
  }

  @Override
  public String b() {
    return "UPDATE locations SET flag = ? WHERE flag != 2";
  }
}
