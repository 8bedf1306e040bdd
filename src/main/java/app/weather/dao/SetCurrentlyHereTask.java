package app.weather.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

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
    SupportSQLiteStatement statement = this.dao.__preparedStmtOfUpdateCurrentlyHere.acquire();
    statement.bindLong(1, this.typeCode);
    statement.bindLong(2, this.locationId);
    // The update count is kept only if setTransactionSuccessful() runs after executeUpdateDelete() without
    // throwing. endTransaction() and handing the
    // statement back via release() happen on every path.
    this.dao.database.beginTransaction();

    Integer result;
    try {
      int updated = statement.executeUpdateDelete();
      this.dao.database.setTransactionSuccessful();
      result = updated;
    } finally {
      this.dao.database.endTransaction();
      this.dao.__preparedStmtOfUpdateCurrentlyHere.release(statement);
    }

    // Number of rows the update changed.
    return result;
  }
}
