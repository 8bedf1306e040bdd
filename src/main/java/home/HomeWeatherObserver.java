/*
 * Reacts to five LiveData streams of the home screen; $r8$classId chooses the branch and f$0 holds
 * the HomeFragment whose adapters and views are updated. Id 0 fills the daily forecast list, id 1
 * the forecast report list or an empty placeholder, and id 2 the report type tab. Id 3 handles a
 * newly chosen City: it stores it in AppState, logs a selectedCity analytics event, retimes the
 * adapters to the city's UTC offset and restyles the rain radar button for day or night. Any other
 * id handles the saved location list. Every branch calls scheduleLayout.
 */
package home;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.forecast.EmptyPlaceholder;
import app.ui.forecast.ForecastDayTabAdapter;
import app.ui.forecast.ForecastReportType;
import app.ui.forecast.ReportAdapter;
import app.weather.util.AppState;
import app.weather.util.QWeatherKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import radar.RainRadarDayNightController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;


import kotlin.jvm.internal.Intrinsics;

import qa.applab.qweather.R;

import weather.model.City;

public final /* synthetic */ class HomeWeatherObserver implements Observer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ HomeFragment f$0;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // These locals are shared by all branches; hasMore and forecastAdapter only matter in the
        // daily branch, and index only in the location branch.
        boolean hasMore = false;
        ForecastAdapter forecastAdapter = null;
        Integer index = null;
        switch (this.$r8$classId) {
            case 0: {
                HomeFragment homeFragment = this.f$0;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                RecyclerView.Adapter adapter = homeFragment.getBinding().rvDailyForecast.getAdapter();
                // If the list's adapter is not a ForecastAdapter, no days are set, but layout is
                // still scheduled.
                if (adapter instanceof ForecastAdapter) {
                    forecastAdapter = (ForecastAdapter) adapter;
                }
                // At most seven entries, never the last one
                List visibleItems = list.subList(0, Math.max(Math.min(7, list.size() - 1), 0));
                // Worked cases: 10 days show 7 with hasMore true. 3 days show 2, still true
                // because the last one is dropped. 1 day shows none, true. An empty list shows
                // none and leaves hasMore false.
                if (visibleItems.size() < list.size()) {
                    hasMore = true;
                }
                if (forecastAdapter != null) {
                    // setDays receives a subList view backed by the emitted list, not a copy of
                    // it.
                    forecastAdapter.setDays(visibleItems);
                    forecastAdapter.notifyDataSetChanged();
                }
                if (forecastAdapter != null) {
                    // The flag is set after the days, and the second notifyDataSetChanged below
                    // rebinds so the flag change is shown too.
                    forecastAdapter.setShowSeeMore(hasMore);
                }
                if (forecastAdapter != null) {
                    forecastAdapter.notifyDataSetChanged();
                }
                homeFragment.scheduleLayout();
                return;
            }
            case 1: {
                HomeFragment homeFragment = this.f$0;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                AppState appState = AppState.instance;
                // Resources are looked up by the current locale in AppState.pendingRequests;
                // checkNotNull throws when that locale has no entry.
                Object localizedResources = AppState.pendingRequests.get(AppState.currentLocale);
                Intrinsics.checkNotNull(localizedResources);
                Resources resources = (Resources) localizedResources;
                Intrinsics.checkNotNullExpressionValue(list, "forecastReports");
                // A non-empty report list is shown as it arrives. An empty one is replaced by
                // forecastDays, whose first element is turned into a placeholder carrying the
                // localized empty message and its locale.
                if (!list.isEmpty()) {
                    ReportAdapter reportAdapter = homeFragment.reportAdapter;
                    if (reportAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reportAdapter");
                        throw null;
                    }
                    reportAdapter.items = list;
                } else {
                    // get(0) requires forecastDays to hold at least one item; that same first item
                    // is overwritten on every empty emission.
                    EmptyPlaceholder placeholder = homeFragment.forecastDays.get(0);
                    placeholder.text = resources.getString(R.string.home_forecast_report_empty_placeholder);
                    placeholder.language = AppState.currentLocale;
                    ReportAdapter reportAdapter = homeFragment.reportAdapter;
                    if (reportAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reportAdapter");
                        throw null;
                    }
                    reportAdapter.items = homeFragment.forecastDays;
                }
                // The rebind happens in both cases, after items points at the chosen list.
                RecyclerView.Adapter adapter = homeFragment.reportAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reportAdapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                homeFragment.scheduleLayout();
                return;
            }
            case 2: {
                HomeFragment homeFragment = this.f$0;
                ForecastReportType reportType = (ForecastReportType) obj;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Only forwards the report type to the tab view; a null type is passed through
                // unchanged.
                homeFragment.getBinding().forecastTabView.setForecastReportType(reportType);
                homeFragment.scheduleLayout();
                return;
            }
            case 3: {
                HomeFragment homeFragment = this.f$0;
                City city = (City) obj;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                AppState appState = AppState.instance;
                // The city is written to AppState.repository even when null, replacing the
                // previous value.
                AppState.repository = city;
                Log.d("HomeFragment",
                        new StringBuilder("Location ID from viewModel.location live data: ")
                        .append(city != null ? Long.valueOf(city.cityId) : null).toString());
                String cityId;
                if (city != null) {
                    cityId = Long.valueOf(city.cityId).toString();
                } else {
                    cityId = null;
                }
                String name;
                if (city != null) {
                    name = city.name;
                } else {
                    name = null;
                }
                // The analytics event is sent only when there is a city and its name is non-null.
                // cityId is the decimal text of city.cityId, so an id of 42 is sent as "42".
                if (cityId != null && name != null) {
                    Log.d("HomeFragment",
                            "FirebaseAnalytics: selectedCity {cityID: \"" + cityId + "\", name: \"" + name + "\"}");
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(homeFragment.requireContext());
                    Intrinsics.checkNotNullExpressionValue(instance, "getInstance(requireContext())");
                    Bundle bundle = new Bundle();
                    bundle.putString("cityID", cityId);
                    bundle.putString("name", name);
                    instance.logEvent("selectedCity", bundle);
                }
                // setWeather runs before bindWeather and bindTime so both bind the new city; it is
                // also called with null.
                CurrentWeatherObserver locationChangeHandler = homeFragment.getLocationChangeHandler();
                locationChangeHandler.setWeather(city);
                locationChangeHandler.bindWeather();
                locationChangeHandler.bindTime();
                if (city != null) {
                    // The zone built from utcOffset goes both to weatherAdapter and to the day tab
                    // formatter, so the list and the day labels follow the city's clock. With a
                    // null city, both keep their previous zone.
                    TimeZone zone = QWeatherKt.getTimeZoneWithOffset(city.utcOffset);
                    ForecastAdapter weatherAdapter = homeFragment.weatherAdapter;
                    if (weatherAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("weatherAdapter");
                        throw null;
                    }
                    weatherAdapter.setTimeZone(zone);
                    ForecastAdapter weatherAdapter2 = homeFragment.weatherAdapter;
                    if (weatherAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("weatherAdapter");
                        throw null;
                    }
                    weatherAdapter2.notifyDataSetChanged();
                    ForecastDayTabAdapter forecastDayTabAdapter = homeFragment.forecastDayTabAdapter;
                    if (forecastDayTabAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("forecastDayTabAdapter");
                        throw null;
                    }
                    forecastDayTabAdapter.dayFormatter.setTimeZone(zone);
                    forecastDayTabAdapter.notifyDataSetChanged();
                }
                homeFragment.scheduleLayout();
                String weatherIcon;
                if (city != null) {
                    weatherIcon = city.weatherIconCode;
                } else {
                    weatherIcon = null;
                }
                // With a null city or a null icon code, the rain radar button keeps its current
                // style.
                if (weatherIcon != null) {
                    // Icon codes carry a "d" or "n" suffix for day or night
                    Pattern dayPattern = Pattern.compile("[0-9][0-9]d");
                    Pattern nightPattern = Pattern.compile("[0-9][0-9]n");
                    // find() searches anywhere in the code, so "10d" and "x10d" both count as day,
                    // while "10n" fails this test and matches night. The day test runs first, so a
                    // code containing both forms is treated as day.
                    if (dayPattern.matcher(weatherIcon).find()) {
                        RainRadarDayNightController controller = homeFragment.rainRadarDayNightController;
                        if (controller == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rainRadarDayNightController");
                            throw null;
                        }
                        // Day pairs black label text with the day background, and night pairs
                        // white text with the night background; update is called only after both
                        // are set.
                        int textColor = androidx.core.content.res.ResourcesCompat.getColor(((RainRadarButton) controller.target).view.getResources(), R.color.black, null);
                        RainRadarButton button = (RainRadarButton) controller.target;
                        button.backgroundRes = R.drawable.rain_radar_day;
                        button.label.setTextColor(textColor);
                        ((RainRadarButton) controller.target).update();
                    } else if (nightPattern.matcher(weatherIcon).find()) {
                        RainRadarDayNightController controller = homeFragment.rainRadarDayNightController;
                        if (controller == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rainRadarDayNightController");
                            throw null;
                        }
                        int textColor = androidx.core.content.res.ResourcesCompat.getColor(((RainRadarButton) controller.target).view.getResources(), R.color.white, null);
                        RainRadarButton button = (RainRadarButton) controller.target;
                        button.backgroundRes = R.drawable.rain_radar_night;
                        button.label.setTextColor(textColor);
                        ((RainRadarButton) controller.target).update();
                    } else {
                        // A code with neither form, such as one lacking two digits before the
                        // letter, only logs an error and leaves the button unchanged.
                        Log.e("HomeFragment", "Unable to determine day/night mode for rain radar button");
                    }
                }
                return;
            }
            default: {
                HomeFragment homeFragment = this.f$0;
                Iterable locations = (List) obj;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                ForecastAdapter2 tabAdapter = homeFragment.getTabAdapter();
                Intrinsics.checkNotNullExpressionValue(locations, "locationList");
                // Only cities whose interested value equals 1 become tabs, kept in their original
                // order.
                ArrayList selectedLocations = new ArrayList<>();
                for (Object location : locations) {
                    if (((City) location).interested == 1) {
                        selectedLocations.add(location);
                    }
                }
                tabAdapter.items = selectedLocations;
                homeFragment.getTabAdapter().notifyDataSetChanged();
                // Scans the full list, not just the tabs, for the first city whose rank is 1.
                // found stays null when the list is empty or no city has rank 1.
                Iterator iterator = locations.iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (((City) found).rank != 1);
                City rankedCity = (City) found;
                // The fetch is launched only when such a city exists, the fragment reports no data
                // loaded and pendingRefresh is false. Setting pendingRefresh right after the
                // launch stops later emissions from starting another fetch while the flag stays
                // true.
                if (rankedCity != null && !homeFragment.isDataLoaded() && !homeFragment.pendingRefresh) {
                    kotlinx.coroutines.BuildersKt.launch(homeFragment.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchForecastCoroutine(rankedCity));
                    homeFragment.pendingRefresh = true;
                }
                // While pendingUpdate is set, the scroll to the selected city is skipped. The flag
                // is cleared below, so only that one emission skips it.
                if (!homeFragment.pendingUpdate) {
                    List<City> tabItems = homeFragment.getTabAdapter().items;
                    City currentCity = null;
                    if (tabItems != null) {
                        // The first tab whose selected value equals 1 wins; if there is none, no
                        // scroll happens.
                        for (City tabCity : tabItems) {
                            if (tabCity.selected == 1) {
                                currentCity = tabCity;
                                break;
                            }
                        }
                    }
                    if (currentCity != null) {
                        try {
                            List<City> items = homeFragment.getTabAdapter().items;
                            if (items != null) {
                                // currentCity was taken from this same list, so indexOf returns
                                // its position. Any exception is only printed and leaves index
                                // null, which skips the scroll.
                                index = items.indexOf(currentCity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (index != null) {
                            homeFragment.getBinding().rvCities.scrollToPosition(index);
                        }
                    }
                }
                homeFragment.pendingUpdate = false;
                homeFragment.scheduleLayout();
                return;
            }
        }
    }

    public /* synthetic */ HomeWeatherObserver(HomeFragment homeFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = homeFragment;
    }
}
