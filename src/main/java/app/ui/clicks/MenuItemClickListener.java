/*
 * Handles six MainActivity side menu entries. News, reports and the LorneRix screen are swapped
 * into the main layout with matching back stack entries, the tutorial opens as its own activity, a
 * share chooser sends a fixed download link, and the last entry sets the app language to Arabic.
 * Every branch except the language one closes the menu afterwards.
 */
package app.ui.clicks;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import app.news.NewsMasterFragment;
import reports.ReportFragment;
import app.tidal.LocationArgs;
import app.weather.util.AppState;
import app.weather.util.QWeatherKt;
import lornerix.LorneRixFragment;

import qa.applab.qweather.R;
import qa.applab.qweather.ui.main.MainActivity;
import qa.applab.qweather.ui.tutorial.TutorialActivity;

// Side menu entries of MainActivity; kind selects which one runs.
public final class MenuItemClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public final int kind;

    public MenuItemClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Animations go on the transaction before replace so that they apply to it.
                QWeatherKt.setTransitionAnimations(transaction);
                transaction.replace(R.id.mainLayout, new NewsMasterFragment(), "NewsMasterFragment");
                // The back stack name equals the tag, so Back undoes just this swap.
                transaction.addToBackStack("NewsMasterFragment");
                transaction.commit();
                activity.hideMenu();
                break;
            }
            case 1: {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                QWeatherKt.setTransitionAnimations(transaction);
                transaction.replace(R.id.mainLayout, new ReportFragment(), "ReportFragment");
                transaction.addToBackStack("ReportFragment");
                transaction.commit();
                activity.hideMenu();
                break;
            }
            case 2: {
                // The tutorial is a separate activity, so the fragment back stack is left
                // untouched.
                activity.startActivity(new Intent(activity, TutorialActivity.class));
                activity.hideMenu();
                break;
            }
            case 3: {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                QWeatherKt.setTransitionAnimations(transaction);
                Fragment fragment = new LorneRixFragment();
                // LocationArgs builds the argument bundle, which is set on the fragment before the
                // transaction adds it.
                fragment.setArguments(new LocationArgs(0L, 1).getArgs());
                transaction.replace(R.id.mainLayout, fragment, "LorneRixFragment");
                transaction.addToBackStack("LorneRixFragment");
                transaction.commit();
                activity.hideMenu();
                break;
            }
            case 4: {
                // Looks up the Resources for the current language so that the chooser title is
                // localized; requireNonNull throws NullPointerException when the map has no entry
                // for that language, before anything is shared.
                Object localized = AppState.resourcesByLanguage.get(AppState.language);
                Objects.requireNonNull(localized);
                Resources resources = (Resources) localized;
                // A failure to start the chooser is only printed, and the menu is hidden either
                // way.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", "https://forecast.example/prod/download");
                    intent.setType("text/plain");
                    activity.startActivity(Intent.createChooser(intent,
                            resources.getString(R.string.main_side_menu_share_app)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.hideMenu();
                break;
            }
            // Any kind above 4 stores lang as ar and updates AppState; the menu stays open here.
            default: {
                activity.getViewModel().preferences.edit().putString("lang", "ar").apply();
                AppState.INSTANCE.setLanguage("ar");
                break;
            }
        }
    }
}
