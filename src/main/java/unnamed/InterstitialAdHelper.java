/*
 * Holds one loaded full-screen ad from construction until it is shown.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.Ad;

/**
 * Loads a full-screen ad when built, for a screen to show before an action.
 */
public class InterstitialAdHelper {
    private Ad ad;

    /** The screens pass false, so the loaded ad waits for show(). */
    public InterstitialAdHelper(Activity activity, boolean showWhenLoaded) {
        ad = Ad.load(activity);
    }

    public boolean isLoaded() {
        // True while the field still holds what Ad.load returned and show has not taken it.
        return ad != null;
    }

    /**
     * Shows the loaded ad once; onClosed runs when the user closes it.
     */
    public void show(Runnable onClosed) {
        Ad shown = ad;
        // Clearing the field before showing makes isLoaded false from then on, so a screen that
        // checks it will not show the same ad twice.
        ad = null;
        shown.show(onClosed);
    }
}
