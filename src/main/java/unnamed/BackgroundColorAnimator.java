/*
 * Animates a View's background between two ARGB colors. setProgress maps a 0-to-1 progress through
 * the shared ArgbEvaluator. animateToIdle and animateToActive run an eased ValueAnimator whose
 * updates write each interpolated color to the view. The run time comes from the base class's
 * duration field, or 0 when skipAnimation is set.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

public class BackgroundColorAnimator extends ViewAnimatorBase {
    public ArgbEvaluator colorEvaluator;
    public int idleColor = 0;
    public int activeColor;
    /**
     * When true, both animations start with duration 0 instead of the base duration, so the view
     * jumps to the end color on the first frame.
     */
    public boolean skipAnimation = false;

    public BackgroundColorAnimator(View view, int idleColor, int activeColor) {
        super(view, idleColor);
        colorEvaluator = new ArgbEvaluator();
        this.activeColor = activeColor;
    }

    public void setProgress(float progress) {
        view.setBackgroundColor(evaluateColor(progress));
    }

    /**
     * Progress 0 yields idleColor and 1 yields activeColor, with each ARGB channel interpolated in
     * between.
     */
    public int evaluateColor(float progress) {
        return Integer.valueOf((int)colorEvaluator.evaluate(progress, idleColor, activeColor));
    }

    @Override
    public void animateToIdle() {
        // Returns without starting anything while the base class's isDisabled flag is set.
        if (isDisabled) return;
        ValueAnimator valueAnimator = ValueAnimator.ofObject(colorEvaluator,
                activeColor, idleColor);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((int)animation.getAnimatedValue());
            }
        });
        addAnimator(valueAnimator);
        valueAnimator.setInterpolator(new EaseInterpolator());
        valueAnimator.setDuration(skipAnimation ? 0 : duration).start();
    }

    @Override
    public void animateToActive() {
        ValueAnimator valueAnimator = ValueAnimator.ofObject(colorEvaluator,
                idleColor, activeColor);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((int)animation.getAnimatedValue());
            }
        });
        valueAnimator.setInterpolator(new EaseInterpolator());
        valueAnimator.setDuration(skipAnimation ? 0 : duration).start();
    }

    @Override
    public void applyIdleColor() {
        view.setBackgroundColor(idleColor);
    }
}
