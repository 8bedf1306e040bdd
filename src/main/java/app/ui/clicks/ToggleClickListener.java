/*
 * Clicking writes a fixed page index into AppState: kind 0 sets the main page to 2, and any other
 * kind sets the tides page to 0.
 */
package app.ui.clicks;

import android.view.View;

import app.weather.util.AppState;

// Buttons that publish a fixed page index; kind selects which one.
public final class ToggleClickListener implements View.OnClickListener {
    /**
     * Two shared instances cover both branches; a new instance with a kind above 1 behaves like
     * ONE.
     */
    public static final ToggleClickListener ZERO = new ToggleClickListener(0);

    public static final ToggleClickListener ONE = new ToggleClickListener(1);

    public final int kind;

    public ToggleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                AppState.selectedMainPage.setValue(2);
                break;
            }
            default: {
                AppState.selectedTidesPage.setValue(0);
                break;
            }
        }
    }
}
