/*
 * Writes messages to the Android log under the FirebaseCrashlytics tag, with one method per log
 * level, each checked through isLoggable first. It also supplies settings by reading the value
 * from the FlagStore supplier. Two separate instances are held in static fields.
 */
package crashlytics;

import android.util.Log;

import flags.FlagStore;

import settings.SettingsEntries;
import settings.SettingsEntry;
import settings.SettingsSupplier;

public final class CrashlyticsLogger implements SettingsSupplier {
    public static final CrashlyticsLogger instance = new CrashlyticsLogger();
    public static final CrashlyticsLogger fallbackInstance = new CrashlyticsLogger();

    @Override
    public Object loadSettings() {
        SettingsEntry entry = SettingsEntries.entry;
        return FlagStore.instance.getSupplier().get();
    }

    public void logDebug(String message) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public void logError(String message, Throwable throwable) {
        if (isLoggable(6)) {
            Log.e("FirebaseCrashlytics", message, throwable);
        }
    }

    public void logVerbose(String message) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public void logWarning(String message, Throwable throwable) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, throwable);
        }
    }

    /**
     * Levels 4 (INFO) and above always pass; lower levels depend on the tag's log setting, so
     * logError (6) always writes, while logDebug (3) writes only when DEBUG is enabled for the
     * tag.
     */
    public boolean isLoggable(int level) {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }
}
