/*
 * Builds a notifications screen. onCreateView inflates the layout, verifies every required child
 * view and stores them in a NotificationsBinding. onViewCreated then wires a RecyclerView, its
 * adapter, two click actions and two observers, and lastly starts a NotificationsLoader. The
 * adapter's items field is the fragment's own notifications list, and paging state lives in page
 * and endReached, which loadNextPage uses to start a NotificationsPageLoader. onCreateView must
 * have set binding before onViewCreated runs.
 */
package qa.applab.qweather.ui.notifications;

import listeners.EventObserver;
import listeners.LiveDataCallback;
import listeners.LiveDataObserver;

import bindings.NotificationsBinding;

import M4.A_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.W_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import notificationlist.NotificationsAdapter;
import notificationlist.NotificationsClickAction;
import notificationlist.NotificationsLoader;
import notificationlist.NotificationsPageLoader;
import notificationlist.SpacingDecoration;

import clicks.ClickUtils;

import network.NetworkStatus;

import java.util.ArrayList;

import kotlin.UninitializedPropertyAccessException;

import base.ViewFragment;

import qa.applab.qweather.App;

public final class NotificationsFragment extends ViewFragment {

  /**
   * Assigned in onCreateView only after every required view has been found, and read below through
   * null checks that throw UninitializedPropertyAccessException.
   */
  public NotificationsBinding binding;
  public NotificationsAdapter notificationsAdapter;
  public final LiveDataObserver resultCallback = new LiveDataObserver(19, this);
  /**
   * Shared by reference with the adapter in onViewCreated, so any change to this list is a change
   * to the adapter's items.
   */
  public final ArrayList notifications = new ArrayList();

  public String pageToken;
  public boolean loading;
  public boolean endReached;
  /**
   * Page number used by loadNextPage; it starts at 1 and rises by one on each call with canceled
   * false.
   */
  public int page = 1;

  @Override
  @NonNull
  public final View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle data) {
    super.onCreateView(inflater, parent, data);
    View view = inflater.inflate(2131492957, parent, false);
    // every view the layout requires must be present
    int id = 2131296381;
    ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, 2131296381);
    if (backButton != null) {
      id = 2131296384;
      // This view, the ConstraintLayout, the Barrier and the ImageView further down are checked
      // for presence only and are not passed to the binding.
      if (ViewBindings.findChildViewById(view, 2131296384) != null) {
        id = 2131296454;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131296454) != null) {
          id = 2131296548;
          AppCompatTextView labelText =
              (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296548);
          if (labelText != null) {
            id = 2131296590;
            Group contentGroup = (Group) ViewBindings.findChildViewById(view, 2131296590);
            if (contentGroup != null) {
              id = 2131296840;
              RecyclerView recyclerView =
                  (RecyclerView) ViewBindings.findChildViewById(view, 2131296840);
              if (recyclerView != null) {
                id = 2131296875;
                if ((Barrier) ViewBindings.findChildViewById(view, 2131296875) != null) {
                  id = 2131296876;
                  TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131296876);
                  if (titleText != null) {
                    id = 2131296945;
                    if ((ImageView) ViewBindings.findChildViewById(view, 2131296945) != null) {
                      id = 2131296966;
                      TextView emptyText =
                          (TextView) ViewBindings.findChildViewById(view, 2131296966);
                      if (emptyText != null) {
                        id = 2131296981;
                        Guideline guideline =
                            (Guideline) ViewBindings.findChildViewById(view, 2131296981);
                        if (guideline != null) {
                          id = 2131296982;
                          Guideline secondGuideline =
                              (Guideline) ViewBindings.findChildViewById(view, 2131296982);
                          if (secondGuideline != null) {
                            // The inflated view is the layout root, so the layout's root element
                            // must be a ConstraintLayout for this cast to succeed.
                            ConstraintLayout root = (ConstraintLayout) view;
                            this.binding =
                                new NotificationsBinding(
                                    root,
                                    backButton,
                                    labelText,
                                    contentGroup,
                                    recyclerView,
                                    titleText,
                                    emptyText,
                                    guideline,
                                    secondGuideline);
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
    // Reached only when a lookup returned null; getResourceName turns the failing ID into its
    // resource name for the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle data) {
    super.onViewCreated(view, data);
    App.ok.e(getViewLifecycleOwner(), new EventObserver(13, new LiveDataCallback(12, this)));
    NetworkStatus.noNet.e(getViewLifecycleOwner(), resultCallback);
    NotificationsAdapter notificationsAdapter = new NotificationsAdapter();
    notificationsAdapter.items = this.notifications;
    this.notificationsAdapter = notificationsAdapter;
    // fails early when the fragment is not attached to an activity
    requireActivity();
    LinearLayoutManager layoutManager = new LinearLayoutManager(1);
    // Each read of binding below repeats the null check, which throws only if onCreateView never
    // assigned it.
    NotificationsBinding binding = this.binding;
    if (binding == null) {
      throw new UninitializedPropertyAccessException(
          "lateinit property binding has not been initialized");
    }
    ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
    NotificationsBinding binding2 = this.binding;
    if (binding2 == null) {
      throw new UninitializedPropertyAccessException(
          "lateinit property binding has not been initialized");
    }
    ((RecyclerView) binding2.recyclerView).j(new SpacingDecoration(0, this));
    NotificationsBinding binding3 = this.binding;
    if (binding3 == null) {
      throw new UninitializedPropertyAccessException(
          "lateinit property binding has not been initialized");
    }
    RecyclerView recyclerView = (RecyclerView) binding3.recyclerView;
    NotificationsAdapter adapter = this.notificationsAdapter;
    if (adapter == null) {
      throw new UninitializedPropertyAccessException(
          "lateinit property notificationsAdapter has not been initialized");
    }
    recyclerView.setAdapter(adapter);
    NotificationsBinding binding4 = this.binding;
    if (binding4 == null) {
      throw new UninitializedPropertyAccessException(
          "lateinit property binding has not been initialized");
    }
    ((ImageView) binding4.backButton).setOnClickListener(new NotificationsClickAction(this, 0));
    NotificationsBinding binding5 = this.binding;
    if (binding5 == null) {
      throw new UninitializedPropertyAccessException(
          "lateinit property binding has not been initialized");
    }
    ClickUtils.setOnClick((TextView) binding5.emptyText, new NotificationsClickAction(this, 1));
    // Runs last, after the adapter is attached, and passes a NotificationsLoader for this fragment
    // to A_2.q together with W_2.e(this).
    A_2.q(W_2.e(this), null, 0, new NotificationsLoader(this, null), 3);
  }

  /**
   * With canceled false the page number advances, and with true it stays the same, so the same
   * page is requested again. Example: with page at 1, loadNextPage(false) sets page to 2 and
   * requests "2", and a following loadNextPage(true) requests "2" again. Once endReached is true
   * nothing is requested, but page can still rise.
   */
  public final void loadNextPage(boolean canceled) {
    if (!canceled) {
      page = page + 1;
    }
    if (!endReached) {
      // The page number is sent as its decimal string; this local shadows the pageToken field,
      // which stays unchanged.
      String pageToken = String.valueOf(page);
      A_2.q(W_2.e(this), null, 0, new NotificationsPageLoader(this, pageToken, null), 3);
    }
  }
}
