/*
 * Runnable for the ad's close that shares the preview's current page.
 */
package unnamed;

import com.talvatec.mensfashion.activities.Activity_PreviewActivity;

/**
 * Once the ad closes, shares the photo on screen.
 */
public class ShareAfterAdListener implements Runnable {
    public final Activity_PreviewActivity activity;

    public ShareAfterAdListener(Activity_PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The page is read when this runs, and its index is passed to shareImage.
        activity.shareImage(activity.viewPager.getCurrentItem());
    }
}
