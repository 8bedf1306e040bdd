/*
 * Scheduled step that switches the language to English only while its stamp equals the delegate's
 * lastChangeTime. If that value has changed before it runs, the task does nothing, so only the
 * most recent pending switch takes effect.
 */
package app.ui.clicks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocaleSwitchTaskEn implements Runnable {

    @Override
    public final void run() {
        long t = this.stamp;
        MainLocalizationDelegate delegate = this.owner;

        // Only the most recent switch request is applied.
        if (t == delegate.lastChangeTime) {
            Function1<? super String, Unit> f = delegate.onLanguageChanged;
            // With no callback registered, nothing happens.
            if (f != null) f.invoke("en");
        }

    }


    /**
     * l must equal delegate.lastChangeTime when run() executes for the switch to be applied.
     */
    public LocaleSwitchTaskEn(long l, MainLocalizationDelegate delegate) {
        stamp = l;
        owner = delegate;
    }

    public final long stamp;
    public final MainLocalizationDelegate owner;

}
