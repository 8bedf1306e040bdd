/*
 * Posts a value to one shared LiveData chosen by a fixed mode: 1 posts 1 to the scroll position, 2
 * posts 1 to the tab index, and every other non-zero mode posts 2 to the selected index. Mode 0
 * does nothing. The four static instances cover modes 0 to 3.
 */
package app.stadium;

import android.view.View;

import app.weather.util.AppState;

public final class ModeClickListener implements View.OnClickListener {
    public static final ModeClickListener CLICK_NOOP = new ModeClickListener(0);
    public static final ModeClickListener CLICK_FIRST = new ModeClickListener(1);
    public static final ModeClickListener CLICK_SECOND = new ModeClickListener(2);
    public static final ModeClickListener CLICK_THIRD = new ModeClickListener(3);
    public final int mode;

    public ModeClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        Integer value = 1;
        switch (mode) {
            case 0:
                // no action for this mode
                break;
            case 1:
                AppState.scrollPositionLiveData.postValue(value);
                break;

            case 2:
                AppState.tabIndexLiveData.postValue(value);
                break;

            // This branch catches 3 and any mode other than 0, 1 or 2, and it posts the constant 2
            // rather than the local value.
            default:
                AppState.selectedIndexLiveData.postValue(2);
        }
    }
}
