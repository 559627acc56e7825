/*
 * Wraps another Drawable and forwards drawing, sizing, state, level, alpha, filter and tint calls
 * to it, so the wrapper draws and measures as the inner drawable does. The wrapper registers
 * itself as the inner drawable's callback. Invalidation and scheduling requests from the inner
 * drawable are re-issued under the wrapper and reach the wrapper's own callback. setDrawable swaps
 * the inner drawable and moves that callback link with it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public abstract class WrappedDrawable extends Drawable implements Drawable.Callback {
    /**
     * Every forwarding method dereferences this field, so it must be non-null before the wrapper
     * is drawn, sized or given state. Assigning it directly skips the callback wiring that
     * setDrawable does.
     */
    public Drawable drawable;

    public WrappedDrawable(Drawable drawable) {
        // Goes through setDrawable so the inner drawable gets this wrapper as its callback.
        setDrawable(drawable);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void invalidateDrawable(Drawable drawable) {
        // Which drawable asked doesn't matter; invalidateSelf passes the request on to this
        // wrapper's own callback.
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        // Reposts the runnable under the wrapper with the same time, so the host schedules it for
        // the wrapper.
        scheduleSelf(runnable, j);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }

    @Override
    public void draw(Canvas canvas) {
        this.drawable.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return this.drawable.getChangingConfigurations();
    }

    @Override // android.graphics.drawable.Drawable
    public Drawable getCurrent() {
        // Returns the inner drawable's current drawable, not this wrapper.
        return this.drawable.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return this.drawable.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return this.drawable.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return this.drawable.getOpacity();
    }

    @Override
    public boolean getPadding(Rect rect) {
        // Fills rect with the inner drawable's padding and returns the inner drawable's result.
        return this.drawable.getPadding(rect);
    }

    @Override
    public int[] getState() {
        return this.drawable.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return this.drawable.getTransparentRegion();
    }

    @Override
    public boolean isAutoMirrored() {
        // Auto-mirroring, hotspot and tint calls go through DrawableTintUtil instead of calling
        // the inner drawable directly.
        return DrawableTintUtil.isAutoMirrored(this.drawable);
    }

    @Override
    public boolean isStateful() {
        return this.drawable.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        this.drawable.jumpToCurrentState();
    }

    @Override
    public void onBoundsChange(Rect rect) {
        // Keeps the inner drawable's bounds equal to the wrapper's, so it draws into the same
        // rectangle.
        this.drawable.setBounds(rect);
    }

    @Override
    public boolean onLevelChange(int i) {
        // Returns the inner drawable's answer, which tells the framework whether the level change
        // needs a redraw.
        return this.drawable.setLevel(i);
    }

    @Override
    public void setAlpha(int i) {
        this.drawable.setAlpha(i);
    }

    @Override
    public void setAutoMirrored(boolean z) {
        DrawableTintUtil.setAutoMirrored(this.drawable, z);
    }

    @Override
    public void setChangingConfigurations(int i) {
        this.drawable.setChangingConfigurations(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(boolean z) {
        this.drawable.setDither(z);
    }

    @Override
    public void setFilterBitmap(boolean z) {
        this.drawable.setFilterBitmap(z);
    }

    @Override
    public void setHotspot(float f, float f2) {
        DrawableTintUtil.setHotspot(this.drawable, f, f2);
    }

    @Override
    public void setHotspotBounds(int i, int i2, int i3, int i4) {
        DrawableTintUtil.setHotspotBounds(this.drawable, i, i2, i3, i4);
    }

    @Override
    public boolean setState(int[] iArr) {
        // super.setState is not called, so the state lives in the inner drawable, which is also
        // where getState reads it.
        return this.drawable.setState(iArr);
    }

    @Override
    public void setTint(int i) {
        DrawableTintUtil.setTint(this.drawable, i);
    }

    @Override
    public void setTintList(ColorStateList colorStateList) {
        DrawableTintUtil.setTintList(this.drawable, colorStateList);
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        DrawableTintUtil.setTintMode(this.drawable, mode);
    }

    @Override
    public boolean setVisible(boolean z, boolean z2) {
        return super.setVisible(z, z2) || this.drawable.setVisible(z, z2);
    }

    public void setDrawable(Drawable drawable) {
        // Clears the old inner drawable's callback first, so it stops invalidating this wrapper. A
        // null drawable is accepted and simply leaves no inner drawable.
        Drawable drawable2 = this.drawable;
        if (drawable2 != null) {
            drawable2.setCallback(null);
        }
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }
}
