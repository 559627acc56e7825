/*
 * A ScrollView that adds up horizontal and vertical finger travel for each gesture and stops
 * intercepting once the horizontal travel is larger.
 */
package cn.com.torrovo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class CustomScrollView extends ScrollView {
    public float totalDx;
    public float totalDy;
    public float lastX;
    public float lastY;

    public CustomScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Leaves mostly horizontal drags to the children instead of intercepting them.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "ev");
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 2) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // Absolute deltas are summed, so back-and-forth motion counts: x moves of +10 then
                // -10 px give totalDx 20, not 0.
                this.totalDx += Math.abs(x - this.lastX);
                float fAbs = this.totalDy + Math.abs(y - this.lastY);
                this.totalDy = fAbs;
                this.lastX = x;
                this.lastY = y;
                // A tie, or more vertical travel, falls through to ScrollView's own interception
                // decision.
                if (this.totalDx > fAbs) {
                    return false;
                }
            }
        } else {
            // Action 0 starts a new count from zero at the event's position. Actions other than 0
            // and 2 go straight to ScrollView.
            this.totalDy = 0.0f;
            this.totalDx = 0.0f;
            this.lastX = motionEvent.getX();
            this.lastY = motionEvent.getY();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
