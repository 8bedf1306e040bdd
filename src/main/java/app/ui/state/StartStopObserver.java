/*
 * Lifecycle observer that copies the observed owner's visible state into SplashState.started,
 * setting it true on ON_START and false on ON_STOP.
 */
package app.ui.state;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class StartStopObserver implements LifecycleEventObserver {
    public final SplashState owner;

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        SplashState splashState = this.owner;
        Intrinsics.checkNotNullParameter(splashState, "");
        // Every other event leaves the flag as it is, so the flag reads true only between a start
        // and the next stop.
        if (event == Lifecycle.Event.ON_START) {
            splashState.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            splashState.started = false;
        }
    }

    public StartStopObserver(SplashState splashState) {
        this.owner = splashState;
    }
}
