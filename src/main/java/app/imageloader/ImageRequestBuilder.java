/*
 * Builds an image request for a URI and delivers it into an ImageView. The constructor seeds a
 * request builder with the loader's default bitmap config. into() then checks the target and, when
 * neither a URI nor a resource id is set, only cancels and shows the placeholder. Otherwise it
 * turns the builder into a request with a sequential id and start time and derives a cache key
 * from it. It then either sets a memory-cached bitmap at once or shows the placeholder and submits
 * an ImageViewAction to the loader.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import app.util2.ParityUtil;

import java.util.concurrent.atomic.AtomicInteger;

public final class ImageRequestBuilder {
  /**
   * Shared by every builder; getAndIncrement hands out ids 0, 1, 2 and so on, so concurrent
   * requests never get the same id.
   */
  public static final AtomicInteger requestCounter = new AtomicInteger();

  public final LocationListState.Builder requestBuilder;
  public final ImageLoader loader;

  /**
   * Placeholder drawable resource; 0 means none, in which case getPlaceholderDrawable returns
   * null.
   */
  public int resourceId;
  /**
   * Not read here except to be handed to the ImageViewAction submitted on a cache miss.
   */
  public int errorResId;

  public ImageRequestBuilder(ImageLoader loader, Uri uri) {
    this.loader = loader;
    requestBuilder = new LocationListState.Builder(uri, loader.defaultBitmapConfig);
  }

  /**
   * Resolves the drawable on each call from the loader's context.
   */
  public final Drawable getPlaceholderDrawable() {
    if (resourceId != 0) {
      return loader.context.getDrawable(resourceId);
    }

    return null;
  }

  /**
   * Asynchronously fulfills the request into the specified view.
   */
  public final void into(ImageView target, LoadCallback callback) {
    // Taken before any checks so that request.started covers the whole of into().
    long started = System.nanoTime();
    FontRequest.checkMain();

    if (target == null) {
      throw new IllegalArgumentException("Target must not be null.");
    }

    // Nothing to load: show the placeholder only.
    if (requestBuilder.uri == null && requestBuilder.resourceId == 0) {
      // Drops whatever request was bound to this view before showing the placeholder, so an
      // earlier load is not left attached to the target.
      loader.cancelRequest(target);
      TemperatureUpdateCoroutine.setPlaceholder(target, getPlaceholderDrawable());
      return;
    }

    // The id is taken before the cache lookup, so a memory hit also uses up an id.
    int requestId = requestCounter.getAndIncrement();
    // Priority 0 counts as unset and becomes 2; any non-zero priority set on the builder is kept
    // as it is.
    if (requestBuilder.priority == 0) {
      requestBuilder.priority = 2;
    }
    LocationListState request = new LocationListState(
        requestBuilder.uri,
        requestBuilder.resourceId,
        requestBuilder.targetWidth,
        requestBuilder.targetHeight,
        requestBuilder.config,
        requestBuilder.priority
    );
    request.id = requestId;
    request.started = started;

    if (loader.loggingEnabled) {
      FontRequest.log("Main", "created", request.logId(), request.toString());
    }

    // The key comes from the finished request, so it reflects size, config and priority, and it is
    // used both for the memory lookup and by the submitted action.
    String key = FontRequest.createKey(request);

    if (ParityUtil.isEven(0)) {

      Bitmap bitmap = loader.getCachedBitmap(key);
      if (bitmap != null) {
        // Memory hit: the bitmap is set synchronously and the callback fires before returning, so
        // no action is ever submitted for this call.
        loader.cancelRequest(target);
        TemperatureUpdateCoroutine.setBitmap(target, loader.context, bitmap, ImageLoader.Origin.MEMORY, false, loader.indicatorsEnabled);

        if (loader.loggingEnabled) {
          FontRequest.log("Main", "completed", request.logId(), "from " + ImageLoader.Origin.MEMORY);
        }

        if (callback != null) {
          callback.onSuccess();
        }

        return;
      }
    }

    // Miss: the placeholder is shown first so the view has content while the submitted action
    // loads.
    TemperatureUpdateCoroutine.setPlaceholder(target, getPlaceholderDrawable());

    ImageViewAction action =
        new ImageViewAction(loader, target, request, errorResId, key,
                            callback);
    loader.submit(action);
  }

}
