/*
 * Reacts to two live values for the detailed forecast screen, chosen by mode: mode 0 takes a wind
 * speed unit, and any other mode takes a selected date. A unit change is pushed into the bottom
 * sheet's forecast adapter and the list is redrawn. A ForecastSyncTask is then posted to reapply
 * the sheet's state. A date change is stored in the fragment's tab state and set as the selected
 * time in the date tab adapter. It is also compared with today to show or hide the today
 * indicator.
 */
package app.draromex;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import checks.Checks;

import controller.BottomSheetController;

import databinding.FragmentDetailedForecastBinding;

import java.util.Calendar;
import java.util.Date;

import app.weather.util.AppState;
import app.weather.util.QWeatherKt;

public final class DetailObserver implements Observer {
    public final int mode;
    public final DraroMexFragment fragment;

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0: {
                DraroMexFragment fragment = this.fragment;
                // A null unit fails the check below before it is unboxed.
                Integer unit = (Integer) value;
                Checks.checkParameterNotNull(fragment, "this$0");
                BottomSheetController controller = fragment.bottomSheetController;
                Checks.checkValueNotNull(unit, "unit");
                int intValue = unit;
                DraroMexAdapter forecastAdapter = controller.adapter;
                forecastAdapter.setWindSpeedUnit(intValue);
                forecastAdapter.notifyDataSetChanged();
                ((CoordinatorLayout) ((DraroMexFragment) controller.fragment).getBinding().rootLayout).post(new ForecastSyncTask(controller, 0));
                return;
            }
            default: {
                DraroMexFragment fragment = this.fragment;
                Long date = (Long) value;
                Checks.checkParameterNotNull(fragment, "this$0");
                DateTabState tabState = fragment.tabObserver;
                Checks.checkValueNotNull(date, "date");
                // The tab state gets the date before update is called, so the update with the
                // current locale works on the new date.
                tabState.date = date;
                DateTabState selectedTabState = fragment.tabObserver;
                AppState appState = AppState.instance;
                selectedTabState.update(AppState.currentLocale);
                TimeSlotAdapter timeSlotAdapter = fragment.dateTabAdapter;
                if (timeSlotAdapter == null) {
                    // If throwUninitialized returns, the throw null that follows still ends the
                    // branch with a NullPointerException.
                    Checks.throwUninitialized("dateAdapter");
                    throw null;
                }
                timeSlotAdapter.selectedTime = date;
                RecyclerView.Adapter dateAdapter = fragment.dateTabAdapter;
                if (dateAdapter == null) {
                    Checks.throwUninitialized("dateAdapter");
                    throw null;
                }
                dateAdapter.notifyDataSetChanged();
                Date time = Calendar.getInstance().getTime();
                Checks.checkValueNotNull(time, "getInstance().time");
                // Today is turned into a yyyymmdd long and compared with the observed date by
                // value; visibility 0 shows the indicator and 8 hides it.
                long today = QWeatherKt.dateToYyyymmdd(time);
                ((FragmentDetailedForecastBinding) fragment.getBinding().fragmentDraroMex).todayIndicator.setVisibility(date.longValue() == today ? 0 : 8);
                return;
            }
        }
    }

    public DetailObserver(DraroMexFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
