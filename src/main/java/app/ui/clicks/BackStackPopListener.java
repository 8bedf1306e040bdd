/*
 * Sets the status bar style from the name of the top back-stack entry each time the back stack
 * changes. Thirteen exact, case-sensitive entry names turn on the light status bar. Any other
 * name, a null name or an empty back stack clears it. Each case also logs the top entry's index
 * and name.
 */
package app.ui.clicks;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import qa.applab.qweather.ui.main.MainActivity;
import app.weather.util.QWeatherKt;

public final class BackStackPopListener implements FragmentManager.OnBackStackChangedListener {
    @Override
    public final void onBackStackChanged() {
	    String currentTag;
        FragmentActivity s = this.activity;
        // Index of the top entry; -1 when the back stack is empty.
        int i = s.getSupportFragmentManager().getBackStackEntryCount() - 1;

        if (i >= 0) {
            FragmentManager.BackStackEntry entry = s.getSupportFragmentManager().getBackStackEntryAt(i);
            String s1 = "Backstack " + i + " - " + entry.getName();
            Log.d("MainActivity", s1);
            currentTag = entry.getName();
            // A null name must be checked first, since switching on a null String throws
            // NullPointerException.
            if (currentTag != null) {
                // String switch compares with equals, so names must match exactly; all listed
                // cases log and set the light status bar in the same way.
                switch (currentTag) {
                    case "ContactFragment":
                        Log.d("SkyCast", "Main: Light status bar");
                        QWeatherKt.setLightStatusBar(activity);
                        break;
                    case "ReportFragment":
                        Log.d("SkyCast", "Main: Light status bar");
                        QWeatherKt.setLightStatusBar(activity);
                        break;
                    case "AboutFragment":
                        Log.d("SkyCast", "Main: Light status bar");
                        QWeatherKt.setLightStatusBar(activity);
                        break;
                    case "TermsFragment":
                        Log.d("SkyCast", "Main: Light status bar");
                        QWeatherKt.setLightStatusBar(activity);
                        break;
                    case "ActivitiesFragment":
                        Log.d("SkyCast", "Main: Light status bar");
                        QWeatherKt.setLightStatusBar(activity);
                        break;
                    case "RainfallFragment":
                        Log.d("SkyCast", "Main: Light status bar");
                        QWeatherKt.setLightStatusBar(activity);
                        break;
                    case "LorneRixFragment":
                        Log.d("SkyCast", "Main: Light status bar");
                        QWeatherKt.setLightStatusBar(activity);
                        break;
                    case "NotificationsFragment":
                        Log.d("SkyCast", "Main: Light status bar");
                        QWeatherKt.setLightStatusBar(activity);
                        break;
                    case "WeatherStationsFragment":
                        Log.d("SkyCast", "Main: Light status bar");
                        QWeatherKt.setLightStatusBar(activity);
                        break;
                    case "NewsDetailFragment":
                        Log.d("SkyCast", "Main: Light status bar");
                        QWeatherKt.setLightStatusBar(activity);
                        break;
                    case "DaysForecast":
                        Log.d("SkyCast", "Main: Light status bar");
                        QWeatherKt.setLightStatusBar(activity);
                        break;
                    case "NewsMasterFragment":
                        Log.d("SkyCast", "Main: Light status bar");
                        QWeatherKt.setLightStatusBar(activity);
                        break;
                    case "AddNewLocationsFragment":
                        Log.d("SkyCast", "Main: Light status bar");
                        QWeatherKt.setLightStatusBar(activity);
                        break;
                    default:
                        // Any unlisted name, including those of screens not listed above, clears
                        // the light status bar.
                        QWeatherKt.clearLightStatusBar(activity);
                        break;
                }
            } else {
                // An entry added without a name is treated like an unlisted one.
                QWeatherKt.clearLightStatusBar(activity);
            }
        } else {
            // With nothing on the back stack the light status bar is cleared.
            QWeatherKt.clearLightStatusBar(activity);
            Log.d("MainActivity", "Backstack: Nothing");
        }

    }


    public BackStackPopListener(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

}
