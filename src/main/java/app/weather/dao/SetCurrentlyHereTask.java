package app.weather.dao;

import f1.f_2;

import java.util.concurrent.Callable;

public final class SetCurrentlyHereTask implements Callable {

  public final long typeCode;

  public final long locationId;

  public final WeatherDaoImpl dao;

  /**
   * typeCode is fixed at 1 and is bound as the value. locationId selects the row.
   */
  public SetCurrentlyHereTask(WeatherDaoImpl dao, long locationId) {
    this.dao = dao;
    this.typeCode = 1;
    this.locationId = locationId;
  }


  @Override
  public final Object call() {
    f_2 statement = this.dao.updateCurrentlyHereStatement.a();
    statement.F(1, this.typeCode);
    statement.F(2, this.locationId);
    // The update count is kept only if p() runs after N() without throwing. l() and handing the
    // statement back via c() happen on every path.
    this.dao.database.c();

    Integer result;
    try {
      int updated = statement.N();
      this.dao.database.p();
      result = updated;
    } finally {
      this.dao.database.l();
      this.dao.updateCurrentlyHereStatement.c(statement);
    }

    // Number of rows the update changed.
    return result;
  }
}
