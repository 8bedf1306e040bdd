/*
 * Shows the splash screen. C inflates fragment_splash, checks the action text, both Lottie views
 * and the splash image, and stores all but the image in a SplashBinding. If a view is missing, it
 * throws with that view's name instead. O then launches SplashJob with this fragment on the scope
 * from W_2.e(this) and passes the fragment's eventObserver to AppEvents.updates.
 */
package qa.applab.qweather.ui.splash;

import lambdas.FragmentObserver;

import coroutines.CoroutineLauncher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.W_2;

import com.airbnb.lottie.LottieAnimationView;

import viewfinder.ViewFinder;

import startup.SplashJob;

import events.AppEvents;

import androidx.fragment.app.Fragment;

import qa.applab.qweather.R;

import screens.SplashBinding;

public final class SplashFragment extends Fragment {
    /**
     * Set only when C finds every view; splash_image is checked but not kept.
     */
    public SplashBinding binding;
    /**
     * Created with the fragment, so every O call passes this same instance.
     */
    public final FragmentObserver eventObserver = new FragmentObserver(23, this);

    /**
     * Before each lookup i is set to that ID. For example, if loading_rain_animation is missing,
     * the exception carries its resource name.
     */
    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.C(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(R.layout.fragment_splash, viewGroup, false);

        int i = R.id.action_text;
        AppCompatTextView view = (AppCompatTextView) ViewFinder.find(inflate, R.id.action_text);
        if (view != null) {
            i = R.id.loading_animation;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.find(inflate, R.id.loading_animation);
            if (lottieAnimationView != null) {
                i = R.id.loading_rain_animation;
                LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewFinder.find(inflate, R.id.loading_rain_animation);
                if (lottieAnimationView2 != null) {
                    i = R.id.splash_image;
                    if (((AppCompatImageView) ViewFinder.find(inflate, R.id.splash_image)) != null) {

                        ConstraintLayout root = (ConstraintLayout) inflate;
                        binding = new SplashBinding(root, view, lottieAnimationView, lottieAnimationView2);
                        return root;
                    }
                }
            }
        }

        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Launches the job first and passes eventObserver second, with the owner from r().
     */
    @Override
    public final void O(View view, Bundle bundle) {
        super.O(view, bundle);
        CoroutineLauncher.launch(W_2.e(this), null, 0, new SplashJob(this, null), 3);

        AppEvents.updates.e(r(), eventObserver);
    }
}
