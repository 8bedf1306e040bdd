/*
 * Binds the contact card layout, rooted at a LinearLayout, and checks that each of its sixteen
 * required child views exists before the binding is created. bind looks the children up one at a
 * time in a fixed order, with a null check nested around each lookup. Only the innermost branch
 * reaches the private constructor, and any gap drops out of the nesting to a single error path.
 * inflate builds the layout, optionally attaches it and then goes through the same bind, so both
 * entry points fail the same way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout contact (expanded contact card row). */
public final class ContactBinding implements ViewBinding {
    /**
     * Fields are final and set only by the constructor, which bind calls after every lookup has
     * succeeded. A binding therefore never holds a null field.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TableLayout contactTable;
    @NonNull
    public final TextView addressTitleText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView telTitleText;
    @NonNull
    public final TextView telText;
    @NonNull
    public final TextView tel2Text;
    @NonNull
    public final TextView faxTitleText;
    @NonNull
    public final TextView faxText;
    @NonNull
    public final TextView fax2Text;
    @NonNull
    public final TextView siteTitleText;
    @NonNull
    public final TextView siteText;
    @NonNull
    public final LinearLayout buttonBoxLayout;
    @NonNull
    public final ImageView btnFacebook;
    @NonNull
    public final ImageView btnTwitter;
    @NonNull
    public final ImageView btnInstagram;

    /**
     * Private, so the null checks in bind are the only way in; the constructor stores its
     * arguments without checking them again.
     */
    private ContactBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TableLayout contactTable, @NonNull TextView addressTitleText, @NonNull TextView addressText, @NonNull TextView telTitleText, @NonNull TextView telText, @NonNull TextView tel2Text, @NonNull TextView faxTitleText, @NonNull TextView faxText, @NonNull TextView fax2Text, @NonNull TextView siteTitleText, @NonNull TextView siteText, @NonNull LinearLayout buttonBoxLayout, @NonNull ImageView btnFacebook, @NonNull ImageView btnTwitter, @NonNull ImageView btnInstagram) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contactTable = contactTable;
        this.addressTitleText = addressTitleText;
        this.addressText = addressText;
        this.telTitleText = telTitleText;
        this.telText = telText;
        this.tel2Text = tel2Text;
        this.faxTitleText = faxTitleText;
        this.faxText = faxText;
        this.fax2Text = fax2Text;
        this.siteTitleText = siteTitleText;
        this.siteText = siteText;
        this.buttonBoxLayout = buttonBoxLayout;
        this.btnFacebook = btnFacebook;
        this.btnTwitter = btnTwitter;
        this.btnInstagram = btnInstagram;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into LayoutParams, and
        // the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here; attaching happens below. Calling with
        // attachToParent true and a null parent throws NullPointerException at addView, after
        // inflation has already run.
        View root = inflater.inflate(R.layout.contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so when the nesting is left early it names
        // the first view that was not found.
        int id;
        id = R.id.titleText;
        // ViewBindings.findChildViewById skips rootView itself and searches its descendants. It
        // returns null when nothing matches or when rootView is not a ViewGroup.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            // Each later lookup runs only if all earlier ones succeeded, so just one missing view
            // is reported even when several are absent.
            id = R.id.contactTable;
            TableLayout contactTable = ViewBindings.findChildViewById(rootView, id);
            if (contactTable != null) {
                id = R.id.addressTitleText;
                TextView addressTitleText = ViewBindings.findChildViewById(rootView, id);
                if (addressTitleText != null) {
                    id = R.id.addressText;
                    TextView addressText = ViewBindings.findChildViewById(rootView, id);
                    if (addressText != null) {
                        id = R.id.telTitleText;
                        TextView telTitleText = ViewBindings.findChildViewById(rootView, id);
                        if (telTitleText != null) {
                            id = R.id.telText;
                            TextView telText = ViewBindings.findChildViewById(rootView, id);
                            if (telText != null) {
                                id = R.id.tel2Text;
                                TextView tel2Text = ViewBindings.findChildViewById(rootView, id);
                                if (tel2Text != null) {
                                    id = R.id.faxTitleText;
                                    TextView faxTitleText = ViewBindings.findChildViewById(rootView, id);
                                    if (faxTitleText != null) {
                                        id = R.id.faxText;
                                        TextView faxText = ViewBindings.findChildViewById(rootView, id);
                                        if (faxText != null) {
                                            id = R.id.fax2Text;
                                            TextView fax2Text = ViewBindings.findChildViewById(rootView, id);
                                            if (fax2Text != null) {
                                                id = R.id.siteTitleText;
                                                TextView siteTitleText = ViewBindings.findChildViewById(rootView, id);
                                                if (siteTitleText != null) {
                                                    id = R.id.siteText;
                                                    TextView siteText = ViewBindings.findChildViewById(rootView, id);
                                                    if (siteText != null) {
                                                        id = R.id.buttonBoxLayout;
                                                        LinearLayout buttonBoxLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (buttonBoxLayout != null) {
                                                            id = R.id.btnFacebook;
                                                            ImageView btnFacebook = ViewBindings.findChildViewById(rootView, id);
                                                            if (btnFacebook != null) {
                                                                id = R.id.btnTwitter;
                                                                ImageView btnTwitter = ViewBindings.findChildViewById(rootView, id);
                                                                if (btnTwitter != null) {
                                                                    id = R.id.btnInstagram;
                                                                    ImageView btnInstagram = ViewBindings.findChildViewById(rootView, id);
                                                                    // Reached only when all sixteen lookups returned
                                                                    // non-null. The cast then requires a LinearLayout
                                                                    // root, or ClassCastException is thrown.
                                                                    if (btnInstagram != null) {
                                                                        return new ContactBinding((LinearLayout) rootView, titleText, contactTable, addressTitleText, addressText, telTitleText, telText, tel2Text, faxTitleText, faxText, fax2Text, siteTitleText, siteText, buttonBoxLayout, btnFacebook, btnTwitter, btnInstagram);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if telText is absent, the checks for titleText through telTitleText pass and id
        // is left at R.id.telText. The message then ends with that id's full resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown at bind time, so a layout that lacks one of these views fails when the binding is
        // made, not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
