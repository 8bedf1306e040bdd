/*
 * Fetches season data on the IO dispatcher, then must be on the main thread to publish it and
 * clear loading.
 */
package season

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.weather.api.WeatherService

class SeasonLoadContinuation(private val viewModel: SeasonViewModel) {
    suspend operator fun invoke() {
        viewModel.seasons.value = withContext(Dispatchers.IO) {
            WeatherService.fetchSeason()
        }
        viewModel.loading.value = false
    }
}
