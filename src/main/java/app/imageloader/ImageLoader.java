package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.weather.api.WeatherService;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images into views: a bitmap already in the memory cache is shown at once, anything else
 * is decoded by Glide and then kept in the memory cache. Web images are downloaded through the
 * app's HTTP client (WeatherService.http), files, assets and resources are read by Glide. A newer
 * request into the same view replaces the older one.
 */
public final class ImageLoader {
  /** Where a bitmap came from. */
  public enum Origin { MEMORY, DISK, NETWORK }

  private static volatile ImageLoader singleton;

  public final Context context;
  /** Null lets the decoder choose. */
  public final Bitmap.Config defaultBitmapConfig = null;
  public boolean loggingEnabled;
  public boolean indicatorsEnabled;

  final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
    @Override
    protected int sizeOf(String key, Bitmap value) {
      return value.getAllocationByteCount();
    }
  };
  final Map<ImageView, ImageViewAction> targetToAction = new WeakHashMap<>();
  private final ExecutorService downloads = Executors.newFixedThreadPool(3);
  private final Handler main = new Handler(Looper.getMainLooper());

  ImageLoader(Context context) {
    this.context = context.getApplicationContext();
  }

  /** The loader of the running application. */
  public static ImageLoader get() {
    if (singleton == null) {
      synchronized (ImageLoader.class) {
        if (singleton == null) {
          try {
            // The process's Application, as the framework keeps it.
            Context application = (Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
            singleton = new ImageLoader(application);
          } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application context", e);
          }
        }
      }
    }
    return singleton;
  }

  /** A null path loads nothing and shows the placeholder. */
  public ImageRequestBuilder load(String path) {
    return load(path == null ? null : Uri.parse(path));
  }

  public ImageRequestBuilder load(Uri uri) {
    return new ImageRequestBuilder(this, uri);
  }

  public ImageRequestBuilder load(int resourceId) {
    ImageRequestBuilder builder = new ImageRequestBuilder(this, null);
    builder.requestBuilder.resourceId = resourceId;
    return builder;
  }

  public void cancelRequest(ImageView view) {
    FontRequest.checkMain();
    ImageViewAction action = targetToAction.remove(view);
    if (action != null) {
      action.cancel();
    }
  }

  public Bitmap getCachedBitmap(String key) {
    return key == null ? null : cache.get(key);
  }

  public void submit(ImageViewAction action) {
    ImageView view = action.getTarget();
    if (view == null) {
      return;
    }
    ImageViewAction previous = targetToAction.put(view, action);
    if (previous != null && previous != action) {
      previous.cancel();
    }
    LocationListState request = action.request;
    String scheme = request.uri != null ? request.uri.getScheme() : null;
    if ("http".equals(scheme) || "https".equals(scheme)) {
      downloads.execute(() -> download(action));
    } else {
      decode(action, request.uri != null ? request.uri : request.resourceId, false);
    }
  }

  private void download(ImageViewAction action) {
    Request request = new Request.Builder().url(action.request.uri.toString()).build();
    try (Response response = WeatherService.INSTANCE.getHttp().newCall(request).execute()) {
      if (!response.isSuccessful()) {
        throw new IOException("HTTP " + response.code() + " for " + action.request.name());
      }
      byte[] bytes = response.body().bytes();
      main.post(() -> decode(action, bytes, true));
    } catch (IOException e) {
      main.post(() -> fail(action, e));
    }
  }

  private void decode(ImageViewAction action, Object model, boolean downloaded) {
    if (action.cancelled) {
      return;
    }
    LocationListState request = action.request;
    GlideTarget target = request.hasSize()
        ? new GlideTarget(action, request.targetWidth, request.targetHeight) : new GlideTarget(action);
    target.downloaded = downloaded;
    Glide.with(context).asBitmap().load(model).listener(target).into(target);
  }

  void deliver(ImageViewAction action, Bitmap bitmap, Origin origin) {
    ImageView view = action.getTarget();
    if (view != null && targetToAction.get(view) == action) {
      targetToAction.remove(view);
    }
    if (action.cancelled) {
      return;
    }
    cache.put(action.key, bitmap);
    if (loggingEnabled) {
      FontRequest.log("Main", "completed", action.request.logId(), "from " + origin);
    }
    action.complete(bitmap, origin);
  }

  void fail(ImageViewAction action, Exception e) {
    ImageView view = action.getTarget();
    if (view != null && targetToAction.get(view) == action) {
      targetToAction.remove(view);
    }
    if (loggingEnabled) {
      FontRequest.log("Main", "errored", action.request.logId(), String.valueOf(e));
    }
    action.error(e);
  }

  /** Loads uri into view. */
  public static void load(ImageView view, Uri uri) {
    get().load(uri).into(view, null);
  }

  /** Loads uri into view with its corners rounded by radiusDp. */
  public static void loadImage(ImageView view, Uri uri, int radiusDp) {
    final float radius = radiusDp * view.getResources().getDisplayMetrics().density;
    setImage(view, new ViewOutlineProvider() {
      @Override
      public void getOutline(View v, Outline outline) {
        outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
      }
    });
    load(view, uri);
  }

  /** Loads a drawable resource into view. */
  public static void loadImage(ImageView view, int resourceId) {
    get().load(resourceId).into(view, null);
  }

  /** Clips view to the outline given. */
  public static void setImage(ImageView view, ViewOutlineProvider outlineProvider) {
    view.setOutlineProvider(outlineProvider);
    view.setClipToOutline(true);
  }

  /** Receives Glide's result for one action, on the main thread. */
  private final class GlideTarget extends CustomTarget<Bitmap> implements RequestListener<Bitmap> {
    private final ImageViewAction action;
    private Origin origin = Origin.NETWORK;
    private Exception failure;
    boolean downloaded;

    GlideTarget(ImageViewAction action) {
      this.action = action;
    }

    GlideTarget(ImageViewAction action, int width, int height) {
      super(width, height);
      this.action = action;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                   DataSource dataSource, boolean isFirstResource) {
      origin = downloaded || dataSource == DataSource.REMOTE ? Origin.NETWORK
          : dataSource == DataSource.MEMORY_CACHE ? Origin.MEMORY : Origin.DISK;
      return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
      failure = e;
      return false;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      deliver(action, resource, origin);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
      fail(action, failure != null ? failure : new Exception("Failed to load " + action.request.name()));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
      action.cancel();
    }
  }
}
