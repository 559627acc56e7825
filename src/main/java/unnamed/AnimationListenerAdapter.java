/*
 * Supplies empty onAnimationRepeat and onAnimationStart callbacks, so subclasses need only
 * implement onAnimationEnd.
 */
package unnamed;

import android.view.animation.Animation;

public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
