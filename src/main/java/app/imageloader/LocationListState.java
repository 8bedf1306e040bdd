package app.imageloader;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One image request: what to load (a URI or a drawable resource), at what size, config and
 * priority. Made by its Builder; id and started are set when the request is sent.
 */
public final class LocationListState {
  public final Uri uri;
  public final int resourceId;
  public final int targetWidth;
  public final int targetHeight;
  public final Bitmap.Config config;
  public final int priority;
  public boolean centerInside;
  public boolean purgeable;

  /**
   * Used only in log lines; id 7 logs as "[R7]".
   */
  public int id;
  public long started;

  public LocationListState(Uri uri, int resourceId, int targetWidth, int targetHeight,
                           Bitmap.Config config, int priority) {
    this.uri = uri;
    this.resourceId = resourceId;
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
    this.config = config;
    this.priority = priority;
  }

  public boolean hasSize() {
    // Either side nonzero counts as sized; only 0x0 means the original size.
    return targetWidth != 0 || targetHeight != 0;
  }

  public String logId() {
    return "[R" + id + ']';
  }

  /** The URI when there is one, else the resource id. */
  public String name() {
    // Resource ids are hex without a scheme; 255 gives "ff".
    return uri != null ? uri.toString() : Integer.toHexString(resourceId);
  }

  @Override
  public String toString() {
    // Example: resource 255 at 100x0 in ARGB_8888 gives "Request{ff resize(100,0) ARGB_8888}".
    StringBuilder sb = new StringBuilder("Request{").append(name());
    if (hasSize()) {
      sb.append(" resize(").append(targetWidth).append(',').append(targetHeight).append(')');
    }
    if (config != null) {
      sb.append(' ').append(config);
    }
    return sb.append('}').toString();
  }

  public static final class Builder {
    public Uri uri;
    public int resourceId;
    public int targetWidth;
    public int targetHeight;
    public Bitmap.Config config;
    public int priority;

    /**
     * Fields not passed in stay zero: no resource, no size, priority 0.
     */
    public Builder(Uri uri, Bitmap.Config config) {
      this.uri = uri;
      this.config = config;
    }
  }
}
