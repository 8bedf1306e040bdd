/*
 * Each shared instance writes one fixed value into a shared AppState holder when its view is
 * clicked, so several buttons can reuse the same listener object.
 */
package app.ui.clicks;

import android.view.View;

import app.weather.util.AppState;

// Buttons that publish a fixed selection index; kind selects which one.
public final class ButtonClickListener implements View.OnClickListener {
    public static final ButtonClickListener ZERO = new ButtonClickListener(0);

    public static final ButtonClickListener ONE = new ButtonClickListener(1);

    public static final ButtonClickListener TWO = new ButtonClickListener(2);

    public final int kind;

    public ButtonClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 sets the main page to 3, kind 1 sets the main option to 0, and any other kind
        // sets the tides page to 1.
        switch (kind) {
            case 0: {
                AppState.selectedMainPage.setValue(3);
                break;
            }
            case 1: {
                AppState.selectedMainOption.setValue(0);
                break;
            }
            default: {
                AppState.selectedTidesPage.setValue(1);
                break;
            }
        }
    }
}
