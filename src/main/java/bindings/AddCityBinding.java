/*
 * Looks up the add-city page's views by id once and keeps them in final fields, from the guideline
 * and back icon to the search box, result list, empty text and progress bar. bind tries the ids in
 * order and stops at the first one not found, naming it in the thrown error. inflate builds the
 * layout and passes its root to bind. Two fields repeat others: searchInput is search and
 * noResultsText is emptyListPlaceholder, so a change made through either name shows on the same
 * view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout fragment_add_city (add a city: search box and results). */
public final class AddCityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline safeAreaTopGuideline;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final TextView title;
    @NonNull
    public final EditText search;
    @NonNull
    public final ImageView searchCity;
    @NonNull
    public final ImageView cityBackSearchResult;
    @NonNull
    public final RecyclerView locationsListRecyclerView;
    @NonNull
    public final TextView emptyListPlaceholder;
    @NonNull
    public final ProgressBar progressBar;
    /** The search box under the name the results observer reads it by. */
    @NonNull
    public final EditText searchInput;
    /** The empty-list text under the name the results observer shows and hides it by. */
    @NonNull
    public final TextView noResultsText;

    /**
     * Each argument has passed bind's null check. The last two assignments store two of these view
     * objects a second time under their other names.
     */
    private AddCityBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline safeAreaTopGuideline, @NonNull ImageView backIcon, @NonNull TextView title, @NonNull EditText search, @NonNull ImageView searchCity, @NonNull ImageView cityBackSearchResult, @NonNull RecyclerView locationsListRecyclerView, @NonNull TextView emptyListPlaceholder, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.safeAreaTopGuideline = safeAreaTopGuideline;
        this.backIcon = backIcon;
        this.title = title;
        this.search = search;
        this.searchCity = searchCity;
        this.cityBackSearchResult = cityBackSearchResult;
        this.locationsListRecyclerView = locationsListRecyclerView;
        this.emptyListPlaceholder = emptyListPlaceholder;
        this.progressBar = progressBar;
        this.searchInput = search;
        this.noResultsText = emptyListPlaceholder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflate call does not attach; the root is added by hand only when attachToParent is
        // true, so a null parent with true fails at addView.
        View root = inflater.inflate(R.layout.fragment_add_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddCityBinding bind(@NonNull View rootView) {
        // Each step writes id before its lookup and only goes deeper when the view is found. A
        // miss drops out of every nested if, with id naming that view.
        int id;
        id = R.id.safeAreaTopGuideline;
        Guideline safeAreaTopGuideline = ViewBindings.findChildViewById(rootView, id);
        if (safeAreaTopGuideline != null) {
            id = R.id.backIcon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The view under this id must be an EditText in the layout, since it is read
                    // back as one.
                    id = R.id.search;
                    EditText search = ViewBindings.findChildViewById(rootView, id);
                    if (search != null) {
                        id = R.id.searchCity;
                        ImageView searchCity = ViewBindings.findChildViewById(rootView, id);
                        if (searchCity != null) {
                            id = R.id.cityBackSearchResult;
                            ImageView cityBackSearchResult = ViewBindings.findChildViewById(rootView, id);
                            if (cityBackSearchResult != null) {
                                id = R.id.locationsListRecyclerView;
                                RecyclerView locationsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                if (locationsListRecyclerView != null) {
                                    id = R.id.emptyListPlaceholder;
                                    TextView emptyListPlaceholder = ViewBindings.findChildViewById(rootView, id);
                                    if (emptyListPlaceholder != null) {
                                        // The progress bar is the last lookup; the binding is
                                        // built only when all nine views are found.
                                        id = R.id.progressBar;
                                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                        if (progressBar != null) {
                                            // The cast requires the layout root to be a
                                            // ConstraintLayout.
                                            return new AddCityBinding((ConstraintLayout) rootView, safeAreaTopGuideline, backIcon, title, search, searchCity, cityBackSearchResult, locationsListRecyclerView, emptyListPlaceholder, progressBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the id into its name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
