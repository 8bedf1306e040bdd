/*
 * Builds the settings screen in two steps that share the binding field. C inflates
 * fragment_settings, checks every required view in order and stores them in a ScreenBinding. O,
 * which reads that binding without a null check and so needs C to have returned normally, then
 * wires the back button, list adapter, drag helper and three observers. Last, O reads the fragment
 * arguments and may launch a scroll job. The drag callback and argument holder are made in the
 * constructor, so they outlive any single view.
 */
package qa.applab.qweather.ui.settings;

import lambdas.ClickAction;
import lambdas.FragmentObserver;

import reflect.ClassReferences;

import observers.LambdaObserver;

import bindings.ScreenBinding;

import coroutines.CoroutineLauncher;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.G_2;
import androidx.lifecycle.W_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import viewfinder.ViewFinder;

import viewlifecycle.ViewLifecycleOwner;

import settingslist.ScrollToWidgetsJob;
import settingslist.SettingsAdapter;
import settingslist.SettingsArgs;
import settingslist.SettingsDragCallback;
import settingslist.SettingsObserver;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;

import events.AppEvents;

import gestures.GestureDetectorWrapper;

import providers.ArgumentsSupplier;

import qa.applab.qweather.App;
import qa.applab.qweather.R;

import support.ArgumentsLazy;

import touch.GestureListener;
import touch.ItemAnimation;
import touch.TouchHelper;

import touchlisteners.ItemTouchListener;

import store.SettingsStore;

public final class SettingsFragment extends Fragment {
    /**
     * Assigned only when C finds every required view; O dereferences it directly.
     */
    public ScreenBinding binding;
    /**
     * One instance per fragment, so each O call passes this same object to AppEvents.updates.
     */
    public final FragmentObserver eventObserver = new FragmentObserver(22, this);
    /**
     * Field-held, so the same adapter instance is set on the new list after every view rebuild.
     */
    public final SettingsAdapter adapter = new SettingsAdapter();
    /**
     * Made once in the constructor and wrapped by a fresh TouchHelper on each O call.
     */
    public final SettingsDragCallback dragCallback;
    /**
     * Source of SettingsArgs; O calls getValue on it to read scrollToSection.
     */
    public final ArgumentsLazy args;

    /**
     * Inflates unattached, then looks up each required view in turn, setting i before each lookup
     * so the exception names the first one missing. For example, if screen_title is absent, i
     * holds R.id.screen_title when the chain falls through. info_icon, root and
     * scroll_view_barrier must exist but are not passed to the binding.
     */
    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.C(layoutInflater, viewGroup, bundle);

        // attachToRoot is false, so the inflated tree is returned without being added to
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);

        int i = R.id.button_back;
        ImageView view = (ImageView) ViewFinder.find(inflate, R.id.button_back);
        if (view != null) {
            i = R.id.info_icon;
            if (ViewFinder.find(inflate, R.id.info_icon) != null) {
                i = R.id.root;
                if (((ConstraintLayout) ViewFinder.find(inflate, R.id.root)) != null) {
                    i = R.id.scroll_view_barrier;
                    if (((Barrier) ViewFinder.find(inflate, R.id.scroll_view_barrier)) != null) {
                        i = R.id.screen_title;
                        TextView view2 = (TextView) ViewFinder.find(inflate, R.id.screen_title);
                        if (view2 != null) {
                            i = R.id.screen_top_guideline;
                            Guideline guideline = (Guideline) ViewFinder.find(inflate, R.id.screen_top_guideline);
                            if (guideline != null) {
                                i = R.id.sides_guideline;
                                Guideline guideline2 = (Guideline) ViewFinder.find(inflate, R.id.sides_guideline);
                                if (guideline2 != null) {
                                    i = R.id.settings_list_items;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.find(inflate, R.id.settings_list_items);
                                    if (recyclerView != null) {

                                        ConstraintLayout root = (ConstraintLayout) inflate;
                                        binding = new ScreenBinding(root, view, view2, guideline, guideline2, recyclerView, 8);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID left in i into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Uses the binding from C, so it must run after C has returned normally. It sets the adapter
     * and layout manager, hooks the drag helper to the list and passes observers along with the
     * owner from r(). It ends with the scroll argument, which either does nothing or launches a
     * job.
     */
    @Override
    public final void O(View view, Bundle bundle) {
        super.O(view, bundle);

        ScreenBinding binding = this.binding;

        ClickAction clickAction = new ClickAction(15, this);
        ((ImageView) binding.backButton).setOnClickListener(clickAction);

        RecyclerView listView = (RecyclerView) binding.listView;
        listView.setAdapter(adapter);
        T();
        listView.setLayoutManager(new LinearLayoutManager(1));

        // Detach the drag helper from its previous list, then attach it to this one.
        SettingsDragCallback dragCallback = this.dragCallback;
        // A new helper is built on every call, while the callback it wraps is the field kept
        // across views.
        TouchHelper touchHelper = new TouchHelper(dragCallback);
        RecyclerView recyclerView = touchHelper.recyclerView;
        // The detach and attach below run only when the helper is not already on this list.
        if(recyclerView != listView) {
            ItemTouchListener itemTouchListener = touchHelper.itemTouchListener;
            // A null list means the helper was never attached, so only the attach half runs.
            if(recyclerView != null) {
                recyclerView.d0(touchHelper);
                RecyclerView recyclerView2 = touchHelper.recyclerView;
                recyclerView2.E.remove(itemTouchListener);
                if(recyclerView2.F == itemTouchListener)
                    recyclerView2.F = null;

                ArrayList arrayList = touchHelper.recyclerView.Q;
                if(arrayList != null)
                    arrayList.remove(touchHelper);

                ArrayList animations = touchHelper.animations;
                for(int i = animations.size() - 1; i >= 0; i--) {
                    ItemAnimation itemAnimation = (ItemAnimation) animations.get(0);
                    itemAnimation.animator.cancel();
                    touchHelper.callback.clearView(touchHelper.recyclerView, itemAnimation.holder);
                }

                // Emptying animations and clearing selected drops state tied to the previous list
                // before the new one is set.
                animations.clear();
                touchHelper.selected = null;
                // The tracker is nulled after recycle so the pooled instance is not touched again.
                VelocityTracker velocityTracker = touchHelper.velocityTracker;
                if(velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.velocityTracker = null;
                }

                // The old listener is flagged off and dropped with its detector; replacements are
                // built at the end of the attach half.
                GestureListener gestureListener = touchHelper.gestureListener;
                if(gestureListener != null) {
                    gestureListener.enabled = false;
                    touchHelper.gestureListener = null;
                }

                if(touchHelper.gestureDetector != null) {
                    touchHelper.gestureDetector = null;
                }
            }

            // Dimensions and touch slop are read from the new list's resources and context, so
            // they follow that list's display density.
            touchHelper.recyclerView = listView;
            Resources resources = listView.getResources();
            touchHelper.swipeVelocity = resources.getDimension(2131099814);
            touchHelper.dragScrollLimit = resources.getDimension(2131099813);
            touchHelper.touchSlop = ViewConfiguration.get(touchHelper.recyclerView.getContext()).getScaledTouchSlop();
            touchHelper.recyclerView.i(touchHelper);
            touchHelper.recyclerView.E.add(itemTouchListener);

            RecyclerView recyclerView1 = touchHelper.recyclerView;
            // Q is created on first use, so the add below never meets a null list.
            if(recyclerView1.Q == null) {
                recyclerView1.Q = new ArrayList();
            }

            recyclerView1.Q.add(touchHelper);

            // The detector gets a null Handler, and the listener and detector built here replace
            // the ones cleared above.
            touchHelper.gestureListener = new GestureListener(touchHelper);
            Context context = touchHelper.recyclerView.getContext();
            GestureListener newGestureListener = touchHelper.gestureListener;
            GestureDetectorWrapper detectorWrapper = new GestureDetectorWrapper();
            detectorWrapper.detector = new GestureDetector(context, newGestureListener,null);
            touchHelper.gestureDetector = detectorWrapper;
        }

        // The same SettingsObserver type is built with 0 here and with 1 for
        // SettingsStore.updates, each wrapped in LambdaObserver(11, ...).
        G_2 appState = App.state;
        ViewLifecycleOwner owner = this.r();
        SettingsObserver settingsObserver = new SettingsObserver(this, 0);
        appState.e(owner, new LambdaObserver(11, settingsObserver));

        G_2 settingsUpdates = SettingsStore.updates;
        ViewLifecycleOwner owner2 = this.r();
        SettingsObserver settingsObserver2 = new SettingsObserver(this, 1);
        settingsUpdates.e(owner2, new LambdaObserver(11, settingsObserver2));

        // Unlike the two above, this passes the field instance, not a new object.
        G_2 appUpdates = AppEvents.updates;
        ViewLifecycleOwner owner3 = this.r();
        appUpdates.e(owner3, eventObserver);

        // Switching on a null scrollToSection would throw NullPointerException. None does nothing,
        // and DashboardWidgets launches ScrollToWidgetsJob with this fragment on the scope from
        // W_2.e(this).
        SettingsArgs settingsArgs = (SettingsArgs) args.getValue();
        switch (settingsArgs.scrollToSection) {
            case None:
                break;
            case DashboardWidgets:
                CoroutineLauncher.launch(W_2.e(this), null, 0, new ScrollToWidgetsJob(this, null), 3);
                break;
        }
    }

    /**
     * Runs before any view exists, setting activePosition to -1, below any list index. It also
     * builds args from the SettingsArgs class reference with an ArgumentsSupplier bound to this
     * fragment.
     */
    public SettingsFragment() {
        SettingsDragCallback callback = new SettingsDragCallback();
        callback.activePosition = -1;
        dragCallback = callback;
        args = new ArgumentsLazy(ClassReferences.of(SettingsArgs.class), new ArgumentsSupplier(9, this));
    }
}
