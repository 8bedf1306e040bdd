/*
 * Reacts to a change of the selected temperature unit. It stores the value under temperature in
 * AppState's preferences, highlights the matching unit label in MainActivity's binding, and then
 * asks WidgetUtils to update the widgets.
 */
package app.ui.clicks;

import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import app.weather.util.AppState;
import app.widget.WidgetUtils;
import androidx.core.content.res.ResourcesCompat;

import qa.applab.qweather.R;
import qa.applab.qweather.ui.main.MainActivity;

// Observers registered by MainActivity; kind selects which one runs.
public final class MainObserver implements Observer {
    public final MainActivity activity;
    public final int kind;

    public MainObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The switch has only a default branch, so every kind runs this handler.
        switch (kind) {
            default: {
                // The value must be a non-null Integer, because both the cast and the later
                // unboxing depend on it.
                Integer temperature = (Integer) value;
                SharedPreferences.Editor editor = AppState.INSTANCE.getPreferences().edit();
                editor.putInt("temperature", temperature);
                editor.apply();
                // Both colors are resolved against the activity's theme each time the value
                // changes.
                int selectedColor = ResourcesCompat.getColor(activity.getResources(), R.color.appYellowColor, activity.getTheme());
                int defaultColor = ResourcesCompat.getColor(activity.getResources(), R.color.white, activity.getTheme());
                // Highlight the selected temperature unit
                if (temperature.intValue() == 0) {
                    activity.getBinding().temperatureUnitOne.setTextColor(selectedColor);
                    activity.getBinding().temperatureUnitTwo.setTextColor(defaultColor);
                    activity.getBinding().temperatureUnitThree.setTextColor(defaultColor);
                } else if (temperature.intValue() == 1) {
                    // For example, a value of 1 gives only the second label the highlight color
                    // and turns the other two white.
                    activity.getBinding().temperatureUnitOne.setTextColor(defaultColor);
                    activity.getBinding().temperatureUnitTwo.setTextColor(selectedColor);
                    activity.getBinding().temperatureUnitThree.setTextColor(defaultColor);
                } else if (temperature.intValue() == 2) {
                    activity.getBinding().temperatureUnitOne.setTextColor(defaultColor);
                    activity.getBinding().temperatureUnitTwo.setTextColor(defaultColor);
                    activity.getBinding().temperatureUnitThree.setTextColor(selectedColor);
                }
                // Any value other than 0, 1 or 2 leaves the label colors as they were, but the
                // value is still stored and the widgets are still updated.
                WidgetUtils.updateAllWidgets(activity);
                break;
            }
        }
    }
}
