/*
 * Draws rounded, shimmering bars inside a FrameLayout, laid out from a comma-separated list of
 * style codes taken from XML attributes or from updateStyle. onDraw walks styleArray with one
 * shared cursor. Each C code paints one bar at the cursor and moves the cursor to the next row.
 * Each G code chains several C draws and moves the cursor between them to put bars side by side,
 * each S code only moves the cursor down, and codes starting with H go to ShimmerRenderer. All
 * bars share one paint, whose linear gradient is rebuilt when the size changes and slid sideways
 * by a Handler loop. showSkeleton starts that loop, hideSkeleton stops it and blocks restarts, and
 * window attach, detach and visibility changes pause or resume it.
 */
package cn.com.torrovo.skeleton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import java.util.ArrayList
import kotlin.jvm.JvmOverloads
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import unnamed.Mirrorable
import unnamed.MutablePoint
import unnamed.ShimmerRenderer
import unnamed.SkeletonDefaults
import unnamed.SkeletonDimens
import unnamed.dp
import unnamed.getRefreshRate
import unnamed.toStyleList

class SkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Mirrorable {

    /**
     * Built on the first startShimmerLoop or resumeSkeleton call. The no-argument Handler uses the
     * calling thread's Looper, so those calls need a Looper thread, normally the main thread.
     */
    private var handler: Handler? = null
    /**
     * Reposts itself after each tick, so the loop exists only as its next pending post;
     * removeCallbacks with this same instance is what stops it.
     */
    private var shimmerRunnable: Runnable? = null
    /**
     * Null until createShader runs while both width and height are above zero; rebuilt on every
     * size change because its length depends on width.
     */
    private var shimmerGradient: LinearGradient? = null
    /**
     * One anti-aliased paint shared by every C and G bar, so they all show the same moving
     * highlight; null while the view has no size.
     */
    private var shimmerPaint: Paint? = null
    /**
     * Turned into styleArray only in init and updateStyle; assigning this field directly does not
     * change what is drawn.
     */
    var skeletonStyle: String = ""
    var horizontalSpace: Int = 0
    var verticalCellSpace: Int = 0
    var verticalGroupSpace: Int = 0
    /**
     * Computed once in init as group space minus cell space; later writes to verticalCellSpace or
     * verticalGroupSpace do not update it. Example: cell 8px and group 20px give 12px, which each
     * G method adds first, so the gap above a group is 8 + 12 = 20px.
     */
    var verticalDifValueBetweenCG: Int = 0
    var radius: Float = 0f
    /**
     * Fixed corner radius used only by C21 and C22; updateRadius does not change it.
     */
    var radius20: Float = 20f.dp.toFloat()
    var mSolidColor: Int = 0
    var mShimmerColor: Int = 0
    /**
     * Angle in degrees for the gradient direction: 0 makes the gradient run straight down, 90
     * straight across.
     */
    var shimmerAngle: Int = 45
    /**
     * Read in onDraw to flip the canvas horizontally; set from XML or through mirror().
     */
    internal var isMirror: Boolean = false
    var styleArray: List<String> = ArrayList()
    /**
     * True from showSkeleton until hideSkeleton; pauseSkeleton and resumeSkeleton do nothing while
     * it is false.
     */
    private var running = false
    /**
     * Set by hideSkeleton; blocks startShimmerLoop and the resume in onWindowVisibilityChanged
     * until showSkeleton clears it.
     */
    private var hidden = false
    /**
     * Top-left point where the next bar goes; reset to the padded origin at the start of each
     * onDraw and moved by every draw, advance and H item.
     */
    private val cursor = MutablePoint(0f, 0f)
    /**
     * Reused on every tick so that no new Matrix is allocated per frame; it holds only the current
     * horizontal shift.
     */
    private val shaderMatrix = Matrix()
    /**
     * Lazy, so the value is fixed at the first read and later width changes do not alter it.
     * Example: width 1080, padding 16 on each side, horizontalSpace 12 gives 1036 * 2 / 3 ≈ 690.7.
     */
    val twoThirds by lazy { (width.toFloat() - paddingRight - paddingLeft - horizontalSpace) * 2 / 3 }
    /**
     * One third of the same padded width minus horizontalSpace, also fixed at first read; with the
     * numbers above, about 345.3, so twoThirds + horizontalSpace + oneThirds fills the content
     * width.
     */
    val oneThirds by lazy { (width.toFloat() - paddingRight - paddingLeft - horizontalSpace) / 3 }
    /**
     * Tick delay for the shimmer loop. At 60 Hz, 1000 / 60 * 0.9 = 15.0, giving 15 ms; at 120 Hz,
     * 8.33 * 0.9 = 7.5, truncated to 7 ms.
     */
    private val refreshIntervalInMillis by lazy {
        return@lazy (1000f / getRefreshRate(context) * 0.9f).toLong()//90% of a frame
    }
    /**
     * Draws H codes and keeps its own radius and content width, which init, updateRadius and
     * onSizeChanged keep in step with this view.
     */
    private val renderer = ShimmerRenderer()
    /**
     * Fully transparent paint for S spacers, so their rectangles leave no mark.
     */
    private val verticalSpacePaint by lazy {
        Paint().apply {
            this.color = Color.TRANSPARENT
        }
    }
    init {
        // Without attributes, every field keeps its declared value: skeletonStyle stays empty and
        // spacing, radius and colors stay 0, since SkeletonDefaults is used only inside this
        // branch.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkeletonView, 0, 0)

            skeletonStyle = typedArray.getString(R.styleable.SkeletonView_skeletonStyle) ?: ""
            // Both a missing attribute (null) and an empty string fall back to the default style.
            if (skeletonStyle.isEmpty()) {
                skeletonStyle = SkeletonDefaults.defaultStyle()
            }
            horizontalSpace = typedArray.getDimensionPixelSize(R.styleable.SkeletonView_horizontalSpace, SkeletonDefaults.defaultHorizontalSpace().dp.toInt())
            verticalCellSpace = typedArray.getDimensionPixelSize(R.styleable.SkeletonView_verticalCellSpace, SkeletonDefaults.defaultVerticalCellSpace().dp.toInt())
            verticalGroupSpace = typedArray.getDimensionPixelSize(R.styleable.SkeletonView_verticalGroupSpace, SkeletonDefaults.defaultVerticalGroupSpace().dp.toInt())
            verticalDifValueBetweenCG = verticalGroupSpace - verticalCellSpace
            radius = typedArray.getDimensionPixelSize(R.styleable.SkeletonView_radius, SkeletonDefaults.defaultRadius().dp.toInt()).toFloat()
            shimmerAngle = typedArray.getInt(R.styleable.SkeletonView_shimmerAngle, SkeletonDefaults.defaultShimmerAngle())
            mSolidColor = typedArray.getColor(R.styleable.SkeletonView_solidColor, SkeletonDefaults.defaultSolidColor())
            mShimmerColor = typedArray.getColor(R.styleable.SkeletonView_shimmerColor, SkeletonDefaults.defaultShimmerColor())
            isMirror = typedArray.getBoolean(R.styleable.SkeletonView_isMirror, SkeletonDefaults.defaultMirror())
            // Must come after the last read; the TypedArray cannot be used once recycled.
            typedArray.recycle()
        }
        // Splits on commas only; any spaces left in a code are trimmed later in drawByCode.
        styleArray = toStyleList(skeletonStyle.split(","))
        // The renderer starts with the same corner radius as the C and G bars.
        renderer.setRadius(radius)
    }

    fun createShader() {
        // At size zero, no gradient can have length, so nothing is built; getPaint then returns
        // null and bars are skipped until a later call.
        if (width > 0 && height > 0) {
            val angleRad = Math.toRadians(shimmerAngle.toDouble()).toFloat()
            val gradientLength = width.toFloat()
            // The gradient runs from the origin along the angle for one view width. Example: 45°
            // and width 1000 end at (707, 707). The three colors are spaced evenly, so the
            // highlight sits at the midpoint, and CLAMP keeps the solid color beyond both ends.
            shimmerGradient = LinearGradient(
                0f, 0f,
                sin(angleRad) * gradientLength, cos(angleRad) * gradientLength,
                intArrayOf(mSolidColor, mShimmerColor, mSolidColor),
                null,
                Shader.TileMode.CLAMP
            )
            // The paint is created once and kept; only its shader is swapped when the size
            // changes.
            if(shimmerPaint == null){
                shimmerPaint = Paint().apply { isAntiAlias = true }
            }
            shimmerPaint?.shader = shimmerGradient
            // Applies the current translation at once, so a rebuilt shader does not jump back to
            // offset zero until the next tick.
            shimmerPaint?.shader?.setLocalMatrix(shaderMatrix)
        }
    }

    /**
     * Returns the fraction of the current wall-clock second that has passed, in [0, 1). Example:
     * time 12,345,678 ms floors to 12,345,000, so 678 / 1000 = 0.678. All views using this are in
     * phase, since it depends only on the clock.
     */
    fun getShimmerProgress(): Float {
        val currentTime = System.currentTimeMillis().toDouble()
        val floorTime = 1000.0 * floor(currentTime / 1000.0)
        val stepLength = 1000.0
        val startTime = floorTime
        val endTime = floorTime + stepLength
        val elapsed = currentTime - startTime
        val progress = elapsed / (endTime - startTime)
        return progress.toFloat()
    }

    fun getShimmerTranslation(): Float {
        val progress = getShimmerProgress()
        // The expression simplifies to -width + progress * 3 * width, so the shift sweeps from
        // -width to just under 2 * width each second. Example: width 1000 and progress 0.5 give
        // 500.
        return -width + progress * (width + width - -width)
    }

    private fun getPaint(): Paint? {
        // Creates the shader on demand, because drawing can happen before onSizeChanged or
        // showSkeleton.
        if(shimmerPaint == null || shimmerGradient == null){
            createShader()
        }
        return shimmerPaint
    }

    fun startShimmerLoop() {
        // After hideSkeleton, the loop stays stopped until showSkeleton clears hidden.
        if(hidden){
            return
        }
        // On the first call, the runnable runs at once to draw the first frame, then reposts
        // itself every refreshIntervalInMillis.
        if (handler == null) {
            handler = Handler()
            shimmerRunnable = object : Runnable {
                override fun run() {
                    updateShimmer()
                    handler?.postDelayed(this, refreshIntervalInMillis)
                }
            }
            shimmerRunnable?.run()
        } else {
            // Later calls post the existing runnable again to restart a loop that pause or hide
            // removed.
            shimmerRunnable?.let { handler?.post(it) }
        }
    }

    fun updateShimmer() {
        // Retries shader creation on each tick, because the loop may start before the view has a
        // size.
        if (shimmerPaint == null || shimmerGradient == null) {
            createShader()
        }
        if (shimmerPaint?.shader != null) {
            // Only the x translation changes, so the gradient slides sideways whatever its angle;
            // invalidate then makes onDraw repaint all bars with the moved shader.
            shaderMatrix.setTranslate(getShimmerTranslation(), 0f)
            shimmerPaint?.shader?.setLocalMatrix(shaderMatrix)
            invalidate()
        }
    }

    override fun pauseSkeleton() {
        if(!running){
            return
        }
        // Removing the pending post is enough to stop the loop, since each tick schedules only the
        // next one.
        shimmerRunnable?.let { handler?.removeCallbacks(it) }
    }

    override fun resumeSkeleton() {
        if(!running){
            return
        }
        if (handler == null) {
            handler = Handler()
            shimmerRunnable = object : Runnable {
                override fun run() {
                    updateShimmer()
                    handler?.postDelayed(this, refreshIntervalInMillis)
                }
            }
        } else {
            // Posting the runnable restarts the self-repeating tick from the existing handler.
            shimmerRunnable?.let { handler?.post(it) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a view that showSkeleton has started resumes on attach; a hidden view stays idle.
        if(running){
            resumeSkeleton()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticking when detached, so the handler does not keep invalidating a view that is
        // off the window.
        if(running){
            pauseSkeleton()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Resumes only if the window is visible and hideSkeleton has not been called; any other
        // visibility pauses the loop.
        if(visibility == View.VISIBLE && !hidden){
            resumeSkeleton()
        }else{
            pauseSkeleton()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The renderer gets the padded content width, so H items size themselves to the same area
        // as the C bars.
        renderer.setContentWidth(w - paddingLeft - paddingRight)
        // The gradient length equals the width, so every resize rebuilds the shader.
        createShader()
    }


    //C01 - C24
    fun drawLayoutC01(canvas: Canvas) {
        // Each C method follows the same pattern: skip if the cursor is already below the view,
        // paint one bar at the cursor, then move the cursor down by the bar height plus
        // verticalCellSpace.
        if (isBeyondBottom()) return
        val h = SkeletonDimens.c01Height()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, width.toFloat() - paddingRight, sY + h, radius, radius)
        // C01, C02, C03, C21 and C22 keep the cursor's x; every other C resets x to paddingLeft.
        // The G methods rely on this when they step back up to place a bar beside the previous
        // one.
        cursor.setPosition(sX, sY + h + verticalCellSpace)
    }

    fun drawLayoutC02(canvas: Canvas) {
        if (isBeyondBottom()) return
        val h = SkeletonDimens.c02Height()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, width.toFloat() - paddingRight, sY + h, radius, radius)
        cursor.setPosition(sX, sY + h + verticalCellSpace)
    }

    fun drawLayoutC03(canvas: Canvas) {
        if (isBeyondBottom()) return
        val h = SkeletonDimens.c03Height()
        val sX = cursor.x
        val sY = cursor.y
        // The right edge is twoThirds past paddingLeft, so the bar leaves room for horizontalSpace
        // plus a C04 of oneThirds width on the same row.
        drawRoundRectWithPaint(canvas, sX, sY, twoThirds + paddingLeft, sY + h, radius, radius)
        cursor.setPosition(sX, sY + h + verticalCellSpace)
    }

    fun drawLayoutC04(canvas: Canvas) {
        if (isBeyondBottom()) return
        // C04 reuses the C03 height, so G01 and G02 can put it on the same row as C03.
        val w = oneThirds
        val h = SkeletonDimens.c03Height()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, sX + w, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC05(canvas: Canvas) {
        if (isBeyondBottom()) return
        val h = SkeletonDimens.c05Height()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, width.toFloat() - paddingRight, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC06(canvas: Canvas) {
        if (isBeyondBottom()) return
        val h = SkeletonDimens.rowHeight()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, width.toFloat() - paddingRight, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC07(canvas: Canvas) {
        if (isBeyondBottom()) return
        val w = SkeletonDimens.c07Width()
        val h = SkeletonDimens.rowHeight()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, sX + w, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC08(canvas: Canvas) {
        if (isBeyondBottom()) return
        // Half of the padded width after one horizontalSpace, so two of these with that gap fill
        // the row; C17 and C24 use the same formula.
        val w = (width.toFloat() - paddingRight - paddingLeft - horizontalSpace) / 2
        val h = SkeletonDimens.c08Height()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, sX + w, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC09(canvas: Canvas) {
        if (isBeyondBottom()) return
        val w = SkeletonDimens.c09Width()
        val h = SkeletonDimens.rowHeight()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, sX + w, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC10(canvas: Canvas) {
        if (isBeyondBottom()) return
        val h = SkeletonDimens.c10Height()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, width.toFloat() - paddingRight, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC11(canvas: Canvas) {
        if (isBeyondBottom()) return
        val w = SkeletonDimens.c11Width()
        val h = SkeletonDimens.rowHeight()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, sX + w, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC12(canvas: Canvas) {
        if (isBeyondBottom()) return
        val w = SkeletonDimens.c11Width()
        val h = SkeletonDimens.c12Height()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, sX + w, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    /**
     * With no barWidth, the bar is 252dp wide; G methods pass their own widths to fill the space
     * next to other bars.
     */
    fun drawLayoutC13(canvas: Canvas, barWidth: Float = 252.dp.toFloat()) {
        if (isBeyondBottom()) return
        val sX = cursor.x
        val sY = cursor.y
        val h = SkeletonDimens.c13Height()
        drawRoundRectWithPaint(canvas, sX, sY, sX + barWidth, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC14(canvas: Canvas) {
        if (isBeyondBottom()) return
        val w = SkeletonDimens.c14Width()
        val h = SkeletonDimens.c14Height()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, sX + w, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC15(canvas: Canvas) {
        if (isBeyondBottom()) return
        val h = SkeletonDimens.c15Height()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, width.toFloat() - paddingRight, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC16(canvas: Canvas) {
        if (isBeyondBottom()) return
        val w = SkeletonDimens.c16Width()
        val h = SkeletonDimens.rowHeight()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, sX + w, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC17(canvas: Canvas) {
        if (isBeyondBottom()) return
        val w = (width.toFloat() - paddingRight - paddingLeft - horizontalSpace) / 2
        val h = SkeletonDimens.c17Height()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, sX + w, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC18(canvas: Canvas) {
        if (isBeyondBottom()) return
        val w = SkeletonDimens.c18Size()
        val h = SkeletonDimens.c18Size()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, sX + w, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC19(canvas: Canvas) {
        if (isBeyondBottom()) return
        // Fills what is left of the row after one C18 square and the gap, matching G14's layout.
        val w = (width.toFloat() - paddingRight - paddingLeft - SkeletonDimens.c18Size() - horizontalSpace)
        val h = SkeletonDimens.c18Size()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, sX + w, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC20(canvas: Canvas) {
        if (isBeyondBottom()) return
        val w = SkeletonDimens.c18Size()
        val h = SkeletonDimens.c02Height()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, sX + w, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC21(canvas: Canvas) {
        if (isBeyondBottom()) return
        val right = width.toFloat() - paddingRight
        val h = SkeletonDimens.c21Height()
        val sX = cursor.x
        val sY = cursor.y
        // Uses the fixed 20dp radius instead of radius, so updateRadius does not affect this bar.
        drawRoundRectWithPaint(canvas, sX, sY, right, sY + h, radius20, radius20)
        cursor.setPosition(sX, sY + h + verticalCellSpace)
    }

    fun drawLayoutC22(canvas: Canvas) {
        if (isBeyondBottom()) return
        val right = width.toFloat() - paddingRight
        val h = SkeletonDimens.c22Height()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, right, sY + h, radius20, radius20)
        cursor.setPosition(sX, sY + h + verticalCellSpace)
    }

    fun drawLayoutC23(canvas: Canvas) {
        if (isBeyondBottom()) return
        val w = SkeletonDimens.c23Size()
        val h = SkeletonDimens.c23Size()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, sX + w, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutC24(canvas: Canvas) {
        if (isBeyondBottom()) return
        val w = (width.toFloat() - paddingRight - paddingLeft - horizontalSpace) / 2
        val h = SkeletonDimens.c24Height()
        val sX = cursor.x
        val sY = cursor.y
        drawRoundRectWithPaint(canvas, sX, sY, sX + w, sY + h, radius, radius)
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    //G01 - G20
    fun drawLayoutG01(canvas: Canvas) {
        if (isBeyondBottom()) return
        // Each G method first adds the extra group gap. G17 and G20 skip this step, so they sit
        // only verticalCellSpace below the item before them.
        advanceVerticalBy(verticalDifValueBetweenCG)
        drawLayoutC03(canvas)
        // Moves back up to C03's top and right past C03 plus the gap, so C04 fills the last third
        // of the same row.
        cursor.setPosition(cursor.x + twoThirds + horizontalSpace, cursor.y - SkeletonDimens.c03Height() - verticalCellSpace)
        drawLayoutC04(canvas)
    }

    fun drawLayoutG02(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        drawLayoutC02(canvas)
        // Replaces the normal cell gap below C02 with s16Height before drawing the C03/C04 row.
        cursor.setPosition(y = (cursor.y - verticalCellSpace) + SkeletonDimens.s16Height())
        drawLayoutC03(canvas)
        cursor.setPosition(cursor.x + twoThirds + horizontalSpace, cursor.y - SkeletonDimens.c03Height() - verticalCellSpace)
        drawLayoutC04(canvas)
    }

    fun drawLayoutG03(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        drawLayoutC05(canvas)
        // Replaces the cell gap with innerSpace, so the C05, C06 and C07 rows sit closer or
        // farther apart than ordinary cells.
        cursor.setPosition(y = (cursor.y - verticalCellSpace) + SkeletonDimens.innerSpace())
        drawLayoutC06(canvas)
        cursor.setPosition(y = (cursor.y - verticalCellSpace) + SkeletonDimens.innerSpace())
        drawLayoutC07(canvas)
    }

    fun drawLayoutG04(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        drawLayoutC08(canvas)
        // Right-aligns C09: starting from paddingLeft, its right edge lands at width -
        // paddingRight. The cursor moves up by one row height plus cell gap to reach C08's row.
        val moveHorizontal = (width - paddingRight - paddingLeft) - SkeletonDimens.c09Width()
        cursor.setPosition(cursor.x + moveHorizontal, cursor.y - verticalCellSpace - SkeletonDimens.rowHeight())
        drawLayoutC09(canvas)
    }

    fun drawLayoutG05(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        drawLayoutC06(canvas)
        // Adds c06ToC08Space on top of the cell gap that C06 already left.
        advanceVertical(SkeletonDimens.c06ToC08Space())
        drawLayoutC08(canvas)
        val moveHorizontal = (width - paddingRight - paddingLeft) - SkeletonDimens.c09Width()
        cursor.setPosition(cursor.x + moveHorizontal, cursor.y - verticalCellSpace - SkeletonDimens.rowHeight())
        drawLayoutC09(canvas)
    }

    fun drawLayoutG06(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        drawLayoutC06(canvas)
        // Subtracts the cell gap already applied by C06, so the net distance between the two C06
        // bars is exactly c06Space.
        advanceVertical(SkeletonDimens.c06Space() - verticalCellSpace)
        drawLayoutC06(canvas)
        advanceVertical(SkeletonDimens.c06ToC08Space() - verticalCellSpace)
        drawLayoutC08(canvas)
        val moveHorizontal = (width - paddingRight - paddingLeft) - SkeletonDimens.c09Width()
        cursor.setPosition(cursor.x + moveHorizontal, cursor.y - verticalCellSpace - SkeletonDimens.rowHeight())
        drawLayoutC09(canvas)
    }

    fun drawLayoutG07(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        drawLayoutC13(canvas)
        // Sets the gap between the C13 and C14 bars to innerSpace rather than the cell gap.
        advanceVertical(SkeletonDimens.innerSpace() - verticalCellSpace)
        drawLayoutC14(canvas)
    }

    fun drawLayoutG08(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        drawLayoutC12(canvas)
        // C12 returned x to paddingLeft, so this puts the text column just right of the C12 block.
        advanceHorizontal(SkeletonDimens.c11Width() + horizontalSpace)
        // Moves back up to C12's top, then 3.5dp lower, so the bar starts slightly below the
        // block's top edge.
        advanceVertical(-SkeletonDimens.c12Height() - verticalCellSpace + 3.5f.dp)
        drawLayoutC13(canvas, width.toFloat() - paddingRight - paddingLeft - SkeletonDimens.c11Width() - SkeletonDimens.s16Height())
        // C13 reset x again, so the column offset must be applied a second time before C14.
        advanceHorizontal(SkeletonDimens.c11Width() + horizontalSpace)
        advanceVertical(SkeletonDimens.innerSpace() - verticalCellSpace)
        drawLayoutC14(canvas)
        // Adds 3.5dp below C14 to match the 3.5dp drop the column started with.
        advanceVertical(3.5f.dp)
    }

    fun drawLayoutG09(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        // The top of the group, saved so C12 can be placed on the right at the same height.
        val initialY = cursor.y
        advanceVertical(3.5f.dp)
        val barWidth = width.toFloat() - paddingRight - paddingLeft - SkeletonDimens.c11Width() - horizontalSpace
        drawLayoutC13(canvas, barWidth)
        advanceVertical(SkeletonDimens.innerSpace() - verticalCellSpace)
        drawLayoutC14(canvas)
        // C14 left x at paddingLeft, so this puts C12 past the bar and the gap. The cursor after
        // C12 decides where the next item goes, so the group's height follows C12, not the left
        // column.
        cursor.setPosition(cursor.x + barWidth + horizontalSpace, initialY)
        drawLayoutC12(canvas)
    }

    fun drawLayoutG10(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        // Same as G08 except that a C11 bar and an innerSpace gap come first.
        drawLayoutC11(canvas)
        advanceVertical(SkeletonDimens.innerSpace() - verticalCellSpace)
        drawLayoutC12(canvas)
        advanceHorizontal(SkeletonDimens.c11Width() + horizontalSpace)
        advanceVertical(-SkeletonDimens.c12Height() - verticalCellSpace + 3.5f.dp)
        drawLayoutC13(canvas, width.toFloat() - paddingRight - paddingLeft - SkeletonDimens.c11Width() - SkeletonDimens.s16Height())
        advanceHorizontal(SkeletonDimens.c11Width() + horizontalSpace)
        advanceVertical(SkeletonDimens.innerSpace() - verticalCellSpace)
        drawLayoutC14(canvas)
        advanceVertical(3.5f.dp)
    }

    fun drawLayoutG11(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        drawLayoutC15(canvas)
        advanceVertical(SkeletonDimens.innerSpace() - verticalCellSpace)
        drawLayoutC16(canvas)
    }

    fun drawLayoutG12(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        drawLayoutC15(canvas)
        advanceVertical(SkeletonDimens.innerSpace() - verticalCellSpace)
        drawLayoutC05(canvas)
        advanceVertical(SkeletonDimens.innerSpace() - verticalCellSpace)
        drawLayoutC16(canvas)
    }

    fun drawLayoutG13(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        drawLayoutC17(canvas)
        val screenWidth = width - paddingRight - paddingLeft
        advanceVertical(-SkeletonDimens.c17Height() - verticalCellSpace)
        // Starts the second half-width bar at paddingLeft + gap + half. Example: content width
        // 1048 and gap 12 give half 518, so it starts 530 past paddingLeft, ending at the right
        // padding.
        advanceHorizontal(horizontalSpace + (screenWidth - horizontalSpace)/2f)
        drawLayoutC17(canvas)
    }

    fun drawLayoutG14(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        drawLayoutC18(canvas)
        // Puts C19 to the right of the square on the same row; C19's width already subtracts the
        // square and the gap.
        advanceHorizontal(horizontalSpace + SkeletonDimens.c18Size())
        advanceVertical(-SkeletonDimens.c18Size() - verticalCellSpace)
        drawLayoutC19(canvas)
    }

    fun drawLayoutG15(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        drawLayoutC11(canvas)
        // The c11Width terms cancel, leaving content width minus c07Width, so C07 ends at the
        // right padding while C11 stays on the left.
        val offsetX = width - paddingRight - paddingLeft - SkeletonDimens.c07Width() - SkeletonDimens.c11Width() + SkeletonDimens.c11Width()
        advanceHorizontal(offsetX)
        advanceVertical(-SkeletonDimens.rowHeight() - verticalCellSpace)
        drawLayoutC07(canvas)
    }

    fun drawLayoutG16(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        drawLayoutC16(canvas)
        drawLayoutC11(canvas)
        // The c11Width terms reduce to content width minus one c11Width, so the second C11 is
        // right-aligned on the row of the first.
        val offsetX = width - paddingRight - paddingLeft - SkeletonDimens.c11Width() - SkeletonDimens.c11Width() + SkeletonDimens.c11Width()
        advanceHorizontal(offsetX)
        advanceVertical(-SkeletonDimens.rowHeight() - verticalCellSpace)
        drawLayoutC11(canvas)
        // C11 reset x to paddingLeft, so this bar starts on the left, below the C11 row.
        drawLayoutC13(canvas)
    }

    fun drawLayoutG17(canvas: Canvas) {
        if (isBeyondBottom()) return
        val initialY = cursor.y
        // The width left beside a C23 square and the gap, used by both stacked bars.
        val cardWidth = (width - paddingRight - paddingLeft - SkeletonDimens.c23Size() - horizontalSpace)
        drawLayoutC13(canvas, cardWidth)
        drawLayoutC13(canvas, cardWidth)
        // Returns to the group's top, right of the bars. The cursor after C23 sets the next
        // position, so the group's height follows the square.
        cursor.setPosition(cursor.x + cardWidth + horizontalSpace, initialY)
        drawLayoutC23(canvas)
    }
    fun drawLayoutG18(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        val contentWidth = width - paddingLeft - paddingRight
        val hSpace = horizontalSpace
        // Splits the content width minus one gap 40/60. Example: 1048 - 12 = 1036 gives 414.4 on
        // the left and 621.6 on the right.
        val leftWidth = (contentWidth - hSpace) * 0.4f
        val rightWidth = (contentWidth - hSpace) * 0.6f
        val startX = cursor.x
        val startY = cursor.y
        // A fixed 8dp gap inside this group, separate from verticalCellSpace.
        val cellSpace = 8.dp.toFloat()

        // First row
        var currentY = startY
        drawRoundRectWithPaint(canvas,
            startX, currentY,
            startX + leftWidth, currentY + SkeletonDimens.c02Height(),
            radius, radius)
        currentY += SkeletonDimens.c02Height()

        // Second group
        currentY += SkeletonDimens.s16Height()
        drawRoundRectWithPaint(canvas,
            startX, currentY,
            startX + leftWidth, currentY + SkeletonDimens.g18RowHeight(),
            radius, radius)
        currentY += SkeletonDimens.g18RowHeight() + cellSpace
        // The short row is 84/137 of the left width; with 414.4 that is about 254.1.
        drawRoundRectWithPaint(canvas,
            startX, currentY,
            startX + (leftWidth * 84f / 137), currentY + SkeletonDimens.g18ShortRowHeight(),
            radius, radius)
        currentY += SkeletonDimens.g18ShortRowHeight() + cellSpace
        drawRoundRectWithPaint(canvas,
            startX, currentY,
            startX + leftWidth, currentY + SkeletonDimens.g18RowHeight(),
            radius, radius)

        // Right column
        var rightY = startY
        // The right column starts at the group's top, after the left column and one gap.
        val rightX = startX + leftWidth + horizontalSpace

        drawRoundRectWithPaint(canvas,
            rightX, rightY,
            rightX + rightWidth, rightY + SkeletonDimens.g18TitleHeight(),
            radius, radius)
        rightY += SkeletonDimens.g18TitleHeight()

        // First group right
        rightY += SkeletonDimens.s16Height()
        drawRoundRectWithPaint(canvas,
            rightX, rightY,
            rightX + rightWidth, rightY + SkeletonDimens.c13Height(),
            radius, radius)
        rightY += SkeletonDimens.c13Height() + cellSpace
        drawRoundRectWithPaint(canvas,
            rightX, rightY,
            rightX + rightWidth, rightY + SkeletonDimens.g18DetailHeight(),
            radius, radius)

        // Move cursor to calculated position
        val maxHeight = maxOf(currentY + SkeletonDimens.g18RowHeight(), rightY + SkeletonDimens.g18DetailHeight()) - startY
        // The cursor moves below the taller of the two columns, measured from each column's last
        // bar bottom, then adds the cell gap.
        cursor.setPosition(paddingLeft.toFloat(), startY + maxHeight + verticalCellSpace)
    }

    fun drawLayoutG19(canvas: Canvas) {
        if (isBeyondBottom()) return
        advanceVerticalBy(verticalDifValueBetweenCG)
        val contentWidth = width - paddingLeft - paddingRight
        val hSpace = horizontalSpace
        val leftWidth = (contentWidth - hSpace) * 0.4f
        val rightWidth = (contentWidth - hSpace) * 0.6f
        val startY = cursor.y
        val cellSpace = 8.dp.toFloat()
        val startX = cursor.x

        // First column
        var leftY = startY
        // Mirror image of G18: the first column uses the wider 60% share and the title, and the
        // narrower 40% list goes on the right.
        drawRoundRectWithPaint(canvas,
            startX, leftY,
            startX + rightWidth, leftY + SkeletonDimens.g18TitleHeight(),
            radius, radius)
        leftY += SkeletonDimens.g18TitleHeight()


        leftY += SkeletonDimens.s16Height()
        drawRoundRectWithPaint(canvas,
            startX, leftY,
            startX + rightWidth, leftY + SkeletonDimens.c13Height(),
            radius, radius)
        leftY += SkeletonDimens.c13Height() + cellSpace
        drawRoundRectWithPaint(canvas,
            startX, leftY,
            startX + rightWidth, leftY + SkeletonDimens.g18DetailHeight(),
            radius, radius)

        // Second column
        var rightY = startY
        // x of the second, narrower column: past the wide column and one gap.
        val leftX = startX + rightWidth + horizontalSpace

        // First row right
        drawRoundRectWithPaint(canvas,
            leftX, rightY,
            leftX + leftWidth, rightY + SkeletonDimens.c02Height(),
            radius, radius)
        rightY += SkeletonDimens.c02Height()


        rightY += SkeletonDimens.s16Height()
        drawRoundRectWithPaint(canvas,
            leftX, rightY,
            leftX + leftWidth, rightY + SkeletonDimens.g18RowHeight(),
            radius, radius)
        rightY  += SkeletonDimens.g18RowHeight() + cellSpace
        drawRoundRectWithPaint(canvas,
            leftX, rightY,
            leftX + (leftWidth * 84f / 137), rightY + SkeletonDimens.g18ShortRowHeight(),
            radius, radius)
        rightY  += SkeletonDimens.g18ShortRowHeight() + cellSpace
        drawRoundRectWithPaint(canvas,
            leftX, rightY,
            leftX + leftWidth, rightY + SkeletonDimens.g18RowHeight(),
            radius, radius)

        // Move cursor to calculated position
        val maxHeight = maxOf(leftY + SkeletonDimens.g18DetailHeight(), rightY + SkeletonDimens.g18RowHeight()) - startY
        // As in G18, the next item goes below the lower of the two column bottoms.
        cursor.setPosition(paddingLeft.toFloat(), startY + maxHeight + verticalCellSpace)
    }

    fun drawLayoutG20(canvas: Canvas) {
        // Two half-width C24 bars on one row, the second moved up and right like G13's; no group
        // gap is added first.
        if (isBeyondBottom()) return
        drawLayoutC24(canvas)

        val screenWidth = width - paddingRight - paddingLeft
        val offsetX = horizontalSpace
        advanceVertical(-SkeletonDimens.c24Height() - verticalCellSpace)
        advanceHorizontal(offsetX + (screenWidth - horizontalSpace)/2f)
        drawLayoutC24(canvas)
    }

    //S
    fun drawLayoutS16(canvas: Canvas) {
        // The S methods draw a zero-width transparent rectangle, so nothing shows; their only
        // effect is moving the cursor down and returning x to paddingLeft.
        if (isBeyondBottom()) return
        val w = 0f
        val h = SkeletonDimens.s16Height()
        val sX = cursor.x
        val sY = cursor.y
        canvas.drawRoundRect(
            sX,
            sY,
            sX + w,
            sY + h,
            0f, 0f,
            verticalSpacePaint
        )
        // Advances by the spacer height plus verticalCellSpace, the same step a C bar of that
        // height would take.
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutS20(canvas: Canvas) {
        if (isBeyondBottom()) return
        val w = 0f
        val h = SkeletonDimens.rowHeight()
        val sX = cursor.x
        val sY = cursor.y
        canvas.drawRoundRect(
            sX,
            sY,
            sX + w,
            sY + h,
            0f, 0f,
            verticalSpacePaint
        )
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun drawLayoutS32(canvas: Canvas) {
        if (isBeyondBottom()) return
        val w = 0f
        val h = SkeletonDimens.s32Height()
        val sX = cursor.x
        val sY = cursor.y
        canvas.drawRoundRect(
            sX,
            sY,
            sX + w,
            sY + h,
            0f, 0f,
            verticalSpacePaint
        )
        cursor.setPosition(paddingLeft.toFloat(), sY + h + verticalCellSpace)
    }

    fun advanceVertical(changeSpace: Float){
        // A zero change returns early and leaves the cursor as it is; negative values move up,
        // which G methods use to return to an earlier row.
        if(changeSpace == 0f){
            return
        }
        cursor.setPosition(y = cursor.y + changeSpace)
    }

    fun advanceVerticalBy(changeSpace: Int){
        if(changeSpace == 0){
            return
        }
        advanceVertical(changeSpace.toFloat())
    }

    /**
     * Moves right by the given amount from the current x, with no bound check against the view
     * width.
     */
    fun advanceHorizontal(changeSpace: Float){
        cursor.setPosition(x = cursor.x + changeSpace)
    }

    fun drawByCode(string: String, canvas: Canvas){
        // Trimming and uppercasing let codes like " c03" match; the dispatch below compares only
        // against exact uppercase codes.
        val item = string.trim().uppercase()
        if(item.startsWith("H")){
            val curX = cursor.x
            val curY = cursor.y
            // The value returned by the renderer is used as the absolute y for the next item. With
            // no paint yet (size zero), the H item is skipped and the cursor does not move.
            val nextHeight = shimmerPaint?.let { renderer.drawItem(canvas, it, item, curX, curY) }
                ?: return
            cursor.setPosition(paddingLeft.toFloat(), nextHeight)
            return
        }
        // Codes not listed below match no branch, so they draw nothing and leave the cursor where
        // it was.
        when(item){
            "C01" -> drawLayoutC01(canvas)
            "C02" -> drawLayoutC02(canvas)
            "C03" -> drawLayoutC03(canvas)
            "C04" -> drawLayoutC04(canvas)
            "C05" -> drawLayoutC05(canvas)
            "C06" -> drawLayoutC06(canvas)
            "C07" -> drawLayoutC07(canvas)
            "C08" -> drawLayoutC08(canvas)
            "C09" -> drawLayoutC09(canvas)
            "C10" -> drawLayoutC10(canvas)
            "C11" -> drawLayoutC11(canvas)
            "C12" -> drawLayoutC12(canvas)
            "C13" -> drawLayoutC13(canvas)
            "C14" -> drawLayoutC14(canvas)
            "C15" -> drawLayoutC15(canvas)
            "C16" -> drawLayoutC16(canvas)
            "C17" -> drawLayoutC17(canvas)
            "C18" -> drawLayoutC18(canvas)
            "C19" -> drawLayoutC19(canvas)
            "C20" -> drawLayoutC20(canvas)
            "C21" -> drawLayoutC21(canvas)
            "C22" -> drawLayoutC22(canvas)

            "G01" -> drawLayoutG01(canvas)
            "G02" -> drawLayoutG02(canvas)
            "G03" -> drawLayoutG03(canvas)
            "G04" -> drawLayoutG04(canvas)
            "G05" -> drawLayoutG05(canvas)
            "G06" -> drawLayoutG06(canvas)
            "G07" -> drawLayoutG07(canvas)
            "G08" -> drawLayoutG08(canvas)
            "G09" -> drawLayoutG09(canvas)
            "G10" -> drawLayoutG10(canvas)
            "G11" -> drawLayoutG11(canvas)
            "G12" -> drawLayoutG12(canvas)
            "G13" -> drawLayoutG13(canvas)
            "G14" -> drawLayoutG14(canvas)
            "G15" -> drawLayoutG15(canvas)
            "G16" -> drawLayoutG16(canvas)
            "G17" -> drawLayoutG17(canvas)
            "G18" -> drawLayoutG18(canvas)
            "G19" -> drawLayoutG19(canvas)
            "G20" -> drawLayoutG20(canvas)

            "S16" -> drawLayoutS16(canvas)
            "S20" -> drawLayoutS20(canvas)
            "S32" -> drawLayoutS32(canvas)
        }
    }
    override fun onDraw(canvas: Canvas) {
        // Makes sure the gradient exists even if no shimmer tick has run yet.
        if(shimmerPaint == null || shimmerGradient == null){
            createShader()
        }
        // Translating by the width and then scaling x by -1 maps each x to width - x, so the whole
        // layout is flipped while the cursor logic stays unchanged.
        if (isMirror) {
            canvas.translate(width.toFloat(), 0f) // Move origin to the right
            canvas.scale(-1f, 1f)
        }
        // Starting from the padded origin on every frame makes each onDraw lay out the full list
        // again from the top.
        cursor.setPosition(paddingLeft.toFloat(), paddingTop.toFloat())
        outer@ for (item in styleArray) {
            // 处理可能的重复绘制规则（如"C03-2"表示绘制两次C03）
            if (item.contains("-")) {
                // The code before the first dash and the count after the last dash form a repeat
                // rule; a count that is not a number throws before anything is drawn.
                try {
                    val code = item.split("-").first()
                    val count = item.split("-").last().toInt()
                    val size = SkeletonDimens.itemSize(code)
                    // After each copy except the last, the cursor moves back up to that copy's row
                    // and right. Most C codes return x to paddingLeft, so the offset is measured
                    // from there and scaled by i.
                    for (i in 1..count) {
                        drawByCode(code, canvas)
                        if(i != count) {
                            if(code == "C20"){
                                // C20 copies use c20HorizontalSpace instead of horizontalSpace.
                                // Example: size width 40, that spacing 10 and i = 2 give 100 past
                                // the current x.
                                advanceHorizontal(SkeletonDimens.c20HorizontalSpace() * i + i * size.first.toFloat())
                                advanceVertical(-size.second.toFloat() - verticalCellSpace)
                            }else{
                                // Example: size width 100, gap 12 and i = 2 put the third copy 224
                                // past paddingLeft, with its top on the same row as the earlier
                                // copies.
                                advanceHorizontal(i * horizontalSpace + i * size.first.toFloat())
                                advanceVertical(-size.second.toFloat() - verticalCellSpace)
                            }

                        }
                        // 超出宽度时换行
                        if(code != "C20"){
                            //only C20 no need to check
                            if (paddingLeft + size.first.toFloat() * i + i * horizontalSpace + paddingRight > width) {
                                // When i copies plus gaps and padding exceed the width, the cursor
                                // drops by one item height plus the gap, and continue@outer skips
                                // the remaining copies and the bottom check.
                                cursor.setPosition(paddingLeft.toFloat(), cursor.y + size.second.toFloat() + verticalCellSpace)
                                continue@outer
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in the repeat rule skips the rest of that item and only prints
                    // a message; drawing goes on with the next item.
                    println("skeleton item string illegal")
                }
            } else {
                drawByCode(item, canvas)
            }

            // 避免绘制到视图外
            if (cursor.y > height) {
                // Stops the loop once the cursor is below the view, since nothing further would be
                // visible.
                break
            }
        }
    }

    override fun showSkeleton() {
        // Must be set before starting the loop, because pause and resume do nothing while running
        // is false.
        running = true
        hidden = false
        // A ViewGroup normally skips onDraw; clearing willNotDraw is what lets the bars be
        // painted.
        setWillNotDraw(false)
        if(visibility != VISIBLE){
            visibility = VISIBLE
        }
        // With no size yet, the start is posted to a later main-thread message, after layout has
        // had a chance to run; createShader is retried on each tick anyway.
        if(width == 0 || height == 0){
            post {
                startShimmerLoop()
            }
        }else{
            startShimmerLoop()
        }
    }

    override fun hideSkeleton() {
        // Removes the pending tick first, so no further invalidate reaches the now-hidden view.
        shimmerRunnable?.let { handler?.removeCallbacks(it) }
        visibility = View.GONE
        running = false
        hidden = true
    }

    // 重新设置(更新)骨架动画圆角
    fun updateRadius(radiusPx: Float){
        // The renderer gets the same radius, so H items and C/G bars stay consistent; C21 and C22
        // keep radius20.
        this.radius = radiusPx
        this.renderer.setRadius(radiusPx)
        invalidate()
    }
    // 重新设置(更新)骨架动画样式
    fun updateStyle(style: String){
        this.skeletonStyle = style.ifEmpty { SkeletonDefaults.defaultStyle() }
        // Unlike init, this splits, trims and drops empty entries directly instead of using
        // toStyleList; the next onDraw uses the new list.
        this.styleArray = skeletonStyle.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        invalidate()
    }

    /**
     * Only sets the flag and returns this for chaining; the flip shows up on the next onDraw.
     */
    override fun mirror(isMirror: Boolean): Mirrorable {
        this.isMirror = isMirror
        return this
    }

    /**
     * True once the cursor's top is below the view's height; each draw method checks this first
     * and then skips its work.
     */
    fun isBeyondBottom(): Boolean{
        return cursor.y > height
    }

    fun drawRoundRectWithPaint(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        rx: Float,
        ry: Float,
    ){
        // When getPaint returns null (size zero), the bar is skipped silently; the callers still
        // move the cursor as if it had been drawn.
        getPaint()?.let {
            canvas.drawRoundRect(left, top, right, bottom, rx, ry, it)
        }
    }
}
