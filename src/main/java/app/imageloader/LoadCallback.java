package app.imageloader;

/** Told when an image request into a view ends. */
public interface LoadCallback {
  /**
   * Called after the bitmap is in the view.
   */
  void onSuccess();

  /**
   * Called after the error image, if any, is shown.
   */
  void onError(Exception e);
}
