package app.draromex;

import checks.Checks;

import controller.BottomSheetController;

/**
 * Re-applies the controller's current state to its sheet; both modes do the same work.
 */
public final class ForecastUpdateTask implements Runnable {
    public final int mode;
    public final BottomSheetController owner;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                BottomSheetController owner = this.owner;
                Checks.checkParameterNotNull(owner, "this$0");
                owner.getSheet().applyState(owner.getState());
                return;
            }
            default: {
                BottomSheetController owner = this.owner;
                Checks.checkParameterNotNull(owner, "this$0");
                owner.getSheet().applyState(owner.getState());
                return;
            }
        }
    }

    /**
     * The mode only selects a switch branch, and every branch behaves alike.
     */
    public ForecastUpdateTask(BottomSheetController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
