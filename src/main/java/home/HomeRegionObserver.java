/*
 * Reacts to three LiveData streams of the home screen; $r8$classId selects the branch and f$0
 * holds the HomeFragment. Id 0 loads a new list of forecast days into the day tabs. Id 1 passes an
 * Integer to the wind parameters view. Any other id switches the screen between the Qatar and
 * worldwide modes from a Long flag. The day and mode branches end with scheduleLayout.
 */
package home;

import androidx.lifecycle.Observer;

import app.ui.forecast.ForecastDayTabAdapter;

import java.util.List;


import kotlin.jvm.internal.Intrinsics;

import qa.applab.qweather.lib.WindParametersView;

public final /* synthetic */ class HomeRegionObserver implements Observer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ HomeFragment f$0;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.$r8$classId;
        if (i == 0) {
            HomeFragment homeFragment = this.f$0;
            List list = (List) obj;
            Intrinsics.checkNotNullParameter(homeFragment, "this$0");
            ForecastDayTabAdapter forecastDayTabAdapter = homeFragment.forecastDayTabAdapter;
            if (forecastDayTabAdapter != null) {
                // The list is assigned as it arrives and the whole adapter is rebound; a null
                // forecastDayTabAdapter throws through the Kotlin helper instead.
                forecastDayTabAdapter.days = list;
                forecastDayTabAdapter.notifyDataSetChanged();
                homeFragment.scheduleLayout();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("forecastDayTabAdapter");
            throw null;
        } else if (i != 1) {
            HomeFragment homeFragment2 = this.f$0;
            Long l = (Long) obj;
            Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
            boolean z = true;
            // A value of 0 selects the Worldwide tab and hides the Qatar options, their divider
            // and the buttons (8 is View.GONE). A value of 1 selects Qatar and shows them (0 is
            // View.VISIBLE). Null or any other value leaves the tabs and these views as they were.
            if (l != null && l.longValue() == 0) {
                homeFragment2.getBinding().qatarOptionsView.setVisibility(8);
                homeFragment2.getBinding().qatarOptionsDivider.setVisibility(8);
                LocationTabController tabController = homeFragment2.getTabController();
                tabController.select(LocationTab.Worldwide);
                homeFragment2.setButtonsVisible(false);
            } else if (l != null && l.longValue() == 1) {
                homeFragment2.getBinding().qatarOptionsView.setVisibility(0);
                homeFragment2.getBinding().qatarOptionsDivider.setVisibility(0);
                LocationTabController tabController2 = homeFragment2.getTabController();
                tabController2.select(LocationTab.Qatar);
                homeFragment2.setButtonsVisible(true);
            }
            ForecastAdapter2 tabAdapter = homeFragment2.getTabAdapter();
            // The add button is shown only for 0: for 1, null or any other value, z is cleared and
            // showAddButton becomes false.
            if (l == null || l.longValue() != 0) {
                z = false;
            }
            tabAdapter.showAddButton = z;
            homeFragment2.getTabAdapter().notifyDataSetChanged();
            // pendingUpdate is cleared on every emission, whatever value arrived, before layout is
            // scheduled.
            homeFragment2.pendingUpdate = false;
            homeFragment2.scheduleLayout();
        } else {
            HomeFragment homeFragment3 = this.f$0;
            Integer num = (Integer) obj;
            Intrinsics.checkNotNullParameter(homeFragment3, "this$0");
            WindParametersView windParametersView = homeFragment3.getBinding().windParametersView;
            Intrinsics.checkNotNullExpressionValue(windParametersView, "binding.windParametersView");
            // Only the Integer comes from the stream; the other two arguments are fixed at -1.0
            // and -1.
            WindParametersView.Companion.update(windParametersView, -1.0, -1, num);
        }
    }

    public /* synthetic */ HomeRegionObserver(HomeFragment homeFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = homeFragment;
    }
}
