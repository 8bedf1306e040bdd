package transforms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.weather.util.AppState
import home.HomeViewModel
import weather.model.City
import weather.model.NotificationRecord
import weather.model.WeatherForecast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Reads behind the home screen's lists. */
object HomeFunctions {
    /** The city's daily forecasts from today on (dates as yyyyMMdd); no city gives an empty list. */
    val TAB_CONTENT: (City?) -> LiveData<List<WeatherForecast>> = { city ->
        if (city == null) MutableLiveData(emptyList())
        else AppState.instance.getDatabase().locationDao().observeForecastMasters(
            city.cityId, SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()).toLong()
        )
    }

    /** The marine forecast reports of the state's day, language and report type. */
    val DAY_LABEL: (HomeViewModel.UiState) -> LiveData<List<NotificationRecord>> = { state ->
        AppState.instance.getDatabase().locationDao()
            .observeForecastReports(state.timestamp, state.language, state.forecastType)
    }
}
