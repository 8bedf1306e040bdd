package app.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.activities.CallbackObserver;
import app.ui.about.ClickActionListener;
import app.ui.about.LanguageObserver;
import app.ui.about.UiUpdateObserver;
import app.weather.util.AppState;
import app.weather.util.QWeatherKt;

import cities.CityAdapter;

import qa.applab.qweather.ui.main.MainActivity;

import bindings.AddCityBinding;

import kotlin.Unit;

/**
 * Screen for searching and adding a city. onCreateView must run before onViewCreated, because
 * onViewCreated reads the binding that onCreateView assigns.
 */
public final class AddNewLocationsFragment extends Fragment {
    /**
     * True while a chosen city is being saved; the back button waits for it.
     */
    public static boolean isActive;

    public AddCityBinding binding;
    public final CityAdapter adapter = new CityAdapter();
    /**
     * The search on screen: an empty query lists the stored cities the user does not keep, any
     * other one asks the server.
     */
    public LocationSearchLiveData search;
    public final LanguageObserver languageObserver = new LanguageObserver(this);

    /**
     * Throws unless attached to a MainActivity.
     */
    public final MainActivity getMainActivity() {
        return (MainActivity) requireActivity();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is not attached to the container here.
        binding = AddCityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter's scope is assigned before the adapter is attached and before any observer
        // can deliver data to it.
        adapter.setScope(LifecycleOwnerKt.getLifecycleScope(this));
        // IsActive is static, so it holds for every instance of this screen.
        adapter.setOnSaving(saving -> {
            isActive = saving;
            return Unit.INSTANCE;
        });
        // A saved city closes the screen; the manage locations list shows it from the database.
        adapter.setOnCityAdded(city -> {
            // The keyboard is hidden before the pop so it does not stay over the previous screen.
            QWeatherKt.hideKeyboard(this);
            getParentFragmentManager().popBackStack();
            return Unit.INSTANCE;
        });
        // The lambdas below capture this local binding rather than reading the field.
        AddCityBinding binding = this.binding;
        binding.backIcon.setOnClickListener(new ClickActionListener(this, 2));
        binding.locationsListRecyclerView.setAdapter(adapter);
        binding.locationsListRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // The query is trimmed. Whitespace alone becomes the empty query and lists the stored
        // cities.
        binding.searchCity.setOnClickListener(v -> startSearch(binding.search.getText().toString().trim()));
        binding.search.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false and keep their default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            startSearch(binding.search.getText().toString().trim());
            return true;
        });
        // Clears the query and goes back to the stored cities.
        binding.cityBackSearchResult.setOnClickListener(v -> {
            // A null text empties the field.
            binding.search.setText(null);
            startSearch("");
        });
        // Observers are registered last, after every view has its adapter, layout manager and
        // listeners. Any value delivered at registration then finds the screen fully wired.
        AppState.rectLiveData.observe(getViewLifecycleOwner(), new UiUpdateObserver(this, 2));
        languageObserver.observeLanguage();
        // The screen opens on the stored cities before anything is typed.
        startSearch("");
    }

    /**
     * Replaces the search on screen; the list shows the progress bar until its answer comes.
     */
    public final void startSearch(String query) {
        // Detaching the old search keeps its late answer from replacing the new one's results.
        if (search != null) search.removeObservers(getViewLifecycleOwner());
        // The no-results text is hidden until the new answer decides it.
        binding.noResultsText.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        search = new LocationSearchLiveData(query);
        // Bound to the view's lifecycle, so observers end with the view, not the fragment.
        search.observe(getViewLifecycleOwner(), new CallbackObserver(this, 1));
    }
}
