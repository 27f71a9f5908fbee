/*
 * Smooths a picture in the background. doInBackground works from the screen's decoded original
 * with the given radius and whiteness, and onPostExecute shows the result. It reads and writes the
 * activity's fields directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.talvatec.mensfashion.activities.SkinSmoothningActivity;

/**
 * Smooths and whitens the screen's picture off the main thread, then shows the result and keeps
 * it as the screen's tempBmp for Done to save.
 */
public class SkinSmoothTask extends AsyncTask<Void, Void, Bitmap> {
    public final SkinSmoothningActivity activity;
    public final int radius;
    public final float whiteness;

    public SkinSmoothTask(SkinSmoothningActivity activity, int radius, float whiteness) {
        this.activity = activity;
        this.radius = radius;
        this.whiteness = whiteness;
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        // Each run starts from the original, decoded once and kept in cacheBmp.
        if (activity.cacheBmp == null) {
            // Decoded at full size, without BitmapLoader's scaling. Later tasks reuse it, so each
            // setting starts from the unsmoothed picture and never from the last result.
            activity.cacheBmp = BitmapFactory.decodeFile(activity.imagePath);
        }
        // A file that cannot be decoded leaves cacheBmp null and yields null, so the next task
        // tries the decode again.
        return activity.cacheBmp == null ? null : activity.skinSmooth.smooth(activity.cacheBmp, radius, whiteness);
    }

    @Override
    public void onPostExecute(Bitmap result) {
        // On null, the last shown image and tempBmp stay as they were.
        if (result != null) {
            activity.tempBmp = result;
            activity.imageView.setImageBitmap(result);
        }
    }
}
