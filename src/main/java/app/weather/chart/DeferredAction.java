/*
 * Runnable holding one of four deferred UI steps, picked by the type given at construction and
 * applied to target, which must be the matching fragment or controller. Type 0 scrolls the
 * rainfall chart to one end based on the locale. Type 1 invokes the month tab controller's
 * listener with 10. Type 2 sizes the home screen's top padding and filler view from measured
 * heights. Any other type centres the tide graph on the current hour.
 */
package app.weather.chart;

import android.util.Log;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import home.HomeFragment;
import home.LocationSource;
import weather.model.City;
import app.weather.util.AppState;
import controllers.MonthTabController;
import app.tidal.TidesFragment;

public final class DeferredAction implements Runnable {

    public final int type;
    public final Object target;

    @Override
    public final void run() {
        switch (type) {
            case 0 -> {
                HorizontalScrollView horizontalScrollView = ((DailyWeatherRainfallFragment) target).getBinding().chartScroll;
                AppState appState = AppState.instance;
                String str = AppState.localeLiveData.getValue();
                // 17 = View.FOCUS_LEFT, 66 = View.FOCUS_RIGHT
                int direction = 17;
                // A null locale keeps the left scroll. The direction becomes right only when both
                // the hash check and the string comparison succeed.
                if (str != null) {
                    int hashCode = str.hashCode();
                    if (hashCode != 3121) {
                        if (hashCode == 3241) {
                            str.equals("");
                        }
                    } else if (str.equals("")) {
                        direction = 66;
                    }
                }
                horizontalScrollView.fullScroll(direction);
            }
            case 1 -> {
                MonthTabController monthTabController = (MonthTabController) target;
                Intrinsics.checkNotNullParameter(monthTabController, "");
                Function1<Integer, kotlin.Unit> labelFormatter = monthTabController.getListener();
                if (labelFormatter != null) {
                    labelFormatter.invoke(10);
                }
            }
            case 2 -> {
                HomeFragment homeFragment = (HomeFragment) target;
                Intrinsics.checkNotNullParameter(homeFragment, "");
                int height = homeFragment.getBinding().headerContainer.getHeight();
                int height2 = homeFragment.getBinding().contentContainer.getHeight();
                int bottom = homeFragment.getBinding().summaryView.getBottom();
                // A zero size means a view has not been measured yet, so the padding and the
                // filler are left alone; layoutPosted is still cleared below.
                if (height > 0 && height2 > 0 && bottom > 0) {
                    homeFragment.getBinding().scrollContent.setPadding(0, height, 0, 0);
                    // The filler height is the content height minus the header and summary space.
                    // For example, content 2000, summary bottom 1200 and header 300 give 500.
                    int i = height2 - (bottom + height);
                    City city = homeFragment.getViewModel().getCity().getValue();
                    // The filler is shown when the city's isQatar field is 0 or the source tab is
                    // the current location.
                    boolean z = city != null && city.isQatar == 0L || homeFragment.getViewModel().getSourceTab().getValue() == LocationSource.SOURCE_CURRENT_LOCATION;
                    City city2 = homeFragment.getViewModel().getCity().getValue();
                    String str2 = "computeDynamicViewSize: h1 = " + height2 + "" + bottom + "" + height + ", height = " + i + ", categoryId = " + (city2 != null ? Long.valueOf(city2.isQatar) : null) + ", whiteViewVisible = " + z;
                    Log.d("HomeFragment", str2);
                    LinearLayout linearLayout = homeFragment.getBinding().whiteView;
                    // Width -1 is MATCH_PARENT. The height falls to 0 when the gap is not positive
                    // or the filler should be hidden.
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, i > 0 && z ? i : 0));
                }
                // Cleared whether or not the sizing above ran.
                homeFragment.layoutPosted = false;
            }
            default -> {
                TidesFragment tidesFragment = (TidesFragment) target;
                Intrinsics.checkNotNullParameter(tidesFragment, "");
                try {
                    // Scroll x is the current-hour mark position minus half the container width,
                    // so mark 900 with width 600 scrolls to 600 and centres the mark. Any failure
                    // is only printed.
                    tidesFragment.getBinding().graphViewContainer.scrollTo((int) tidesFragment.getBinding().tidalGraph.getCurrentHourMarkPosition() - (tidesFragment.getBinding().graphViewContainer.getWidth() / 2), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public DeferredAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
