/*
 * Animator listener bound to a FmpColorfulActivity; whenever an animation ends it calls an
 * activity accessor, increments the activity's aT counter, and on counts 1 and 2 passes a d.a
 * value to another accessor.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.megvii.meglive_sdk.i.d;

final class FmpColorfulActivity$19 extends AnimatorListenerAdapter {
    final FmpColorfulActivity activity;

    FmpColorfulActivity$19(FmpColorfulActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        FmpColorfulActivity.access$14000(this.activity);
        // Counts finished runs; the second one also triggers the next step
        this.activity.aT = this.activity.aT + 1;
        // Only counts 1 and 2 act. If aT starts at zero, the first end passes d.a(2) and the
        // second passes d.a(1). Any later end only increments aT.
        if (this.activity.aT == 1) {
            FmpColorfulActivity.access$10200(this.activity, d.a(2));
        } else if (this.activity.aT == 2) {
            FmpColorfulActivity.access$10200(this.activity, d.a(1));
            FmpColorfulActivity.access$7000(this.activity);
        }
    }
}
