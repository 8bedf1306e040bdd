/*
 * Collects static view, text and configuration helpers behind a singleton that also acts as a
 * DataProvider returning AppContainer's data sources. The view helpers store owners under view
 * tags, search child subtrees by id, read screen density and copy a hint from an enclosing
 * WithHint parent into EditorInfo. System properties are read through getSystemProperty, and
 * getIntProperty and getLongProperty go through getLongPropertyInRange, which parses a signed
 * decimal long and enforces a range. Text helpers detect Arabic characters and guess whether a
 * buffer holds UTF-8 text.
 */
package app.widget4;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.lifecycle.LifecycleOwner;

import app.checks.Checks;

import app.convert.TemperatureConverter;

import app.coroutines.internal.SystemProperties;

import app.io.Buffer;

import app.platform.SuppressStrategy;

import app.ui.state.SplashStateOwner;

import data.config.AppContainer;

import data.provider.DataProvider;
import data.provider.DataSource;
import data.provider.DataSources;

import qa.applab.qweather.R;

import java.io.EOFException;

public final class ViewBinder implements DataProvider {

    public static final ViewBinder INSTANCE = new ViewBinder();

    /**
     * Returns true once any character, after lowercasing, falls in U+0600 through U+06FF (1792 is
     * 0x700), the Unicode Arabic block; an empty sequence gives false.
     */
    public static final boolean containsArabic(CharSequence $this$containsArabic) {
        int i = 0;
        int length = $this$containsArabic.length();

        while (true) {
            if (i >= length) {
                return false;
            }
            char ch = $this$containsArabic.charAt(i);
            if ('\u0600' <= Character.toLowerCase(ch)) {
                char c = Character.toLowerCase(ch);
                if (c < 1792) {
                    return true;
                }
            }
            i++;
        }
    }

    /**
     * Searches each direct child's subtree in order and returns the first match; the view itself
     * is never compared, and a view that is not a ViewGroup yields null.
     */
    public static View findViewByIdRecursive(View view, int targetId) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = vg.getChildAt(i);
                View found = child.findViewById(targetId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static final float getDensity(View view) {
        return view.getContext().getResources().getDisplayMetrics().density;
    }


    /**
     * Samples at most the first 64 bytes and decodes up to 16 code points. An ISO control
     * character that is not whitespace, such as NUL, gives false, while a tab or newline is
     * accepted; the answer is true when the sample runs out or 16 code points pass. An
     * EOFException from decoding yields false.
     */
    public static final boolean isProbablyUtf8(Buffer $this$isProbablyUtf8) {
        Checks.checkNotNullParameter($this$isProbablyUtf8, "$this$isProbablyUtf8");

        try {
            Buffer prefix = new Buffer();
            long byteCount = $this$isProbablyUtf8.size;
            long maxPrefix = 64L;

            $this$isProbablyUtf8.copyTo(
                    prefix,
                    0L,
                    byteCount > maxPrefix ? 64L : byteCount
            );

            int maxCodePoints = 16;
            int count = 0;

            while (count < maxCodePoints) {

                if (prefix
                        .exhausted()) {
                    return true;
                }

                int it = prefix
                        .readUtf8CodePoint();
                count++;
                if (Character.isISOControl(it) && !Character.isWhitespace(it)) {
                    return false;
                }
            }

            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * Sets the hint only when a connection exists and no hint was given, taking it from the
     * nearest ancestor implementing WithHint; the walk stops at the first parent that is not a
     * View. The connection is returned unchanged on every path.
     */
    public static InputConnection setHintFromParent(
            InputConnection ic,
            EditorInfo outAttrs,
            View view) {

        if (ic != null && outAttrs.hintText == null) {

            for (ViewParent parent = view.getParent(); parent instanceof View;
                 parent = parent.getParent()) {

                if (parent instanceof WithHint) {
                    outAttrs.hintText = ((WithHint) parent).getHint();
                    return ic;
                }
            }
            return ic;
        } else {
            return ic;
        }
    }

    /**
     * Returns defaultValue when the property is unset or unreadable; otherwise the text must be a
     * decimal long with an optional sign and lie within minimumValue..maximumValue inclusive, or
     * IllegalStateException is thrown.
     */
    public static final long getLongPropertyInRange(
            String key,
            long defaultValue,
            long minimumValue,
            long maximumValue) {

        String propValue = getSystemProperty(key);

        if (propValue != null) {

            TemperatureConverter.checkRadix(10);

            int length = propValue.length();
            Long value;
            parsed: {
                invalid: {
                    if (length != 0) {

                        char firstChar = propValue.charAt(0);
                        int firstCompare = Checks.compare(firstChar, 48);
                        long limit = -9223372036854775807L;
                        int index;
                        boolean negative;

                        if (firstCompare < 0) {
                            if (length == 1)
                                break invalid;

                            if (firstChar == '-') {
                                limit = Long.MIN_VALUE;
                                negative = true;
                            } else {
                                if (firstChar != '+')
                                    break invalid;
                                negative = false;
                            }
                            index = 1;
                        } else {
                            negative = false;
                            index = 0;
                        }

                        // Digits are accumulated as a negative number to cover Long.MIN_VALUE
                        long result = 0L;
                        // The initial value is only a first threshold: once result drops below it,
                        // it is replaced by limit / 10, and falling below that means one more
                        // digit would overflow.
                        long limitBeforeMultiply = -256204778801521550L;

                        while (true) {
                            if (index >= length) {
                                // Example: "-42" accumulates -4 then -42 and is kept, while "42"
                                // also reaches -42 and is negated to 42.
                                value = negative ? result : -result;
                                break parsed;
                            }

                            int digit = Character.digit((int) propValue.charAt(index), 10);
                            if (digit < 0)
                                break;

                            if (result < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -256204778801521550L)
                                    break;

                                limitBeforeMultiply = limit / 10;
                                if (result < limitBeforeMultiply)
                                    break;
                            }

                            long times10 = result * 10;
                            long digitValue = digit;
                            // Stops when subtracting the digit would pass limit;
                            // "9223372036854775808" fails on its last digit because without a
                            // minus sign limit is -Long.MAX_VALUE.
                            if (times10 < limit + digitValue)
                                break;

                            result = times10 - digitValue;
                            index++;
                        }
                    }
                }
                // Reached for an empty string, a lone sign, a non-digit or overflow.
                value = null;
            }

            if (value == null)
                throw new IllegalStateException(("System property '" + key + "' has unrecognized value '" + propValue + "'").toString());

            defaultValue = value;
            if (!(minimumValue <= defaultValue && defaultValue <= maximumValue)) {
                throw new IllegalStateException(("System property '" + key + "' should be in range " + minimumValue + ".." + maximumValue + ", but is '" + defaultValue + "'").toString());
            }
        }

        return defaultValue;
    }


    /**
     * A SecurityException while reading is treated as the property being unset.
     */
    public static final String getSystemProperty(String key) {
        int marker = SystemProperties.MARKER;
        String value;
        try {
            value = System.getProperty(key);
        } catch (SecurityException e) {
            value = null;
        }
        return value;
    }

    @Override
    public Object getData() {
        DataSource source = DataSources.DEFAULT;
        return AppContainer.INSTANCE.get()
                .getDataSources();
    }

    /**
     * Attaches exception2 as suppressed to exception, skipping the case where both are the same
     * object.
     */
    public static final void addSuppressedException(Throwable exception, Throwable exception2) {
        Checks.checkNotNullParameter(exception, "<this>");

        Checks.checkNotNullParameter(exception2, "exception");
        if (exception != exception2) {
            SuppressStrategy.INSTANCE.addSuppressed(exception, exception2);
        }
    }


    /**
     * True only when every bit of device is set in the source, so a multi-bit mask must match all
     * of its bits.
     */
    public static boolean hasSource(MotionEvent event, int device) {
        return (event.getSource() & device) == device;
    }

    /**
     * The owner is kept under a dedicated view tag id, so it can be read back from the view later.
     */
    public static void setLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    public static final void setSavedStateRegistryOwner(View $this$setSavedStateRegistryOwner, SplashStateOwner owner) {
        Checks.checkNotNullParameter($this$setSavedStateRegistryOwner, "<this>");

        $this$setSavedStateRegistryOwner.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }

    /**
     * An unset property gives z; a set one is true only for "true" in any letter case, and any
     * other text reads as false.
     */
    public static final boolean getBooleanProperty(String key, boolean z) {
        String value = getSystemProperty(key);
        return value != null ? Boolean.parseBoolean(value) : z;
    }


    /**
     * mask & 4 replaces minimumValue with 1 and mask & 8 replaces maximumValue with
     * Integer.MAX_VALUE; e.g. mask 12 accepts 1..Integer.MAX_VALUE. Both bounds fit in int, so the
     * narrowing cast keeps the checked value.
     */
    public static int getIntProperty(String key, int defaultValue, int minimumValue, int maximumValue, int mask) {
        return (int) getLongPropertyInRange(
                key,
                defaultValue,
                (mask & 4) != 0 ? 1 : minimumValue,
                (mask & 8) != 0 ? Integer.MAX_VALUE : maximumValue);

    }

    /**
     * Zero and negative values throw because the accepted range starts at 1.
     */
    public static long getLongProperty(String key, long defaultValue) {
        return getLongPropertyInRange(key, defaultValue, 1L, Long.MAX_VALUE);
    }
}
