/*
 * Observes two values for a TidesFragment, chosen by mode. An integer temperature unit (mode 0) is
 * passed to the fragment's TemperatureFormatter before its text is rebuilt. A Float hour (any
 * other mode) is shown as the current-hour marker on the tidal graph.
 */
package app.tidal;

import androidx.lifecycle.Observer;

import app.weather.TemperatureFormatter;
import kotlin.jvm.internal.Intrinsics;
import app.weather.util.QWeatherKt;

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
                Intrinsics.checkNotNullParameter(tidesFragment, "this$0");
                // Mode 0 needs temperatureFormatter assigned, or it throws
                // UninitializedPropertyAccessException. A null unit fails the not-null check
                // before setUnit is reached.
                TemperatureFormatter textHelper = tidesFragment.temperatureFormatter;
                if (textHelper != null) {
                    Intrinsics.checkNotNullExpressionValue(num, "unit");
                    // updateText is called after setUnit so the text is rebuilt with the new unit.
                    textHelper.setUnit(num.intValue());
                    TemperatureFormatter sameHelper = tidesFragment.temperatureFormatter;
                    if (sameHelper != null) {
                        sameHelper.updateText();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("temperatureFormatter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("temperatureFormatter");
                    throw null;
                }
            default:
                TidesFragment owner = this.fragment;
                Float f = (Float) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Long selectedDate = owner.getSelectedDate();
                long today = QWeatherKt.getToday();
                // The current-hour marker is shown only for today's tides.
                if (selectedDate != null && selectedDate.longValue() == today) {
                    owner.getBinding().tidalGraph.setCurrentHour(f);
                    return;
                } else {
                    owner.getBinding().tidalGraph.setCurrentHour(null);
                    return;
                }
        }
    }
}
