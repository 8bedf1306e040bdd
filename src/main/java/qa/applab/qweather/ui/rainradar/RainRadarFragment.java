/*
 * Shows a radar map in a WebView. onCreateView inflates the layout, checks five required children
 * and stores them with the root in a RainRadarBinding. onViewCreated then sets the back button,
 * registers two observers with the view lifecycle owner, and applies a fullscreen controller
 * chosen by API level. Last, it configures the WebView and loads a page built from a fixed base
 * address and the path pages/radar-map.
 */
package qa.applab.qweather.ui.rainradar;

import listeners.ClickListener;
import listeners.LiveDataCallback;
import listeners.EventObserver;
import listeners.LiveDataObserver;

import screens.RainRadarBinding;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import compat.NoopFullscreenController;

import legacy.LegacyFullscreenController;

import insets.ApiFullscreenController;

import kotlin.UninitializedPropertyAccessException;

import network.NetworkStatus;

import base.ViewFragment;

import qa.applab.qweather.App;

import web.RadarWebViewClient;

public final class RainRadarFragment extends ViewFragment {

  public RainRadarBinding binding;
  /**
   * Built once per fragment instance with this fragment and passed to NetworkStatus.noNet.e in
   * onViewCreated.
   */
  public final LiveDataObserver resultCallback = new LiveDataObserver(20, this);

  @Override
  @NonNull
  public final View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle data) {
    super.onCreateView(inflater, parent, data);
    View view = inflater.inflate(2131492961, parent, false);
    // every view the layout requires must be present
    int id = 2131296381;
    ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, 2131296381);
    if (backButton != null) {
      id = 2131296876;
      TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131296876);
      if (titleText != null) {
        id = 2131296981;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, 2131296981);
        if (guideline != null) {
          id = 2131296982;
          Guideline secondGuideline = (Guideline) ViewBindings.findChildViewById(view, 2131296982);
          if (secondGuideline != null) {
            id = 2131297265;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, 2131297265);
            if (webView != null) {
              // This cast needs the layout root to be a ConstraintLayout.
              ConstraintLayout root = (ConstraintLayout) view;
              this.binding =
                  new RainRadarBinding(
                      root, backButton, titleText, guideline, secondGuideline, webView);
              return root;
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle data) {
    super.onViewCreated(view, data);
    RainRadarBinding binding = this.binding;
    if (binding == null) {
      throw new UninitializedPropertyAccessException(
          "lateinit property binding has not been initialized");
    } else {
      binding.backButton.setOnClickListener(new ClickListener(13, this));
      App.ok.e(getViewLifecycleOwner(), new EventObserver(14, new LiveDataCallback(13, this)));
      NetworkStatus.noNet.e(getViewLifecycleOwner(), resultCallback);
      // requireActivity throws IllegalStateException when the fragment is not attached, so the
      // controller below is never built with a null activity.
      FragmentActivity activity = requireActivity();
      // For example, SDK_INT 33 takes the ApiFullscreenController branch and SDK_INT 29 takes the
      // LegacyFullscreenController branch; apply() is called on whichever object is built.
      int sdk = Build.VERSION.SDK_INT;
      // picks the window controller that fits the platform version
      (30 <= sdk
              ? new ApiFullscreenController(activity)
              : sdk < 30
                  ? new LegacyFullscreenController(7, activity)
                  : new NoopFullscreenController(4))
          .apply();
      RainRadarBinding binding2 = this.binding;
      if (binding2 == null) {
        throw new UninitializedPropertyAccessException(
            "lateinit property binding has not been initialized");
      } else {
        // The client is set before any URL is loaded, so it is in place for the first navigation.
        binding2.webView.setWebViewClient(new RadarWebViewClient(1));
        RainRadarBinding binding3 = this.binding;
        if (binding3 == null) {
          throw new UninitializedPropertyAccessException(
              "lateinit property binding has not been initialized");
        } else {
          // All three settings are applied before loadUrl below, so the first page load already
          // runs with them.
          WebSettings settings = binding3.webView.getSettings();
          settings.setJavaScriptEnabled(true);
          settings.setJavaScriptCanOpenWindowsAutomatically(true);
          settings.setDatabaseEnabled(true);
          Uri uri = Uri.parse("https://maps-portal.example");
          // buildUpon keeps the parsed scheme and host and sets the path to pages/radar-map, which
          // the builder makes absolute because the URI has a host.
          String url = uri.buildUpon().path("pages/radar-map").build().toString();
          RainRadarBinding binding4 = this.binding;
          if (binding4 == null) {
            throw new UninitializedPropertyAccessException(
                "lateinit property binding has not been initialized");
          } else {
            binding4.webView.loadUrl(url);
          }
        }
      }
    }
  }
}
