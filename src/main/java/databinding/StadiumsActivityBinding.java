/*
 * Connects the stadiums_activity tree to ten typed, null-checked fields. inflate builds the tree
 * detached, attaches it on request, and hands the root to bind. bind looks up the views one at a
 * time in a fixed order and throws a NullPointerException naming the first id it can't find, so no
 * lookups follow a failure. Only bind calls the constructor, and only after every check has
 * passed, so each field of a constructed binding refers to a found view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;
import qa.applab.qweather.lib.loader.Loader;

/** View binding of layout stadiums_activity. */
public final class StadiumsActivityBinding implements ViewBinding {
    /**
     * The same ConstraintLayout that bind received and getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView btnMenu;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ConstraintLayout clFifaStadiumSwitch;
    @NonNull
    public final View vSwitchBg;
    @NonNull
    public final CheckedTextView ctvList;
    @NonNull
    public final CheckedTextView ctvMap;
    @NonNull
    public final FrameLayout flFifaStadiums;
    @NonNull
    public final Loader loadingView;
    @NonNull
    public final TextView tvLoading;

    /**
     * Arguments are matched by position. Several share a type, so a swap in bind's call would
     * still compile while wiring the wrong views.
     */
    private StadiumsActivityBinding(ConstraintLayout rootView, Guideline guideline, ImageView btnMenu, TextView tvTitle, ConstraintLayout clFifaStadiumSwitch, View vSwitchBg, CheckedTextView ctvList, CheckedTextView ctvMap, FrameLayout flFifaStadiums, Loader loadingView, TextView tvLoading) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.btnMenu = btnMenu;
        this.tvTitle = tvTitle;
        this.clFifaStadiumSwitch = clFifaStadiumSwitch;
        this.vSwitchBg = vSwitchBg;
        this.ctvList = ctvList;
        this.ctvMap = ctvMap;
        this.flFifaStadiums = flFifaStadiums;
        this.loadingView = loadingView;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StadiumsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent and leaves it unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StadiumsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root rather than the parent,
        // which bind needs. The parent still shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.stadiums_activity, parent, false);
        // With attachToParent true, a null parent throws NullPointerException on addView before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StadiumsActivityBinding bind(@NonNull View rootView) {
        // findChildViewById searches the views below rootView and returns null when nothing
        // matches. The result type follows the variable, so a view of another class under this id
        // fails with ClassCastException here.
        Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
        if (guideline == null) {
            throw missing(rootView, R.id.guideline);
        }
        ImageView btnMenu = ViewBindings.findChildViewById(rootView, R.id.btn_menu);
        if (btnMenu == null) {
            // Checks run in field order and stop at the first failure. If both btn_menu and
            // tv_loading are absent, only btn_menu is reported.
            throw missing(rootView, R.id.btn_menu);
        }
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tv_title);
        }
        ConstraintLayout clFifaStadiumSwitch = ViewBindings.findChildViewById(rootView, R.id.cl_fifa_stadium_switch);
        if (clFifaStadiumSwitch == null) {
            throw missing(rootView, R.id.cl_fifa_stadium_switch);
        }
        View vSwitchBg = ViewBindings.findChildViewById(rootView, R.id.v_switch_bg);
        if (vSwitchBg == null) {
            throw missing(rootView, R.id.v_switch_bg);
        }
        CheckedTextView ctvList = ViewBindings.findChildViewById(rootView, R.id.ctv_list);
        if (ctvList == null) {
            throw missing(rootView, R.id.ctv_list);
        }
        CheckedTextView ctvMap = ViewBindings.findChildViewById(rootView, R.id.ctv_map);
        if (ctvMap == null) {
            throw missing(rootView, R.id.ctv_map);
        }
        FrameLayout flFifaStadiums = ViewBindings.findChildViewById(rootView, R.id.fl_fifa_stadiums);
        if (flFifaStadiums == null) {
            throw missing(rootView, R.id.fl_fifa_stadiums);
        }
        Loader loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw missing(rootView, R.id.loading_view);
        }
        TextView tvLoading = ViewBindings.findChildViewById(rootView, R.id.tv_loading);
        if (tvLoading == null) {
            throw missing(rootView, R.id.tv_loading);
        }
        // The root's class is checked only here, after all child lookups succeed. A root that is
        // not a ConstraintLayout throws ClassCastException.
        return new StadiumsActivityBinding((ConstraintLayout) rootView, guideline, btnMenu, tvTitle, clFifaStadiumSwitch, vSwitchBg, ctvList, ctvMap, flFifaStadiums, loadingView, tvLoading);
    }

    /**
     * getResourceName turns the id into its package:type/entry name for the message. It throws
     * Resources.NotFoundException for an id the resources don't know.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
