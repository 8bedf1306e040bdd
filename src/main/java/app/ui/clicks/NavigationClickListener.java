/*
 * Handles four MainActivity side menu entries. The weather stations, notifications and rainfall
 * screens replace the main layout content with a named back stack entry, while kind 2 pops the
 * latest entry. Every branch hides the menu afterwards.
 */
package app.ui.clicks;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.notifications.NotificationsFragment;
import app.rainfall.RainfallFragment;
import app.weather.util.QWeatherKt;
import ui.stations.WeatherStationsFragment;

import qa.applab.qweather.R;
import qa.applab.qweather.ui.main.MainActivity;

// Side menu entries of MainActivity; kind selects which one runs.
public final class NavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public final int kind;

    public NavigationClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Animations are set before replace so that this transaction uses them.
                QWeatherKt.setTransitionAnimations(transaction);
                transaction.replace(R.id.mainLayout, new WeatherStationsFragment(), "WeatherStationsFragment");
                // The back stack name and the tag are the same, so one Back press returns to the
                // prior screen.
                transaction.addToBackStack("WeatherStationsFragment");
                transaction.commit();
                activity.hideMenu();
                break;
            }
            case 1: {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                QWeatherKt.setTransitionAnimations(transaction);
                transaction.replace(R.id.mainLayout, new NotificationsFragment(), "NotificationsFragment");
                transaction.addToBackStack("NotificationsFragment");
                transaction.commit();
                activity.hideMenu();
                break;
            }
            case 2: {
                // popBackStack is asynchronous and does nothing when the back stack is empty, so
                // on the first screen this branch only hides the menu.
                activity.getSupportFragmentManager().popBackStack();
                activity.hideMenu();
                break;
            }
            // Kind 3 and any higher value open the rainfall screen.
            default: {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                QWeatherKt.setTransitionAnimations(transaction);
                transaction.replace(R.id.mainLayout, new RainfallFragment(), "RainfallFragment");
                transaction.addToBackStack("RainfallFragment");
                // hideMenu runs after commit, which only schedules the swap on the main thread.
                transaction.commit();
                activity.hideMenu();
                break;
            }
        }
    }
}
