/*
 * Robolectric tests of the skin smoothing screen. screen() builds a 40 by 20 picture that is black
 * on the left and grey on the right, saves it as a PNG in the cache and starts the activity with
 * that path. Each test then moves a slider through release(), which acts as the user letting go.
 * It reads the result from the activity's tempBmp and from what its image view shows. The tests
 * check that the sliders change the pixels, that holding showOriginal shows the unchanged picture,
 * and that done writes exactly one JPEG only when something was smoothed. The field original is
 * set by screen(), so every test calls screen() before comparing against it.
 */
package com.talvatec.mensfashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.talvatec.mensfashion.activities.SkinSmoothningActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import unnamed.StorageUtils;

public class SkinSmoothingTest extends AppTestBase {
    Bitmap original;

    /** The screen on a picture whose left half is black and right half grey. */
    SkinSmoothningActivity screen() throws Exception {
        // A default Paint fills opaque black, so the rectangle turns columns 0 to 19 black and
        // leaves columns 20 to 39 grey.
        original = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        original.eraseColor(Color.GRAY);
        Paint black = new Paint();
        new Canvas(original).drawRect(0, 0, 20, 20, black);
        File file = new File(app.getCacheDir(), "crop.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG keeps every pixel, which lets the later sameAs checks compare the shown bitmap
            // against original exactly.
            original.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, SkinSmoothningActivity.class).putExtra("imagePath", file.getPath());
        return Robolectric.buildActivity(SkinSmoothningActivity.class, intent).setup().get();
    }

    static void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // Calling setProgress from code tells the listener that the change did not come from the
        // user, so the test also fires onStopTrackingTouch, as when a finger lifts.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(100);
    }

    static Bitmap shown(SkinSmoothningActivity screen) {
        // This throws ClassCastException if the view holds anything but a BitmapDrawable.
        return ((BitmapDrawable) screen.imageView.getDrawable()).getBitmap();
    }

    @Test
    public void slidersSmoothAndWhitenThenDoneSavesTheResult() throws Exception {
        SkinSmoothningActivity screen = screen();
        release(screen.seekBarSmooth, 1);
        release(screen.seekBarColor, 50);
        Bitmap result = screen.tempBmp;
        assertSame(result, shown(screen));
        // Whitening lifts the black, and smoothing spreads the grey over the edge.
        assertTrue(Color.red(result.getPixel(0, 10)) > 0);
        // Columns 0 and 19 both start black, and whitening lifts them alike; column 19 coming out
        // brighter shows that smoothing pulled in grey from column 20.
        assertTrue(Color.red(result.getPixel(19, 10)) > Color.red(result.getPixel(0, 10)));

        // The arguments are downTime, eventTime, action, x, y and metaState; only the action
        // matters to the press-and-release check.
        screen.showOriginal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(original.sameAs(shown(screen)));
        screen.showOriginal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertSame(result, shown(screen));

        screen.done.performClick();
        idle(100);
        assertTrue(screen.isFinishing());
        // Exactly one file, named snap_smooth, digits and .jpg, that also decodes as an image,
        // shows that done saved the result once.
        File[] saved = StorageUtils.getAppDirectory(app).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("snap_smooth\\d+\\.jpg"));
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
    }

    @Test
    public void zeroRadiusAndWhitenessKeepThePixels() throws Exception {
        SkinSmoothningActivity screen = screen();
        release(screen.seekBarSmooth, 0);
        // sameAs compares size, config and every pixel, so even a one-step rounding change fails
        // here.
        assertTrue(original.sameAs(screen.tempBmp));
    }

    @Test
    public void doneWithNothingSmoothedClosesAndWritesNothing() throws Exception {
        SkinSmoothningActivity screen = screen();
        screen.done.performClick();
        assertTrue(screen.isFinishing());
        // listFiles gives null for a directory that does not exist, so this test also needs
        // getAppDirectory to return a directory that exists.
        assertEquals(0, StorageUtils.getAppDirectory(app).listFiles().length);
    }
}
