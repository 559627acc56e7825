/*
 * Draws an animated solid fill: the paths of all path-providing contents, transformed by the
 * parent matrix, are painted in a color whose alpha combines the animated opacity with the parent
 * alpha. Color, opacity, optional color-filter and optional blur animations are registered on the
 * layer and report changes here, which invalidates the drawable. setContents fills the path list
 * that draw and getBounds rely on, and addValueCallback swaps in or adds callback-driven
 * animations.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.model.content.ShapeFill;

public class FillContent implements DrawableContent, KeyframeAnimation.Listener, KeyPathTarget {
    public KeyframeAnimation blurAnimation;
    public final KeyframeAnimation colorAnimation;
    public KeyframeAnimation colorFilterAnimation;
    public final List<PathProvider> contents;
    /**
     * Last blur radius applied, kept so a new BlurMaskFilter is fetched only when the radius
     * changes.
     */
    public float lastBlurRadius;
    public final boolean hidden;
    public final String name;
    public final KeyframeAnimation opacityAnimation;
    public final Paint paint;
    public final Path path;
    public final LayerBase layer;
    public final LottieDrawable drawable;

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, ShadowInfo shadow) {
        if (hidden) {
            return;
        }
        if (Tracing.isEnabled()) {
            Tracing.beginSection("");
        }
        int color = ((IntegerKeyframeAnimation) colorAnimation).getIntValue();
        // Opacity is animated as 0 to 100 and scaled to 0 to 1 here.
        float opacity = ((Integer) opacityAnimation.getValue()).intValue() / 100.0f;
        // Example: parentAlpha 255 and opacity 50 give 0.5 and alpha 127 after the cast. The clamp
        // keeps alpha within 0 to 255, and the mask keeps only the color's RGB, replacing its own
        // alpha.
        paint.setColor((MathUtils3.clamp((int) (parentAlpha * opacity), 0, 255) << 24) | (color & 16777215));
        KeyframeAnimation keyframeAnimation = colorFilterAnimation;
        if (keyframeAnimation != null) {
            paint.setColorFilter((ColorFilter) keyframeAnimation.getValue());
        }
        KeyframeAnimation keyframeAnimation2 = blurAnimation;
        if (keyframeAnimation2 != null) {
            float floatValue = (Float) keyframeAnimation2.getValue();
            // A zero radius removes the mask filter instead of asking for a zero-radius blur.
            if (floatValue == 0.0f) {
                paint.setMaskFilter(null);
            } else if (floatValue != lastBlurRadius) {
                BlurMaskFilter blurMaskFilter = layer.getBlurMaskFilter(floatValue);
                paint.setMaskFilter(blurMaskFilter);
            }
            lastBlurRadius = floatValue;
        }
        if (shadow != null) {
            // The shadow uses the fill's own opacity scaled to 0 to 255, not the combined parent
            // alpha.
            shadow.applyTo((int) (opacity * 255.0f), paint);
        } else {
            paint.clearShadowLayer();
        }
        // The path is rebuilt from scratch on each draw, so geometry from earlier frames does not
        // pile up.
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        canvas.drawPath(path, paint);
        if (Tracing.isEnabled()) {
            Tracing.endSection("");
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // Bounds grow by one unit on every side, so 0,0,10,10 becomes -1,-1,11,11.
        outBounds.set(outBounds.left - 1.0f, outBounds.top - 1.0f, outBounds.right + 1.0f, outBounds.bottom + 1.0f);
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // Only contents after this fill that provide a path are kept. contentsBefore is ignored,
        // and the list is appended to, not replaced.
        for (int i = 0; i < contentsAfter.size(); i++) {
            ContentItem content = (ContentItem) contentsAfter.get(i);
            if (content instanceof PathProvider) {
                contents.add((PathProvider) content);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void resolveKeyPath(PathKey orig, int offset, final List accumulator, PathKey currentPartialKeyPath) {
        MathUtils3.resolveKeyPath(orig, offset, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void addValueCallback(Object property, final PropertyCallback callback) {
        if (property == AnimatableProperty.COLOR) {
            colorAnimation.setValueCallback(callback);
        } else if (property == AnimatableProperty.OPACITY) {
            opacityAnimation.setValueCallback(callback);
        } else if (property == AnimatableProperty.COLOR_FILTER) {
            KeyframeAnimation wrapper = colorFilterAnimation;
            // The previous color-filter animation is removed from the layer before it is replaced,
            // so the layer no longer holds it.
            if (wrapper != null) {
                layer.removeAnimation(wrapper);
            }
            // A null callback clears the color-filter animation instead of wrapping it.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new CallbackAnimation(callback);
                colorFilterAnimation.addListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        } else if (property == AnimatableProperty.BLUR_RADIUS) {
            KeyframeAnimation wrapper = blurAnimation;
            // Unlike the color filter, an existing blur animation is kept and only given the new
            // callback.
            if (wrapper != null) {
                wrapper.setValueCallback(callback);
            } else {
                blurAnimation = new CallbackAnimation(callback);
                blurAnimation.addListener(this);
                layer.addAnimation(blurAnimation);
            }
        }
    }

    public FillContent(final LottieDrawable drawable, LayerBase layer, ShapeFill fillShape) {
        path = new Path();
        paint = new CompatPaint(1);
        contents = new ArrayList();
        this.layer = layer;
        name = fillShape.getName();
        hidden = fillShape.isHidden();
        this.drawable = drawable;
        // A layer blur effect adds a radius animation whether or not color and opacity exist.
        if (layer.getBlurEffect() != null) {
            blurAnimation = layer.getBlurEffect().getRadius().createAnimation();
            blurAnimation.addListener(this);
            layer.addAnimation(blurAnimation);
        }
        // Without both a color and an opacity, neither animation is created, and the early return
        // leaves the fill type unset.
        if (fillShape.getColor() == null || fillShape.getOpacity() == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }
        path.setFillType(fillShape.getFillType());
        colorAnimation = fillShape.getColor().createAnimation();
        colorAnimation.addListener(this);
        layer.addAnimation(colorAnimation);
        opacityAnimation = fillShape.getOpacity().createAnimation();
        opacityAnimation.addListener(this);
        layer.addAnimation(opacityAnimation);
    }
}
