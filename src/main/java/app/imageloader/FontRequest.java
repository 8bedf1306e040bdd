package app.imageloader;

import android.os.Looper;
import android.util.Log;

/**
 * Helpers shared by the image requests: the main-thread check, logging and memory-cache keys.
 */
public final class FontRequest {
  static final String TAG = "ImageLoader";

  private FontRequest() {
  }

  public static void checkMain() {
    // Any thread other than the main looper's thread throws.
    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
      throw new IllegalStateException("Method call should happen from the main thread.");
    }
  }

  public static void log(String owner, String verb, String logId, String extras) {
    // The first two columns are padded to 11 and 12 characters so log lines line up.
    Log.d(TAG, String.format("%1$-11s %2$-12s %3$s %4$s", owner, verb, logId, extras));
  }

  /**
   * Requests for the same source, size and config share a key, so they share a cached bitmap.
   */
  public static String createKey(LocationListState data) {
    // Parts end with a newline. Resource 255 at 100x0 gives "ff\nresize:100x0\n".
    StringBuilder sb = new StringBuilder(data.name()).append('\n');
    if (data.hasSize()) {
      // A size of 100x0 counts as sized, so its key differs from the unsized one.
      sb.append("resize:").append(data.targetWidth).append('x').append(data.targetHeight).append('\n');
    }
    if (data.config != null) {
      sb.append("config:").append(data.config).append('\n');
    }
    return sb.toString();
  }
}
