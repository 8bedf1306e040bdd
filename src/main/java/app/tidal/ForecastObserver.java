/*
 * Observes two kinds of value for a TidesFragment, chosen by mode. A LocationDetails bundle (mode
 * 0) fills the temperature, day name and weather icon. An integer tide unit (any other mode)
 * highlights the meter or feet label and passes the unit to the tidal graph. Both paths write into
 * views reached through getBinding.
 */
package app.tidal;

import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.weather.TemperatureFormatter;
import qa.applab.qweather.R;
import qa.applab.qweather.ui.tides.TidalGraphView;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;
import app.weather.util.QWeatherKt;
import weather.model.WeatherForecast;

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
                LocationDetails cityGroup = (LocationDetails) o;
                Intrinsics.checkNotNullParameter(tidesFragment, "this$0");
                if (cityGroup != null) {
                    // The log line is written for any non-null value, before the completeness
                    // check below, so incomplete updates still appear in the log.
                    Log.d("ClimateData", "Forecast ID: " + (cityGroup.weather != null ? Long.valueOf(cityGroup.weather.forecastStart) : null) + "\nLocale: " + cityGroup.locale + "\nTemperature Unit: " + cityGroup.unit + "\nWind Speed Unit: " + cityGroup.maxValue);
                }
                // Only apply the data once every part of it is present.
                if (cityGroup != null && cityGroup.weather != null && cityGroup.locale != null && cityGroup.unit != null && cityGroup.maxValue != null) {
                    TemperatureFormatter textHelper = tidesFragment.temperatureFormatter;
                    if (textHelper != null) {
                        WeatherForecast forecast = cityGroup.weather;
                        // The formatter's maximum is taken from the forecast's tideLow field, and
                        // the text is then rebuilt with it.
                        textHelper.setMaxTemperature(forecast != null ? forecast.tideLow : null);
                        textHelper.updateText();
                        TextView dayLabel = tidesFragment.getBinding().climateText;
                        String str = cityGroup.locale;
                        // Only "en" and "ar" are handled. Any other locale throws
                        // IllegalStateException after the temperature text has already been
                        // updated.
                        if (Intrinsics.areEqual(str, "en")) {
                            WeatherForecast dayForecast = cityGroup.weather;
                            dayName = dayForecast != null ? dayForecast.dayName : null;
                        } else if (Intrinsics.areEqual(str, "ar")) {
                            WeatherForecast dayForecast = cityGroup.weather;
                            dayName = dayForecast != null ? dayForecast.dayNameAr : null;
                        } else {
                            throw new IllegalStateException(("Illegal locale: " + cityGroup.locale).toString());
                        }
                        dayLabel.setText(dayName);
                        WeatherForecast iconForecast = cityGroup.weather;
                        // getWeatherIcon combines dayIcon with forecastDays, and a null result
                        // leaves the previous image in place.
                        Integer iconRes = QWeatherKt.getWeatherIcon(iconForecast != null ? iconForecast.dayIcon : null, iconForecast != null ? Integer.valueOf(iconForecast.forecastDays) : null);
                        if (iconRes != null) {
                            tidesFragment.getBinding().climateImage.setImageResource(iconRes);
                            return;
                        }
                        return;
                    }
                    // This is reached when the fragment's temperatureFormatter was never assigned,
                    // and the exception names that field.
                    Intrinsics.throwUninitializedPropertyAccessException("temperatureFormatter");
                    throw null;
                }
                return;
            default:
                TidesFragment owner = this.fragment;
                Integer num = (Integer) o;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Both colors are read once: the selected unit's label gets appYellowColor and the
                // other label gets white.
                int color = ResourcesCompat.getColor(owner.getResources(), R.color.white, null);
                int color2 = ResourcesCompat.getColor(owner.getResources(), R.color.appYellowColor, null);
                // Unit 0 highlights meters and unit 1 highlights feet. A null or any other value
                // throws IllegalStateException before any label changes.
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
                // Tide labels are refreshed before the graph receives the new unit. The not-null
                // check on num cannot fail here, because null was rejected above.
                owner.updateTideLabels();
                TidalGraphView tidalGraphView = owner.getBinding().tidalGraph;
                Intrinsics.checkNotNullExpressionValue(num, "unit");
                tidalGraphView.setUnit(num.intValue());
                return;
        }
    }
}
