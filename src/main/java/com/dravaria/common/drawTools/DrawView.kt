/*
 * Overlays user-drawn annotations on a candlestick chart and turns touch gestures into drawing,
 * selecting, dragging, styling and deleting them. Each DrawItem point is kept both as screen
 * coordinates and as time and price. After every touch change, updatePointPositions converts
 * screen positions to time and price. Every frame, onDraw runs updatePointCoordinates to rebuild
 * the screen positions, so drawings follow the chart as it scrolls and zooms. The chart reports
 * its main rect and visible time and price bounds through the callback installed in setKChartView,
 * and conversions depend on those values. DrawToolState, the DrawDataManager item list and the
 * default line style are the state shared with the surrounding panel.
 */
package com.dravaria.common.drawTools

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.example.myapplication.R
import com.github.zaldavex.kchartlib.chart.BaseKChartView
import com.github.zaldavex.kchartlib.helper.bean.KLineEntity
import com.github.zaldavex.kchartlib.helper.chart.KChartView
import unnamed.BitmapUtil
import unnamed.DensityUtil
import unnamed.DrawDataManager
import unnamed.DrawDimens
import unnamed.DrawItem
import unnamed.DrawPrefs
import unnamed.DrawType
import unnamed.DrawToolState
import unnamed.ColorPreset
import unnamed.LineStyle
import unnamed.LineTypeOption
import unnamed.PixelUtil
import unnamed.ShapeChangeListener
import unnamed.StepListener
import unnamed.TimeUtil
import unnamed.TouchHelper
import unnamed.ValueFormatter

/**
 * Touches are handled only after setDrawToolsOpen(true), and the view is itself the gesture
 * listener handed to TouchHelper.
 */
@SuppressLint("ClickableViewAccessibility")
@Suppress("LocalVariableName", "PublicApiImplicitType", "Unused", "unused")
class DrawView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {
    /**
     * Position of the previous touch event. ACTION_MOVE reads it before it is overwritten, so
     * dragLine gets previous minus current; for example lastX 100 and x 110 give dx -10.
     */
    var lastX = 0f
    var lastY = 0f
    var onStep: StepListener? = null

    /**
     * Visible time and price bounds pushed in by onChartRectChanged; topPrice and bottomPrice
     * drive yToPrice and priceToY.
     */
    var leftTime = 0L
    var rightTime = 0L
    var topPrice = 0.0
    var bottomPrice = 0.0
    private var valueFormatter: ValueFormatter? = null
    /**
     * Set to the chart view in onChartRectChanged; updateMagnifier captures bitmaps only once it
     * is non-null.
     */
    var viewGroup: ViewGroup? = null
    var view: View? = null
    // 默认线条样式
    val line = LineStyle().apply {
        // Default style for new items: setCurrentType gives each new item line.copy(), and the
        // colour, width and type setters change both this and the current item.
        lineWidth = DrawDimens.defaultLineWidth()
        color = context.getColor(R.color.c007fff)
    }

    // 外部回调
    var eyesShow: ((Boolean) -> Unit)? = null
    var showBottomLayout: ((Boolean) -> Unit)? = null
    var deleteAll: (() -> Unit)? = null
    private var drawConfigSave: ((DrawToolShape) -> Unit)? = null


    /**
     * While false, onTouchEvent refuses every touch.
     */
    private var drawToolsOpen: Boolean = false

    private var kChartView: BaseKChartView? = null
    /**
     * Price precision handed to each item created in setCurrentType.
     */
    var digits = 2
    private var dataManager: DrawDataManager? = null
    var showAllDraws: Boolean = true
        set(v) {
            // Applies the flag to every stored item's visibility, redraws and persists it;
            // handleTouchUp sets it to true whenever a new item is stored.
            field = v
            dataManager?.drawItems?.forEach { it.isVisible = field }
            invalidate()
            DrawPrefs.saveShowAllDraws(field)
        }
    var pairName: String = ""
    private var period = ""
    private val paint = Paint()           // 复用的画笔
    /**
     * snapshotBitmap and chartBitmap hold the clipped frames captured in updateMagnifier. A
     * non-null magnifierBitmap is what makes onDraw paint the lens, and it is cleared on
     * ACTION_UP, ACTION_CANCEL or when a move reports no magnifier.
     */
    private var snapshotBitmap: Bitmap? = null
    private var chartBitmap: Bitmap? = null
    private var magnifierBitmap: Bitmap? = null
    // 复用的矩阵对象，避免每次创建新实例
    private val matrix = Matrix()
    private val magnifierSize = DrawDimens.magnifierSize()
    private val magnifierScale = 1.2f
    private val clipPath = Path() // 复用裁剪路径
    private val borderPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = DrawDimens.borderWidth()
        color = context.getColor(R.color.black)
    }
    private var borderColor = Color.BLACK
    // 手势处理
    private var gestureDetector = TouchHelper(this.context, this)
    /**
     * When true, a finished drawing immediately starts another of the same type, and single taps
     * never select.
     */
    var continuation = false // 是否连续绘制
    private var currentType: DrawType? = null
    /**
     * The item being drawn or selected; only this class assigns it, and most gesture branches
     * depend on whether it is null, finished or selected.
     */
    var currentLineDrawView: DrawItem? = null
        private set
    // 绘图可用区域（用于把屏幕坐标转换为“绘图坐标系”）
    var mDrawRect = RectF()
    /**
     * mDrawRect bounds points and hit tests; clipRect is the same rect extended downward by
     * DrawDimens.clipBottomPadding and is passed to each item's draw.
     */
    var clipRect = RectF()
    // 坐标钳制：限制线段端点不越出绘图区
    fun clampX(x: Float): Float = x.coerceAtLeast(mDrawRect.left).coerceAtMost(mDrawRect.right)
    /**
     * With mDrawRect spanning 0 to 1080, x -5 becomes 0 and x 1200 becomes 1080, so endpoints
     * never leave the plot area.
     */
    fun clampY(y: Float): Float = y.coerceAtLeast(mDrawRect.top).coerceAtMost(mDrawRect.bottom)

    /**
     * Reports the active type name and the current item's step progress to onStep; each value is
     * null when there is no type or no item.
     */
    fun notifyStepChanged() {
        onStep?.invoke(
            currentType?.typeName,
            currentLineDrawView?.currentStep,
            currentLineDrawView?.totalSteps,
            currentLineDrawView?.isFinished
        )
    }

    fun getCurrentType(): DrawType? = currentType

    val lock: Boolean get() = currentLineDrawView?.lineStyle?.isLocked == true
    val notFinish: Boolean get() = currentLineDrawView?.isFinished == false
    val lineColor: Int? get() = line.color
    val lineWidth: Int? get() = line.lineWidth
    // 时间→像素宽度（横向计算）
    fun timeToPixels(timeMs: Long): Float {
        // Multiplies the duration by kChartView.b0 times j (8 dp and 1 when no chart is set) and
        // divides by the adapter interval. With interval 3600 and a product of 20, 1800 gives 10
        // px; xToTime is the inverse.
        val candleInterval = kChartView?.adapter?.interval ?: 3600L
        val candleWidth = (kChartView?.b0 ?: DensityUtil.dpToPx(8f)) * (kChartView?.j ?: 1f)
        return (timeMs.toFloat() * candleWidth) / candleInterval
    }

    /**
     * 将“绝对时间”映射为画布上的像素 X（按图表当前的缩放与滚动）。
     */
    fun timeToX(time: String?, timeMs: Float): Float {
        if (time == null) return 0f

        val adapter = kChartView?.adapter
        val count = adapter?.getCount() ?: 0
        val candleInterval = adapter?.interval ?: 86400L

        val targetTime = TimeUtil.toMillis(time)
        // The first candle also takes any earlier time and the last candle any later time, so
        // out-of-range points stick to the ends. Otherwise the first candle whose span start to
        // start+interval contains the time wins, so a time exactly on a boundary goes to the
        // earlier candle.
        var index = -1

        // 查找命中哪一根 K 线
        for (i in 0 until count) {
            val candle = adapter?.getItem(i) as? KLineEntity ?: continue
            val candleTime = candle.timestampLong

            if ((i == 0 && targetTime < candleTime) ||
                (i == count - 1 && targetTime >= candleTime) ||
                (targetTime >= candleTime && targetTime <= candleTime + candleInterval)
            ) {
                index = i
                break
            }
        }

        if (index == -1) return 0f

        val candle: KLineEntity = adapter?.getItem(index) as? KLineEntity ?: return 0f
        val x = kChartView?.g0(index) ?: 0f
        val kCenterX = kChartView?.O0(x) ?: 0f
        // Result is the O0 position of the matched candle plus the elapsed time in pixels, minus
        // half of b0 times j. updatePointPositions adds back the same half width, so a point
        // returns to the same x.
        return kCenterX + (timeToPixels(TimeUtil.toMillis(time) - candle.timestampLong) - (kChartView?.b0
            ?: DensityUtil.dpToPx(8f)) / 2f * (kChartView?.j ?: 1f))
    }

    // 更新放大镜
    fun updateMagnifier(x: Float, y: Float) {
        // Captures only a magnifierSize square around the touch, first from the chart view and
        // then from this view, into bitmaps as wide as the view and as tall as mDrawRect.
        view?.let {
            snapshotBitmap = Bitmap.createBitmap(view!!.width, mDrawRect.height().toInt(), Bitmap.Config.ARGB_8888)
            snapshotBitmap?.let { bitmap ->
                val canvas = Canvas(bitmap)
                canvas.clipRect(
                    (x - magnifierSize / 2).toInt(),
                    (y - magnifierSize / 2).toInt(),
                    (x + magnifierSize / 2).toInt(),
                    (y + magnifierSize / 2).toInt()
                )
                view?.draw(canvas)
            }
            chartBitmap = Bitmap.createBitmap(width, mDrawRect.height().toInt(), Bitmap.Config.ARGB_8888)
            chartBitmap?.let { bitmap ->
                val canvas = Canvas(bitmap)
                canvas.clipRect(
                    (x - magnifierSize / 2).toInt(),
                    (y - magnifierSize / 2).toInt(),
                    (x + magnifierSize / 2).toInt(),
                    (y + magnifierSize / 2).toInt()
                )
                draw(canvas)
            }
        }

        // Source square centred on the touch; for example magnifierSize 200 at x 300, y 150 gives
        // (200, 50, 400, 250).
        val sourceRect = Rect(
            (x - magnifierSize / 2).toInt(),
            (y - magnifierSize / 2).toInt(),
            (x + magnifierSize / 2).toInt(),
            (y + magnifierSize / 2).toInt()
        )

        // 触点在左半边时放大镜显示在右侧，否则显示在左侧
        val targetRect = if (x < width / 2) {
            // With width 1080, magnifierSize 200 and x 300, the target is (810, 0, 1010, 200), 70
            // px in from the right edge; x 700 puts it at (0, 0, 200, 200).
            Rect(
                width - magnifierSize - 70,
                0,
                width - 70,
                magnifierSize
            )
        } else {
            Rect(
                0,
                0,
                magnifierSize,
                magnifierSize
            )
        }

        // The chart layer is drawn first and this view's layer over it, both stretched from the
        // source square onto a magnifierSize bitmap.
        magnifierBitmap = Bitmap.createBitmap(
            magnifierSize,
            magnifierSize,
            snapshotBitmap?.config ?: Bitmap.Config.ARGB_8888
        ).apply {
            val magnifierCanvas = Canvas(this)
            snapshotBitmap?.let { magnifierCanvas.drawBitmap(it, sourceRect, Rect(0, 0, magnifierSize, magnifierSize), paint) }
            // 将 chartBitmap 绘制到 magnifierCanvas 中
            chartBitmap?.let { magnifierCanvas.drawBitmap(it, sourceRect, Rect(0, 0, magnifierSize, magnifierSize), paint) }
        }

        //放大镜变换
        matrix.apply {
            // Scaling before translating makes the lens 1.2 times magnifierSize, for example 240
            // px, anchored at the target rect's top-left; onDraw reuses this matrix for both the
            // bitmap and the clip oval.
            reset()
            postScale(magnifierScale, magnifierScale)
            postTranslate(targetRect.left.toFloat(), targetRect.top.toFloat())
        }
    }

    // 将屏幕 Y 映射到主图价格坐标（用于把点的坐标换算为“价格”）
    fun yToPrice(y: Float): Double {
        // Linear map from the top of mDrawRect. With top 100, height 400, topPrice 200 and
        // bottomPrice 100, y 300 gives 200 - 200 / 4 = 150; priceToY is the inverse.
        return topPrice - (y - mDrawRect.top) / (mDrawRect.height() / (topPrice - bottomPrice))
    }

    // 根据点的时间与价格重新计算屏幕坐标
    fun updatePointCoordinates(drawItem: DrawItem) {
        // Runs from onDraw for every visible item on every frame, rebuilding screen positions from
        // each point's stored timeStr and price.
        drawItem.points.forEach { point ->
            point.x = timeToX(point.timeStr, point.offset)
            point.y = priceToY(point.price)
        }
        val lastPoint = drawItem.points[drawItem.points.size - 1]
    }

    // 将屏幕坐标 X 映射为“时间”（根据缩放比例与蜡烛宽度）
    fun xToTime(x: Float): Long {
        // Inverse of timeToPixels: pixels divided by b0 times j, multiplied by the interval, then
        // truncated toward zero by toLong.
        val candleInterval = kChartView?.adapter?.interval ?: 3600L
        val candlWidth = (kChartView?.b0 ?: DensityUtil.dpToPx(8f)) * (kChartView?.j ?: 1f)
        val timeDiff = (x.toFloat() / candlWidth) * candleInterval
        return timeDiff.toLong()
    }

    // 根据点的“价格”反算屏幕 Y
    fun priceToY(price: Double): Float {
        // With the numbers from yToPrice, price 150 gives 100 + 50 * 4 = 300. Equal top and bottom
        // prices make the range zero, and the Double division then yields an infinite or NaN y
        // rather than an exception.
        val range = topPrice - bottomPrice
        return (mDrawRect.top + (topPrice - price) * (mDrawRect.height() / range)).toFloat()
    }

    // 根据点的屏幕坐标更新价格与时间
    fun updatePointPositions(drawItem: DrawItem) {
        // 如果没有点位于绘图区域内，则不更新
        if (!isLineInRect(drawItem)) return
        // Price comes straight from y. Time is rebuilt as the candle under x plus the pixel offset
        // inside it, so the reverse step in timeToX lands on the same x.
        drawItem.points.forEach { point ->
            // 更新点的价格
            point.price = yToPrice(point.y)
            val kCandleWidth = (kChartView?.b0 ?: DensityUtil.dpToPx(8f)) / 2f * (kChartView?.j ?: 1f)
            val index = (kChartView?.I(point.x) ?: 0)
                .let { if (it >= (kChartView?.adapter?.getCount() ?: 0)) (kChartView?.adapter?.getCount() ?: 1) - 1 else it }
                .let { if (it < 0) 0 else it }
            val candle = kChartView?.adapter?.getItem(index) as? KLineEntity
            val datetime = candle?.datetime
            val x = (kChartView?.g0(index) ?: 0f)
            val kCenterX: Float = kChartView?.O0(x) ?: 0f
            // Offset is measured from the candle's left side, which is its O0 position minus half
            // of b0 times j.
            val offsetInCandle = point.x - kCenterX + kCandleWidth
            // 更新点在所属K线内的偏移
            point.offset = offsetInCandle
            // timeStr is stored as a decimal string: the candle datetime in TimeUtil.toMillis form
            // plus the offset converted by xToTime.
            point.timeStr = (xToTime(offsetInCandle) + TimeUtil.toMillis(datetime)).toString()
        }
    }

    // 是否有点位于绘图区域内
    fun isLineInRect(drawItem: DrawItem): Boolean {
        // True if at least one point lies inside mDrawRect; an item with no points gives false.
        return drawItem.points.any { point ->
            mDrawRect.contains(point.x, point.y)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Exceptions while drawing are printed and swallowed, so the remainder of that frame is
        // skipped instead of the app crashing.
        try {
            /**
             * 处理绘制逻辑
             */
            //绘制已有线段
            dataManager?.drawItems?.onEach { listDraw ->
                if (listDraw.isVisible) {
                    // Stored screen positions are rebuilt from time and price before each visible
                    // item draws. The item under construction is not in the list yet, so it is
                    // drawn separately below, only while unfinished.
                    updatePointCoordinates(listDraw)
                    listDraw.draw(canvas, mDrawRect, clipRect)
                }
            }
            //绘制当前操作线段,要考虑 currentLineDrawView 为 null
            if (currentLineDrawView?.isFinished == false && currentLineDrawView?.isVisible == true) currentLineDrawView?.draw(canvas, mDrawRect, clipRect)

            //绘制放大镜
            magnifierBitmap?.let {
                // srcRect is the lens square in bitmap space. Mapping it through the matrix gives
                // the on-screen oval used for both the clip and the border.
                clipPath.reset()
                val source = srcRect
                val target = dstRect
                // 通过 matrix 把 bounds 变换到坐标系
                matrix.mapRect(target, source)

                clipPath.addOval(target, Path.Direction.CW)
                // 保存当前的画布状态
                canvas.save()
                // 使用裁剪路径来裁剪画布
                canvas.clipPath(clipPath)
                canvas.drawBitmap(it, matrix, paint)

                // 绘制边框
                borderPaint.color = borderColor
                canvas.drawOval(target, borderPaint)
                // Undoes the oval clip so later drawing is not confined to the lens.
                canvas.restore()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //重复使用 Rect 对象
    private val srcRect = RectF(0f, 0f, magnifierSize.toFloat(), magnifierSize.toFloat())
    /**
     * Filled by matrix.mapRect on each frame that shows the lens.
     */
    private val dstRect = RectF()

    // 样式变化监听
    private val shapeListener = ShapeChangeListener { shape ->
        applyShapeToLine(this@DrawView, shape)
    }

    fun setValueFormatter(vf: ValueFormatter?) {
        valueFormatter = vf
        dataManager?.drawItems?.forEach { it.valueFormatter = valueFormatter }
    }
    /**
     * Opening or closing both drops the current item and clears every stored selection.
     */
    fun setDrawToolsOpen(open: Boolean) {
        drawToolsOpen = open
        clearSelection()
        currentLineDrawView = null
        invalidate()
    }
    /**
     * Only the left setter redraws; onChartRectChanged calls it last, so the frame sees all four
     * bounds.
     */
    fun setDrawLeft(left: Long) {
        leftTime = left
        invalidate()
    }
    fun setDrawRight(right: Long) { rightTime = right }
    fun setDrawTop(top: Double) { topPrice = top }
    fun setDrawBottom(bottom: Double) { bottomPrice = bottom }

    fun setDrawConfigSave(block: ((DrawToolShape) -> Unit)?) {
        drawConfigSave = block
    }

    /**
     * Affects only the magnifier border colour applied in onDraw.
     */
    fun setLightTheme(light: Boolean) {
        borderColor =
            ContextCompat.getColor(context, if (light) R.color.cFF1E1E1E else R.color.cEBFFFFFF)
    }


    /**
     * Registers shapeListener with shapeData through k; applyShapeToLine later passes the same
     * listener to o.
     */
    fun setDataManager(dm: DrawDataManager) {
        dataManager = dm
        dataManager?.shapeData?.k(shapeListener)
    }


    // 绘图区域变化时更新绘制区域与裁剪区域
    fun updateDrawRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        mDrawRect.set(left, top, right, bottom)
        clipRect.set(left, top, right, bottom + DrawDimens.clipBottomPadding())
    }

    // 绘图区域变化：回调自图表视图，用于更新绘图区域与时间、价格范围
    private fun onChartRectChanged(kChart: KChartView, left: Long, top: Double, right: Long, bottom: Double) {
        // The drawing rect spans the chart's full width and its main rect vertically, and the
        // chart becomes the source for magnifier snapshots.
        updateDrawRect(0f, kChart.mainRect.top.toFloat(), kChart.width.toFloat(), kChart.mainRect.bottom.toFloat())
        setValueFormatter(kChart.valueFormatter)
        view = kChart
        setDrawRight(right)
        setDrawTop(top)
        setDrawBottom(bottom)
        setDrawLeft(left)
    }

    fun setKChartView(aKChartView: KChartView) {
        kChartView = aKChartView
        // Only the first four callback values are used.
        aKChartView.setMkChartRect { left, top, right, bottom, _, _, _, _ ->
            onChartRectChanged(aKChartView, left, top, right, bottom)
        }
    }

    // 将当前图形样式同步到绘图工具状态并回调保存
    private fun setDrawShape(draw: DrawItem?) {
        // Merges the item's style fields with the non-style fields of the current shapeState into
        // a new DrawToolShape, then saves it through drawConfigSave and DrawToolState. With an
        // empty shapeState nothing is saved, but the lock state and the cleared selection are
        // still published.
        if (draw == null) return
        DrawToolState.drawTypeState.value = draw.drawType
        draw.lineStyle?.let { st ->
            DrawToolState.shapeState.value?.let { merge ->
                val newType = DrawToolShape(
                    color = st.color,
                    width = st.width,
                    type = merge.type,
                    typeSymbol = merge.typeSymbol,
                    line = st.lineWidth,
                    bgOpacity = st.bgOpacity,
                    fibonacci = merge.fibonacci,
                    fibs = merge.fibs,
                    openFib = merge.openFib,
                    trendLine = merge.trendLine,
                    talkLongShort = merge.talkLongShort,
                    openCross = merge.openCross,
                    hideResultDrawView = merge.hideResultDrawView
                )
                drawConfigSave?.invoke(newType)
                DrawToolState.updateShape(newType)
            }
            DrawToolState.lockState.value = st.isLocked
        }
        DrawToolState.selectedState.value = false
    }

    // 颜色变化时：同时更新 currentLine 和 LineStyle，并触发持久化 + 重绘
    fun setCurrentDrawLineColor(c: Int) {
        // Both the current item's style and the default line change, so the next drawing keeps the
        // colour. The item is then saved and the tool state resynced.
        currentLineDrawView?.lineStyle?.let { st ->
            st.color = c
        }
        line.color = c
        dataManager?.save(pairName, period, currentLineDrawView)
        setDrawShape(currentLineDrawView)
        invalidate()
    }

    // 线段宽度变化：更新两侧样式并触发持久化 + 重绘
    fun setCurrentDrawLineWidth(w: Int) {
        currentLineDrawView?.lineStyle?.let { st ->
            st.lineWidth = w
        }
        line.lineWidth = w
        dataManager?.save(pairName, period, currentLineDrawView)
        setDrawShape(currentLineDrawView)
        invalidate()
    }

    // 线型（虚/实等）变化：同步到两侧样式并重绘
    fun setCurrentDrawLineType(bj: LineTypeOption) {
        // Unlike the colour and width setters, this neither saves the item nor updates
        // DrawToolState.
        currentLineDrawView?.lineStyle?.let { st ->
            st.lineType = bj.lineType
        }
        line.lineType = bj.lineType
        invalidate()
    }

    // 设置当前绘图类型：重置旧选中，创建新对象，并写入默认样式
    fun setCurrentType(t: DrawType) {
        // Any current item is replaced by a fresh one from dataManager even if unfinished; the old
        // one is only deselected, and an unfinished one was never stored.
        currentType = t
        // 取消选中旧线（若有）
        currentLineDrawView?.isSelected = false
        currentLineDrawView = dataManager?.createDrawItem(t)
        // 给新对象注入价格格式化精度，把线样式（颜色/宽度/线型/透明度）拷贝到新对象
        currentLineDrawView?.digits = digits
        line.typeId = t.typeId
        currentLineDrawView?.lineStyle = line.copy()
        // Highlighter overrides the copied style with a fixed fill colour and a 20 dp width.
        if (t == DrawType.Highlighter) {
            currentLineDrawView?.lineStyle?.color = ColorPreset.FILL_COLOR_5.color
            currentLineDrawView?.lineStyle?.lineWidth = PixelUtil.dpToPx(20f)
        }
        currentLineDrawView?.isSelected = true
        notifyStepChanged()
        // clearSelection touches only stored items, and the new item is not stored yet, so it
        // stays selected.
        clearSelection()
        invalidate()
    }

    // 锁定当前线段：无论是否存在都尝试把锁闸值置位并持久化
    fun setLock(value: Boolean) {
        currentLineDrawView?.lineStyle?.isLocked = value
        invalidate()
        dataManager?.save(pairName, period, currentLineDrawView)
    }

    /**
     * Clears selection on stored items only; currentLineDrawView is left unchanged.
     */
    fun clearSelection() {
        dataManager?.drawItems?.forEach { For ->
            if (For.isSelected) For.isSelected = false
        }
    }

    /**
     * Forwards the clamped press to the current item and converts its points to time and price at
     * once; returns the hitsLine result taken before the item reacts.
     */
    override fun onDown(e: MotionEvent): Boolean {
        val inLocation = hitsLine(e)
        currentLineDrawView?.onTouchDown(clampX(e.x), clampY(e.y), mDrawRect)
        currentLineDrawView?.let { updatePointPositions(it) }
        invalidate()
        return inLocation
    }
    override fun onShowPress(e: MotionEvent) {}
    /**
     * Tap selection runs when the current item is finished, or when there is no current item but
     * stored items exist. An item still being drawn ignores taps.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (currentLineDrawView?.isFinished == true)
            DrawToolState.selectedState.value = handleSingleTap(e)
        else if (currentLineDrawView == null && dataManager?.drawItems.isNullOrEmpty() == false)
            DrawToolState.selectedState.value = handleSingleTap(e)
        invalidate()
        return true
    }
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Movement is applied in onTouchEvent's ACTION_MOVE branch; this only schedules a redraw.
        invalidate()
        return true
    }
    override fun onLongPress(e: MotionEvent) {}
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false lets touches reach the chart beneath while the drawing tools are closed.
        if (!drawToolsOpen) return false
        event?.let {
            when (it.action) {
                // Keeps parents from intercepting the gesture once a drawing touch begins.
                MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP -> {
                    handleTouchUp(it)
                    magnifierBitmap = null
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // The delta uses lastX and lastY from the previous event, because they are
                    // updated only after the gesture detector runs below.
                    if (currentLineDrawView != null) dragLine(it.x, it.y, lastX - it.x, lastY - it.y)
                }
                MotionEvent.ACTION_CANCEL -> {
                    magnifierBitmap = null
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        val result = event?.let {
            val handled = gestureDetector.onTouchEvent(it)
            lastX = it.x
            lastY = it.y
            handled
        } ?: true
        // While an item is unfinished, the event is always consumed whatever the detector reports;
        // a null event counts as handled.
        return if (currentLineDrawView?.isFinished == false) true else result
    }
    fun handleTouchUp(it: MotionEvent) {
        // The up position may complete a step. Only a finished item is converted to time and
        // price, added to the stored list once, made visible with the rest, and saved.
        currentLineDrawView?.let { linedraw ->
            // 结束坐标
            linedraw.onTouchUp(clampX(it.x), clampY(it.y))
            notifyStepChanged()
            if (linedraw.isFinished) {
                showBottomLayout?.invoke(true)
                updatePointPositions(linedraw)
                if (dataManager?.drawItems?.contains(linedraw) == false) {
                    dataManager?.drawItems?.add(linedraw)
                    showAllDraws = true
                    eyesShow?.invoke(showAllDraws)
                    DrawPrefs.saveShowAllDraws(showAllDraws)
                }
                dataManager?.save(pairName, period, linedraw)
                // In continuation mode a fresh item of the same type starts at once; otherwise the
                // type is cleared while the finished item stays current.
                if (continuation) currentType?.let { setCurrentType(it) } else currentType = null
            }
        }
        invalidate()
    }

    fun handleSingleTap(event: MotionEvent): Boolean {
        // 连续绘图时不可选中样式
        if (continuation) {
            return false
        }
        var isInLocation: Boolean
        // Hit testing is tried only when the first stored item is finished. A tap that misses
        // clears currentLineDrawView and hides the panel.
        if (dataManager?.drawItems?.isNotEmpty() == true && dataManager?.drawItems?.firstOrNull()?.isFinished == true) {
            val line = hitTestLine(event)        // 命中检测
            currentLineDrawView?.isSelected = false    // 取消旧选中
            currentLineDrawView = line        // 记录新选中
            line?.isSelected = true
            isInLocation = line != null       // 是否命中
            showBottomLayout?.invoke(line != null) // 显示/隐藏编辑面板
        } else {
            isInLocation = false
        }
        return isInLocation
    }

    /**
     * 线段拖动
     * */
    fun dragLine(x: Float, y: Float, dx: Float, dy: Float) {
        // If onTouchMove returns true, the magnifier shows at the raw touch point, and any other
        // result hides it; points are converted to time and price after every move.
        currentLineDrawView?.let { e ->
            val draw = e.onTouchMove(clampX(x), clampY(y), dx, dy)
            updatePointPositions(e)
            when (draw) {
                true -> updateMagnifier(x, y)
                else -> magnifierBitmap = null
            }
        }
    }
    fun hitsLine(event: MotionEvent): Boolean {
        // A selected or unfinished current item claims the touch without hit testing.
        return if (currentLineDrawView?.isSelected == true || currentLineDrawView?.isFinished == false) {
            true
        } else if (dataManager?.drawItems?.isNotEmpty() == true) {
            hitTestLine(event) != null
        } else {
            false
        }
    }

    fun hitTestLine(event: MotionEvent?): DrawItem? {
        event ?: return null
        // Iterates a copy of the list made by toList and returns the first item whose hitTest
        // accepts the unclamped point, so earlier items win where drawings overlap.
        dataManager?.drawItems?.toList()?.forEach { line ->
            if (line.hitTest(event.x, event.y, mDrawRect)) return line
        }
        return null
    }

    fun saveShape(shape: DrawToolShape) {
        DrawToolState.saveShape(shape)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A BitmapDrawable background supplies the snapshot bitmap directly. Otherwise a blank
        // bitmap of the new size is made, and failures such as a zero size are printed and
        // ignored.
        val drawable = background as? BitmapDrawable
        if (drawable != null) {
            snapshotBitmap = drawable.bitmap
        } else {
            try {
                snapshotBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resets the shared lock and selection flags so a newly attached view starts unlocked and
        // unselected.
        resetFlags()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passes the snapshot, magnifier and chart bitmaps to BitmapUtil.recycle when the view
        // leaves the window.
        recycleBitmaps()
    }
    fun resetFlags() {
        DrawToolState.lockState.value = false
        DrawToolState.selectedState.value = false
    }
    fun recycleBitmaps() {
        BitmapUtil.recycle(snapshotBitmap, magnifierBitmap, chartBitmap)
    }

    /**
     * 删除当前交易对下的全部绘图
     * */
    fun clearCurrentLine() {
        // Drops the current item before deletion; onDeleteAllDone runs as the manager's completion
        // callback.
        currentLineDrawView = null
        dataManager?.deleteAll(pairName, period) {
            onDeleteAllDone(this)
        }
    }

    /**
     * 删除当前选中的绘图，不可删除时只隐藏编辑面板
     * */
    fun deleteCurrentLine(): Boolean {
        val current = currentLineDrawView ?: return false
        // A delete-disabled item is kept, and only the edit panel is hidden.
        if (current.isDeleteDisabled) {
            showBottomLayout?.invoke(false)
            return false
        }
        dataManager?.delete(currentLineDrawView) {
            onCancelDone(this)
        }
        return true
    }

    /**
     * Handlers for data manager completions and shape changes; each acts on the DrawView passed
     * in.
     */
    companion object {
        private fun onDeleteAllDone(dv: DrawView) {
            dv.deleteAll?.invoke()
            dv.showBottomLayout?.invoke(false)
            dv.invalidate()
        }
        /**
         * After a single delete, the panel hides and the selection is dropped.
         */
        private fun onCancelDone(dv: DrawView) {
            dv.showBottomLayout?.invoke(false)
            dv.currentLineDrawView = null
            dv.invalidate()
        }
        /**
         * Copies colour, width, line width and line type from the shape into the default line and
         * the current item's style, then passes shapeListener to shapeData.o.
         */
        private fun applyShapeToLine(dv: DrawView, shape: DrawToolShape) {
            dv.line.color = shape.color
            dv.line.width = shape.width
            dv.line.lineWidth = shape.line
            dv.line.lineType = shape.lineType
            dv.currentLineDrawView?.lineStyle?.let { st ->
                st.color = shape.color
                st.width = shape.width
                st.lineWidth = shape.line
                st.lineType = shape.lineType
            }
            dv.dataManager?.shapeData?.o(dv.shapeListener)
        }
    }
}
