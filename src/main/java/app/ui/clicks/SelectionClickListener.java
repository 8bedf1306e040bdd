/*
 * Clicking publishes a fixed value into AppState: kind 0 resets the main page to 0, kind 1 resets
 * the tides page to 0, and any other kind sets the main option to 1.
 */
package app.ui.clicks;

import android.view.View;

import app.weather.util.AppState;

// Buttons that publish a fixed selection index; kind selects which one.
public final class SelectionClickListener implements View.OnClickListener {
    /**
     * These are shared instances, so buttons can reuse them without allocating.
     */
    public static final SelectionClickListener ZERO = new SelectionClickListener(0);

    public static final SelectionClickListener ONE = new SelectionClickListener(1);

    public static final SelectionClickListener TWO = new SelectionClickListener(2);

    public final int kind;

    public SelectionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        // One boxed zero serves both reset branches.
        Integer first = 0;
        switch (kind) {
            case 0: {
                AppState.selectedMainPage.setValue(first);
                break;
            }
            case 1: {
                AppState.selectedTidesPage.setValue(first);
                break;
            }
            default: {
                AppState.selectedMainOption.setValue(1);
                break;
            }
        }
    }
}
