package databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a one-text row whose root is the text itself: layout contact_2 (collapsed
 * contact card, layoutKind 0) and layout notification_header (month header of the notification
 * history, layoutKind 1). titleText and headerText are that same text view.
 */
public final class ContactItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView headerText;
    public final int layoutKind;

    public ContactItemBinding(@NonNull TextView rootView, @NonNull TextView text, int layoutKind) {
        this.rootView = rootView;
        this.titleText = text;
        this.headerText = text;
        this.layoutKind = layoutKind;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
