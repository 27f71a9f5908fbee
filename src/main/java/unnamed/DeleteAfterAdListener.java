/*
 * Runnable for the ad's close that opens the delete question for the preview's current page.
 */
package unnamed;

import com.talvatec.mensfashion.activities.Activity_PreviewActivity;

/**
 * Once the ad closes, asks to delete the photo on screen.
 */
public class DeleteAfterAdListener implements Runnable {
    public final Activity_PreviewActivity activity;

    public DeleteAfterAdListener(Activity_PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The page is read when this runs, not when the button was pressed.
        activity.confirmDelete(activity.viewPager.getCurrentItem());
    }
}
