/*
 * Singleton that reads the display size once and uses it to choose a power-of-two sample size. It
 * decodes twice: once for the bounds only, then in full at that size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Decodes pictures scaled down to about the screen's size, so a camera photo fits in memory.
 */
public class BitmapLoader {
    private static BitmapLoader instance;
    private final DisplayMetrics metrics;

    private BitmapLoader(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Only the first call's context is used; later contexts are ignored, and the first display
     * metrics stay fixed.
     */
    public static synchronized BitmapLoader getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapLoader(context);
        }
        return instance;
    }

    /**
     * Halves the size until the picture is no larger than the screen in either direction; null
     * when the file is missing or can't be decoded.
     */
    public Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000 x 3000 picture on a 1080 x 1920 screen. 4000/1 and 4000/2 exceed 1080,
        // while 4000/4 = 1000 and 3000/4 = 750 both fit, so sampleSize ends at 4 and the picture
        // decodes at about 1000 x 750.
        while (options.outWidth / sampleSize > metrics.widthPixels
                || options.outHeight / sampleSize > metrics.heightPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
