/*
 * Fills a native ad slot when a screen asks for it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.Ad;

public class NativeAdHelper {
    public final Activity activity;

    public NativeAdHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Puts a served ad in the slot, or hides the slot when there is none.
     */
    public void showNativeAd(TemplateView template) {
        // Loads anew on every call; nothing is kept between calls.
        Ad ad = Ad.load(activity);
        if (ad != null) {
            template.setNativeAd(ad);
        } else {
            // A null result hides the slot with GONE, so it takes no space in the layout.
            template.setVisibility(View.GONE);
        }
    }
}
