/*
 * Dialog click handler that deletes one photo, then brings the preview's static list and its pager
 * back in line with the folder.
 */
package unnamed;

import android.content.DialogInterface;

import com.talvatec.mensfashion.activities.Activity_PreviewActivity;

import java.io.File;

/**
 * The Yes of the delete dialog: removes the photo at index, rescans the folder and rebuilds the
 * pager; the preview closes when no photo is left.
 */
public class DeleteImageListener implements DialogInterface.OnClickListener {
    public final Activity_PreviewActivity activity;
    /**
     * The index is fixed when the dialog is built, so it names the page shown at that moment.
     */
    public final int index;

    public DeleteImageListener(Activity_PreviewActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each entry is "file://" followed by the absolute path.
        new File(Activity_PreviewActivity.imagePaths.get(index).substring(7)).delete();
        activity.loadImages(activity.currentPath);
        activity.viewPager.getAdapter().notifyDataSetChanged();
        if (Activity_PreviewActivity.imagePaths.isEmpty()) {
            activity.finish();
        }
    }
}
