/*
 * Feeds three kinds of observed values into the detailed forecast screen, chosen by mode. Mode 0
 * moves the top guideline to the top edge of a Rect. Mode 1 hands a list to the home tab adapter
 * and records the selected city. Any other mode spreads a forecast list over the per-slot weather
 * views and the bottom sheet list. It clears every slot view, shifts each snapshot's time to the
 * selected city's local hour and binds the snapshot to that hour's three-hour slot view. Finally
 * it refreshes the sheet adapter and posts a ForecastLoadTask.
 */
package app.draromex;

import android.graphics.Rect;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import checks.Checks;

import controller.BottomSheetController;

import databinding.FragmentDetailedForecastBinding;

import home.ForecastAdapter2;

import java.util.Calendar;
import java.util.List;

import weather.model.City;
import weather.model.WeatherSnapshot;

import qa.applab.qweather.ui.draromex.WeatherParametersView;

import app.weather.util.AppState;

public final class ForecastListObserver implements Observer {
    public final int mode;
    public final DraroMexFragment fragment;

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0: {
                DraroMexFragment fragment = this.fragment;
                Rect rect = (Rect) value;
                Checks.checkParameterNotNull(fragment, "this$0");
                ((FragmentDetailedForecastBinding) fragment.getBinding().fragmentDraroMex).topGuideline.setGuidelineBegin(rect.top);
                return;
            }
            case 1: {
                DraroMexFragment fragment = this.fragment;
                List list = (List) value;
                Checks.checkParameterNotNull(fragment, "this$0");
                ForecastAdapter2 homeTabAdapter = fragment.homeTabAdapter;
                if (homeTabAdapter == null) {
                    Checks.throwUninitialized("homeTabAdapter");
                    throw null;
                }
                homeTabAdapter.items = list;
                City city = (City) fragment.getViewModel().selectedCity.getValue();
                // With no selected city, the stored id is 0L.
                homeTabAdapter.selectedCityId = city != null ? city.cityId : 0L;
                RecyclerView.Adapter adapter = fragment.homeTabAdapter;
                if (adapter == null) {
                    Checks.throwUninitialized("homeTabAdapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                DraroMexFragment fragment = this.fragment;
                List list = (List) value;
                Checks.checkParameterNotNull(fragment, "this$0");
                Object selectedCity = fragment.getViewModel().selectedCity.getValue();
                // This mode requires a selected city, because its utcOffset drives the slot choice
                // below.
                Checks.checkNotNull(selectedCity);
                City city = (City) selectedCity;
                WeatherParametersView[] weatherViews = fragment.weatherViews;
                if (weatherViews == null) {
                    Checks.throwUninitialized("weatherParameterViews");
                    throw null;
                }
                // Clearing every view first keeps a slot with no snapshot in this list from
                // showing stale data; bind(null) leaves each view's visibility as it was.
                for (WeatherParametersView weatherParametersView : weatherViews) {
                    weatherParametersView.bind(null);
                }
                Checks.checkValueNotNull(list, "forecast");
                for (WeatherSnapshot weatherSnapshot : (List<WeatherSnapshot>) list) {
                    AppState appState = AppState.instance;
                    Calendar calendar = Calendar.getInstance(appState.getGmtZone());
                    // cacheTime is in seconds, so it is scaled to milliseconds; the calendar
                    // starts in GMT, so the offset added below is the only shift.
                    calendar.setTimeInMillis(weatherSnapshot.cacheTime * 1000L);
                    int utcOffset = city.utcOffset;
                    // Slot 12 is the default and is kept when the hour is 11 to 14, because that
                    // branch assigns nothing.
                    int slotHour = 12;
                    // shift to the city's local time (minutes), then read the hour of day
                    calendar.add(12, utcOffset);
                    // Example: a snapshot at 10:00 UTC for a city with utcOffset 180 reads here as
                    // hour 13.
                    int hour = calendar.get(11);
                    // pick the three-hour slot the local hour falls into
                    if (hour >= 0 && hour < 3) {
                        slotHour = 0;
                    } else if (2 <= hour && hour < 6) {
                        slotHour = 3;
                    } else if (5 <= hour && hour < 9) {
                        slotHour = 6;
                    } else if (8 <= hour && hour < 12) {
                        slotHour = 9;
                    } else if (!(11 <= hour && hour < 15)) {
                        if (14 <= hour && hour < 18) {
                            slotHour = 15;
                        } else if (17 <= hour && hour < 21) {
                            slotHour = 18;
                        } else {
                            if (!(20 <= hour && hour < 24)) {
                                // An hour outside every range skips the snapshot without touching
                                // any view.
                                continue;
                            }
                            slotHour = 21;
                        }
                    }
                    // Slots 0 to 21 map to indices 0 to 7, so the view array needs eight entries;
                    // for example, slot 12 gives index 4. A later snapshot in the same slot
                    // rebinds the same view and replaces the earlier one.
                    int index = slotHour / 3;
                    WeatherParametersView[] slotViews = fragment.weatherViews;
                    if (slotViews == null) {
                        Checks.throwUninitialized("weatherParameterViews");
                        throw null;
                    }
                    WeatherParametersView weatherParametersView = slotViews[index];
                    // Only slots that receive a snapshot are made visible (0 is VISIBLE).
                    weatherParametersView.setVisibility(0);
                    weatherParametersView.bind(weatherSnapshot);
                }
                BottomSheetController controller = fragment.bottomSheetController;
                DraroMexAdapter forecastAdapter = controller.adapter;
                // The whole list goes to the sheet adapter, including any snapshot that was
                // skipped above.
                forecastAdapter.setItems(list);
                // After the redraw, a ForecastLoadTask is posted to the root layout to reapply the
                // sheet's state.
                forecastAdapter.notifyDataSetChanged();
                ((CoordinatorLayout) ((DraroMexFragment) controller.fragment).getBinding().rootLayout).post(new ForecastLoadTask(controller, 0));
                return;
            }
        }
    }

    public ForecastListObserver(DraroMexFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
