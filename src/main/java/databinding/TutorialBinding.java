/*
 * Gives typed access to the views of the tutorial layout. inflate builds the tree detached,
 * attaches it on request, and passes the root to bind, which only casts it and calls the
 * constructor. The constructor fetches each child with findViewById and stores the result
 * unchecked, so an absent id leaves that field null. The class does not implement ViewBinding, so
 * it can't be passed where that interface is expected.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import indicator.PageIndicatorView;
import qa.applab.qweather.R;

/** Binding of layout/tutorial. */
public final class TutorialBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout clRoot;
    @NonNull public final ViewPager2 vp2;
    @NonNull public final PageIndicatorView pivTutorial;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvSubtitle;
    @NonNull public final Button btnSkip;
    @NonNull public final Button btnNext;
    @NonNull public final Guideline topGuideline;
    @NonNull public final Guideline bottomGuideline;

    /**
     * Reached only through bind, which supplies the cast root.
     */
    private TutorialBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // clRoot and rootView hold the same object.
        this.clRoot = rootView;
        // findViewById searches the whole tree under the root and returns null when nothing
        // matches. A match of another class throws ClassCastException here.
        this.vp2 = rootView.findViewById(R.id.vp2);
        this.pivTutorial = rootView.findViewById(R.id.pivTutorial);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvSubtitle = rootView.findViewById(R.id.tvSubtitle);
        this.btnSkip = rootView.findViewById(R.id.btnSkip);
        this.btnNext = rootView.findViewById(R.id.btnNext);
        this.topGuideline = rootView.findViewById(R.id.topGuideline);
        this.bottomGuideline = rootView.findViewById(R.id.bottomGuideline);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tutorial, parent, false);
        // With attachToParent true, a null parent throws NullPointerException before bind runs.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TutorialBinding bind(@NonNull View view) {
        // Only the root's class is checked at bind time; any other type throws ClassCastException.
        return new TutorialBinding((ConstraintLayout) view);
    }
}
