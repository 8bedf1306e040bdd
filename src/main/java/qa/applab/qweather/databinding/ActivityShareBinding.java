/*
 * Holds typed references to the views of the activity_share layout: a ConstraintLayout root,
 * cancel and share texts, an image, two guidelines and a nested scroll container. Callers either
 * use inflate, which always ends in bind, or call bind on a view tree they already have. bind
 * looks up each child by id and throws if any is absent, so bind never returns an instance with a
 * null field.
 */
package qa.applab.qweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout activity_share. */
public final class ActivityShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnShare;
    @NonNull
    public final ImageView image;
    @NonNull
    public final Guideline safeBottom;
    @NonNull
    public final Guideline safeTop;
    @NonNull
    public final NestedScrollView scrollContainer;

    public ActivityShareBinding(ConstraintLayout rootView, TextView btnCancel, TextView btnShare, ImageView image, Guideline safeBottom, Guideline safeTop, NestedScrollView scrollContainer) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnShare = btnShare;
        this.image = image;
        this.safeBottom = safeBottom;
        this.safeTop = safeTop;
        this.scrollContainer = scrollContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can turn the root's layout attributes into
        // layout params. Attaching is done by hand below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View rootView) {
        // Lookups run in this order. If several views are missing, the exception names btn_cancel
        // before btn_share, and so on down the list.
        TextView btnCancel = require(rootView, R.id.btn_cancel);
        TextView btnShare = require(rootView, R.id.btn_share);
        ImageView image = require(rootView, R.id.image);
        Guideline safeBottom = require(rootView, R.id.safe_bottom);
        Guideline safeTop = require(rootView, R.id.safe_top);
        NestedScrollView scrollContainer = require(rootView, R.id.scroll_container);
        // The root cast runs after every child is found. A top-level view that is not a
        // ConstraintLayout fails here with ClassCastException.
        return new ActivityShareBinding((ConstraintLayout) rootView, btnCancel, btnShare, image, safeBottom, safeTop, scrollContainer);
    }

    /**
     * findChildViewById searches the root's descendants, not the root itself. T is inferred from
     * the caller's assignment, so a view of another type fails with ClassCastException in bind.
     * Only an absent view reaches this NullPointerException.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
