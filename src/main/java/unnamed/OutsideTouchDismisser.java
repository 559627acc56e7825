/*
 * Touch listener that lets touches inside the dialog's content view pass through and sends all
 * other touches to the dialog as outside touches. The content rectangle is the content view's
 * bounds shifted by the window origin captured at construction. An outside touch is copied and
 * adjusted by action and platform version, then passed to Dialog.onTouchEvent, whose result
 * becomes this listener's result.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** Forwards touches outside the dialog's content to the dialog as outside touches. */
public class OutsideTouchDismisser implements View.OnTouchListener {
    public final Dialog dialog;
    public final int touchSlop;
    public final int windowLeft;
    public final int windowTop;

    public OutsideTouchDismisser(Dialog dialog, Rect window) {
        this.dialog = dialog;
        windowLeft = window.left;
        windowTop = window.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View dialogFrame = v.findViewById(android.R.id.content);
        // The content view's coordinates are relative to the window, so the captured window left
        // and top are added to match the event's coordinates.
        int frameLeft = windowLeft + dialogFrame.getLeft();
        int frameRight = frameLeft + dialogFrame.getWidth();
        int frameTop = windowTop + dialogFrame.getTop();
        if (new RectF((float) frameLeft, (float) frameTop, (float) frameRight, (float) (frameTop + dialogFrame.getHeight())).contains(event.getX(), event.getY())) {
            // Returning false leaves touches inside the content to normal view dispatch.
            return false;
        }
        MotionEvent outsideEvent = MotionEvent.obtain(event);
        // An ACTION_UP (1) is relabelled ACTION_OUTSIDE (4).
        if (event.getAction() == 1) {
            outsideEvent.setAction(4);
        }
        // Below API 28 the copy is rewritten as ACTION_DOWN (0) at (-touchSlop-1, -touchSlop-1);
        // with a slop of 16 that is (-17, -17), beyond the slop margin around the window.
        if (Build.VERSION.SDK_INT < 28) {
            outsideEvent.setAction(0);
            outsideEvent.setLocation((float) (-this.touchSlop - 1), (float) (-this.touchSlop - 1));
        }
        // Reports a click on the touched view before the dialog handles the copied event.
        v.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
