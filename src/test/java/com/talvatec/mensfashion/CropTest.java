/*
 * Tests both crop screens: the free crop, StartCropActivity, fed through "picture", and the ratio
 * crop, CropActivity, fed through "imagePath". Each save is followed through handedOnToSmoothing.
 * It checks that the screen closed and that SkinSmoothningActivity was started. It checks that the
 * file passed on lies in the photo folder under a snap_crop name with the current extension, then
 * decodes that file. The tests cover extension handling, rotation, the ratio buttons and their
 * tint, and exit and back.
 */
package com.talvatec.mensfashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import com.talvatec.mensfashion.activities.CropActivity;
import com.talvatec.mensfashion.activities.SkinSmoothningActivity;
import com.talvatec.mensfashion.activities.StartCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import unnamed.ImageSettings;
import unnamed.StorageUtils;

public class CropTest extends AppTestBase {

    ActivityController<StartCropActivity> startCrop(File picture) {
        Intent intent = new Intent(app, StartCropActivity.class).putExtra("picture", picture.getPath());
        // setup runs create, start, post-create, resume and visible, so the screen is laid out
        // when it is returned.
        return Robolectric.buildActivity(StartCropActivity.class, intent).setup();
    }

    CropActivity ratioCrop(File picture) {
        Intent intent = new Intent(app, CropActivity.class).putExtra("imagePath", picture.getPath());
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    /** The saved crop that the smoothing screen was opened with, after the crop screen closed. */
    Bitmap handedOnToSmoothing(Activity crop) {
        assertTrue(crop.isFinishing());
        Intent next = nextStarted();
        assertEquals(SkinSmoothningActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("imagePath"));
        assertEquals(StorageUtils.getAppDirectory(app), saved.getParentFile());
        // The name must be "snap_crop", then digits, then the current extension; the dot of the
        // extension is escaped so it matches only a dot.
        assertTrue(saved.getName().matches("snap_crop\\d+\\" + ImageSettings.fileExtension));
        return BitmapFactory.decodeFile(saved.getPath());
    }

    @Test
    public void freeCropKeepsOnlyPngAndItsSourceUntilClosed() throws Exception {
        // Each case pairs a source name with the extension expected afterwards: ".PNG" is kept
        // with its case, while ".jpeg" and a missing extension both give ".jpg".
        String[][] cases = {{"a.PNG", ".PNG"}, {"a.jpeg", ".jpg"}, {"a", ".jpg"}};
        for (String[] c : cases) {
            // picture() chooses PNG only for a lowercase ".png", so the "a.PNG" source holds JPEG
            // bytes; the expected extension follows the name alone.
            File picture = picture(new File(app.getCacheDir(), c[0]), 20, 10, Color.RED);
            // Rotating the screen creates it again from the same picture.
            ActivityController<StartCropActivity> crop = startCrop(picture).recreate();
            assertEquals(c[1], ImageSettings.fileExtension);
            assertNotNull(crop.get().cropImageView.getCroppedBitmap());
            crop.get().findViewById(R.id.exit).performClick();
            // The source file is gone only after destroy, so it survives the recreation above,
            // which needs it again.
            crop.pause().stop().destroy();
            assertFalse(picture.exists());
        }
    }

    @Test
    public void freeCropRotatesThenSavesAndOpensSmoothing() throws Exception {
        // The source is a 200 x 100 solid blue PNG.
        StartCropActivity crop = startCrop(picture(new File(app.getCacheDir(), "p.png"), 200, 100, Color.BLUE)).get();
        crop.findViewById(R.id.rel_rotate).performClick();
        crop.findViewById(R.id.rel_save).performClick();
        idle(100);
        Bitmap saved = handedOnToSmoothing(crop);
        // One rotation turns 200 x 100 into 100 x 200. The pixel at (50, 100) is the centre of the
        // saved crop and is still blue.
        assertEquals(100, saved.getWidth());
        assertEquals(200, saved.getHeight());
        assertEquals(Color.BLUE, saved.getPixel(50, 100));
    }

    @Test
    public void exitAndBackCloseTheCropScreens() throws Exception {
        StartCropActivity free = startCrop(picture(new File(app.getCacheDir(), "e.jpg"), 20, 10, Color.RED)).get();
        free.findViewById(R.id.exit).performClick();
        assertTrue(free.isFinishing());
        CropActivity ratio = ratioCrop(picture(new File(app.getCacheDir(), "b.jpg"), 20, 10, Color.RED));
        // Back goes to BaseActivity's dispatcher fallback, which closes the screen.
        ratio.onBackPressed();
        assertTrue(ratio.isFinishing());
    }

    void assertTint(int colorId, ImageView button) {
        // PorterDuffColorFilter compares by colour and mode, so a newly built filter matches the
        // one on the button.
        assertEquals(new PorterDuffColorFilter(app.getColor(colorId), PorterDuff.Mode.SRC_IN), button.getColorFilter());
    }

    @Test
    public void ratioCropHighlightsTheChosenRatioAndAppliesIt() throws Exception {
        CropActivity crop = ratioCrop(picture(new File(app.getCacheDir(), "r.jpg"), 200, 100, Color.GREEN));
        ImageView[] ratios = {crop.fitImageButton, crop.freeButton, crop.square11Button, crop.ratio34Button,
                crop.ratio43Button, crop.ratio916Button, crop.ratio16x9Button};
        for (ImageView ratio : ratios) {
            // At the start only Fit is accented; the six other ratio buttons use the primary
            // colour.
            assertTint(ratio == crop.fitImageButton ? R.color.colorAccent : R.color.colorPrimary, ratio);
        }
        // On a 200 x 100 picture, 1:1 is limited to the 100-pixel height in both directions, so
        // the saved crop is 100 x 100.
        crop.square11Button.performClick();
        assertTint(R.color.colorAccent, crop.square11Button);
        assertTint(R.color.colorPrimary, crop.fitImageButton);
        crop.applyButton.performClick();
        // The save's result is posted to the main looper, so the looper has to run before the
        // hand-off is checked.
        idle(100);
        Bitmap saved = handedOnToSmoothing(crop);
        assertEquals(100, saved.getWidth());
        assertEquals(100, saved.getHeight());
    }
}
