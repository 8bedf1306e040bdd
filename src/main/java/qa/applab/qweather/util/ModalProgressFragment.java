/*
 * Inflates an overlay layout, checks that four required child views exist, and stores the root,
 * glass image and spinner group in a HourlyWeatherDao binding. onViewCreated then reads that
 * binding to raise the root and glass to the highest elevation and to hide the spinner group, so
 * onCreateView must run first. If any required child is missing, no binding is stored and
 * inflation fails, naming the first missing id.
 */
package qa.applab.qweather.util;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import data.HourlyWeatherDao;

/**
 * Full-screen progress overlay. As in other screens, onCreateView assigns the binding that
 * onViewCreated requires.
 */
public final class ModalProgressFragment extends Fragment {
    public HourlyWeatherDao binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131492955, container, false);
        // Each required child is looked up in turn; id holds the one reported if it is missing.
        int id = 2131296620;
        AppCompatImageView glass = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296620);
        if (glass != null) {
            id = 2131296771;
            // This child is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById(view, 2131296771) != null) {
                id = 2131296945;
                CircularProgressIndicator progressSpinner = (CircularProgressIndicator) ViewBindings.findChildViewById(view, 2131296945);
                if (progressSpinner != null) {
                    id = 2131296947;
                    ConstraintLayout spinnerGroup = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131296947);
                    if (spinnerGroup != null) {
                        ConstraintLayout root;
                        // progressSpinner is verified above but not passed in, so the binding
                        // holds only the root, glass and spinnerGroup.
                        binding = new HourlyWeatherDao(root = (ConstraintLayout) view,
                                                           glass,
                                                           spinnerGroup);
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        // id holds the last value assigned, which is the first lookup that returned null; for
        // example, if glass is found but the next child is not, id is 2131296771 and that
        // resource's name is reported.
        String formatter = view.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(formatter));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        HourlyWeatherDao binding = this.binding;
        // Throws if onViewCreated runs before onCreateView has built the binding.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            // throwUninitializedPropertyAccessException always throws, so this line is unreachable
            // and only ends the branch for Java's flow checks.
            throw null;
        }
        // Float.MAX_VALUE puts the root and glass above any sibling with a lower elevation; 8
        // below is View.GONE, so the spinner group is hidden and takes no layout space.
        ViewCompat.setElevation((ConstraintLayout) binding.rootLayout,
                                                      Float.MAX_VALUE);
        ViewCompat.setElevation((AppCompatImageView) binding.glass,
                                          Float.MAX_VALUE);
        ((ConstraintLayout) binding.spinnerGroup).setVisibility(8);
    }
}
