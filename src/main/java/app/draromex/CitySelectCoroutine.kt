/*
 * Runs the location DAO's selectInCategory for one city id, as a suspend call.
 */
package app.draromex

import app.weather.util.AppState

class CitySelectCoroutine(val cityId: Long) {
  suspend operator fun invoke() {
    AppState.getDatabase().locationDao().selectInCategory(cityId)
  }
}
