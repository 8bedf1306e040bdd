/*
 * Reacts to four LiveData streams of the home screen; $r8$classId chooses the branch and f$0 holds
 * the HomeFragment to update. Id 0 rebinds the shown time and id 1 moves the selected forecast
 * day. Id 2 moves the top guideline to a Rect's top. Any larger id relabels the location tab from
 * a City and refreshes all app widgets. The day and guideline branches end with scheduleLayout.
 */
package home;

import android.graphics.Rect;

import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.forecast.ForecastDayTabAdapter;
import localization.LocalizedText;
import app.widget.WidgetUtils;

import java.util.Calendar;


import kotlin.jvm.internal.Intrinsics;

import weather.model.City;

public final /* synthetic */ class HomeLocationObserver implements Observer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ HomeFragment f$0;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.$r8$classId;
        if (i == 0) {
            HomeFragment homeFragment = this.f$0;
            // The Calendar value itself is unused; each emission only serves as a signal to call
            // bindTime.
            Calendar calendar = (Calendar) obj;
            Intrinsics.checkNotNullParameter(homeFragment, "this$0");
            homeFragment.getLocationChangeHandler().bindTime();
        } else if (i == 1) {
            HomeFragment homeFragment2 = this.f$0;
            Long l = (Long) obj;
            Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
            ForecastDayTabAdapter forecastDayTabAdapter = homeFragment2.forecastDayTabAdapter;
            if (forecastDayTabAdapter != null) {
                Intrinsics.checkNotNullExpressionValue(l, "date");
                // Storing the date and then calling notifyDataSetChanged rebinds every tab, so
                // both the previous and the new selection are redrawn.
                forecastDayTabAdapter.selectedDate = l;
                RecyclerView.Adapter adapter = homeFragment2.forecastDayTabAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    homeFragment2.scheduleLayout();
                    return;
                }
                // The Kotlin helper throws, so the throw null after it is never reached; this path
                // runs only while forecastDayTabAdapter is still null.
                Intrinsics.throwUninitializedPropertyAccessException("forecastDayTabAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("forecastDayTabAdapter");
            throw null;
        } else if (i != 2) {
            HomeFragment homeFragment3 = this.f$0;
            City city = (City) obj;
            Intrinsics.checkNotNullParameter(homeFragment3, "this$0");
            // A null city clears both the stored labelProvider and the shown label, so the tab
            // does not keep the previous city's name.
            if (city != null) {
                LocationTabController tabController = homeFragment3.getTabController();
                String str = city.name;
                String str2 = city.nameAr;
                // The same LocalizedText, pairing the city's name with its nameAr value, is kept
                // in labelProvider and passed to setLabel.
                tabController.setLabel(tabController.labelProvider = new LocalizedText(str, str2));
            } else {
                LocationTabController tabController2 = homeFragment3.getTabController();
                tabController2.labelProvider = null;
                tabController2.setLabel(null);
            }
            // Widgets are refreshed on every emission, a null city included.
            WidgetUtils.updateAllWidgets(homeFragment3.requireContext());
        } else {
            HomeFragment homeFragment4 = this.f$0;
            Rect rect = (Rect) obj;
            Intrinsics.checkNotNullParameter(homeFragment4, "this$0");
            Guideline guideline = homeFragment4.getBinding().topGuideline;
            // A null Rect throws here, before the guideline is changed.
            Intrinsics.checkNotNull(rect);
            guideline.setGuidelineBegin(rect.top);
            homeFragment4.scheduleLayout();
        }
    }

    public /* synthetic */ HomeLocationObserver(HomeFragment homeFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = homeFragment;
    }
}
