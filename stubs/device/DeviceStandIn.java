/*
 * Stand-in for what a real device has and a Robolectric device lacks: its ANDROID_ID. Every Android device answers
 * Settings.Secure.getString(resolver, ANDROID_ID) with its own 64-bit hex id; Robolectric's settings answer null. This
 * Robolectric shadow of Settings.Secure (listed in src/test/resources/robolectric.properties, so every test and the
 * start run get it) answers ANDROID_ID with the device's id below while none is set, and leaves every other setting
 * to Robolectric's own shadow.
 */
package device;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

@Implements(Settings.Secure.class)
public class DeviceStandIn extends ShadowSettings.ShadowSecure {
    /** This device's ANDROID_ID. */
    public static final String ANDROID_ID = "3f9a2c7d51e8b046";

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }
}
