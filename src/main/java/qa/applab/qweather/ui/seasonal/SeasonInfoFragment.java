/*
 * Shows season information. onCreate adds a back-press callback tied to this fragment's lifecycle.
 * onCreateView inflates the layout, requires twenty-three child views and keeps thirteen of them
 * with the root in a SeasonInfoBinding. onViewCreated shows a progress dialog, registers
 * seasonObserver and starts a SeasonInfoLoader that receives both the dialog and this fragment.
 * The fragment extends Fragment directly, and props has no value until it is assigned, so getProps
 * throws before then.
 */
package qa.applab.qweather.ui.seasonal;

import callbacks.OnResultObserver;

import M4.A_2;

import layouts.SeasonInfoBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.W_2;
import androidx.viewbinding.ViewBindings;

import seasoninfo.SeasonInfoObserver;
import seasoninfo.SeasonInfoLoader;

import kotlin.UninitializedPropertyAccessException;

import model.SeasonProps;

import network.NetworkStatus;

import dialogs.ProgressDialogFragment;

import listeners.ClickListener;

public final class SeasonInfoFragment extends Fragment {
  /**
   * Evaluates to the simple class name, SeasonInfoFragment.
   */
  public final String logTag = SeasonInfoFragment.class.getSimpleName();

  public String pageName;
  public String seasonName;

  /**
   * Null until assigned; read it through getProps, which throws instead of returning null.
   */
  public SeasonProps props;
  public SeasonInfoBinding binding;

  /**
   * One instance per fragment, registered in onViewCreated through NetworkStatus.noNet.e with the
   * view lifecycle owner.
   */
  public final SeasonInfoObserver seasonObserver = new SeasonInfoObserver(this);

  @Override
  public final void onCreate(@Nullable Bundle savedInstance) {
    super.onCreate(savedInstance);
    // getActivity returns null when the fragment is not attached, and in that case no back-press
    // callback is added.
    FragmentActivity activity = getActivity();
    if (activity != null) {
      OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
      if (dispatcher != null) {
        // Passing this fragment as the LifecycleOwner makes the dispatcher enable the callback
        // only while the fragment is at least STARTED and remove it when the fragment is
        // destroyed, so the callback does not outlive this screen.
        dispatcher.addCallback(this, new OnResultObserver(3, this));
      }
    }
  }

  @Override
  @NonNull
  public final View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle data) {
    // Inflates with the fragment's own getLayoutInflater instead of the inflater argument;
    // attachToRoot is false, so the layout root itself is returned.
    View view = getLayoutInflater().inflate(2131492962, parent, false);
    // every view the layout requires must be present
    int id = 2131296402;
    // Ten of the views checked in this chain must exist but are not stored in the binding, for
    // example this NestedScrollView, the untyped view, the Barrier and both Guidelines.
    if ((NestedScrollView) ViewBindings.findChildViewById(view, 2131296402) != null) {
      id = 2131296490;
      if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131296490) != null) {
        id = 2131296549;
        TextView headerText = (TextView) ViewBindings.findChildViewById(view, 2131296549);
        if (headerText != null) {
          id = 2131296622;
          AppCompatImageView coverImage =
              (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296622);
          if (coverImage != null) {
            id = 2131296623;
            if (ViewBindings.findChildViewById(view, 2131296623) != null) {
              id = 2131296643;
              if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131296643) != null) {
                id = 2131296646;
                AppCompatImageView iconImage =
                    (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296646);
                if (iconImage != null) {
                  id = 2131296667;
                  AppCompatTextView infoText =
                      (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296667);
                  if (infoText != null) {
                    id = 2131296678;
                    AppCompatTextView secondInfoText =
                        (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296678);
                    if (secondInfoText != null) {
                      id = 2131296680;
                      AppCompatTextView thirdInfoText =
                          (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296680);
                      if (thirdInfoText != null) {
                        id = 2131296758;
                        ImageView backButton =
                            (ImageView) ViewBindings.findChildViewById(view, 2131296758);
                        if (backButton != null) {
                          id = 2131296875;
                          if ((Barrier) ViewBindings.findChildViewById(view, 2131296875) != null) {
                            id = 2131296876;
                            TextView titleText =
                                (TextView) ViewBindings.findChildViewById(view, 2131296876);
                            if (titleText != null) {
                              id = 2131296945;
                              if ((ImageView) ViewBindings.findChildViewById(view, 2131296945)
                                  != null) {
                                id = 2131296981;
                                if ((Guideline) ViewBindings.findChildViewById(view, 2131296981)
                                    != null) {
                                  id = 2131296982;
                                  if ((Guideline) ViewBindings.findChildViewById(view, 2131296982)
                                      != null) {
                                    id = 2131297068;
                                    if ((ConstraintLayout)
                                            ViewBindings.findChildViewById(view, 2131297068)
                                        != null) {
                                      id = 2131297073;
                                      if ((ConstraintLayout)
                                              ViewBindings.findChildViewById(view, 2131297073)
                                          != null) {
                                        id = 2131297166;
                                        AppCompatTextView detailText =
                                            (AppCompatTextView)
                                                ViewBindings.findChildViewById(view, 2131297166);
                                        if (detailText != null) {
                                          id = 2131297167;
                                          AppCompatTextView secondDetailText =
                                              (AppCompatTextView)
                                                  ViewBindings.findChildViewById(view, 2131297167);
                                          if (secondDetailText != null) {
                                            id = 2131297171;
                                            AppCompatTextView thirdDetailText =
                                                (AppCompatTextView)
                                                    ViewBindings.findChildViewById(
                                                        view, 2131297171);
                                            if (thirdDetailText != null) {
                                              id = 2131297172;
                                              AppCompatTextView fourthDetailText =
                                                  (AppCompatTextView)
                                                      ViewBindings.findChildViewById(
                                                          view, 2131297172);
                                              if (fourthDetailText != null) {
                                                id = 2131297173;
                                                AppCompatTextView fifthDetailText =
                                                    (AppCompatTextView)
                                                        ViewBindings.findChildViewById(
                                                            view, 2131297173);
                                                if (fifthDetailText != null) {
                                                  // The layout root must be a ConstraintLayout for
                                                  // this cast, and it is passed as the binding's first
                                                  // argument.
                                                  ConstraintLayout root = (ConstraintLayout) view;
                                                  // The thirteen found views go into the binding in
                                                  // the order its constructor takes them; swapping two
                                                  // views of the same type, such as the five detail
                                                  // texts, would still compile but bind the wrong
                                                  // views.
                                                  this.binding =
                                                      new SeasonInfoBinding(
                                                          root,
                                                          headerText,
                                                          coverImage,
                                                          iconImage,
                                                          infoText,
                                                          secondInfoText,
                                                          thirdInfoText,
                                                          backButton,
                                                          titleText,
                                                          detailText,
                                                          secondDetailText,
                                                          thirdDetailText,
                                                          fourthDetailText,
                                                          fifthDetailText);
                                                  return root;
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
    // Reached only after a lookup returned null; id is the failing ID, turned into its resource
    // name for the message.
    String message =
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    throw new NullPointerException(message);
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle data) {
    // A new dialog is created on each onViewCreated and shown on the child fragment manager under
    // the tag "Progress" before loading starts.
    ProgressDialogFragment progress = new ProgressDialogFragment();
    progress.show(getChildFragmentManager(), "Progress");
    // getViewLifecycleOwner is available here because onCreateView has returned a view.
    NetworkStatus.noNet.e(getViewLifecycleOwner(), seasonObserver);
    // The same progress dialog instance and this fragment are passed to SeasonInfoLoader, which is
    // passed to A_2.q together with W_2.e(this).
    A_2.q(W_2.e(this), null, 0, new SeasonInfoLoader(progress, this, null), 3);
    // This check throws only if binding was never assigned, because onCreateView either assigns it
    // or throws.
    SeasonInfoBinding binding = this.binding;
    if (binding == null) {
      throw new UninitializedPropertyAccessException(
          "lateinit property binding has not been initialized");
    } else {
      ((ImageView) binding.backButton).setOnClickListener(new ClickListener(14, this));
    }
  }

  /**
   * Returns props once it has been assigned; until then it throws
   * UninitializedPropertyAccessException, so callers must read it only after the value is set.
   */
  public final SeasonProps getProps() {
    SeasonProps props = this.props;
    if (props == null) {
      throw new UninitializedPropertyAccessException(
          "lateinit property props has not been initialized");
    } else {
      return props;
    }
  }
}
