/*
 * Loads a font resource through the given view's context and applies it as the text view's
 * typeface.
 */
package app.activities;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

public final class FontHelper {

    public static void applyFont(final View context, final int fontResourceId, final TextView textView) {
        Typeface myTypeface = ResourcesCompat.getFont(context.getContext(), fontResourceId);
        textView.setTypeface(myTypeface);
    }
}
