package app.tidal;

import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.weather.TemperatureTextHelper;
import qa.applab.qweather.R;
import qa.applab.qweather.ui.tides.TidalGraphView;
import reflect.PropertyRef;
import androidx.core.content.res.ResourcesCompat;
import runtime.Checks;
import app.weather.util.QWeatherKt;
import weather.model.WeatherForecast;

/**
 * Mode 0 applies a combined forecast group to the day header; any other mode reacts to a tide unit
 * change.
 */
public final class ForecastObserver implements Observer<Object> {
    public final int mode;
    public final TidesFragment fragment;

    public ForecastObserver(TidesFragment tidesFragment, int i) {
        this.mode = i;
        this.fragment = tidesFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object o) {
        String dayName;
        switch (this.mode) {
            case 0:
                TidesFragment tidesFragment = this.fragment;
                CityGroup cityGroup = (CityGroup) o;
                PropertyRef<Object>[] properties = TidesFragment.properties;
                Checks.checkNotNullParameter(tidesFragment, "this$0");
                if (cityGroup != null) {
                    // Logged even when parts are missing, so incomplete groups can still be seen.
                    Log.d("ClimateData", "Forecast ID: " + (cityGroup.forecast != null ? Long.valueOf(cityGroup.forecast.forecastStart) : null) + "\nLocale: " + cityGroup.locale + "\nTemperature Unit: " + cityGroup.temperatureUnit + "\nWind Speed Unit: " + cityGroup.windSpeedUnit);
                }
                // Only apply the data once every part of it is present.
                if (cityGroup != null && cityGroup.forecast != null && cityGroup.locale != null && cityGroup.temperatureUnit != null && cityGroup.windSpeedUnit != null) {
                    TemperatureTextHelper textHelper = tidesFragment.temperatureTextHelper;
                    if (textHelper != null) {
                        WeatherForecast forecast = cityGroup.forecast;
                        // The helper's maxTemperature field is fed the forecast's tideLow value.
                        textHelper.maxTemperature = forecast != null ? forecast.tideLow : null;
                        textHelper.updateText();
                        TextView dayLabel = tidesFragment.getBinding().dayLabel;
                        String str = cityGroup.locale;
                        // Only "en" and "ar" are supported; any other locale, including null,
                        // throws.
                        if (Checks.areEqual(str, "en")) {
                            WeatherForecast dayForecast = cityGroup.forecast;
                            dayName = dayForecast != null ? dayForecast.dayName : null;
                        } else if (Checks.areEqual(str, "ar")) {
                            WeatherForecast dayForecast = cityGroup.forecast;
                            dayName = dayForecast != null ? dayForecast.dayNameAr : null;
                        } else {
                            throw new IllegalStateException(("Illegal locale: " + cityGroup.locale).toString());
                        }
                        dayLabel.setText(dayName);
                        WeatherForecast iconForecast = cityGroup.forecast;
                        // getWeatherIcon may return null, in which case the previous icon stays in
                        // place.
                        Integer iconRes = QWeatherKt.getWeatherIcon(iconForecast != null ? iconForecast.dayIcon : null, iconForecast != null ? Integer.valueOf(iconForecast.forecastDays) : null);
                        if (iconRes != null) {
                            tidesFragment.getBinding().dayIcon.setImageResource(iconRes);
                            return;
                        }
                        return;
                    }
                    Checks.throwUninitializedPropertyAccessException("temperatureTextHelper");
                    throw null;
                }
                return;
            default:
                TidesFragment owner = this.fragment;
                Integer num = (Integer) o;
                PropertyRef<Object>[] delegatedProperties = TidesFragment.properties;
                Checks.checkNotNullParameter(owner, "this$0");
                int color = ResourcesCompat.getColor(owner.z(), R.color.white, null);
                int color2 = ResourcesCompat.getColor(owner.z(), R.color.appYellowColor, null);
                // Unit 0 highlights the meter label and unit 1 the feet label; null or any other
                // value throws before any view changes.
                if (num == null || num.intValue() != 0) {
                    if (num == null || num.intValue() != 1) {
                        throw new IllegalStateException(("Illegal unit: " + num).toString());
                    }
                    owner.getBinding().meterLabel.setTextColor(color);
                    owner.getBinding().feetLabel.setTextColor(color2);
                } else {
                    owner.getBinding().meterLabel.setTextColor(color2);
                    owner.getBinding().feetLabel.setTextColor(color);
                }
                // Labels are refreshed before the graph gets the new unit.
                owner.updateTideLabels();
                TidalGraphView tidalGraphView = owner.getBinding().tidalGraph;
                Checks.checkNotNullExpressionValue(num, "unit");
                tidalGraphView.setUnit(num.intValue());
                return;
        }
    }
}
