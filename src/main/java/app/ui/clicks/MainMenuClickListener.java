/*
 * Handles three MainActivity menu entries: two open the activities or about screen in the main
 * layout with back stack entries, and the last switches the app language to English.
 */
package app.ui.clicks;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activities.ActivitiesFragment;
import app.ui.about.AboutFragment;
import app.weather.util.AppState;
import app.weather.util.QWeatherKt;

import qa.applab.qweather.R;
import qa.applab.qweather.ui.main.MainActivity;

// Side menu entries of MainActivity; kind selects which one runs.
public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public final int kind;

    public MainMenuClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Transition animations must be set before replace in order to apply to it.
                QWeatherKt.setTransitionAnimations(transaction);
                transaction.replace(R.id.mainLayout, new ActivitiesFragment(), "ActivitiesFragment");
                // The back stack name matches the tag, so Back returns to the previous screen.
                transaction.addToBackStack("ActivitiesFragment");
                transaction.commit();
                activity.hideMenu();
                break;
            }
            case 1: {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                QWeatherKt.setTransitionAnimations(transaction);
                transaction.replace(R.id.mainLayout, new AboutFragment(), "AboutFragment");
                transaction.addToBackStack("AboutFragment");
                transaction.commit();
                activity.hideMenu();
                break;
            }
            // Any kind above 1 stores lang as en in the view model's preferences, which apply
            // writes asynchronously, and then updates AppState so the running UI switches too; the
            // menu is left open.
            default: {
                activity.getViewModel().preferences.edit().putString("lang", "en").apply();
                AppState.INSTANCE.setLanguage("en");
                break;
            }
        }
    }
}
