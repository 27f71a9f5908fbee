/*
 * Saves a bitmap in the background. doInBackground compresses it into the file and returns whether
 * that worked, and onPostExecute closes the activity on the main thread. Subclasses extend
 * onPostExecute and call super last.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.talvatec.mensfashion.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the bitmap to the file off the main thread (PNG for ".png", else JPEG), then closes the
 * screen with the slide-out transition.
 */
public class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
    public final Activity activity;
    public final File file;
    public final Bitmap bitmap;

    public SaveImageTask(Activity activity, File file, Bitmap bitmap) {
        this.activity = activity;
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        // A null bitmap fails at once, and the file is never created.
        if (bitmap == null) {
            return false;
        }
        // The check ignores case, so "x.PNG" is saved as PNG and any other name, even one with no
        // extension, as JPEG.
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100, which PNG ignores; compress returns false when encoding fails.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean saved) {
        // Closes the screen whatever the result, with no entering animation and slide_out for the
        // leaving screen.
        activity.finish();
        activity.overridePendingTransition(0, R.anim.slide_out);
    }
}
