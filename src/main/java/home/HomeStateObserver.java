/*
 * Reacts to three LiveData streams of the home screen; $r8$classId picks the branch and f$0 holds
 * the HomeFragment. Id 0 reads a LocationSource and shows or hides the location tabs. Any id above
 * 1 also reads a LocationSource, to hide the Qatar options. Id 1 applies a new temperature unit to
 * the forecast list and to both gauges. Every branch ends with scheduleLayout.
 */
package home;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;


import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class HomeStateObserver implements Observer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ HomeFragment f$0;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        if (this.$r8$classId == 0) {
            HomeFragment homeFragment = this.f$0;
            LocationSource locationSource = (LocationSource) obj;
            Intrinsics.checkNotNullParameter(homeFragment, "this$0");
            // Maps the enum to its ordinal plus one, with -1 for null. The first LocationSource
            // constant gives 1 and shows the tabs. The second gives 2 and hides them (8 is
            // View.GONE). Null or any later constant leaves the visibility alone.
            int i = locationSource == null ? -1 : locationSource.ordinal() + 1;
            if (i == 1) {
                homeFragment.getBinding().locationTabsView.setVisibility(0);
            } else if (i == 2) {
                homeFragment.getBinding().locationTabsView.setVisibility(8);
            }
            homeFragment.scheduleLayout();
        } else if (this.$r8$classId != 1) {
            HomeFragment homeFragment2 = this.f$0;
            LocationSource locationSource2 = (LocationSource) obj;
            Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
            // Only the second LocationSource constant acts here, hiding the Qatar options, their
            // divider and the buttons; this branch never shows them again.
            if ((locationSource2 == null ? -1 : locationSource2.ordinal() + 1) == 2) {
                homeFragment2.getBinding().qatarOptionsView.setVisibility(8);
                homeFragment2.getBinding().qatarOptionsDivider.setVisibility(8);
                homeFragment2.setButtonsVisible(false);
            }
            homeFragment2.scheduleLayout();
        } else {
            HomeFragment homeFragment3 = this.f$0;
            Integer num = (Integer) obj;
            Intrinsics.checkNotNullParameter(homeFragment3, "this$0");
            ForecastAdapter forecastAdapter = homeFragment3.weatherAdapter;
            if (forecastAdapter != null) {
                Intrinsics.checkNotNullExpressionValue(num, "unit");
                // The unit is set on the adapter before notifyDataSetChanged, so the rebound rows
                // use it.
                forecastAdapter.setTempUnit(num);
                RecyclerView.Adapter adapter = homeFragment3.weatherAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // Each gauge gets the unit and then refresh. A null weatherAdapter throws
                    // before either gauge is touched.
                    homeFragment3.getLocationChangeHandler().temperatureGauge.setUnit(num);
                    homeFragment3.getLocationChangeHandler().temperatureGauge.refresh();
                    homeFragment3.getLocationChangeHandler().feelsLikeGauge.setUnit(num);
                    homeFragment3.getLocationChangeHandler().feelsLikeGauge.refresh();
                    homeFragment3.scheduleLayout();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("weatherAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("weatherAdapter");
            throw null;
        }
    }

    public /* synthetic */ HomeStateObserver(HomeFragment homeFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = homeFragment;
    }
}
