/*
 * Resolves color state lists through a cache keyed by Resources and theme, and passes drawable
 * lookups straight through. A color lookup first checks the shared FontLoader.colorCache under its
 * lock. On a miss it inflates the resource's XML itself and caches the result. Only when that
 * yields nothing does it fall back, uncached, to the framework loader.
 */
package compat.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.q0_2;

import java.util.WeakHashMap;

import content.ContextHelper;
import res.ColorStateListInflater;
import res.FontLoader;

@SuppressLint("RestrictedAPI")
public final class DrawableUtils {
    public static ColorStateList getColorStateList(Context context, int i) {
        Object lock = ContextHelper.lock;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ThreadLocal<TypedValue> threadLocal = FontLoader.typedValue;
        FontLoader.CacheKey cacheKey = new FontLoader.CacheKey(resources, theme);
        Object cacheLock = FontLoader.cacheLock;
        ColorStateList colorStateList;
        ColorStateList cached;
        lookup:
        {
            // An entry is reused only while the Resources configuration and the theme hash still
            // match. A null theme matches only an entry whose themeHash is 0. A stale entry is
            // removed so it gets rebuilt below.
            synchronized (cacheLock) {
                SparseArray<FontLoader.CacheEntry> sparseArray = FontLoader.colorCache.get(cacheKey);
                colorStateList = null;
                if (sparseArray != null && sparseArray.size() > 0) {
                    FontLoader.CacheEntry entry = sparseArray.get(i);
                    if (entry != null) {
                        if (entry.configuration.equals(resources.getConfiguration())
                                && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                            cached = entry.value;
                            break lookup;
                        }
                        sparseArray.remove(i);
                    }
                }
                // A hit leaves the block through break lookup and skips this reset.
                cached = null;
            }
        }
        if (cached == null) {
            ThreadLocal<TypedValue> threadLocal2 = FontLoader.typedValue;
            // One TypedValue is kept per thread and reused, so each call does not allocate a new
            // one.
            TypedValue value = threadLocal2.get();
            if (value == null) {
                value = new TypedValue();
                threadLocal2.set(value);
            }
            // Passing true resolves references, so the type checked below belongs to the final
            // value.
            resources.getValue(i, value, true);
            int i2 = value.type;
            // types 28..31 are plain color values, not XML color state lists
            if ((i2 >= 28 && i2 <= 31 ? 1 : 0) == 0) {
                XmlResourceParser xml = resources.getXml(i);
                try {
                    colorStateList = ColorStateListInflater.createFromXml(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            if (colorStateList != null) {
                synchronized (FontLoader.cacheLock) {
                    WeakHashMap<FontLoader.CacheKey, SparseArray<FontLoader.CacheEntry>> weakHashMap = FontLoader.colorCache;
                    SparseArray<FontLoader.CacheEntry> sparseArray2 = weakHashMap.get(cacheKey);
                    if (sparseArray2 == null) {
                        sparseArray2 = new SparseArray<>();
                        weakHashMap.put(cacheKey, sparseArray2);
                    }
                    // The entry stores the configuration and theme so the staleness check above
                    // can reject it later.
                    sparseArray2.append(i, new FontLoader.CacheEntry(colorStateList, cacheKey.resources.getConfiguration(), theme));
                    cached = colorStateList;
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                cached = FontLoader.Api23Impl.getColorStateList(resources, i, theme);
            } else {
                cached = resources.getColorStateList(i);
            }
        }
        return cached;
    }

    public static Drawable getDrawable(Context context, int i) {
        return q0_2.d().f(context, i);
    }
}
