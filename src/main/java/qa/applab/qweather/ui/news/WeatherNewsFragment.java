/*
 * Inflates a fixed layout for a fragment screen, checks that one required text view is in it, and
 * returns the layout root without any further setup or data loading.
 */
package qa.applab.qweather.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import base.ViewFragment;

public final class WeatherNewsFragment extends ViewFragment {

  @NonNull
  @Override
  public final View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle data) {
    // The view returned by the superclass is discarded, and only the view inflated below is
    // returned.
    super.onCreateView(inflater, parent, data);
    // attachToRoot is false, so the returned view is the layout root itself, which the fragment
    // manager adds to the parent.
    View view = inflater.inflate(2131492970, parent, false);
    // the layout must contain its text view
    if ((TextView) ViewBindings.findChildViewById(view, 2131297107) == null) {
      String resourceName = view.getResources().getResourceName(2131297107);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    ConstraintLayout root = (ConstraintLayout) view;
    return root;
  }
}
