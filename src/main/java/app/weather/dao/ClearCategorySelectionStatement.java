package app.weather.dao;

import app.data.f0_2;
import app.data.z_2;

public final class ClearCategorySelectionStatement extends f0_2 {
  public ClearCategorySelectionStatement(z_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // Clears selected on every row in the category bound as parameter 1.
    return "UPDATE locations SET selected = 0 WHERE category_id = ?";
  }
}
