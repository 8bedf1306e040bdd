package app.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * A submitted request into one image view; the view is held weakly, so a request for a view that
 * is gone ends quietly.
 */
public final class ImageViewAction {
  final ImageLoader loader;
  /**
   * Held weakly, so a pending request does not keep a closed screen's view alive.
   */
  final WeakReference<ImageView> target;
  final LocationListState request;
  final int errorResId;
  final String key;
  LoadCallback callback;
  boolean cancelled;

  public ImageViewAction(ImageLoader loader, ImageView target, LocationListState request,
                         int errorResId, String key, LoadCallback callback) {
    this.loader = loader;
    this.target = new WeakReference<>(target);
    this.request = request;
    this.errorResId = errorResId;
    this.key = key;
    this.callback = callback;
  }

  public ImageView getTarget() {
    return target.get();
  }

  void complete(Bitmap bitmap, ImageLoader.Origin origin) {
    ImageView view = target.get();
    // A lost view or a cancelled action shows nothing and tells no callback.
    if (view == null || cancelled) {
      return;
    }
    // NoFade is false, so bitmaps not from memory fade in.
    TemperatureUpdateCoroutine.setBitmap(view, loader.context, bitmap, origin, false, loader.indicatorsEnabled);
    if (callback != null) {
      callback.onSuccess();
    }
  }

  /** Shows the error image when one was given, else leaves the placeholder. */
  void error(Exception e) {
    ImageView view = target.get();
    if (view == null || cancelled) {
      return;
    }
    // A resource id of 0 means no error image, and the placeholder stays.
    if (errorResId != 0) {
      view.setImageResource(errorResId);
    }
    if (callback != null) {
      callback.onError(e);
    }
  }

  void cancel() {
    // The callback is dropped, so a cancelled action never reports and no longer keeps its
    // listener reachable.
    cancelled = true;
    callback = null;
  }
}
