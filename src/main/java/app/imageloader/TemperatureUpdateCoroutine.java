package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts placeholders and loaded bitmaps into image views.
 */
public final class TemperatureUpdateCoroutine {
  static final int FADE_DURATION = 200;

  private TemperatureUpdateCoroutine() {
  }

  public static void setPlaceholder(ImageView target, Drawable placeholder) {
    // Cancels a running fade, so the placeholder is not left partly transparent.
    target.animate().cancel();
    target.setAlpha(1f);
    target.setImageDrawable(placeholder);
  }

  /**
   * Shows the bitmap; unless noFade, a bitmap not from memory fades in. With indicators on, a
   * corner triangle tells its origin: green memory, blue disk, red network.
   */
  public static void setBitmap(ImageView target, Context context, Bitmap bitmap,
                               ImageLoader.Origin origin, boolean noFade, boolean debugging) {
    if (debugging) {
      // A mutable copy, so the marker is not drawn into the bitmap held in the memory cache.
      bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(origin == ImageLoader.Origin.MEMORY ? Color.GREEN
          : origin == ImageLoader.Origin.DISK ? Color.BLUE : Color.RED);
      // 16 dp at density 3 makes a 48 px triangle.
      int size = (int) (16 * context.getResources().getDisplayMetrics().density);
      Path path = new Path();
      // The triangle runs from the top-left corner along both edges.
      path.lineTo(size, 0);
      path.lineTo(0, size);
      path.close();
      new Canvas(bitmap).drawPath(path, paint);
    }
    // Any earlier fade is stopped before a new alpha is set.
    target.animate().cancel();
    target.setImageBitmap(bitmap);
    // Memory hits show at once, without a fade.
    if (!noFade && origin != ImageLoader.Origin.MEMORY) {
      target.setAlpha(0f);
      target.animate().alpha(1f).setDuration(FADE_DURATION).start();
    } else {
      target.setAlpha(1f);
    }
  }
}
