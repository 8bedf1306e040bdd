/*
 * Copies one rectangle of pixels from one bitmap into another when run. It goes through the
 * region's own int buffer, and the region also gives separate offsets for the source and the
 * destination.
 */
package app.weather;

import android.graphics.Bitmap;

public final class RegionCopyTask implements Runnable {
   public final Region region;
   public final Bitmap input;
   public final Bitmap output;

   @Override
   public final void run() {
      // Copies the region's pixels from the input bitmap into the output bitmap, each at its own shift.
      Region region = this.region;
      Bitmap input = this.input;
      Bitmap output = this.output;
      int[] pixels = region.getPixels();
      int stride = region.getEndX() - region.getStartX();
      // The stride equals the rectangle width, so rows sit packed in the buffer, which must hold
      // at least width times height ints; e.g. x 10 to 30 and y 5 to 15 need 200 ints, read from x
      // 13 when the input shift is 3.
      input.getPixels(pixels, 0, stride, region.getStartX() + region.getInputShiftX(), region.getStartY() + region.getInputShiftY(), region.getEndX() - region.getStartX(), region.getEndY() - region.getStartY());
      pixels = region.getPixels();
      stride = region.getEndX() - region.getStartX();
      // The output bitmap must be mutable and the shifted rectangle must lie inside it, or
      // Bitmap.setPixels throws.
      output.setPixels(pixels, 0, stride, region.getStartX() + region.getOutputShiftX(), region.getStartY() + region.getOutputShiftY(), region.getEndX() - region.getStartX(), region.getEndY() - region.getStartY());
   }

   public RegionCopyTask(Region region, Bitmap input, Bitmap output) {
      this.region = region;
      this.input = input;
      this.output = output;
   }
}
