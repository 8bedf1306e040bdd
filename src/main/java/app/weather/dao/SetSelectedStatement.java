package app.weather.dao;

import app.data.f0_2;
import app.data.z_2;

public final class SetSelectedStatement extends f0_2 {
  public SetSelectedStatement(z_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // Parameter 1 is the selected value and parameter 2 is the row id.
    return "UPDATE locations SET selected = ? WHERE id = ?";
  }
}
