/*
 * Small working replacement for the skin smoothing library, which no registry serves: only the
 * member that this app calls. It smooths by blending a box blur of the given radius into the
 * picture, and whitens by moving each colour toward white.
 */
package com.amnix.skinsmoothness;

import android.graphics.Bitmap;
import android.graphics.Color;

public class AmniXSkinSmooth {
    private static final AmniXSkinSmooth INSTANCE = new AmniXSkinSmooth();

    public static AmniXSkinSmooth getInstance() {
        return INSTANCE;
    }

    /**
     * A new bitmap: source with half of its blur over radius mixed in (radius 0 keeps it), then
     * each channel moved whiteness / 40 of the way to white (whiteness runs 0 to 20).
     */
    public Bitmap smooth(Bitmap source, int radius, float whiteness) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] blur = radius > 0 ? blur(blur(pixels, w, h, radius, true), w, h, radius, false) : pixels;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i], b = blur[i];
            pixels[i] = Color.argb(Color.alpha(p), whiten((Color.red(p) + Color.red(b)) / 2, whiteness),
                    whiten((Color.green(p) + Color.green(b)) / 2, whiteness), whiten((Color.blue(p) + Color.blue(b)) / 2, whiteness));
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static int whiten(int channel, float whiteness) {
        return Math.round(channel + (255 - channel) * whiteness / 40f);
    }

    /** The mean over radius pixels either way along each row, or each column. */
    private static int[] blur(int[] in, int w, int h, int radius, boolean rows) {
        int[] out = new int[in.length];
        int lines = rows ? h : w, length = rows ? w : h, step = rows ? 1 : w;
        int[][] sums = new int[3][length + 1];
        for (int line = 0; line < lines; line++) {
            int start = rows ? line * w : line;
            for (int i = 0; i < length; i++) {
                int p = in[start + i * step];
                sums[0][i + 1] = sums[0][i] + Color.red(p);
                sums[1][i + 1] = sums[1][i] + Color.green(p);
                sums[2][i + 1] = sums[2][i] + Color.blue(p);
            }
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius), to = Math.min(length, i + radius + 1), n = to - from;
                out[start + i * step] = Color.argb(Color.alpha(in[start + i * step]), (sums[0][to] - sums[0][from]) / n,
                        (sums[1][to] - sums[1][from]) / n, (sums[2][to] - sums[2][from]) / n);
            }
        }
        return out;
    }
}
