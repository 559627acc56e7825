/*
 * Turns touches on a view into TouchCallback events: onRelease on each ACTION_UP, onTap after a
 * confirmed single tap, and onScroll2 with the vertical offset from the down point. onTouch and
 * the inner GestureListener share lastY, which is set on down and read on scroll. Exceptions in
 * onTouch and onScroll are logged rather than rethrown.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class SwipeGestureDetector implements View.OnTouchListener {
    public final TouchCallback listener;
    public float lastY;
    public final GestureDetector gestureDetector;

    public SwipeGestureDetector(Context context, TouchCallback listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event == null) return false;
        try {
            // onRelease fires before the detector sees the up event, so it runs even when the
            // detector reports the event as unhandled.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.onRelease();
            }
            return gestureDetector.onTouchEvent(event);
        } catch (Exception e) {
            Logger4.logThrowable(e);
            return false;
        }
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent event) {
            lastY = event.getY();
            // Returning true claims the down event, so the detector keeps receiving the move
            // events that lead to onScroll.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            listener.onTap();
            return super.onSingleTapConfirmed(event);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            try {
                // vertical offset from the position of the last down event
                float speedY = e2.getY() - lastY;
                listener.onScroll2(speedY);
            } catch (Exception e) {
                Logger4.logThrowable(e);
            }
            return true;
        }
    }

    public interface TouchCallback {

        void onScroll2(float deltaY);

        void onRelease();

        void onTap();
    }
}
