package app.ui.clicks;

import androidx.lifecycle.Observer;

import scopes.LifecycleScopesKt;
import tasks.CollectionUtils;

import qa.applab.qweather.ui.main.MainActivity;

// Kind 0 of MainObserver, kept aside: nothing in the app registers it, and its value type (HomeViewModel),
// its task (ApplyHomeStateTask) and the launch helpers it names are missing.
public final class ApplyHomeStateObserver implements Observer {
    public final MainActivity activity;
    public final int kind;

    public ApplyHomeStateObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // Only kind 0 has an action; any other kind ignores every value.
        switch (kind) {
            // A value of another type throws ClassCastException at the cast. A null value passes
            // the cast and reaches the task.
            case 0: {
                // The value is cast to HomeViewModel and handed to ApplyHomeStateTask, which runs
                // in the view model's scope rather than on this callback.
                HomeViewModel state = (HomeViewModel) value;
                CollectionUtils.launch(LifecycleScopesKt.getViewModelScope(activity.getViewModel()), null,
                        new ApplyHomeStateTask(state, activity, null), 3);
                break;
            }
        }
    }
}
