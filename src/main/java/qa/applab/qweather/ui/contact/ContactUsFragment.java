/*
 * Drives a screen with three EditText inputs and many text and image views. onCreate registers an
 * OnResultObserver with the activity's OnBackPressedDispatcher. onCreateView inflates the layout,
 * confirms 45 child ids in a fixed order and stores 30 of those views in a ContactUsBinding, or
 * throws naming the first one it could not find. onViewCreated needs that binding to attach click
 * listeners, each built from this fragment plus an index, and the submit listener also gets the
 * binding. The public name, email, message and selectedId fields are open to other code, and
 * selectedId is reset each time a view is created.
 */
package qa.applab.qweather.ui.contact;

import callbacks.EventObserver;
import callbacks.LiveDataCallback;
import callbacks.LiveDataObserver;

import listeners.ContactClickListener;
import listeners.ContactFieldClickListener;
import listeners.OnResultObserver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import activity.ComponentActivity;
import activity.OnBackPressedDispatcher;

import runtime.Intrinsics;

import viewbinding.ViewBindings;

import data.AppRepository;

import androidx.fragment.app.Fragment;
import base.Constants;

import qa.applab.qweather.App;

import databinding.ContactUsBinding;

/**
 * binding is filled only in onCreateView and read in onViewCreated, so the two must run in that
 * order for each view; a new ContactUsBinding replaces the old one every time the view is
 * recreated.
 */
public final class ContactUsFragment extends Fragment {
    /**
     * Public and never cleared here, so after a view is destroyed it still points at the old views
     * until the next successful onCreateView replaces it.
     */
    public ContactUsBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getActivity is null when the fragment is not attached; then, or when the dispatcher is
        // null, no callback is added and creation carries on without one.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                // The fragment itself, not getViewLifecycleOwner(), is the first argument, so this
                // registration follows the fragment rather than each view; the OnResultObserver is
                // built from 0 and this fragment.
                dispatcher.addCallback(
                        this,
                        new OnResultObserver(0, this));
            }
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the framework attaches the returned view; container only
        // supplies layout parameters.
        View rootView =
                inflater.inflate(
                        2131492936, container, false);

        // i holds the id of the view being looked up, for the error message below
        int i = 2131296381;
        // The first lookup; if it returns null, i still holds 2131296381 and control falls
        // straight through to the throw below.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131296381);
        // No if in this chain has an else, so a null at any depth skips every deeper lookup and
        // only the first absent view is reported, even when several are missing.
        if (imageView != null) {
            i = 2131296384;
            // Presence check only: the found view is not stored, so later code cannot reach it
            // through the binding; 15 of the 45 lookups work this way.
            if (ViewBindings.findChildViewById(rootView, 2131296384) != null) {
                i = 2131296392;
                // The cast runs before the null test, so a view of another class at this id raises
                // ClassCastException instead of the missing-view error; the same holds for every
                // cast lookup in the chain.
                if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296392) != null) {
                    i = 2131296408;
                    // Kept under the local name toolbar and passed to the binding in that
                    // position.
                    AppCompatTextView toolbar = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296408);
                    if (toolbar != null) {
                        i = 2131296551;
                        // The three EditText lookups run back to back and all three are kept; a
                        // view of another class at any of these ids fails the cast.
                        EditText editNamePrg = (EditText) ViewBindings.findChildViewById(rootView, 2131296551);
                        if (editNamePrg != null) {
                            i = 2131296552;
                            EditText editEmailPrg = (EditText) ViewBindings.findChildViewById(rootView, 2131296552);
                            if (editEmailPrg != null) {
                                i = 2131296553;
                                EditText editDescriptionPrg = (EditText) ViewBindings.findChildViewById(rootView, 2131296553);
                                if (editDescriptionPrg != null) {
                                    i = 2131296615;
                                    // Ids 2131296615 to 2131296618 only have to exist, and
                                    // 2131296616 must also be an AppCompatImageView; none of the
                                    // four is kept.
                                    if (ViewBindings.findChildViewById(rootView, 2131296615) != null) {
                                        i = 2131296616;
                                        if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296616) != null) {
                                            i = 2131296617;
                                            if (ViewBindings.findChildViewById(rootView, 2131296617) != null) {
                                                i = 2131296618;
                                                if (ViewBindings.findChildViewById(rootView, 2131296618) != null) {
                                                    i = 2131296637;
                                                    // Kept as a ConstraintLayout, so this child must be
                                                    // of that class.
                                                    ConstraintLayout frameBasePrg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296637);
                                                    if (frameBasePrg != null) {
                                                        i = 2131296644;
                                                        AppCompatImageView imageViewBackPrg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296644);
                                                        if (imageViewBackPrg != null) {
                                                            i = 2131296647;
                                                            AppCompatImageView imageViewSelectorPrg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296647);
                                                            if (imageViewSelectorPrg != null) {
                                                                i = 2131296653;
                                                                // Fetched as a plain View with no cast, so a view of
                                                                // any class satisfies this step.
                                                                View viewNamePrg = ViewBindings.findChildViewById(rootView, 2131296653);
                                                                if (viewNamePrg != null) {
                                                                    i = 2131296654;
                                                                    // Checked for presence and class, then dropped.
                                                                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296654) != null) {
                                                                        i = 2131296668;
                                                                        // From here most lookups cast to AppCompatTextView
                                                                        // and are kept, each passed to the binding in the
                                                                        // order it is found.
                                                                        AppCompatTextView textCancelPrg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296668);
                                                                        if (textCancelPrg != null) {
                                                                            i = 2131296670;
                                                                            AppCompatTextView textColonPrg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296670);
                                                                            if (textColonPrg != null) {
                                                                                i = 2131296671;
                                                                                AppCompatTextView textCountrySelectorPrg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296671);
                                                                                if (textCountrySelectorPrg != null) {
                                                                                    i = 2131296674;
                                                                                    AppCompatTextView textCountryPrg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296674);
                                                                                    if (textCountryPrg != null) {
                                                                                        i = 2131296679;
                                                                                        AppCompatTextView textDeletePrg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296679);
                                                                                        if (textDeletePrg != null) {
                                                                                            i = 2131296681;
                                                                                            AppCompatTextView textNamePrg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296681);
                                                                                            if (textNamePrg != null) {
                                                                                                i = 2131296682;
                                                                                                AppCompatTextView textEditPrg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296682);
                                                                                                if (textEditPrg != null) {
                                                                                                    i = 2131296683;
                                                                                                    AppCompatTextView textHeadingPrg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296683);
                                                                                                    if (textHeadingPrg != null) {
                                                                                                        i = 2131296705;
                                                                                                        // Ids 2131296705 to 2131296708 are four presence
                                                                                                        // checks in a row with no cast.
                                                                                                        if (ViewBindings.findChildViewById(rootView, 2131296705) != null) {
                                                                                                            i = 2131296706;
                                                                                                            if (ViewBindings.findChildViewById(rootView, 2131296706) != null) {
                                                                                                                i = 2131296707;
                                                                                                                if (ViewBindings.findChildViewById(rootView, 2131296707) != null) {
                                                                                                                    i = 2131296708;
                                                                                                                    if (ViewBindings.findChildViewById(rootView, 2131296708) != null) {
                                                                                                                        i = 2131296772;
                                                                                                                        // Only the existence and class of this
                                                                                                                        // FragmentContainerView are checked; it is not
                                                                                                                        // stored.
                                                                                                                        if ((FragmentContainerView) ViewBindings.findChildViewById(rootView, 2131296772) != null) {
                                                                                                                            i = 2131296875;
                                                                                                                            // Ids 2131296875, 2131296876, 2131296981 and
                                                                                                                            // 2131296982 are also required by AboutUsFragment;
                                                                                                                            // here the view at 2131296876 is kept as
                                                                                                                            // textNotConnected.
                                                                                                                            if ((Barrier) ViewBindings.findChildViewById(rootView, 2131296875) != null) {
                                                                                                                                i = 2131296876;
                                                                                                                                TextView textNotConnected = (TextView) ViewBindings.findChildViewById(rootView, 2131296876);
                                                                                                                                if (textNotConnected != null) {
                                                                                                                                    i = 2131296981;
                                                                                                                                    // Both Guideline lookups must succeed and both are
                                                                                                                                    // kept, in the order prgudelinebegin then
                                                                                                                                    // prgidelineend.
                                                                                                                                    Guideline prgudelinebegin = (Guideline) ViewBindings.findChildViewById(rootView, 2131296981);
                                                                                                                                    if (prgudelinebegin != null) {
                                                                                                                                        i = 2131296982;
                                                                                                                                        Guideline prgidelineend = (Guideline) ViewBindings.findChildViewById(rootView, 2131296982);
                                                                                                                                        if (prgidelineend != null) {
                                                                                                                                            i = 2131296992;
                                                                                                                                            // The ScrollView only has to exist with that class;
                                                                                                                                            // it is not kept.
                                                                                                                                            if ((ScrollView) ViewBindings.findChildViewById(rootView, 2131296992) != null) {
                                                                                                                                                i = 2131297154;
                                                                                                                                                AppCompatTextView textMessagePrg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297154);
                                                                                                                                                if (textMessagePrg != null) {
                                                                                                                                                    i = 2131297155;
                                                                                                                                                    AppCompatTextView textDescriptionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297155);
                                                                                                                                                    if (textDescriptionTitle != null) {
                                                                                                                                                        i = 2131297158;
                                                                                                                                                        AppCompatTextView textEmailTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297158);
                                                                                                                                                        if (textEmailTitle != null) {
                                                                                                                                                            i = 2131297159;
                                                                                                                                                            AppCompatTextView textEmail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297159);
                                                                                                                                                            if (textEmail != null) {
                                                                                                                                                                i = 2131297164;
                                                                                                                                                                AppCompatTextView textEmailHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297164);
                                                                                                                                                                if (textEmailHeader != null) {
                                                                                                                                                                    i = 2131297165;
                                                                                                                                                                    AppCompatTextView textError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297165);
                                                                                                                                                                    if (textError != null) {
                                                                                                                                                                        i = 2131297170;
                                                                                                                                                                        // Checked for presence and class only, unlike the
                                                                                                                                                                        // text views around it, which are all kept.
                                                                                                                                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297170) != null) {
                                                                                                                                                                            i = 2131297174;
                                                                                                                                                                            AppCompatTextView textFinalCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297174);
                                                                                                                                                                            if (textFinalCancel != null) {
                                                                                                                                                                                i = 2131297175;
                                                                                                                                                                                AppCompatTextView textFinalDelete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297175);
                                                                                                                                                                                if (textFinalDelete != null) {
                                                                                                                                                                                    i = 2131297176;
                                                                                                                                                                                    AppCompatTextView textInfoPrg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297176);
                                                                                                                                                                                    if (textInfoPrg != null) {
                                                                                                                                                                                        i = 2131297182;
                                                                                                                                                                                        // The last lookup; control reaches the binding only
                                                                                                                                                                                        // when all 45 steps have found their views.
                                                                                                                                                                                        AppCompatTextView textFooterPrg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297182);
                                                                                                                                                                                        if (textFooterPrg != null) {
                                                                                                                                                                                            // Requires the inflated root to be a
                                                                                                                                                                                            // ConstraintLayout; any other root class throws
                                                                                                                                                                                            // ClassCastException here.
                                                                                                                                                                                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                                                                                                                                            // Arguments are positional: the root, then the 30
                                                                                                                                                                                            // kept views in lookup order, so adding, removing or
                                                                                                                                                                                            // reordering a lookup has to be matched in this
                                                                                                                                                                                            // argument list.
                                                                                                                                                                                            this.binding = new ContactUsBinding(
                                                                                                                                                                                                    rootLayout,
                                                                                                                                                                                                    imageView,
                                                                                                                                                                                                    toolbar,
                                                                                                                                                                                                    editNamePrg,
                                                                                                                                                                                                    editEmailPrg,
                                                                                                                                                                                                    editDescriptionPrg,
                                                                                                                                                                                                    frameBasePrg,
                                                                                                                                                                                                    imageViewBackPrg,
                                                                                                                                                                                                    imageViewSelectorPrg,
                                                                                                                                                                                                    viewNamePrg,
                                                                                                                                                                                                    textCancelPrg,
                                                                                                                                                                                                    textColonPrg,
                                                                                                                                                                                                    textCountrySelectorPrg,
                                                                                                                                                                                                    textCountryPrg,
                                                                                                                                                                                                    textDeletePrg,
                                                                                                                                                                                                    textNamePrg,
                                                                                                                                                                                                    textEditPrg,
                                                                                                                                                                                                    textHeadingPrg,
                                                                                                                                                                                                    textNotConnected,
                                                                                                                                                                                                    prgudelinebegin,
                                                                                                                                                                                                    prgidelineend,
                                                                                                                                                                                                    textMessagePrg,
                                                                                                                                                                                                    textDescriptionTitle,
                                                                                                                                                                                                    textEmailTitle,
                                                                                                                                                                                                    textEmail,
                                                                                                                                                                                                    textEmailHeader,
                                                                                                                                                                                                    textError,
                                                                                                                                                                                                    textFinalCancel,
                                                                                                                                                                                                    textFinalDelete,
                                                                                                                                                                                                    textInfoPrg,
                                                                                                                                                                                                    textFooterPrg);

                                                                                                                                                                                            // binding is set just above, before the view is
                                                                                                                                                                                            // returned, so onViewCreated can read it.
                                                                                                                                                                                            Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                                                                                                                                                                                            // The returned view becomes the fragment's view and
                                                                                                                                                                                            // is the one onViewCreated receives next.
                                                                                                                                                                                            return rootLayout;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, if the EditText at 2131296552 is
        // absent, i was set to 2131296552 just before that lookup, and getResourceName gives its
        // package:type/entry text; an unknown id would make getResourceName throw
        // Resources.NotFoundException.
        String resNamePrg = rootView.getResources().getResourceName(i);

        // The fragment gets no view from this call, and binding keeps its previous value, which is
        // null on first creation.
        throw new NullPointerException("Missing required view with ID: ".concat(resNamePrg));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Registered with the view's lifecycle owner, so this observer stops with the view;
        // LiveDataObserver and LiveDataCallback are each built with 2 here.
        App.liveData.observe(
                getViewLifecycleOwner(),
                new LiveDataObserver(
                        2,
                        new LiveDataCallback(
                                2,
                                this
                        )));

        // backCallback is one instance for the fragment's whole life, registered again for each
        // new view.
        AppRepository.events.observe(
                getViewLifecycleOwner(),
                this.backCallback);

        // Runs on every view creation, replacing both the initial 0L and any value set on an
        // earlier view of this fragment.
        this.selectedId = Constants.DEFAULT_ID;
        // i stays 0, so tvPhone's ContactClickListener and the tvSubmit ContactFieldClickListener
        // both get index 0.
        int i = 0;

        // Read into a local once; a single null check covers all the listener setups below.
        ContactUsBinding contactUsBinding = this.binding;
        if (contactUsBinding != null) {

            // Each ContactClickListener gets this fragment and an index, from 0 here to 7 on
            // tvPrivacy, and the index is the only argument that differs between them.
            contactUsBinding.tvPhone.setOnClickListener(
                    new ContactClickListener(
                            this,
                            i));

            // The submit listener gets the binding as a third argument, besides the fragment and
            // index 0.
            contactUsBinding.tvSubmit.setOnClickListener(
                    new ContactFieldClickListener(
                            this,
                            i,
                            contactUsBinding));

            contactUsBinding.tvEmail.setOnClickListener(
                    new ContactClickListener(
                            this,
                            1));

            contactUsBinding.tvWebsite.setOnClickListener(
                    new ContactClickListener(
                            this,
                            2));

            contactUsBinding.tvAddress.setOnClickListener(
                    new ContactClickListener(
                            this,
                            3));

            // ivBack and ivContactBack are separate views with separate indices, 4 and 5.
            contactUsBinding.ivBack.setOnClickListener(
                    new ContactClickListener(
                            this,
                            4));

            contactUsBinding.ivContactBack.setOnClickListener(
                    new ContactClickListener(
                            this,
                            5));

            contactUsBinding.ivForward.setOnClickListener(
                    new ContactClickListener(
                            this,
                            6));

            contactUsBinding.tvPrivacy.setOnClickListener(
                    new ContactClickListener(
                            this,
                            7));
        } else {
            // Reached only if onCreateView never set binding; throw null ends the branch for the
            // compiler and would itself raise NullPointerException if the call returned.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * name, email and message start as null and are public, so code outside this class can read
     * and assign them.
     */
    public String name;
    public String email;
    public String message;
    /**
     * A boxed Long starting at 0L; onViewCreated sets it to Constants.DEFAULT_ID, so 0L is only
     * seen before the first view is created.
     */
    public Long selectedId = 0L;
    public final String tag = "ContactUsFragment";
    /**
     * Built from 1 and this fragment at construction, so it exists before onViewCreated registers
     * it with AppRepository.events; AboutUsFragment builds its own with 0.
     */
    public final EventObserver backCallback = new EventObserver(1, this);
}
