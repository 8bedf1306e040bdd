/*
 * Observes LiveData values for an ActivitiesFragment, with type choosing how each value is read.
 * Type 0 reads it as a tab index: it restyles the outdoor and marine tab labels so only the chosen
 * one carries the selected colour and background, then loads that tab's item list from the view
 * model into the fragment's adapter. Any other type reads the value as a temperature unit and
 * redraws the temperature text with it.
 */
package app.activities;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.weather.TemperatureFormatter;
import androidx.core.content.res.ResourcesCompat;

import qa.applab.qweather.R;

public final class HomeTabObserver implements Observer {

    /**
     * 0 handles tab changes; every other value handles unit changes.
     */
    public final int type;

    public final ActivitiesFragment fragment;

    public HomeTabObserver(ActivitiesFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0:
                Integer num = (Integer) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(num, "tab");
                int intValue = num.intValue();
                // Only 0 and 1 change styling and items, which index getTabItems(); any other
                // value leaves both unchanged, but the adapter is still refreshed.
                if (intValue != 0) {
                    if (intValue == 1) {
                        TextView textView = fragment.getBinding().outdoorTab;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.outdoorTab");
                        textView.setTextColor(ResourcesCompat.getColor(textView.getContext().getResources(), R.color.blackSemi,
                                textView.getContext().getTheme()));
                        // A resource id of 0 removes the background, leaving the selected-tab
                        // drawable on one label only.
                        textView.setBackgroundResource(0);
                        TextView textView2 = fragment.getBinding().marineTab;
                        Intrinsics.checkNotNullExpressionValue(textView2, "binding.marineTab");
                        textView2.setTextColor(ResourcesCompat.getColor(textView2.getContext().getResources(), R.color.appRedColor,
                                textView2.getContext().getTheme()));
                        textView2.setBackgroundResource(R.drawable.home_tab_selected_bg);
                        fragment.getAdapter().setItems(fragment.getViewModel().getTabItems()[1].getValue());
                    }
                } else {
                    TextView textView3 = fragment.getBinding().outdoorTab;
                    Intrinsics.checkNotNullExpressionValue(textView3, "binding.outdoorTab");
                    textView3.setTextColor(ResourcesCompat.getColor(textView3.getContext().getResources(), R.color.appRedColor,
                            textView3.getContext().getTheme()));
                    textView3.setBackgroundResource(R.drawable.home_tab_selected_bg);
                    TextView textView4 = fragment.getBinding().marineTab;
                    Intrinsics.checkNotNullExpressionValue(textView4, "binding.marineTab");
                    textView4.setTextColor(ResourcesCompat.getColor(textView4.getContext().getResources(), R.color.blackSemi,
                            textView4.getContext().getTheme()));
                    textView4.setBackgroundResource(0);
                    fragment.getAdapter().setItems(fragment.getViewModel().getTabItems()[0].getValue());
                }
                // A full refresh is needed because setItems swaps in a whole new list rather than
                // changing single rows.
                fragment.getAdapter().notifyDataSetChanged();
                break;
            default:
                Integer num2 = (Integer) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TemperatureFormatter temperatureTextHelper = fragment.getTemperatureTextHelper();
                Intrinsics.checkNotNullExpressionValue(num2, "unit");
                // The unit is set before updateText so the text is rendered in the new unit.
                temperatureTextHelper.setUnit(num2.intValue());
                fragment.getTemperatureTextHelper().updateText();
                return;
        }
    }
}
