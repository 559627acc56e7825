/*
 * Cycles text lines in a TextSwitcher with a vertical slide. The constructor first reads the text
 * color from styled attributes, then registers the view as its own factory and installs a pair of
 * sliding animations. The switcher builds its child TextViews through makeView, which copies that
 * color, so the attribute must be read before the factory is set. Each ScrollAnimation sizes its
 * travel from the switcher's own height, and getCurrentPosition maps an ever-growing index onto
 * the items list.
 */
package cn.com.torrovo.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.com.torrovo.R;
import cn.com.torrovo.common.application.VauApplication;

import java.util.ArrayList;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Entries to show; getCurrentPosition wraps index over the size of this list.
     */
    public final ArrayList items = new ArrayList();
    public int index;
    public ScrollAnimation inAnimation, outAnimation;

    public int textColor;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initAnimations, because setFactory immediately asks makeView for the
        // switcher's two children, and they copy textColor at that moment; in the other order the
        // text would get the default 0, a fully transparent color.
        initAttributes(context, attrs);
        initAnimations();

    }

    /**
     * The in flag becomes ScrollAnimation's reverse flag; each move lasts 2000 ms and speeds up
     * toward its end.
     */
    public final ScrollAnimation createAnimation(boolean in, boolean upOrLeft) {
        ScrollAnimation scrollAnimation = new ScrollAnimation(in, upOrLeft);
        scrollAnimation.setDuration(2000);
        scrollAnimation.setFillAfter(false);
        scrollAnimation.setInterpolator(new AccelerateInterpolator());
        return scrollAnimation;
    }


    public final void initAnimations() {
        setFactory(this);
        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);

        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoVerticalScrollTextView);
        if (array == null) {
            return;
        }
        textColor = array.getColor(R.styleable.AutoVerticalScrollTextView_scroll_text_color, getResources().getColor(R.color.cffffff));
        array.recycle();
    }

    public int getCurrentPosition() {
        // Wraps the running index onto the list, e.g. index 7 with 3 items gives 1; an empty list
        // makes the modulo throw ArithmeticException.
        return index % items.size();
    }


    @Override
    public View makeView() {
        TextView textView = new TextView(VauApplication.context);
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(14);
        textView.setSingleLine(true);
        // setGravity replaces the earlier value, so the final gravity is CENTER_VERTICAL only.
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textColor);
        FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        textView.setLayoutParams(params);
        return textView;
    }

    public class ScrollAnimation extends Animation {
        public final boolean reverse;
        public final boolean upward;
        public float pivotX;
        public float pivotY;
        public Camera camera;

        public ScrollAnimation(boolean reverse, boolean up) {
            this.reverse = reverse;
            upward = up;
        }

        // Moves the view vertically by the switcher's height over the course of the animation
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            final float xPivot = pivotX;
            final float yPivot = pivotY;
            final Camera camera = this.camera;
            final int direction = upward ? 1 : -1;

            final Matrix matrix = t.getMatrix();

            camera.save();
            // The in-animation (reverse) runs from one height of offset at time 0 back to 0 at
            // time 1, and the out-animation runs from 0 to one height in the same direction, so
            // outgoing and incoming text move together: with height 40 at time 0.25 the offsets
            // are -30 and 10.
            if (reverse) {
                camera.translate(0, direction * pivotY * (interpolatedTime - 1f), 0);
            } else {
                camera.translate(0, direction * pivotY * interpolatedTime, 0);
            }

            camera.getMatrix(matrix);
            camera.restore();

            // The pivot fields hold the switcher's width and height, and shifting to them and back
            // centres the camera transform on that point.
            matrix.preTranslate(-xPivot, -yPivot);
            matrix.postTranslate(xPivot, yPivot);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);

            camera = new Camera();
            // Animation has no getHeight, so these calls reach the enclosing switcher's size, and
            // the width and height arguments go unused; the camera made here is needed by
            // applyTransformation, which the framework calls only after initialize.
            pivotY = getHeight();
            pivotX = getWidth();
        }
    }
}
