// Replacement for the ImageFilter library, which no registry here serves: computes the pencil
// sketch from the picture's pixels.
package net.alhazmy13.imagefilter;

import android.graphics.Bitmap;

public class ImageFilter {

    public enum Filter {
        /**
         * Only SKETCH here; the library's enum has many more filters.
         */
        SKETCH
    }

    private static final int BLUR_RADIUS = 5;

    /**
     * Returns a new bitmap of the source's size: its grey levels colour-dodged with a blurred copy
     * of their negative, so flat areas go white and edges stay dark. The source is left as it is.
     */
    public static Bitmap applyFilter(Bitmap source, Filter filter) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] grey = new int[pixels.length];
        int[] negative = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            grey[i] = (((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000;
            negative[i] = 255 - grey[i];
        }
        int[] blurred = blur(blur(negative, width, height, true), width, height, false);

        for (int i = 0; i < pixels.length; i++) {
            int v = blurred[i] >= 255 ? 255 : Math.min(255, grey[i] * 255 / (255 - blurred[i]));
            pixels[i] = 0xFF000000 | (v << 16) | (v << 8) | v;
        }
        Bitmap sketch = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        sketch.setPixels(pixels, 0, width, 0, 0, width, height);
        return sketch;
    }

    /** Box blur along the rows, or else along the columns. */
    private static int[] blur(int[] values, int width, int height, boolean rows) {
        int step = rows ? 1 : width;
        int lineStep = rows ? width : 1;
        int length = rows ? width : height;
        int lines = rows ? height : width;
        int[] out = new int[values.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - BLUR_RADIUS);
                int to = Math.min(length - 1, i + BLUR_RADIUS);
                int sum = 0;
                for (int j = from; j <= to; j++) {
                    sum += values[start + j * step];
                }
                out[start + i * step] = sum / (to - from + 1);
            }
        }
        return out;
    }
}
