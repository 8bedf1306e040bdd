/*
 * Contract for a locale provider that offers an h_2 of locale strings, the current locale and a
 * refresh call.
 */
package locale.source;

import r5.h_2;

public interface LocaleSource {

    h_2<String> observeLocale();

    String getLocale();

    void refresh();
}
