/*
 * Scheduled step that switches the language to Arabic only if its stamp still equals the
 * delegate's lastChangeTime. If another request has changed lastChangeTime before this runs, the
 * task does nothing, so only the latest pending switch takes effect.
 */
package app.ui.clicks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocaleSwitchTask implements Runnable {

    @Override
    public final void run() {
        long t = this.stamp;
        MainLocalizationDelegate delegate = this.owner;

        // Only the most recent switch request is applied.
        if (t == delegate.lastChangeTime) {
            Function1<? super String, Unit> f = delegate.onLanguageChanged;
            // With no callback registered, nothing happens.
            if (f != null) f.invoke("ar");
        }

    }


    /**
     * l must equal delegate.lastChangeTime when run() executes for the switch to be applied.
     */
    public LocaleSwitchTask(long l, MainLocalizationDelegate mainLocalizationDelegate) {
        stamp = l;
        owner = mainLocalizationDelegate;
    }

    public final long stamp;
    public final MainLocalizationDelegate owner;

}
