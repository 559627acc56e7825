/*
 * Draws a progress indicator by combining a painter, which renders track and indicator shapes,
 * with an animator that holds the current list of indicator segments. Factory methods pair a
 * circular painter with a circular animator and a static fallback image, or a linear painter with
 * one of two linear animators. draw either paints the static image, when the system animator
 * duration scale is zero, or paints the track gaps and the segments from the animator's list.
 * setVisibleInternal keeps the animator or the static image in step with visibility changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.R;
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.List;

public final class ProgressIndicatorDrawable extends AnimatedVisibilityDrawable {
    public Drawable staticDrawable;
    public IndicatorPainter drawingDelegate;
    public IndicatorAnimator animatorDelegate;

    /**
     * setAnimatorDelegate also registers this drawable with the animator, so the painter is set
     * first and the animator second.
     */
    public ProgressIndicatorDrawable(Context context, ProgressSpecBase spec, IndicatorPainter drawingDelegate, IndicatorAnimator animatorDelegate) {
        super(context, spec);
        setDrawingDelegate(drawingDelegate);
        setAnimatorDelegate(animatorDelegate);
    }

    /**
     * Only the circular form gets a static drawable, loaded from resources and drawn instead of
     * the animation whenever shouldDrawStatic is true.
     */
    public static ProgressIndicatorDrawable createCircular(
            Context context, CircularProgressIndicatorSpec baseSpec, CircularIndicatorPainter baseDrawingDelegate) {
        CircularProgressIndicatorSpec spec = baseSpec;
        ProgressIndicatorDrawable drawable =
                new ProgressIndicatorDrawable(
                        context, spec, baseDrawingDelegate, new CircularIndicatorAnimator(spec));
        Resources resources = context.getResources();
        int resId = R.drawable.indeterminate_static;
        drawable.setStaticDrawable(
                ResourcesCompatInstrumentation.getDrawable(resources, resId, null));
        return drawable;
    }

    /**
     * Linear indicators never get a static drawable, so draw and setVisibleInternal always take
     * the animated path for them.
     */
    public static ProgressIndicatorDrawable createLinear(Context context, LinearProgressIndicatorSpec spec, LinearIndicatorPainter drawingDelegate) {
        // the spec's animation type selects the animator
        return new ProgressIndicatorDrawable(context, spec, drawingDelegate,
                spec.h == 0 ? new LinearPrimaryAnimator(spec) : new LinearAlternateAnimator(context, spec));
    }

    public void setStaticDrawable(Drawable staticDrawable) {
        this.staticDrawable = staticDrawable;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect canvasClipBounds = new Rect();
        // Nothing is drawn when the bounds are empty, the drawable is invisible, or the canvas
        // clip is empty.
        if (!this.getBounds().isEmpty() && this.isVisible() && canvas.getClipBounds(canvasClipBounds)) {
            int alpha;
            if (this.shouldDrawStatic() && this.staticDrawable != null) {
                // The static image is fitted to the bounds and tinted with the first indicator
                // color on every draw.
                this.staticDrawable.setBounds(this.getBounds());
                DrawableTintUtil.setTint(this.staticDrawable, this.spec.indicatorColors[0]);
                this.staticDrawable.draw(canvas);
            } else {
                // save and restore bracket the changes adjustCanvas makes, so they do not reach
                // later drawing on the same canvas.
                canvas.save();
                this.drawingDelegate.adjustCanvas(canvas, this.getBounds(), this.getGrowFraction(), this.isShowing(), this.isHiding());
                int trackCornerRadiusPx = this.spec.trackCornerRadius;
                alpha = this.getAlpha();
                // With no corner radius the whole track from 0 to 1 is painted once beneath the
                // segments; with a radius, only the ranges outside and between segments are
                // painted.
                if (trackCornerRadiusPx == 0) {
                    this.drawingDelegate.fillTrack(canvas, this.paint, 0.0F, 1.0F, this.spec.trackColor, alpha, 0);
                } else {
                    // The first and last segments bound the outer gaps; the animator's list must
                    // hold at least one segment or get throws.
                    IndicatorPainter.Segment segment = (IndicatorPainter.Segment) this.animatorDelegate.segments.get(0);
                    List segments = this.animatorDelegate.segments;
                    IndicatorPainter.Segment lastSegment = (IndicatorPainter.Segment) segments.get(segments.size() - 1);
                    // Example for the linear case: segments 0.2–0.4 and 0.6–0.8 give track pieces
                    // from 0 to 0.2 and from 0.8 to 1.
                    if (this.drawingDelegate instanceof LinearIndicatorPainter) {
                        this.drawingDelegate.fillTrack(canvas, this.paint, 0.0F, segment.startFraction, this.spec.trackColor, alpha, trackCornerRadiusPx);
                        this.drawingDelegate.fillTrack(canvas, this.paint, lastSegment.endFraction, 1.0F, this.spec.trackColor, alpha, trackCornerRadiusPx);
                    } else {
                        // the gap tracks drawn below become fully transparent as well
                        alpha = 0;
                        // The circular track wraps around, so one piece runs from the last end
                        // past 1 to 1 plus the first start: 0.8 to 1.2 for the segments in the
                        // linear example.
                        this.drawingDelegate.fillTrack(canvas, this.paint, lastSegment.endFraction, 1.0F + segment.startFraction, this.spec.trackColor, 0, trackCornerRadiusPx);
                    }
                }

                // Each segment is filled with the drawable's alpha; when a radius is set, the gap
                // before each later segment is also filled with alpha, for example 0.4 to 0.6
                // between those two segments.
                for(int i = 0; i < this.animatorDelegate.segments.size(); ++i) {
                    IndicatorPainter.Segment current = (IndicatorPainter.Segment) this.animatorDelegate.segments.get(i);
                    this.drawingDelegate.fillIndicator(canvas, this.paint, current, this.getAlpha());
                    if (i > 0 && trackCornerRadiusPx > 0) {
                        IndicatorPainter.Segment previous = (IndicatorPainter.Segment) this.animatorDelegate.segments.get(i - 1);
                        this.drawingDelegate.fillTrack(canvas, this.paint, previous.endFraction, current.startFraction, this.spec.trackColor, alpha, trackCornerRadiusPx);
                    }
                }

                canvas.restore();
            }
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // Intrinsic size comes from the painter's preferred size, so both painter kinds can size
        // the view differently.
        return this.drawingDelegate.getPreferredHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawingDelegate.getPreferredWidth();
    }

    @Override
    public boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
        // The base class result is returned, except on the static path, where the static
        // drawable's own setVisible result is returned and the animator is left alone.
        boolean changed = super.setVisibleInternal(visible, restart, animate);
        if (this.shouldDrawStatic() && this.staticDrawable != null) {
            return this.staticDrawable.setVisible(visible, restart);
        } else {
            // The animator is cancelled at once whenever the drawable reports it is not running
            // after the base update.
            if (!this.isRunning()) {
                this.animatorDelegate.cancelAnimatorImmediately();
            }

            // The animator starts only when the drawable becomes visible with animate set; hiding
            // or a show without animation leaves it as it is.
            if (visible) {
                if (!animate) {
                    return changed;
                }

                this.animatorDelegate.startAnimator();
            }

            return changed;
        }
    }

    public IndicatorAnimator getAnimatorDelegate() {
        return this.animatorDelegate;
    }

    public IndicatorPainter getDrawingDelegate() {
        return this.drawingDelegate;
    }

    /**
     * True only when a scale provider is set and it reports a system animator duration scale of
     * exactly zero.
     */
    public final boolean shouldDrawStatic() {
        AnimatorScaleProvider provider = this.animatorScaleProvider;
        return provider != null && provider.getSystemAnimatorDurationScale(this.context.getContentResolver()) == 0.0F;
    }

    public void setAnimatorDelegate(IndicatorAnimator animatorDelegate) {
        this.animatorDelegate = animatorDelegate;
        animatorDelegate.registerDrawable(this);
    }

    public void setDrawingDelegate(IndicatorPainter drawingDelegate) {
        this.drawingDelegate = drawingDelegate;
    }
}
