package app.ui.clicks;

import functions.LabelFormatter;

/**
 * Runs with the stamp of one switch request and applies English only if no newer request replaced
 * that stamp.
 */
public final class LocaleSwitchTaskEn implements Runnable {

    @Override
    public final void run() {
        long t = this.stamp;
        MainLocalizationDelegate delegate = this.owner;

        // Only the most recent switch request is applied.
        if (t == delegate.lastChangeTime) {
            LabelFormatter f = delegate.onLanguageChanged;
            if (f != null) f.invoke("en");
        }

    }


    public LocaleSwitchTaskEn(long l, MainLocalizationDelegate delegate) {
        stamp = l;
        owner = delegate;
    }

    public final long stamp;
    public final MainLocalizationDelegate owner;

}
