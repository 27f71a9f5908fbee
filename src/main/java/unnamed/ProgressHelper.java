/*
 * Subclass with no behaviour of its own; everything comes from InterstitialAdHelper.
 */
package unnamed;

import android.app.Activity;

/**
 * The interstitial helper under the name that StartCropActivity uses.
 */
public class ProgressHelper extends InterstitialAdHelper {
    public ProgressHelper(Activity activity, boolean showWhenLoaded) {
        super(activity, showWhenLoaded);
    }
}
