package app.tidal;

import android.graphics.Typeface;
import android.widget.TextView;

import databinding.TidesBinding;
import androidx.core.content.res.ResourcesCompat;

/**
 * Applies fonts to views of the tides binding.
 */
public final class TypefaceHelper {

    // Returns the binding so calls can be chained over several views.
    public static TidesBinding applyTypeface(TidesFragment fragment, int res, TextView textView) {
        // The font is loaded on every call, with no caching here.
        Typeface font = ResourcesCompat.getFont(fragment.f0(), res);
        textView.setTypeface(font);
        return fragment.getBinding();
    }

}
