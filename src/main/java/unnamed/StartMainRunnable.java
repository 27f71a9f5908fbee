/*
 * Runnable that ends the splash.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.talvatec.mensfashion.activities.MainActivity;

/**
 * Leaves the splash for the main screen.
 */
public class StartMainRunnable implements Runnable {
    public final Activity activity;

    public StartMainRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing the splash takes it off the back stack, so back from the main screen does not
        // return to it.
        activity.finish();
    }
}
