/*
 * Draws the bitmap from the src attribute, stretched to screen height, as horizontal tiles shifted
 * by a shrinking offset to give a looping scroll. onSizeChanged builds the scaled tile once the
 * view has a non-zero size; setSourceBitmap, advanceFrame and setScrollOrientation rebuild it and
 * recompute how many extra tiles fill the width. Motion comes from a loop between scrollTask and
 * onDraw: each tick lowers scrollOffset and invalidates, and each draw reposts the tick while
 * isScrolling is true. Orientation 0 lays tiles out from the left edge, orientation 1 mirrors them
 * from the right edge.
 */
package cn.com.torrovo.home.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import cn.com.torrovo.R

import unnamed.ifNull

class SrcLoopScrollFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Per-tick step in pixels; initAttributes multiplies it by the speed attribute, so the default
     * 3 gives 0.75.
     */
    private var scrollSpeed: Float = 0.25f
    /**
     * Extra tiles drawn after the first, as viewWidth / tileWidth + 1; a 1080 px view with a 400
     * px tile gives 3.
     */
    private var repeatCount: Int = 0
    /**
     * While true, onDraw reposts scrollTask after every frame.
     */
    private var isScrolling: Boolean = false
    /**
     * Zero or negative x shift of the first tile, lowered by scrollSpeed on each tick.
     */
    private var scrollOffset: Float = 0.0f
    /**
     * Zero means no overlay is painted.
     */
    private var maskLayerColor: Int = 0

    //滚动方向
    private var scrollOrientation = 0

    /**
     * Only a BitmapDrawable is ever turned into a tile.
     */
    private var sourceDrawable: Drawable? = null
    /**
     * Null until onSizeChanged or setSourceBitmap builds it; onDraw draws nothing while null.
     */
    private var scaledBitmap: Bitmap? = null
    /**
     * Created once on first draw and reused for every frame.
     */
    private val mPaint: Paint by lazy { createPaint() }
    private val mMatrix: Matrix by lazy { createMatrix() }

    init {
        initAttributes(context, attrs, defStyleAttr)
    }


    companion object {
        /**
         * Tile width comes from scaledBitmap's width, because isVertical is always false. Once
         * offset + width <= 0 the offset wraps to 0. When the offset drops below screenWidth -
         * width, advanceFrame runs: with a 1080 px screen and a 2000 px tile that happens past
         * -920.
         */
        fun scrollTick(layout: SrcLoopScrollFrameLayout) {
            val maybe =
                if (layout.isVertical()) layout.scaledBitmap?.height else layout.scaledBitmap?.width
            val width = maybe.ifNull().toFloat()
            val metrics = layout.context.resources.displayMetrics
            val screenWidth = metrics.widthPixels

            if (width + layout.scrollOffset <= 0) {
                layout.scrollOffset = 0.0f
            }
            layout.scrollOffset -= layout.scrollSpeed
            layout.invalidate()

            val nextFrame = layout.scrollOffset < screenWidth - width
            if (nextFrame) {
                layout.advanceFrame()
            }
        }

        fun createMatrix(): Matrix {
            return Matrix()
        }

        fun createPaint(): Paint {
            return Paint()
        }
    }

    fun advanceFrame() {
        scrollOffset = 0.0f
        // Toggles 0 and 1; a value of 2 or more just grows by one.
        scrollOrientation = if (scrollOrientation == 1) 0 else scrollOrientation + 1

        if (scaledBitmap != null) {
            if (sourceDrawable != null && sourceDrawable is BitmapDrawable) {
                val sourceBitmap: Bitmap = (sourceDrawable as BitmapDrawable).bitmap
                if (!sourceBitmap.isRecycled) {
                    // Prefers the original drawable bitmap so the new tile is scaled from the
                    // source, not from an earlier scaled copy.
                    setSourceBitmap(sourceBitmap)
                    return
                }
            }
            // Falls back to rescaling the current tile when the source is gone or was recycled.
            scaledBitmap?.let { bitmap -> setSourceBitmap(bitmap) }
        }
    }

    //初始化属性
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val attribs = context.theme.obtainStyledAttributes(
            attrs, R.styleable.SrcLoopScrollFrameLayout, defStyleAttr, 0
        )
        val speedValue: Int = attribs.getInteger(R.styleable.SrcLoopScrollFrameLayout_speed, 3)
        scrollOrientation = attribs.getInteger(R.styleable.SrcLoopScrollFrameLayout_scrollOrientation, 0)
        scrollSpeed *= speedValue
        sourceDrawable = attribs.getDrawable(R.styleable.SrcLoopScrollFrameLayout_src)
        // Defaults to true, so the first onDraw after a tile exists starts the tick loop with no
        // startScroll call.
        isScrolling = attribs.getBoolean(R.styleable.SrcLoopScrollFrameLayout_isScroll, true)
        maskLayerColor = attribs.getColor(R.styleable.SrcLoopScrollFrameLayout_maskLayerColor, 0)
        attribs.recycle()
        // FrameLayout skips onDraw by default; without this no tiles would be drawn.
        setWillNotDraw(false)
    }

    /**
     * Keeps the width but stretches the height to the full screen height, so 400x300 on a 2400 px
     * screen becomes 400x2400.
     */
    private fun scaleToScreenHeight(bitmap: Bitmap): Bitmap {
            return Bitmap.createScaledBitmap(
                bitmap,
                bitmap.width,
                Resources.getSystem().displayMetrics.heightPixels,
                true
            )
    }

    //是否是竖直方向
    private fun isVertical(): Boolean {
        // Returns false unconditionally, so every branch that tests it takes the width path.
        return false
    }

    /**
     * Sets the given orientation and rebuilds the tile the same way advanceFrame does.
     */
    fun setScrollOrientation(scrollOrientation: Int) {
        scrollOffset = 0.0f
        this.scrollOrientation = scrollOrientation
        if (scaledBitmap != null) {
            if (sourceDrawable != null && sourceDrawable is BitmapDrawable) {
                val sourceBitmap: Bitmap = (sourceDrawable as BitmapDrawable).bitmap
                if (!sourceBitmap.isRecycled) {
                    setSourceBitmap(sourceBitmap)
                    return
                }
            }
            scaledBitmap?.let { bitmap ->
                setSourceBitmap(bitmap = bitmap)
            }
        }
    }

    fun setSourceBitmap(srcBitmap: Bitmap, copy: Boolean = true) {
        val shouldSetScroll = isScrolling
        // stopScroll clears isScrolling and removes the pending tick, which lets startScroll post
        // exactly one fresh tick afterwards.
        if (shouldSetScroll) stopScroll()
        val bitmap: Bitmap =
            if (copy && srcBitmap.config != Bitmap.Config.RGB_565) srcBitmap.copy(Bitmap.Config.RGB_565, true) else srcBitmap
        scaledBitmap = scaleToScreenHeight(bitmap)
        val viewSize = if (isVertical()) measuredHeight else measuredWidth
        val maybe =  if (isVertical()) scaledBitmap?.height else scaledBitmap?.width
        // Before the view is measured, measuredWidth is 0, so repeatCount becomes 1.
        repeatCount = viewSize / maybe.ifNull() + 1
        if (!srcBitmap.isRecycled) {
            srcBitmap.isRecycled
            System.gc()
        }
        if (!bitmap.isRecycled) {
            bitmap.isRecycled
            System.gc()
        }
        if (shouldSetScroll) startScroll()
    }

    /**
     * Posting and removing use this one instance, so removeCallbacks cancels the pending tick.
     */
    private val scrollTask: Runnable = Runnable { scrollTick(this) }


    private fun startScroll() {
        // Posts only when not already scrolling or when no tile exists; with no handler, nothing
        // is posted.
        if (scaledBitmap == null || !isScrolling) {
            isScrolling = true
            handler?.postDelayed(scrollTask, 5L)
        }
    }

    fun stopScroll() {
        if (isScrolling) {
            isScrolling = false
            handler?.removeCallbacks(scrollTask)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (scaledBitmap == null) return
        val rawWidth = (if (isVertical()) scaledBitmap?.height else scaledBitmap?.width)
        val width =  rawWidth.ifNull()
        val floatWidth = width.toFloat()

        // Skips the first tile when its right edge sits exactly on x = 0.
        if (floatWidth + scrollOffset != 0f) {
            mMatrix.reset()
            when (scrollOrientation) {
                0 ->
                    mMatrix.postTranslate(scrollOffset, 0f)
                1 ->
                    mMatrix.postTranslate(measuredWidth - floatWidth - scrollOffset, 0f)
            }
            scaledBitmap?.let { canvas.drawBitmap(it, mMatrix, mPaint) }
        }

        // Fills the width behind the first tile: a 400 px tile at offset -100 in a 1080 px view
        // adds tiles at 300, 700 and 1100.
        if ((floatWidth + scrollOffset) < if (isVertical()) measuredHeight else measuredWidth) {
            repeat(repeatCount) { i ->
                mMatrix.reset()
                when (scrollOrientation) {
                    0 ->
                        mMatrix.postTranslate(floatWidth * (i + 1) + scrollOffset, 0f)
                    1 ->
                        mMatrix.postTranslate(measuredWidth - floatWidth * (i + 2) - scrollOffset, 0f)
                }
                scaledBitmap?.let { canvas.drawBitmap(it, mMatrix, mPaint) }
            }
        }
        // Painted after the tiles, so it tints all of them.
        if (maskLayerColor != 0) canvas.drawColor(maskLayerColor)
        if (isScrolling) {
            // A repost after every frame, roughly 5 ms later, keeps ticks and draws alternating.
            handler?.postDelayed(scrollTask, 5L)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Builds the tile only once, on the first non-zero size, and only while the view is not
        // GONE.
        if (sourceDrawable != null && sourceDrawable is BitmapDrawable) {
            if (visibility == View.GONE) return
            if (w != 0 && h != 0 && scaledBitmap == null) {
                val bitmap: Bitmap =
                    (sourceDrawable as BitmapDrawable).bitmap.copy(Bitmap.Config.RGB_565, true)
                scaledBitmap = scaleToScreenHeight(bitmap)
                when(scrollOrientation) {
                    // Other orientations leave repeatCount unchanged.
                    0,1 -> repeatCount = measuredWidth / scaledBitmap?.width.ifNull() + 1
                }
                if(!bitmap.isRecycled) {
                    bitmap.isRecycled
                    System.gc()
                }
            }
        }

    }
}
