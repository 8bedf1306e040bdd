/*
 * Defines the contract for image sources: canHandle decides whether a handler takes a request, and
 * load returns a Result. Retries are off by default. Result carries exactly one of a decoded
 * bitmap or a raw source, plus the origin and EXIF rotation. The static helpers build decode
 * options for a request and then compute inSampleSize from the bounds read in a first bounds-only
 * pass.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.Objects;

import okio.Source;

public abstract class RequestHandler {

    public abstract boolean canHandle(LocationListState data);

    public abstract Result load(LocationListState data, int networkPolicy) throws IOException;

    /**
     * Default allows no retries; handlers that can retry override this.
     */
    public int getRetryCount() {
        return 0;
    }

    /**
     * Default refuses to retry whatever the network state.
     */
    public boolean shouldRetry(NetworkInfo info) {
        return false;
    }

    public static final class Result {
        public final Bitmap bitmap;
        public final Source source;
        public final ImageLoader.Origin loadedFrom;
        public final int exifRotation;

        /** Source-based result. */
        public Result(Source source, ImageLoader.Origin loadedFrom) {
            // A source result must have a non-null source and always records rotation 0.
            this(null, Objects.requireNonNull(source, "source == null"), loadedFrom, 0);
        }

        /** Bitmap-based result. */
        public Result(Bitmap bitmap, Source source, ImageLoader.Origin loadedFrom, int exifRotation) {
            // Exactly one of bitmap and source must be set; both set or both null throws
            // AssertionError.
            if ((bitmap != null) == (source != null)) {
                throw new AssertionError();
            }
            this.bitmap = bitmap;
            this.source = source;
            this.loadedFrom = loadedFrom;
            this.exifRotation = exifRotation;
        }

    }


    /**
     * Expects options filled by a bounds-only decode, so outWidth and outHeight hold the image
     * size.
     */
    public static void calculateInSampleSizeFromData(int deviceWidth, int deviceHeight, BitmapFactory.Options options,
                                              LocationListState request) {
        calculateInSampleSize(deviceWidth, deviceHeight, options.outWidth, options.outHeight, options,
                request);
    }

    /**
     * Example: a 4000x3000 image for a 1000x1000 target gives heightRatio 3 and widthRatio 4;
     * centerInside picks 4, otherwise 3. A zero target dimension means only the other axis is
     * used, and an image no larger than the target keeps sample size 1.
     */
    public static void calculateInSampleSize(int deviceWidth, int deviceHeight, int width, int height, BitmapFactory.Options options,
                                      LocationListState request) {
        int sampleSize = 1;
        if (height > deviceHeight || width > deviceWidth) {
            final int heightRatio;
            final int widthRatio;
            if (deviceHeight == 0) {
                sampleSize = (int) Math.floor((float) width / (float) deviceWidth);
            } else if (deviceWidth == 0) {
                sampleSize = (int) Math.floor((float) height / (float) deviceHeight);
            } else {
                heightRatio = (int) Math.floor((float) height / (float) deviceHeight);
                widthRatio = (int) Math.floor((float) width / (float) deviceWidth);
                sampleSize = request.centerInside ? Math.max(heightRatio, widthRatio) : Math.min(heightRatio, widthRatio);
            }
        }
        options.inSampleSize = sampleSize;
        // Switches the options back to a full decode so the next decode with them returns pixels.
        options.inJustDecodeBounds = false;
    }

    public static BitmapFactory.Options createBitmapOptions(LocationListState data) {
        // A requested size means the first decode should read bounds only, which
        // calculateInSampleSizeFromData later needs.
        final boolean justBounds = data.hasSize();
        final boolean hasConfig = data.config != null;
        BitmapFactory.Options options = null;
        // Returns null when no size, config or purgeable flag is needed, so callers must accept
        // null options.
        if (justBounds || hasConfig || data.purgeable) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            options.inInputShareable = data.purgeable;
            options.inPurgeable = data.purgeable;
            if (hasConfig) {
                options.inPreferredConfig = data.config;
            }
        }
        return options;
    }

}
