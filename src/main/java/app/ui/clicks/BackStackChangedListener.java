/*
 * Reacts to back-stack changes by taking the last fragment in the manager's list and logging its
 * class name. It then tests that fragment against each class in the activity's page list. The
 * result is stored on the activity before the activity applies it. Any exception is printed and
 * swallowed, which leaves the activity's state as it was.
 */
package app.ui.clicks;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import qa.applab.qweather.ui.main.MainActivity;

public final class BackStackChangedListener implements FragmentManager.OnBackStackChangedListener {

    @Override
    public final void onBackStackChanged() {
        MainActivity activity = this.activity;

        Fragment f;
        try {
            List<Fragment> list = activity.getSupportFragmentManager().getFragments();
            // On an empty fragment list this throws NoSuchElementException, which is caught below,
            // so nothing is updated.
            f = CollectionsKt.last(list);
            String s = "addOnBackStackChangedListener: topFragment.class = " +
                    Reflection.getOrCreateKotlinClass(f.getClass()).getSimpleName();
            Log.d("MainActivity", s);
            List acceptors = activity.getPages();
            // An empty page list leaves the match flag false without iterating.
            boolean e = acceptors instanceof Collection && acceptors.isEmpty();
            boolean m = false;
            if (!e) {
                Iterator it = acceptors.iterator();

                while (it.hasNext()) {
                    KClass line = (KClass) it.next();
                    // The first class the fragment is an instance of ends the search.
                    if (line.isInstance(f)) {
                        m = true;
                        break;
                    }
                }
            }

            // The flag is stored before applyTopFragmentState is called.
            activity.setTopFragmentMatched(m);
            activity.applyTopFragmentState();

        } catch (Exception exception) {
            // Failures are only printed, so neither activity update runs.
            exception.printStackTrace();
        }
    }


    public BackStackChangedListener(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

}
