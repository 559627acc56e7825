/*
 * Base for per-platform view helpers. Alpha reads and writes use the View's transition alpha until
 * a NoSuchMethodError shows the runtime lacks it; from then on a static flag sends every call to
 * plain alpha. setViewFlags edits View's private mViewFlags through a reflected field looked up
 * once. Subclasses supply layout and matrix operations, and the attach and detach hooks do nothing
 * by default.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

import java.lang.reflect.Field;

abstract public class ViewAnimationCompat {

    public float getAlpha(View view) {
        if (useTransitionAlpha) {
            try {
                return TransitionAlphaHelper.getTransitionAlpha(view);
            } catch (NoSuchMethodError nsme) {
                // The flag is static, so one failure switches every instance to plain alpha for
                // the rest of the process.
                useTransitionAlpha = false;
            }
        }
        return view.getAlpha();
    }

    public void setAlpha(View view, float alpha) {
        if (useTransitionAlpha) {
            try {
                TransitionAlphaHelper.setTransitionAlpha(view, alpha);
                return;
            } catch (NoSuchMethodError nsme) {
                useTransitionAlpha = false;
            }
        }
        view.setAlpha(alpha);
    }

    public static boolean useTransitionAlpha = true;
    /**
     * Set even when the lookup fails, so the reflective lookup is never retried.
     */
    public static boolean viewFlagsReady;
    public static Field viewFlagsField;

    public void setViewFlags(View view, int flags) {
        if (!viewFlagsReady) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                // If the field does not exist, viewFlagsField stays null and every later
                // setViewFlags call does nothing.
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
            viewFlagsReady = true;
        }

        if (viewFlagsField != null) {
            try {
                int current = viewFlagsField.getInt(view);
                // The bits under mask 0x0C are cleared before flags is ORed in; for example,
                // current 0x0F with flags 0x04 gives 0x03 | 0x04 = 0x07. Bits of flags outside the
                // mask are ORed in too.
                viewFlagsField.setInt(view, (current & ~0x0C) | flags);
            } catch (IllegalAccessException e) {
            }
        }
    }

    public abstract void layoutView(View view, int left, int top, int right, int bottom);
    public abstract void getInverseMatrix(View view, Matrix matrix);
    public abstract void getChildMatrix(View view, Matrix matrix);
    public abstract void getMatrix(View view, Matrix matrix);
    public void onViewAttached(View view) {}
    public void onViewDetached(View view) {}

    /**
     * On a runtime without the transition-alpha methods, calls here raise NoSuchMethodError, which
     * getAlpha and setAlpha catch.
     */
    public abstract static class TransitionAlphaHelper {

        public static float getTransitionAlpha(View view) {
            return view.getTransitionAlpha();
        }

        public static void setTransitionAlpha(View view, float alpha) {
            view.setTransitionAlpha(alpha);
        }
    }
}
