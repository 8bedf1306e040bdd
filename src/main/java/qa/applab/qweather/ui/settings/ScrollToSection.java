/*
 * Picks the settings section to scroll to on opening, or None.
 */
package qa.applab.qweather.ui.settings;

import androidx.annotation.Keep;

@Keep
public enum ScrollToSection {
    None, DashboardWidgets
}
