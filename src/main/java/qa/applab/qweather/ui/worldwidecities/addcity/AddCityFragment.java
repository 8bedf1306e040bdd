package qa.applab.qweather.ui.worldwidecities.addcity;

import common.ClickListener;
import common.EventObserver;
import common.LiveDataObserver;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.W_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import androidx.fragment.app.Fragment;

import cities.CityAdapter;
import cities.CityClickListener;
import cities.CityEditorActionListener;
import cities.CityListObserver;

import events.AppEvents;

import qa.applab.qweather.App;

import bindings.AddCityBinding;

/**
 * Screen for searching and adding a city. C must run before O, because O reads the binding that C
 * assigns and throws if it is still unset.
 */
public final class AddCityFragment extends Fragment {
    public AddCityBinding binding;
    /**
     * A single observer instance is kept in a field, so the same object is registered in O each
     * time the view is created.
     */
    public final EventObserver observer = new EventObserver(28, this);
    public final CityAdapter adapter = new CityAdapter();

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.C(inflater, container, savedInstanceState);
        // The view is not attached to the container here. It is cast to ConstraintLayout below, so
        // the layout's root element must stay a ConstraintLayout or creation fails with a
        // ClassCastException.
        View view = inflater.inflate(2131492934, container, false);
        // Each required child is looked up in turn; id holds the one reported if it is missing.
        int id = 2131296381;
        ImageView addCityBack = (ImageView) ViewBindings.findChildViewById(view, 2131296381);
        if (addCityBack != null) {
            id = 2131296384;
            // This child is only checked for presence and is not stored in the binding, but the
            // layout still must contain it.
            if (ViewBindings.findChildViewById(view, 2131296384) != null) {
                id = 2131296435;
                RecyclerView cityRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296435);
                if (cityRecyclerView != null) {
                    id = 2131296436;
                    ImageView cityBackSearchResult = (ImageView) ViewBindings.findChildViewById(view, 2131296436);
                    if (cityBackSearchResult != null) {
                        id = 2131296454;
                        ConstraintLayout cityFailedSearch = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131296454);
                        if (cityFailedSearch != null) {
                            id = 2131296541;
                            TextView cityResultTitleSearch = (TextView) ViewBindings.findChildViewById(view, 2131296541);
                            if (cityResultTitleSearch != null) {
                                id = 2131296875;
                                Barrier cityTitleBarrier = (Barrier) ViewBindings.findChildViewById(view, 2131296875);
                                if (cityTitleBarrier != null) {
                                    id = 2131296876;
                                    TextView cityTitleNoResult = (TextView) ViewBindings.findChildViewById(view, 2131296876);
                                    if (cityTitleNoResult != null) {
                                        id = 2131296981;
                                        Guideline guidelineQueryCollapse = (Guideline) ViewBindings.findChildViewById(view, 2131296981);
                                        if (guidelineQueryCollapse != null) {
                                            id = 2131296982;
                                            Guideline guidelineQueryExpand = (Guideline) ViewBindings.findChildViewById(view, 2131296982);
                                            if (guidelineQueryExpand != null) {
                                                id = 2131297001;
                                                ImageView searchCity = (ImageView) ViewBindings.findChildViewById(view, 2131297001);
                                                if (searchCity != null) {
                                                    id = 2131297002;
                                                    // This child is likewise required but not kept in
                                                    // the binding.
                                                    if (ViewBindings.findChildViewById(view, 2131297002) != null) {
                                                        id = 2131297004;
                                                        EditText searchCityLocation = (EditText) ViewBindings.findChildViewById(view, 2131297004);
                                                        if (searchCityLocation != null) {
                                                            id = 2131297005;
                                                            ConstraintLayout searchCityQueryBox = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131297005);
                                                            if (searchCityQueryBox != null) {
                                                                ConstraintLayout root;
                                                                // Constructor argument order must match
                                                                // AddCityBinding's fields. Swapping two views of the
                                                                // same type, such as the ImageViews or
                                                                // ConstraintLayouts, would still compile but wire
                                                                // the wrong views.
                                                                binding = new AddCityBinding(root = (ConstraintLayout) view,
                                                                                                 addCityBack,
                                                                                                 cityRecyclerView,
                                                                                                 cityBackSearchResult,
                                                                                                 cityFailedSearch,
                                                                                                 cityResultTitleSearch,
                                                                                                 cityTitleNoResult,
                                                                                                 guidelineQueryCollapse,
                                                                                                 guidelineQueryExpand,
                                                                                                 searchCity,
                                                                                                 searchCityLocation,
                                                                                                 searchCityQueryBox);
                                                                Intrinsics.checkNotNullExpressionValue(root,
                                                                      "getRoot(...)");
                                                                return root;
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
        // Reached only when a lookup failed. The message names the first missing id in lookup
        // order, so the exception points at one specific view rather than a generic null.
        String formatter = view.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(formatter));
    }

    @Override
    public final void O(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.O(view, savedInstanceState);
        // The adapter's scope is assigned before the adapter is attached and before any observer
        // can deliver data to it.
        adapter.scope = W_2.e(this);
        AddCityBinding binding = this.binding;
        // Binding is null only if O runs without a successful C. That case throws instead of
        // failing later on a view access.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) binding.addCityBack).setOnClickListener(new ClickListener(24, this));
        ((RecyclerView) binding.cityRecyclerView).setAdapter(adapter);
        T();
        ((RecyclerView) binding.cityRecyclerView).setLayoutManager(new LinearLayoutManager(1));
        ((ImageView) binding.searchCity).setOnClickListener(new CityClickListener(binding, this, 0));
        ((EditText) binding.searchCityLocation).setOnEditorActionListener(new CityEditorActionListener(binding, this));
        ((ImageView) binding.cityBackSearchResult).setOnClickListener(new CityClickListener(binding, this, 1));
        // Observers are registered last, after every view has its adapter, layout manager and
        // listeners. Any value delivered at registration then finds the screen fully wired.
        App.cities.e(r(),
                       new LiveDataObserver(19, new CityListObserver(this, 0)));
        AppEvents.event.e(r(), observer);
    }
}
