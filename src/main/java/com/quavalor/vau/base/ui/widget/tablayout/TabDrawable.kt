/*
 * A base Drawable for tab content that keeps one lazily created anti-aliased TextPaint and reads
 * size, padding and layout direction from the view it is attached to. Alpha, color filter, dither
 * and bitmap filtering are all stored on that shared paint, and each setter invalidates so the
 * host redraws. Host values come from the drawable's callback, so before the drawable is set on a
 * view every host getter returns 0 or false. Subclasses override init and draw; most of the other
 * overrides only delegate to Drawable.
 */
package com.quavalor.vau.base.ui.widget.tablayout

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import unnamed.DimensionUtil

abstract class TabDrawable : Drawable() {
    /**
     * The paint is created on first access, so subclasses can read paint at any time after
     * construction.
     */
    private val textPaint: TextPaint by lazy { createTextPaint() }
    val paint get() = textPaint
    val rect = Rect()
    val rectF = RectF()
    var margin = 4

    /**
     * The callback is the view this drawable is set on; it is null until then, or when the
     * callback is not a View.
     */
    val hostView: View? get() = callback as? View

    fun getHostMeasuredWidth(): Int {
        return hostView?.measuredWidth ?: 0
    }

    fun getHostPaddingLeft(): Int {
        return hostView?.paddingLeft ?: 0
    }

    fun getHostPaddingRight(): Int {
        return hostView?.paddingRight ?: 0
    }

    fun getHostPaddingTop(): Int {
        return hostView?.paddingTop ?: 0
    }

    fun getHostPaddingBottom(): Int {
        return hostView?.paddingBottom ?: 0
    }

    fun getHostMeasuredHeight(): Int {
        return hostView?.measuredHeight ?: 0
    }

    fun isHostRtl(): Boolean {
        // A missing host counts as direction 0, so it reads as left-to-right.
        return (hostView?.let { ViewCompat.getLayoutDirection(it) } ?: 0) == View.LAYOUT_DIRECTION_RTL
    }

    fun isHostInEditMode(): Boolean {
        return hostView?.isInEditMode ?: false
    }

    /**
     * Example: a width of 300 with paddings of 16 and 24 gives 260.
     */
    fun getHostInnerWidth(): Int {
        return getHostMeasuredWidth() - getHostPaddingLeft() - getHostPaddingRight()
    }

    fun getHostInnerHeight(): Int {
        return getHostMeasuredHeight() - getHostPaddingTop() - getHostPaddingBottom()
    }

    protected fun createTextPaint(): TextPaint {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.isFilterBitmap = true
        paint.style = Paint.Style.FILL
        // The text size is 12 density-scaled pixels, for example 36 pixels at density 3.
        paint.textSize = 12 * DimensionUtil.getDensity()
        return paint
    }

    /**
     * A hook for subclasses to read XML attributes; it does nothing here.
     */
    open fun init(context: Context, attrs: AttributeSet) {
    }

    override fun getAlpha(): Int {
        return paint.alpha
    }

    override fun getColorFilter(): ColorFilter? {
        return paint.colorFilter
    }

    override fun isFilterBitmap(): Boolean {
        return paint.isFilterBitmap
    }

    override fun setAlpha(alpha: Int) {
        // Invalidates only on a real change, which avoids redundant redraws.
        if (paint.alpha != alpha) {
            paint.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setDither(dither: Boolean) {
        paint.setDither(dither)
        invalidateSelf()
    }

    override fun setFilterBitmap(filter: Boolean) {
        paint.isFilterBitmap = filter
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        // Example: alpha 128 gives TRANSLUCENT, and alpha 255 gives OPAQUE.
        return if (alpha < 255) PixelFormat.TRANSLUCENT else PixelFormat.OPAQUE
    }

    /**
     * Draws nothing; subclasses paint their content here.
     */
    override fun draw(canvas: Canvas) {

    }

    /**
     * This override and the ones below it only forward to Drawable unchanged.
     */
    override fun getHotspotBounds(outRect: Rect) {
        super.getHotspotBounds(outRect)
    }

    override fun getIntrinsicHeight(): Int {
        return super.getIntrinsicHeight()
    }

    override fun getIntrinsicWidth(): Int {
        return super.getIntrinsicWidth()
    }

    override fun getMinimumHeight(): Int {
        return super.getMinimumHeight()
    }

    override fun getMinimumWidth(): Int {
        return super.getMinimumWidth()
    }

    override fun mutate(): Drawable {
        return super.mutate()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
    }

    override fun onLevelChange(level: Int): Boolean {
        return super.onLevelChange(level)
    }

    override fun onStateChange(state: IntArray): Boolean {
        return super.onStateChange(state)
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
    }

    override fun setHotspot(x: Float, y: Float) {
        super.setHotspot(x, y)
    }

    override fun setHotspotBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setHotspotBounds(left, top, right, bottom)
    }

    override fun setTintBlendMode(blendMode: BlendMode?) {
        super.setTintBlendMode(blendMode)
    }

    override fun setTintList(tint: ColorStateList?) {
        super.setTintList(tint)
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        super.setTintMode(tintMode)
    }

    /**
     * An empty companion lets other code declare extension functions on TabDrawable.Companion.
     */
    companion object
}
