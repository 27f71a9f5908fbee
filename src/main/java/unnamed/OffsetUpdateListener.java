/*
 * Animator callback that moves the helper's view on each frame.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Moves the helper's view to each animated offset.
 */
public class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationEvent_Helper helper;

    public OffsetUpdateListener(AnimationEvent_Helper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, such as one made by ValueAnimator.ofFloat, or
        // this cast fails.
        helper.targetView.setTranslationY((Float) animation.getAnimatedValue());
    }
}
