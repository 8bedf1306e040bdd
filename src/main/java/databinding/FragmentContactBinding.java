/*
 * Binds the contact page layout. A ConstraintLayout root holds a back button and title, a
 * RecyclerView of contacts, and a message form in which the email, subject and message inputs each
 * come with a label and an error text, followed by a submit button. inflate inflates the layout
 * and hands the root to bind. bind resolves all eighteen child views in a fixed order and calls
 * the private constructor only after the last one is found, so every public field of a returned
 * binding refers to a view present in the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qa.applab.qweather.R;

/** View binding of layout fragment_contact (contact page: contact cards and message form). */
public final class FragmentContactBinding implements ViewBinding {
    /**
     * getRoot returns this field, and every child field below is found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView contactTitle;
    /**
     * Bound as a LinearLayout, so the view under this id must be a LinearLayout. The same holds
     * for each typed field: the assignment in bind throws ClassCastException when the view found
     * under an id has another class.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView contactLabel;
    @NonNull
    public final RecyclerView contactsListView;
    @NonNull
    public final LinearLayout formHeader;
    @NonNull
    public final TextView contactMessageLabel;
    @NonNull
    public final TextView emailLabel;
    /**
     * emailInput, subjectInput and messageInput are EditText fields. Each is bound just after its
     * label and just before its error TextView, and bind checks them in that order.
     */
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final TextView emailErrorText;
    @NonNull
    public final TextView subjectLabel;
    @NonNull
    public final EditText subjectInput;
    @NonNull
    public final TextView subjectErrorText;
    @NonNull
    public final TextView messageLabel;
    @NonNull
    public final EditText messageInput;
    @NonNull
    public final TextView messageErrorText;
    @NonNull
    public final Button btnSubmit;

    /**
     * Takes the views in the same order bind finds them. Adding a view to this binding means
     * adding a field, a parameter here and a nested check in bind, all kept in step.
     */
    private FragmentContactBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline topGuideline, @NonNull ImageView btnBack, @NonNull TextView contactTitle, @NonNull LinearLayout contentLayout, @NonNull TextView contactLabel, @NonNull RecyclerView contactsListView, @NonNull LinearLayout formHeader, @NonNull TextView contactMessageLabel, @NonNull TextView emailLabel, @NonNull EditText emailInput, @NonNull TextView emailErrorText, @NonNull TextView subjectLabel, @NonNull EditText subjectInput, @NonNull TextView subjectErrorText, @NonNull TextView messageLabel, @NonNull EditText messageInput, @NonNull TextView messageErrorText, @NonNull Button btnSubmit) {
        this.rootView = rootView;
        this.topGuideline = topGuideline;
        this.btnBack = btnBack;
        this.contactTitle = contactTitle;
        this.contentLayout = contentLayout;
        this.contactLabel = contactLabel;
        this.contactsListView = contactsListView;
        this.formHeader = formHeader;
        this.contactMessageLabel = contactMessageLabel;
        this.emailLabel = emailLabel;
        this.emailInput = emailInput;
        this.emailErrorText = emailErrorText;
        this.subjectLabel = subjectLabel;
        this.subjectInput = subjectInput;
        this.subjectErrorText = subjectErrorText;
        this.messageLabel = messageLabel;
        this.messageInput = messageInput;
        this.messageErrorText = messageErrorText;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, layout parameters from the root's XML are not applied until something else
     * sets them.
     */
    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attach false, so the result is the contact root rather than the
     * parent. When attachToParent is true the root is added by hand, which needs a non-null
     * parent.
     */
    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after any failed check it still holds the missing id
        // when control drops to the throw at the end.
        int id;
        id = R.id.topGuideline;
        Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
        // Each lookup nests inside the success of the one before, so checking stops at the first
        // missing view and later views are never searched.
        if (topGuideline != null) {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.contactTitle;
                TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
                if (contactTitle != null) {
                    id = R.id.contentLayout;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = R.id.contactLabel;
                        TextView contactLabel = ViewBindings.findChildViewById(rootView, id);
                        if (contactLabel != null) {
                            id = R.id.contactsListView;
                            RecyclerView contactsListView = ViewBindings.findChildViewById(rootView, id);
                            if (contactsListView != null) {
                                id = R.id.formHeader;
                                LinearLayout formHeader = ViewBindings.findChildViewById(rootView, id);
                                if (formHeader != null) {
                                    id = R.id.contactMessageLabel;
                                    TextView contactMessageLabel = ViewBindings.findChildViewById(rootView, id);
                                    if (contactMessageLabel != null) {
                                        id = R.id.emailLabel;
                                        TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
                                        if (emailLabel != null) {
                                            id = R.id.emailInput;
                                            // Example: if the layout lacks emailInput, the first
                                            // nine lookups succeed and this one returns null.
                                            // Every enclosing if then falls through, and the
                                            // exception names the email input's resource because
                                            // id is still R.id.emailInput.
                                            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
                                            if (emailInput != null) {
                                                id = R.id.emailErrorText;
                                                TextView emailErrorText = ViewBindings.findChildViewById(rootView, id);
                                                if (emailErrorText != null) {
                                                    id = R.id.subjectLabel;
                                                    TextView subjectLabel = ViewBindings.findChildViewById(rootView, id);
                                                    if (subjectLabel != null) {
                                                        id = R.id.subjectInput;
                                                        EditText subjectInput = ViewBindings.findChildViewById(rootView, id);
                                                        if (subjectInput != null) {
                                                            id = R.id.subjectErrorText;
                                                            TextView subjectErrorText = ViewBindings.findChildViewById(rootView, id);
                                                            if (subjectErrorText != null) {
                                                                id = R.id.messageLabel;
                                                                TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
                                                                if (messageLabel != null) {
                                                                    id = R.id.messageInput;
                                                                    EditText messageInput = ViewBindings.findChildViewById(rootView, id);
                                                                    if (messageInput != null) {
                                                                        id = R.id.messageErrorText;
                                                                        TextView messageErrorText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (messageErrorText != null) {
                                                                            id = R.id.btnSubmit;
                                                                            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
                                                                            if (btnSubmit != null) {
                                                                                // Reached only after all eighteen lookups succeed.
                                                                                // The root must be a ConstraintLayout, or this cast
                                                                                // throws ClassCastException.
                                                                                return new FragmentContactBinding((ConstraintLayout) rootView, topGuideline, btnBack, contactTitle, contentLayout, contactLabel, contactsListView, formHeader, contactMessageLabel, emailLabel, emailInput, emailErrorText, subjectLabel, subjectInput, subjectErrorText, messageLabel, messageInput, messageErrorText, btnSubmit);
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
            }
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable. It throws Resources.NotFoundException instead if the id is unknown to the
        // root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
