package app.tidal;

import android.graphics.Typeface;
import android.widget.TextView;

import databinding.FragmentTidesBinding;
import androidx.core.content.res.ResourcesCompat;

/**
 * Applies fonts to views of the tides binding.
 */
public final class TypefaceHelper {

    // Returns the binding so calls can be chained over several views.
    public static FragmentTidesBinding applyTypeface(TidesFragment fragment, int res, TextView textView) {
        // The font is loaded on every call, with no caching here.
        Typeface font = ResourcesCompat.getFont(fragment.requireContext(), res);
        textView.setTypeface(font);
        return fragment.getBinding();
    }

}
