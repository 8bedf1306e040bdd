/*
 * Builds the worldwide-cities screen in two steps that must run in order. onCreateView inflates a
 * layout, looks up each required child view by id and packs them into a CitiesBinding, failing
 * fast if one is absent. onViewCreated then wires that binding: the CitiesAdapter feeds the
 * results list, click listeners go on the image button and two text views, observers on app-wide
 * and shared state are tied to the view lifecycle, and a back callback is registered. It then sets
 * up the bottom sheet and finally launches a job that loads the cities. The activity, binding and
 * bottomSheetBehavior fields are null until onViewCreated and onCreateView set them, and the reads
 * here throw through NullChecks.throwUninitialized if they are still unset.
 */
package qa.applab.qweather.ui.worldwidecities;

import callbacks.EventObserver;
import callbacks.LiveDataObserver;

import checks.NullChecks;

import results.OnResultObserver;

import observers.SheetCallback;

import coroutines.Launcher;

import helpers.CityFilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.W_2;
import androidx.lifecycle.t_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import component.BackDispatcher;
import component.ComponentHost;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import viewlookup.ViewFinder;

import shared.SharedData;

import androidx.fragment.app.Fragment;

import citiesui.CitiesAdapter;
import citiesui.CitiesCallback;
import citiesui.CitiesClickListener;
import citiesui.LoadCitiesJob;
import citiesui.ResultsItemHelper;

import qa.applab.qweather.App;
import qa.applab.qweather.MainActivity;

import citybinding.CitiesBinding;

public final class WorldwideCitiesFragment extends Fragment {
    /**
     * Set from requireActivity in onViewCreated; null before then.
     */
    public MainActivity activity;
    /**
     * Created in onCreateView and read in onViewCreated, so onCreateView must run first.
     */
    public CitiesBinding binding;
    public BottomSheetBehavior bottomSheetBehavior;
    public CityFilter cityFilter;
    /**
     * Built once per fragment instance and reused as the observer of SharedData.events each time a
     * new view is created.
     */
    public final EventObserver selectionObserver = new EventObserver(26, this);
    public final CitiesAdapter citiesAdapter = new CitiesAdapter();
    /**
     * Handed to the activity's back dispatcher in onViewCreated, tied to the view lifecycle.
     */
    public final OnResultObserver backPressedCallback = new OnResultObserver(6, (Object) this);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NullChecks.checkParameterNotNull(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(2131492974, viewGroup, false);
        // i always holds the id currently being looked up, so the exception at the end can name
        // the one that was missing.
        int i = 2131296352;
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, 2131296352);
        if (textView != null) {
            i = 2131296381;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, 2131296381);
            if (imageView != null) {
                i = 2131296384;
                // This view, like the Barrier below, is only checked for presence and is not kept
                // in the binding.
                if (ViewFinder.findChildViewById(inflate, 2131296384) != null) {
                    i = 2131296397;
                    View citiesView = ViewFinder.findChildViewById(inflate, 2131296397);
                    if (citiesView != null) {
                        i = 2131296454;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, 2131296454);
                        if (constraintLayout != null) {
                            i = 2131296459;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, 2131296459);
                            if (textView2 != null) {
                                i = 2131296541;
                                TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, 2131296541);
                                if (textView3 != null) {
                                    i = 2131296717;
                                    FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(inflate, 2131296717);
                                    if (frameLayout != null) {
                                        i = 2131296873;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(inflate, 2131296873);
                                        if (constraintLayout2 != null) {
                                            i = 2131296875;
                                            if ((Barrier) ViewFinder.findChildViewById(inflate, 2131296875) != null) {
                                                i = 2131296876;
                                                TextView textView4 = (TextView) ViewFinder.findChildViewById(inflate, 2131296876);
                                                if (textView4 != null) {
                                                    i = 2131296981;
                                                    Guideline guideline = (Guideline) ViewFinder.findChildViewById(inflate, 2131296981);
                                                    if (guideline != null) {
                                                        i = 2131296982;
                                                        Guideline guideline2 = (Guideline) ViewFinder.findChildViewById(inflate, 2131296982);
                                                        if (guideline2 != null) {
                                                            i = 2131297290;
                                                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, 2131297290);
                                                            if (recyclerView != null) {
                                                                CoordinatorLayout coordinatorLayout;
                                                                // The inflated root is cast to CoordinatorLayout, so
                                                                // the layout's root must be one or this throws
                                                                // ClassCastException.
                                                                this.binding = new CitiesBinding(coordinatorLayout = (CoordinatorLayout) inflate, textView, imageView, citiesView, constraintLayout, textView2, textView3, frameLayout, constraintLayout2, textView4, guideline, guideline2, recyclerView);
                                                                NullChecks.checkExpressionNotNull(coordinatorLayout, "getRoot(...)");
                                                                return coordinatorLayout;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null; getResourceName(i) turns the id left in i
        // into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        NullChecks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // cast requires the host to be a MainActivity.
        this.activity = (MainActivity) requireActivity();
        t_2 e = W_2.e(this);
        CitiesAdapter citiesAdapter = this.citiesAdapter;
        citiesAdapter.getClass();
        // The adapter's scope and selection callback are set before the adapter is attached to the
        // list below.
        citiesAdapter.scope = e;
        citiesAdapter.onSelect = new CitiesCallback(this, 0);
        CitiesBinding citiesBinding = this.binding;
        // Null only if onCreateView did not run or did not set the binding.
        if (citiesBinding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        CitiesClickListener citiesClickListener = new CitiesClickListener(this, 0);
        ((ImageView) citiesBinding.imageButton).setOnClickListener(citiesClickListener);
        RecyclerView recyclerView = (RecyclerView) citiesBinding.resultsList;
        recyclerView.setAdapter(citiesAdapter);
        // Throws IllegalStateException if the fragment has no context at this point.
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.E.add(new ResultsItemHelper());
        citiesBinding.actionText.setOnClickListener(new CitiesClickListener(this, 1));
        citiesBinding.optionText.setOnClickListener(new CitiesClickListener(this, 2));
        // Both observers use the view lifecycle owner, so they stop receiving updates when the
        // view is destroyed and a recreated view adds fresh ones.
        App.appState.e(getViewLifecycleOwner(), new LiveDataObserver(18, new CitiesCallback(this, 1)));
        SharedData.events.e(getViewLifecycleOwner(), this.selectionObserver);
        ComponentHost componentHost = this.activity;
        if (componentHost == null) {
            NullChecks.throwUninitialized("activity");
            throw null;
        }
        BackDispatcher backDispatcher = componentHost.getBackDispatcher();
        backDispatcher.getClass();
        OnResultObserver backPressedCallback = this.backPressedCallback;
        NullChecks.checkParameterNotNull(backPressedCallback, "onBackPressedCallback");
        // Registered with the view's lifecycle, so it is removed when the view is destroyed.
        backDispatcher.addCallback(getViewLifecycleOwner(), backPressedCallback);
        CitiesBinding citiesBinding2 = this.binding;
        if (citiesBinding2 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        // BottomSheetBehavior.from throws IllegalArgumentException unless the container is a child
        // of a CoordinatorLayout with a BottomSheetBehavior.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) citiesBinding2.sheetContainer);
        this.bottomSheetBehavior = behavior;
        if (behavior == null) {
            NullChecks.throwUninitialized("bottomSheetBehavior");
            throw null;
        }
        behavior.J(5);
        behavior.I(0);
        behavior.v(new SheetCallback(5, this));
        // Launched last, after the adapter, listeners, observers and sheet are all set up.
        Launcher.launch(W_2.e(this), null, 0, new LoadCitiesJob(this, null), 3);
    }
}
