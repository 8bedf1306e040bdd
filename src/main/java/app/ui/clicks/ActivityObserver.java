/*
 * Observes two different streams with one class, with the branch picked by the constructor's id.
 * Id 0 treats each value as a Rect of insets and sets the main screen's bottom guideline from its
 * bottom edge. Any other id treats the value as a speed unit index. It stores that index under
 * "speed" in the app preferences and colors the matching one of four labels with the accent
 * yellow, turning the other three white.
 */
package app.ui.clicks;

import android.content.SharedPreferences;
import android.graphics.Rect;

import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import qa.applab.qweather.R;
import qa.applab.qweather.ui.main.MainActivity;
import androidx.core.content.res.ResourcesCompat;
import app.weather.util.AppState;

public final class ActivityObserver implements Observer<Object> {

    @Override
    public final void onChanged(Object value) {
        // The id is fixed at construction, so each instance always takes the same branch.
        switch (this.observeId) {
            case 0: {
                MainActivity mainActivity = this.host;
                // A value that is not a Rect throws ClassCastException here.
                Rect insets = (Rect) value;

                Guideline guideline = mainActivity.getBinding().bottomGuideline;
                // A null inset value fails here before the guideline is touched.
                Intrinsics.checkNotNull(insets);
                // Sets the guideline's distance from the layout's bottom edge to the bottom inset.
                guideline.setGuidelineEnd(insets.bottom);
                break;
            }

            default: {
                MainActivity mainActivity = this.host;
                // A null value would fail when it is unboxed for putInt.
                Integer speedUnit = (Integer) value;

                SharedPreferences.Editor editor = AppState.instance.getPreferences().edit();
                editor.putInt("speed", speedUnit);
                // apply() commits the edit to memory at once and writes it to disk in the
                // background.
                editor.apply();
                // Colors are resolved with no theme on every change.
                int colorAccent = ResourcesCompat.getColor(mainActivity.getResources(), R.color.appYellowColor, null);
                int white = ResourcesCompat.getColor(mainActivity.getResources(), R.color.white, null);
                // Highlight the option that matches the selected speed unit.
                if (speedUnit == 0) {
                    // Example: speedUnit 0 makes the first label yellow and the other three white;
                    // a value outside 0 to 3 is still saved but leaves every label's color
                    // unchanged.
                    mainActivity.getBinding().speedUnitFirst.setTextColor(colorAccent);
                    mainActivity.getBinding().speedUnitSecond.setTextColor(white);
                    mainActivity.getBinding().speedUnitThird.setTextColor(white);
                    mainActivity.getBinding().speedUnitFourth.setTextColor(white);
                } else if (speedUnit == 1) {
                    mainActivity.getBinding().speedUnitFirst.setTextColor(white);
                    mainActivity.getBinding().speedUnitSecond.setTextColor(colorAccent);
                    mainActivity.getBinding().speedUnitThird.setTextColor(white);
                    mainActivity.getBinding().speedUnitFourth.setTextColor(white);
                } else if (speedUnit == 2) {
                    mainActivity.getBinding().speedUnitFirst.setTextColor(white);
                    mainActivity.getBinding().speedUnitSecond.setTextColor(white);
                    mainActivity.getBinding().speedUnitThird.setTextColor(colorAccent);
                    mainActivity.getBinding().speedUnitFourth.setTextColor(white);
                } else if (speedUnit == 3) {
                    mainActivity.getBinding().speedUnitFirst.setTextColor(white);
                    mainActivity.getBinding().speedUnitSecond.setTextColor(white);
                    mainActivity.getBinding().speedUnitThird.setTextColor(white);
                    mainActivity.getBinding().speedUnitFourth.setTextColor(colorAccent);
                }
            }
        }

    }


    /**
     * n 0 selects the insets branch; any other value selects the speed-unit branch.
     */
    public ActivityObserver(MainActivity host, int n) {
        this.observeId = n;
        this.host = host;
    }

    public final int observeId;
    public final MainActivity host;

}
