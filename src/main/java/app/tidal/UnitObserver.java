package app.tidal;

import androidx.lifecycle.Observer;

import app.weather.TemperatureTextHelper;
import reflect.PropertyRef;
import runtime.Checks;
import app.weather.util.QWeatherKt;

/**
 * Mode 0 applies a temperature unit change; any other mode moves the tide graph's current-hour
 * marker.
 */
public final class UnitObserver implements Observer<Object> {
    public final int mode;
    public final TidesFragment fragment;

    public UnitObserver(TidesFragment tidesFragment, int i) {
        this.mode = i;
        this.fragment = tidesFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                TidesFragment tidesFragment = this.fragment;
                Integer num = (Integer) obj;
                PropertyRef<Object>[] properties = TidesFragment.properties;
                Checks.checkNotNullParameter(tidesFragment, "this$0");
                TemperatureTextHelper textHelper = tidesFragment.temperatureTextHelper;
                if (textHelper != null) {
                    // A null unit throws here, after the helper check but before the helper is
                    // changed.
                    Checks.checkNotNullExpressionValue(num, "unit");
                    textHelper.unit = num.intValue();
                    // The helper is read a second time before the text is redrawn.
                    TemperatureTextHelper sameHelper = tidesFragment.temperatureTextHelper;
                    if (sameHelper != null) {
                        sameHelper.updateText();
                        return;
                    } else {
                        Checks.throwUninitializedPropertyAccessException("temperatureTextHelper");
                        throw null;
                    }
                } else {
                    Checks.throwUninitializedPropertyAccessException("temperatureTextHelper");
                    throw null;
                }
            default:
                TidesFragment owner = this.fragment;
                Float f = (Float) obj;
                PropertyRef<Object>[] delegatedProperties = TidesFragment.properties;
                Checks.checkNotNullParameter(owner, "this$0");
                Long selectedDate = owner.selectedDate;
                // Compared by exact equality, so selectedDate must use the same day encoding as
                // getToday.
                long today = QWeatherKt.getToday();
                // The current-hour marker is shown only for today's tides.
                if (selectedDate != null && selectedDate.longValue() == today) {
                    owner.getBinding().tidalGraph.setCurrentHour(f);
                    return;
                } else {
                    // Passing null clears the marker when no date or another day is selected.
                    owner.getBinding().tidalGraph.setCurrentHour(null);
                    return;
                }
        }
    }
}
