/*
 * Pairs a view with the translation the splash slide-in starts from; OffsetUpdateListener then
 * moves targetView to each animated value. The offset is fixed from the height at construction
 * time.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Holds the view that the splash slides in and the offset it starts from: minus its height, so
 * it comes down from above its place.
 */
public class AnimationEvent_Helper {
    public final View targetView;
    public final float startOffset;

    public AnimationEvent_Helper(Activity activity, View targetView) {
        this.targetView = targetView;
        this.startOffset = -targetView.getHeight();
    }
}
