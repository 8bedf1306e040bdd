/*
 * Applies an observed temperature unit or a list of timestamps to the detailed forecast screen,
 * chosen by mode. For a unit, it switches the fragment's temperature text, each slot view's text
 * helper and the bottom sheet adapter to the new unit and refreshes them. It then posts a
 * ForecastUpdateTask to reapply the sheet state. For timestamps, the list replaces the date tab
 * adapter's entries and the tabs are redrawn.
 */
package app.draromex;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import checks.Checks;

import controller.BottomSheetController;

import java.util.List;

import app.weather.TemperatureFormatter;
import qa.applab.qweather.ui.draromex.WeatherParametersView;

public final class ForecastObserver implements Observer {
    public final int mode;
    public final DraroMexFragment fragment;

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0: {
                DraroMexFragment fragment = this.fragment;
                Integer unit = (Integer) value;
                Checks.checkParameterNotNull(fragment, "this$0");
                TemperatureFormatter temperatureHolder = fragment.temperatureHolder;
                // The fragment's temperature holder is optional: when it is null it is skipped
                // rather than treated as an error.
                if (temperatureHolder != null) {
                    Checks.checkValueNotNull(unit, "unit");
                    temperatureHolder.setUnit(unit);
                }
                TemperatureFormatter currentHolder = fragment.temperatureHolder;
                // The field is read again after setting the unit, so updateText runs with the new
                // unit.
                if (currentHolder != null) {
                    currentHolder.updateText();
                }
                WeatherParametersView[] weatherViews = fragment.weatherViews;
                if (weatherViews == null) {
                    Checks.throwUninitialized("weatherParameterViews");
                    throw null;
                }
                for (WeatherParametersView weatherParametersView : weatherViews) {
                    Checks.checkValueNotNull(unit, "unit");
                    int intValue = unit;
                    TemperatureFormatter textHelper = weatherParametersView.temperatureTextHelper;
                    // Unlike the fragment's holder, every slot view must already have its text
                    // helper; a missing one stops the loop partway, after the earlier views have
                    // been converted.
                    if (textHelper == null) {
                        Checks.throwUninitialized("temperatureTextHelper");
                        throw null;
                    }
                    // The unit is set before updateText, so the refreshed text uses it.
                    textHelper.setUnit(intValue);
                    textHelper.updateText();
                }
                BottomSheetController controller = fragment.bottomSheetController;
                Checks.checkValueNotNull(unit, "unit");
                int intValue = unit;
                DraroMexAdapter forecastAdapter = controller.adapter;
                forecastAdapter.setTemperatureUnit(intValue);
                // Mode 1 is passed to the posted task, and both of its branches reapply the sheet
                // state in the same way.
                forecastAdapter.notifyDataSetChanged();
                ((CoordinatorLayout) ((DraroMexFragment) controller.fragment).getBinding().rootLayout).post(new ForecastUpdateTask(controller, 1));
                return;
            }
            default: {
                DraroMexFragment fragment = this.fragment;
                List list = (List) value;
                Checks.checkParameterNotNull(fragment, "this$0");
                TimeSlotAdapter timeSlotAdapter = fragment.dateTabAdapter;
                if (timeSlotAdapter == null) {
                    Checks.throwUninitialized("dateAdapter");
                    throw null;
                }
                // A null list is stored as it is, because nothing here checks it.
                timeSlotAdapter.timestamps = list;
                timeSlotAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    public ForecastObserver(DraroMexFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
