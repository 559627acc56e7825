/*
 * Base class for one chart drawing tool: it holds the points of a single shape, turns touch
 * gestures into placing, editing or dragging those points, and renders the shape together with its
 * selection labels and handles. While isFinish is false, onDown adds a pending point, onMove drags
 * it and onUp fixes it, finishing once setTotalPointCount points exist. After that, onDown picks
 * either a handle index or a whole-shape drag, and onMove applies it. onDraw clips to rect for the
 * shape itself, then draws labels and handles unclipped. The paint getters restyle shared Paint
 * objects from line on every read, when line is set, so colors set on a returned paint last only
 * until the next read.
 */
package com.torrovo.kline.biz.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import androidx.annotation.ColorInt
import com.torrovo.kline.R.string
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R.attr
import unnamed.DimenUtils
import unnamed.LinePathDraw
import unnamed.ToastHelper2
import java.text.SimpleDateFormat

/**
 * 画图抽象类实现
 */
abstract class AbsBaseDraw constructor(val context: Context) {
    /**
     * 选中时的点离下一个的操作的最带距离
     */
    val SELECT_DISTANCE = DimenUtils.dp2px(12)

    /**
     * 当前画线对象,一条线就是一个画线对象
     */
    var line: Line? = null

    /**
     * 标记当前绘制是否结束
     */
    var isFinish = false

    /**
     * 标记当前是否正在编辑（点或整条线被移动）
     */
    var isEdit = false

    /**
     * 标记这条线是否被选中
     */
    var isSelect = false

    /**
     * 标记这条线是否被移动（即整条线的移动）
     */
    private var moving = false

    /**
     * 整条化线是否显示
     */
    var show = true

    /**
     * onMove and onUp return false at once when this is false; onDown sets it back to true while
     * the shape is still being placed.
     */
    private var enabled = true

    /**
     * 当前‘手指有没有在画线(123)’点击所在的edit点索引（用于处理点的编辑移动）
     */
    private var selectedIndex = -1

    /**
     * 点数据集合
     */
    var mPointList: ArrayList<DrawPoint> = ArrayList()

    var mFibonacciPointList: ArrayList<FibonacciPoint> = ArrayList()

    /**
     * 绘制区域
     */
    var rect = RectF()

    /**
     * 是否左侧向内拉伸
     */
    var isFibonacciLeftExpand = false

    /**
     * 是否右侧向内拉伸
     */
    var isFibonacciRightExpand = false

    /**
     * 获取已经选择的点的个数
     *
     * @return
     */
    val currentPointCount: Int
        get() = mPointList.size


    /**
     * 屏幕坐标 => 坐标值
     */
    var getCoordinateText: ((DrawPoint) -> String)? = null

    /**
     * 价格数字转 y 坐标
     */
    var getPriceToY: ((Double) -> Float)? = null

    /**
     * 价格格式化
     */
    var getFormatPrice: ((Double) -> String)? = null

    /**
     * 画线的点
     */
    private val pointPaint = Paint()

    /**
     * 画矩形区域内容颜色
     */
    open val fillPaint: Paint
        get() {
            // Reading this property resets the color from line each time, which is why
            // drawTimeLabel and drawPriceLabel can override the color right after reading it.
            val currentLine = line
            currentLine?.let { line ->
                // 填充色
                if (line.fillColor != Color.TRANSPARENT) {
                    fillPaintBacking.color = line.fillColor
                } else {
                    //默认
                    fillPaintBacking.color = setTransparency(line.fillColor, 0)
                }

                fillPaintBacking.style = Paint.Style.FILL
            }
            return fillPaintBacking
        }

    /**
     * 画背景填充实际对象
     */
    @Suppress("PropertyName")
    private val fillPaintBacking = Paint()

    /**
     * 判断当前选中区域是否有填充区域
     *
     * @return
     */
    open fun isHasFill(): Boolean = false

    val mTextPaint = TextPaint()
    /**
     * Italic is produced by a horizontal skew of -0.25 rather than an italic typeface, and the
     * text size is converted from sp on every read.
     */
    open val textPaint: Paint
        get() {
            val currentLine = line
            currentLine?.let {
                // The four branches cover each bold and italic combination; the skew is reset to 0
                // whenever italic is off.
                if (it.isTextBold && it.isTextItalic) {
                    mTextPaint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    mTextPaint.textSkewX = -0.25f
                } else if (it.isTextBold && !it.isTextItalic) {
                    mTextPaint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    mTextPaint.textSkewX = 0.0f
                } else if (!it.isTextBold && it.isTextItalic) {
                    mTextPaint.textSkewX = -0.25f
                } else {
                    mTextPaint.textSkewX = 0.0f
                }
                mTextPaint.color = it.color
                mTextPaint.isAntiAlias = true
                mTextPaint.textSize = DimenUtils.sp2px(it.textSize)
            }
            return mTextPaint
        }

    /**
     * 画线画笔实际对象
     */
    private val linePaint = Paint()

    /**
     * 画图画笔
     */
    val paint: Paint
        get() {
            // The dash pattern comes from the line's style enum, so a solid or a dashed stroke is
            // chosen per line on every read.
            val currentLine = line
            currentLine?.let { line ->
                linePaint.color = line.color
                linePaint.strokeWidth = line.lineWidth
                linePaint.style = Paint.Style.STROKE
                linePaint.isAntiAlias = true//抗锯齿
                linePaint.strokeJoin = Paint.Join.ROUND//柔和的着色效果
                linePaint.pathEffect =
                    DashPathEffect(DrawToolsLineStyle.convertEnum(line.lineStyle).dash, 0f)
            }
            return linePaint
        }

    /**
     * 虚线画笔实际对象
     */
    private val dashPaint = Paint()

    /**
     * 虚拟画图画笔
     */
    val dashPathEffectPaint: Paint
        get() {
            // Unlike paint, this one ignores the line's own width and style: it always uses
            // LineWidth0 and the LineStyle2 dash, and takes only the color from line.
            val currentLine = line
            currentLine?.let { line ->
                dashPaint.color = line.color
                dashPaint.strokeWidth = DrawToolsLineWidth.LineWidth0.width
                dashPaint.style = Paint.Style.STROKE
                dashPaint.isAntiAlias = true//抗锯齿
                dashPaint.pathEffect =
                    DashPathEffect(DrawToolsLineStyle.LineStyle2.dash, 0f)
            }
            return dashPaint
        }

    /**
     * 是否有延长属性
     *
     * @return
     */
    open fun isExtra(): Boolean = false


    /**
     * 是否有相同前缀
     *
     * @return
     */
    open fun isSamePre(): Boolean = false


    /**
     * Used by drawTimeLabel when the chart step is shorter than one day; dateFormat is used
     * otherwise.
     */
    private val timeFormat = SimpleDateFormat("MM-dd HH:mm")

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * 所需要的完成多边形点的总个数
     *
     * @return
     */
    abstract fun setTotalPointCount(): Int

    /**
     * onDraw calls this instead of the per-point labels when the instance is a LinePathDraw.
     */
    open fun childDrawSelectTimeAndPricePoint(canvas: Canvas) {}

    init {
        line?.let { line ->
            linePaint.color = line.color
            linePaint.isAntiAlias = true
            linePaint.strokeWidth = line.lineWidth
            linePaint.style = Paint.Style.STROKE

            pointPaint.color = line.color
            pointPaint.isAntiAlias = true
            pointPaint.style = Paint.Style.FILL
            pointPaint.strokeWidth = DimenUtils.dp2px(1)

            fillPaintBacking.color = line.fillColor
            fillPaintBacking.isAntiAlias = true
            fillPaintBacking.style = Paint.Style.FILL
        }
    }

    //绘制线
    fun drawPath(canvas: Canvas) {
        // Each point becomes a vertex of clippedRectPath, and every consecutive pair is clipped to
        // rect separately, so parts of a segment outside the chart area are dropped.
        if (mPointList.isEmpty()) return
        clippedRectPath.reset()
        for (point in mPointList) {
            clippedRectPath.lineTo(point.x, point.y, rect)
        }
        // The pending point is added once more as the final vertex, so the in-progress segment is
        // drawn through the finger position.
        pendingPoint?.let {
            clippedRectPath.lineTo(it.x, it.y, rect)
        }
        DimenUtils.drawClippedPath(canvas, clippedRectPath, paint)
    }

    /**
     * Reused on every drawPath call, so it must be reset before vertices are added.
     */
    private val clippedRectPath = ClippedRectPath()

    open fun onMove(x: Float, y: Float, distanceX: Float, distanceY: Float): Boolean {
        if (!enabled) return false
        // While placing points, only the pending point follows the finger. Because that same
        // object is stored in mPointList, the vertex moves with it.
        if (!isFinish) {
            val currentPoint: DrawPoint? = pendingPoint
            currentPoint?.x = x
            currentPoint?.y = y
            return true
        }
        if (isSelect) {
            val currentLine = line
            if (currentLine != null && !currentLine.isLock) {
                // A handle picked in onDown takes priority over a whole-shape drag; the subclass
                // is told through onEditPoint after the point has already moved.
                if (selectedIndex != -1) {
                    //手指在画线（123）点击移动处理
                    val currentPoint: DrawPoint = mPointList[selectedIndex]
                    currentPoint.x = x
                    currentPoint.y = y
                    onEditPoint(selectedIndex, x, y)
                    isEdit = true
                    return true
                } else if (moving) {
                    //整条线移动处理
                    for (point in mPointList) {
                        // distanceX and distanceY are subtracted, so a gesture reporting distanceX
                        // = 10 shifts every point 10 px to the left.
                        point.x += -distanceX
                        point.y += -distanceY
                    }
                    //如果是path 额外处理
                    if (isPathDraw()) {
                        // Path tools also keep their freehand points in line.pathPoints, which
                        // must be shifted by the same amount as the anchor points.
                        val curPointList = line?.pathPoints
                        curPointList?.forEach {
                            it.x += -distanceX
                            it.y += -distanceY
                        }
                    }
                    // Unlike a handle edit, this whole-shape drag still falls through and returns
                    // false.
                    isEdit = true
                }
            }
        }

        return false
    }

    open fun onDown(x: Float, y: Float) {
        isEdit = false
        if (!isFinish) {
            enabled = true
            //没有完成点选中装填
            if (mPointList.size < setTotalPointCount()) {
                // A new point is created only while the count is below the total. Once it is full,
                // a press reuses the last pending point, so that vertex jumps to the new position
                // instead of a point being added.
                pendingPoint = DrawPoint()
            }
            pendingPoint?.x = x
            pendingPoint?.y = y

            pendingPoint?.let {
                // Checked again so the reused pending point is not added twice.
                if (mPointList.size < setTotalPointCount()) {
                    mPointList.add(it)
                }
            }


        } else {
            //适配非Path模式
            if (!isPathDraw()) {
                // The first handle within SELECT_DISTANCE of the press wins, so overlapping
                // handles resolve to the lower index.
                mPointList.forEachIndexed { index, point ->
                    when {
                        //如果点击在选中点的小圆范围内
                        isInCircle(x, y, point.x, point.y, SELECT_DISTANCE) -> {
                            selectedIndex = index
                            // Returning here leaves moving as it was; onMove checks selectedIndex
                            // first, so the handle edit takes effect anyway.
                            return
                        }
                    }
                }
                selectedIndex = -1
            } else {
                selectedIndex = -1
            }

            // A drag of the whole shape starts only when the subclass reports the press as inside
            // its area.
            if (isInSelectArea(x, y)) {
                moving = true
            } else {
                moving = false
            }
        }
    }

    /**
     * 里面是否在选中范围内
     */
    open fun isInSelectArea(x: Float, y: Float): Boolean {
        return false
    }

    open fun onEditPoint(editIndex: Int, x: Float, y: Float) {}

    fun onUp(x: Float, y: Float): Boolean {
        if (!enabled) return false
        if (!isFinish) {
            pendingPoint?.run {
                this.x = x
                this.y = y
            }
            // The index is -1 when there is no pending point or it is not in mPointList.
            onUpPoint(
                pendingPoint?.let {
                    mPointList.indexOf(it)
                }?:-1
            )
            // Subclasses can veto completion through isFinishByTotalPointCount even when enough
            // points are placed.
            if (mPointList.size == setTotalPointCount() && isFinishByTotalPointCount()) {
                //如果是Path线
                if (isPathDraw()) {
                    val curPointList = line?.pathPoints
                    if (curPointList.isNullOrEmpty()) return false
                    //获取矩形最大最小坐标
                    val minX = curPointList.minOf { it.x }
                    val maxX = curPointList.maxOf { it.x }
                    val minY = curPointList.minOf { it.y }
                    val maxY = curPointList.maxOf { it.y }

                    // Both the width and the height of the freehand bounding box must exceed 5 px.
                    // For example, a stroke spanning 40 px across but only 3 px down fails this
                    // test, so its points are cleared and the tool stays unfinished.
                    if ((maxX - minX) > 5 && (maxY - minY) > 5) {
                        val msg = context.getString(string.vt_kline_draw_complete)
                        if (msg.isNotEmpty()) {
                            ToastHelper2.showText(msg)
                        }
                        isFinish = true
                        return true
                    } else {
                        //如果路径范围过小 则清空重新画
                        line?.pathPoints?.clear()
                        return false
                    }
                } else {
                    val msg = context.getString(string.vt_kline_draw_complete)
                    if (msg.isNotEmpty()) {
                        ToastHelper2.showText(msg)
                    }
                    isFinish = true
                    return true
                }
            }
        }
        return false
    }

    /**
     * 听指定每个点的抬起事件回调
     *
     * @param index 抬起的点的索引
     */
    open fun onUpPoint(index: Int) {

    }


    /**
     * 设置相关属性
     *
     * @param color 颜色
     */
    fun setColor(@ColorInt color: Int) {
        val currentLine = line
        currentLine?.color = color
    }

    open fun onDraw(canvas: Canvas) {
        // The clip applies only to the shape; restore below ends it, so labels and handles may
        // extend past rect.
        canvas.save()
        canvas.clipRect(rect.left, rect.top, rect.right, rect.bottom)

        //当前线已经完成画图
        if (isFinish) {
            if (isSamePre()) {
                drawPath(canvas)
            } else {
                onFinalDraw(canvas)
            }
        } else {
            drawPath(canvas)
        }
        canvas.restore()

        if (isSelect) {
            if (this is LinePathDraw) {
                childDrawSelectTimeAndPricePoint(canvas)
            } else {
                //画当前收集的所有点
                mPointList.forEach { point ->
                    drawTimeLabel(point, canvas)
                    drawPriceLabel(point, canvas)
                }
            }
        }

        //选中，画点
        if (isSelect && this !is LinePathDraw) {
            mPointList.forEach { point ->
                drawPointCircle(point, canvas)
            }
        }


    }


    /**
     * 是否是Path 路径线
     *
     * @return
     */
    open fun isPathDraw(): Boolean {
        return false
    }

    open fun onFinalDraw(canvas: Canvas) {

    }


    fun drawTimeLabel(point: DrawPoint, canvas: Canvas) {
        val margin = 3
        val fillPaint = fillPaint
        fillPaint.color = AttrResourceUtil.getColor(context, attr.contentPrimary)
        val textPaint = this.textPaint
        textPaint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        textPaint.textSkewX = 0.0f
        textPaint.color = AttrResourceUtil.getColor(context, attr.contentInverse)

        // 1000*60*60*24 = 86,400,000 ms, one day. Steps of a day or longer show the date only,
        // shorter steps show month, day and time.
        val timeStr = if (DrawShapeUtils.stepFlow.value>=(1000 * 60 * 60 * 24)) {
            dateFormat.format(point.time.toLong())
        } else {
            timeFormat.format(point.time.toLong())
        }
        val rect = getTextRect(timeStr, textPaint)
        // The box is centered on point.x, sits on rect's bottom edge, and is 3 dp wider than the
        // text on each side and 6 dp taller than it.
        val rectF = RectF(
            point.x - rect.width() / 2 - DimenUtils.dp2px(margin), this.rect.bottom - rect.height() - DimenUtils.dp2px(6),
            point.x + rect.width() / 2 + DimenUtils.dp2px(margin), this.rect.bottom
        )
        canvas.drawRoundRect(rectF, DimenUtils.dp2px(margin), DimenUtils.dp2px(margin), fillPaint)
        // Adding half the text height to centerY puts the baseline so the text sits roughly
        // centered in the box.
        canvas.drawText(timeStr, rectF.centerX() - rect.width() / 2, rectF.centerY() + rect.height() / 2, textPaint)
    }

    fun drawPriceLabel(point: DrawPoint, canvas: Canvas) {
        val margin = 3
        val fillPaint = fillPaint
        fillPaint.color = AttrResourceUtil.getColor(context, attr.contentPrimary)
        val textPaint = this.textPaint
        textPaint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        textPaint.textSkewX = 0.0f
        textPaint.color = AttrResourceUtil.getColor(context, attr.contentInverse)
        // With no coordinate converter set, no price label is drawn.
        val mainPrice = this.getCoordinateText?.invoke(point) ?: return
        // This box is right-aligned to rect.right, centered vertically on point.y, and 6 dp wider
        // than the text.
        val rect = getTextRect(mainPrice, textPaint)
        //画在右侧
        val rectF = RectF(
            this.rect.right - rect.width() - DimenUtils.dp2px(6), point.y - rect.height() / 2 - DimenUtils.dp2px(margin),
            this.rect.right, point.y + rect.height() / 2 + DimenUtils.dp2px(margin)
        )
        canvas.drawRoundRect(rectF, DimenUtils.dp2px(margin), DimenUtils.dp2px(margin), fillPaint)
        canvas.drawText(mainPrice, rectF.centerX() - rect.width() / 2, rectF.centerY() + rect.height() / 2, textPaint)
    }

    fun getTextRect(text: String, textPaint: Paint): Rect {
        val rect = Rect()
        textPaint.getTextBounds(text, 0, text.length, rect)
        return rect
    }

    /**
     * 绘制边界点
     *
     * @param point
     * @param canvas
     */
    fun drawPointCircle(point: DrawPoint, canvas: Canvas) {
        val currentLine = line
        currentLine?.let { line ->
            pointPaint.color = AttrResourceUtil.getColor(context, attr.baseBg)
            pointPaint.style = Paint.Style.FILL
            canvas.drawCircle(point.x, point.y, innerRadius, pointPaint)

            pointPaint.color = line.color
            pointPaint.style = Paint.Style.STROKE
            pointPaint.strokeWidth = circleStrokeWidth
            canvas.drawCircle(point.x, point.y, pointRadius, pointPaint)
        }

    }

    /**
     * Returning false keeps onUp from setting isFinish, even after setTotalPointCount points
     * exist.
     */
    open fun isFinishByTotalPointCount(): Boolean {
        return true
    }

    /**
     * The point currently under the finger while drawing. It is the same instance that onDown
     * places in mPointList.
     */
    private var pendingPoint: DrawPoint? = null

    /**
     * 判断是否选中形状
     *
     * @param x 画板按下的X轴
     * @param y 画板按下的Y轴
     * @return
     */
    open fun onSelect(x: Float, y: Float): Boolean {
        // With an empty point list this returns false without ever consulting isInSelectArea.
        for (point in mPointList) {
            if (isInCircle(x, y, point.x, point.y, SELECT_DISTANCE) || isInSelectArea(x, y)) {
                //选中，跳出当前点的判断
                return true
            }
        }
        return false
    }

    companion object {

        /**
         * 外环半径
         */
        val pointRadius = DimenUtils.dp2px(5f)

        /**
         * 外环线高
         */
        val circleStrokeWidth = DimenUtils.dp2px(1.5f)
        /**
         * The ring stroke is centered on pointRadius, so its inner edge lies at 5 dp - 0.75 dp =
         * 4.25 dp, and the fill reaches exactly that edge.
         */
        val innerRadius: Float = pointRadius - circleStrokeWidth / 2
    }
}
