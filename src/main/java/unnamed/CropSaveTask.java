/*
 * Saves a crop through SaveImageTask. The constructor takes the cropped bitmap from the screen's
 * cropImageView, the background step writes it, and onPostExecute opens smoothing before the base
 * class closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;
import com.talvatec.mensfashion.R;
import com.talvatec.mensfashion.activities.SkinSmoothningActivity;

import java.io.File;

/**
 * Saves the crop of either crop screen (both use the crop_fragment layout) into the photo
 * folder, then hands the file on to the smoothing screen and closes the crop screen.
 */
public class CropSaveTask extends SaveImageTask {

    public CropSaveTask(Activity activity) {
        // The crop is taken here, on the calling thread, before execute runs. Each save gets a new
        // time-stamped name with the extension current at that moment.
        super(activity, new File(StorageUtils.getAppDirectory(activity), "snap_crop" + System.currentTimeMillis() + ImageSettings.fileExtension),
                ((CropImageView) activity.findViewById(R.id.cropImageView)).getCroppedBitmap());
    }

    @Override
    public void onPreExecute() {
        activity.findViewById(R.id.progressrel).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostExecute(Boolean saved) {
        if (saved) {
            // Only a successful write opens smoothing; after a failed one the crop screen just
            // closes.
            activity.startActivity(new Intent(activity, SkinSmoothningActivity.class).putExtra("imagePath", file.getAbsolutePath()));
        }
        super.onPostExecute(saved);
    }
}
