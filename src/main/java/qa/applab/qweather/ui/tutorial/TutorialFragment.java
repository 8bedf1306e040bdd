/*
 * Sets up the tutorial screen. C inflates fragment_tutorial and keeps the Lottie animation, logo,
 * pager and progress indicator in a TutorialBinding, or throws naming the first missing view. O
 * reads that binding, so it must follow C. It sets the fragment's adapter on the pager, adds a
 * page callback, puts a click listener on the logo and sets a page transformer. Both the callback
 * and the listener receive the binding, so they work on the views gathered in C.
 */
package qa.applab.qweather.ui.tutorial;

import pager.TutorialPageCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import viewfinder.ViewFinder;

import transformers.TutorialPageTransformer;

import java.util.ArrayList;

import tutorialpages.TutorialPagerAdapter;

import androidx.fragment.app.Fragment;

import clicks.TutorialClickListener;

import qa.applab.qweather.R;

import support.TutorialBinding;

public final class TutorialFragment extends Fragment {
    public TutorialBinding binding;
    /**
     * Field-held, so the same adapter is set on each new pager after a view rebuild.
     */
    public final TutorialPagerAdapter pagerAdapter = new TutorialPagerAdapter();

    /**
     * All four looked-up views go into the binding. i is set before each lookup, so a missing
     * tutorial_pager leaves R.id.tutorial_pager in i for the exception.
     */
    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.C(layoutInflater, viewGroup, bundle);

        View inflate = layoutInflater.inflate(R.layout.fragment_tutorial, viewGroup, false);

        int i = R.id.loading_animation;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.find(inflate, R.id.loading_animation);
        if (lottieAnimationView != null) {
            i = R.id.logo;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.find(inflate, R.id.logo);
            if (appCompatImageView != null) {
                i = R.id.tutorial_pager;
                ViewPager2 viewPager2 = (ViewPager2) ViewFinder.find(inflate, R.id.tutorial_pager);
                if (viewPager2 != null) {
                    i = R.id.tutorial_progress_indicator;
                    CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewFinder.find(inflate, R.id.tutorial_progress_indicator);
                    if (circularProgressIndicator != null) {

                        ConstraintLayout root = (ConstraintLayout) inflate;
                        binding = new TutorialBinding(root, lottieAnimationView, appCompatImageView, viewPager2, circularProgressIndicator);
                        return root;
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void O(View view, Bundle bundle) {
        super.O(view, bundle);

        TutorialBinding binding = this.binding;

        ((LottieAnimationView) binding.animationView).d();

        ViewPager2 viewPager2 = (ViewPager2) binding.pager;
        // Keeps up to four pages on each side of the current one created, so swiping does not
        // rebuild nearby pages.
        viewPager2.setOffscreenPageLimit(4);
        viewPager2.setAdapter(pagerAdapter);

        // Register the page change callback with the pager's callback list.
        TutorialPageCallback pageCallback = new TutorialPageCallback(this, binding);
        ((ArrayList) viewPager2.q.b).add(pageCallback);

        // The listener gets the binding, 4 and this fragment; the logo is the only view given a
        // click listener here.
        TutorialClickListener clickListener = new TutorialClickListener(binding, 4, this);
        ((AppCompatImageView) binding.logoView).setOnClickListener(clickListener);

        // The transformer is set after the adapter and callback are in place.
        viewPager2.setPageTransformer(new TutorialPageTransformer(5));
    }
}
