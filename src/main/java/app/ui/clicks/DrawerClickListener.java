/*
 * Handles the MainActivity side menu entries for chatbot, contact, location management and terms.
 * Kind 0 opens a new activity; the others swap a fragment into the main layout container, push it
 * on the back stack, and then close the menu.
 */
package app.ui.clicks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.contact.ContactFragment;
import app.location.LocationManagerFragment;
import app.terms.TermsFragment;
import app.weather.util.QWeatherKt;

import qa.applab.qweather.R;
import qa.applab.qweather.ui.chatbot.ChatbotActivity;
import qa.applab.qweather.ui.main.MainActivity;

// Side menu entries of MainActivity; kind selects which one runs.
public final class DrawerClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public final int kind;

    public DrawerClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Starts the chatbot as a separate activity; unlike the other branches, it leaves
                // the menu open.
                Context context = activity;
                context.startActivity(new Intent(context, ChatbotActivity.class));
                break;
            }
            case 1: {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Animations are applied before replace so that they take effect for this
                // transaction.
                QWeatherKt.setTransitionAnimations(transaction);
                transaction.replace(R.id.mainLayout, new ContactFragment(), "ContactFragment");
                // Using the same string as the tag and the back stack name lets Back pop exactly
                // this entry and lets the fragment be found by its tag.
                transaction.addToBackStack("ContactFragment");
                transaction.commit();
                // The menu is hidden right after commit; commit only schedules the transaction, so
                // the fragment swap completes later on the main thread.
                activity.hideMenu();
                break;
            }
            case 2: {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                QWeatherKt.setTransitionAnimations(transaction);
                transaction.replace(R.id.mainLayout, new LocationManagerFragment(), "LocationManagerFragment");
                transaction.addToBackStack("LocationManagerFragment");
                transaction.commit();
                activity.hideMenu();
                break;
            }
            // Any kind other than 0, 1 or 2 opens the terms screen.
            default: {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                QWeatherKt.setTransitionAnimations(transaction);
                transaction.replace(R.id.mainLayout, new TermsFragment(), "TermsFragment");
                transaction.addToBackStack("TermsFragment");
                transaction.commit();
                activity.hideMenu();
                break;
            }
        }
    }
}
