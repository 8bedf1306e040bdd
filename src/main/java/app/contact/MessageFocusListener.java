package app.contact;

import android.view.View;

import app.weather.util.QWeatherKt;

/**
 * Hides the keyboard when the field it is attached to loses focus.
 */
public final class MessageFocusListener implements View.OnFocusChangeListener {
    /**
     * The listener holds this fragment strongly, for as long as the view keeps the listener.
     */
    public final ContactFragment owner;

    public MessageFocusListener(ContactFragment owner) { this.owner = owner; }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        ContactFragment f = this.owner;
        if (!hasFocus) {
            QWeatherKt.hideKeyboard(f);
        }
    }
}
