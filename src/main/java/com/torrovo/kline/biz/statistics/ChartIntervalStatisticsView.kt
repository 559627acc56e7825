/*
 * Draws a selection band over a bound trading chart, with dashed edges, a chevron handle on each
 * edge and a close icon, and reports the candle data that lies between the band's left and right
 * edges. The band lives in rangeState both as screen x and as timestamps. prepareDrawData maps the
 * timestamps back to screen x, and onDrawData paints the band and records the touch rectangles.
 * When a touch ends, onTouchEvent snaps a dragged edge to a candle, asks the chart for the covered
 * data and passes it to updateStatisticsList, which calls the change listener. onBindAttach seeds
 * the gesture area and the band's vertical extent, so it has to run before gestures or drawing can
 * work.
 */
package com.torrovo.kline.biz.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.torrovo.kline.LineDataBean
import com.torrovo.kline.R
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.widget.base.AbsBaseKLineBindXAxisView

import unnamed.GestureHelper
import unnamed.IntervalRangeState
import unnamed.StatisticsGestureListener
import unnamed.dp
import unnamed.roundToInt
import unnamed.toBitmap

/**
 * @Description 图表区间统计的 View
 */
class ChartIntervalStatisticsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbsBaseKLineBindXAxisView(context, attrs, defStyleAttr) {

    /**
     * Chevron bitmaps are scaled to this width. Half of it also becomes rangeState.handleHalfWidth
     * and the inset of minX and maxX in prepareDrawData.
     */
    private val chevronSize = 11.dp
    private val closeIconSize = 12.dp
    /**
     * Gap between the close icon and the band's top and right edges. It is also the gap between
     * the icon and an edge when the icon sits outside the band.
     */
    private val handlePadding = 3.dp
    /**
     * Each touch rectangle grows on every side by this fraction of its icon size. For example, an
     * 11dp chevron gains 8.8dp per side, so its touch target is about 28.6dp wide.
     */
    private val touchScaleFactor = 0.8f

    /**
     * Created lazily because field initialisers run in declaration order, and gestureListener is
     * only initialised further down. Deferring creation to the first touch means the listener
     * already exists when the detector is built.
     */
    private val gestureDetector by lazy { createGestureDetector(context, this) }

    /**
     * A 3dp dash followed by a 3dp gap, applied to the two edge lines in onDrawData.
     */
    private val dashPathEffect = DashPathEffect(
        floatArrayOf(3.dp, 3.dp), 0f
    )

    /**
     * Built here so an icon exists before binding. onBindAttach rebuilds all three icons with the
     * same arguments.
     */
    private var closeBitmap: Bitmap? = createIconBitmap(
        context = context,
        iconRes = R.drawable.vt_kline_interval_statistics_ic_close,
        sizePx = closeIconSize,
        rotation = null
    )
    private var leftChevronBitmap: Bitmap? = createIconBitmap(
        context = context,
        iconRes = R.drawable.vt_kline_interval_statistics_ic_chevron_left,
        sizePx = chevronSize,
        rotation = 0f
    )
    /**
     * Reuses the left-pointing drawable turned 180 degrees, so both handles come from one asset.
     */
    private var rightChevronBitmap: Bitmap? = createIconBitmap(
        context = context,
        iconRes = R.drawable.vt_kline_interval_statistics_ic_chevron_left,
        sizePx = chevronSize,
        rotation = 180f
    )

    /**
     * closeBounds is where the icon is drawn, and closeTouchBounds is the enlarged hit area. Both
     * are rewritten on each onDrawData, so they always describe the last drawn frame.
     */
    private val closeBounds = RectF()
    internal val closeTouchBounds = RectF()

    /**
     * Same pairing of drawn area and enlarged hit area for each handle. When the two hit areas
     * overlap, onDrawData splits them at their shared midpoint.
     */
    private val leftChevronBounds = RectF()
    internal val leftChevronTouchBounds = RectF()
    private val rightChevronBounds = RectF()
    internal val rightChevronTouchBounds = RectF()

    /**
     * Holds the band edges as screen x plus leftTime and rightTime. The timestamps are what
     * survive scrolling and zooming, and prepareDrawData recomputes the x values from them.
     */
    internal val rangeState = IntervalRangeState(this)
    /**
     * Copy of the chart's main data area with top forced to 0. It limits gestures and gives the
     * band its vertical extent.
     */
    private val mainDataBounds = RectF()
    /**
     * Integer copy of mainDataBounds, published as the system gesture exclusion area in onDraw.
     */
    private val clipRect = Rect()

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#332FA9B9")
    }
    /**
     * Used for the dashed edges and also passed to every drawBitmap call. onDrawData therefore
     * resets its width and alpha on each frame.
     */
    private val linePaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#2FA9B9")
    }
    /**
     * Fills the rounded box behind each chevron; handleStrokePaint outlines the same box.
     */
    private val handleFillPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#FFFFFF")
        style = Paint.Style.FILL
    }
    private val handleStrokePaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#CCCCCC")
        style = Paint.Style.STROKE
        strokeWidth = 1.dp
    }

    /**
     * 点击关闭按钮的监听
     */
    internal var cancelClickListener: (() -> Unit)? = null

    /**
     * 开始拖动时的监听
     */
    internal var startDragListener: (() -> Unit)? = null

    /**
     * 区间选中发生变化时的监听回调
     */
    private var intervalChangeListener: ((List<LineDataBean>) -> Unit)? = null

    /**
     * onTouchEvent reads the two handle flags on ACTION_UP or ACTION_CANCEL to snap the matching
     * edge, then clears all three flags.
     */
    internal var isDraggingRange = false
    internal var isDraggingLeftHandle = false
    internal var isDraggingRightHandle = false

    /**
     * 当前区间内的数据
     */
    private var dataList: List<LineDataBean> = listOf()

    /**
     * Wraps clipRect itself, so changing clipRect in place changes the excluded area without
     * building a new list.
     */
    private val systemExclusionRects = listOf(clipRect)

    /**
     * Registered on the chart in onBindAttach. It repeats that method's bounds setup so the
     * gesture area and band height follow chart layout changes, then redraws.
     */
    private val drawRectChangeListener: () -> Unit = {
        chartView?.let {
            // 初始化 mainDataBounds，用于手势计算边界
            mainDataBounds.set(it.mainDataBounds)
            // 统计框可以跨到子布局，但是手势范围仅在主图
            mainDataBounds.top = 0f
            // Kotlin's indexed-assignment form of Rect.set(left, top, right, bottom).
            clipRect[mainDataBounds.left.roundToInt(), mainDataBounds.top.roundToInt(), mainDataBounds.right.roundToInt()] =
                mainDataBounds.bottom.roundToInt()
            // 选区的上下边界与主图边界一致
            rangeState.top = mainDataBounds.top
            rangeState.bottom = mainDataBounds.bottom
            invalidate()
        }
    }

    /**
     * Receives this view; the lazily built detector forwards touch events to it.
     */
    private val gestureListener = StatisticsGestureListener(this)

    /**
     * 当前区间内的数据数量
     */
    val currentDataCount: Int
        get() = dataList.size

    /**
     * Runs when the view is bound to a chart. It rebuilds the three icons and seeds the gesture
     * area, the exclusion rectangle and the band's top and bottom from the chart's main data area.
     */
    override fun onBindAttach(view: TradingChartView) {
        super.onBindAttach(view)
        closeBitmap = createIconBitmap(
            context, R.drawable.vt_kline_interval_statistics_ic_close, closeIconSize, null
        )
        leftChevronBitmap = createIconBitmap(
            context,
            R.drawable.vt_kline_interval_statistics_ic_chevron_left,
            chevronSize,
            0f
        )
        rightChevronBitmap = createIconBitmap(
            context,
            R.drawable.vt_kline_interval_statistics_ic_chevron_left,
            chevronSize,
            180f
        )

        // 初始化 mainDataRect，用于手势计算边界
        mainDataBounds.set(view.mainDataBounds)
        // 统计框可以跨到子布局，但是手势范围仅在主图
        mainDataBounds.top = 0f
        clipRect[mainDataBounds.left.roundToInt(), mainDataBounds.top.roundToInt(), mainDataBounds.right.roundToInt()] =
            mainDataBounds.bottom.roundToInt()

        // 选区的上下边界与主图边界一致
        rangeState.top = mainDataBounds.top
        rangeState.bottom = mainDataBounds.bottom

        // Removing the listener before adding it keeps repeated binds from registering
        // drawRectChangeListener twice.
        view.removeOnDrawRectChangeListener(drawRectChangeListener)
        view.addOnDrawRectChangeListener(drawRectChangeListener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 设置系统手势排除区域，防止 Android 10+ 横向手势侧划拦截冲突
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Assigned again on each draw, from API 29 on, so the system picks up the current
            // clipRect values that the bounds listener changes in place.
            systemGestureExclusionRects = systemExclusionRects
        }
    }

    /**
     * Steps run in this order: fill, dashed edges, handles (which may shift when the band is
     * narrow), hit-area split, then close icon. The touch rectangles are set here, so hit tests
     * always match what was drawn.
     */
    override fun onDrawData(canvas: Canvas, view: TradingChartView) {
        // 处于不可见状态时不绘制
        if (visibility != View.VISIBLE) return
        // 区间不合法不绘制
        if (rangeState.left >= rangeState.right || rangeState.top >= rangeState.bottom) return

        // 绘制填充
        canvas.drawRect(
            rangeState.left, rangeState.top, rangeState.right, rangeState.bottom, fillPaint
        )

        // 绘制左右边框的虚线
        linePaint.pathEffect = dashPathEffect
        // Width and alpha are set each frame because the same paint is also used for bitmaps.
        linePaint.strokeWidth = 1.dp
        linePaint.alpha = 0xFF
        canvas.drawLine(
            rangeState.left, rangeState.top, rangeState.left, rangeState.bottom, linePaint
        )
        canvas.drawLine(
            rangeState.right, rangeState.top, rangeState.right, rangeState.bottom, linePaint
        )

        // 绘制左右拖动把手
        val handleRadius = 2.dp // 2dp
        // 计算垂直居中的 Y 坐标
        val centerY = ((rangeState.top + rangeState.bottom) * 0.5f)
        // 计算左右把手水平方向的位置，默认跟随边界
        var leftHandleCenterX = rangeState.left
        // By default the handles sit on the band edges.
        var rightHandleCenterX = rangeState.right
        // 计算中间位置
        val centerX = ((leftHandleCenterX + rightHandleCenterX) * 0.5f)

        // For a narrow band the handles sit side by side around the centre. Example: an 11dp
        // chevron on an 8dp band gives 4 < 5.5, so the handles centre at centerX − 5.5 and centerX
        // + 5.5 and meet at the middle instead of overlapping.
        leftChevronBitmap?.let { bitmap ->
            // 箭头一半的宽度
            val halfWidth = bitmap.width / 2f
            // 当选区宽度小于箭头的宽度时
            if ((rangeState.right - rangeState.left) / 2f < halfWidth) {
                // 把内容框放到中间位置
                leftHandleCenterX = centerX - halfWidth
                rightHandleCenterX = centerX + halfWidth
            }
            // 计算把手框的边界
            val handleLeft = leftHandleCenterX - bitmap.width / 2f
            val handleTop = centerY - bitmap.height / 2f
            val handleRight = leftHandleCenterX + bitmap.width / 2f
            val handleBottom = centerY + bitmap.height / 2f
            // 绘制背景
            val bgPadding = 2.dp // 边距
            // The box extends 2dp beyond the bitmap on every side and has 2dp corners.
            canvas.drawRoundRect(
                handleLeft - bgPadding,
                handleTop - bgPadding,
                handleRight + bgPadding,
                handleBottom + bgPadding,
                handleRadius,
                handleRadius,
                handleFillPaint
            )
            // 绘制边框
            canvas.drawRoundRect(
                handleLeft - bgPadding,
                handleTop - bgPadding,
                handleRight + bgPadding,
                handleBottom + bgPadding,
                handleRadius,
                handleRadius,
                handleStrokePaint
            )
            // 计算触摸边界
            val touchLeft = handleLeft - bitmap.width * touchScaleFactor
            // The hit area is measured from the bitmap box, not from the padded background.
            val touchTop = handleTop - bitmap.height * touchScaleFactor
            val touchRight = handleRight + bitmap.width * touchScaleFactor
            val touchBottom = handleBottom + bitmap.height * touchScaleFactor
            // 绘制箭头
            leftChevronBounds.set(handleLeft, handleTop, handleRight, handleBottom)
            leftChevronTouchBounds.set(touchLeft, touchTop, touchRight, touchBottom)
            canvas.drawBitmap(bitmap, leftChevronBounds.left, leftChevronBounds.top, linePaint)
        }

        // The left block already moves rightHandleCenterX for a narrow band. Repeating the check
        // here keeps the right handle placed correctly when the left bitmap is missing.
        rightChevronBitmap?.let { bitmap ->
            // 箭头一半的宽度
            val halfWidth = bitmap.width / 2f
            // 当选区宽度小于箭头的宽度时
            if ((rangeState.right - rangeState.left) / 2f < halfWidth) {
                // 把内容框放到中间位置
                rightHandleCenterX = centerX + halfWidth
            }
            // 计算把手框的边界
            val handleLeft = rightHandleCenterX - bitmap.width / 2f
            val handleTop = centerY - bitmap.height / 2f
            val handleRight = rightHandleCenterX + bitmap.width / 2f
            val handleBottom = centerY + bitmap.height / 2f
            // 绘制背景
            val bgPadding = 2.dp // 边距
            canvas.drawRoundRect(
                handleLeft - bgPadding,
                handleTop - bgPadding,
                handleRight + bgPadding,
                handleBottom + bgPadding,
                handleRadius,
                handleRadius,
                handleFillPaint
            )
            // 绘制边框
            canvas.drawRoundRect(
                handleLeft - bgPadding,
                handleTop - bgPadding,
                handleRight + bgPadding,
                handleBottom + bgPadding,
                handleRadius,
                handleRadius,
                handleStrokePaint
            )
            // 计算触摸边界
            val touchLeft = handleLeft - bitmap.width * touchScaleFactor
            val touchTop = handleTop - bitmap.height * touchScaleFactor
            val touchRight = handleRight + bitmap.width * touchScaleFactor
            val touchBottom = handleBottom + bitmap.height * touchScaleFactor
            // 绘制箭头
            rightChevronBounds.set(handleLeft, handleTop, handleRight, handleBottom)
            rightChevronTouchBounds.set(touchLeft, touchTop, touchRight, touchBottom)
            canvas.drawBitmap(bitmap, rightChevronBounds.left, rightChevronBounds.top, linePaint)
        }

        // 检查左右把手的触摸区域是否有交集
        if (RectF.intersects(leftChevronTouchBounds, rightChevronTouchBounds)) {
            // 计算中间位置
            val middleX = (leftChevronTouchBounds.right + rightChevronTouchBounds.left) * 0.5f
            // 从中间平分左右触摸区域
            leftChevronTouchBounds.right = middleX
            // Example: if the left hit area ends at 120 and the right one starts at 100, middleX
            // is 110. The left handle then owns touches up to 110 and the right handle owns
            // touches from 110.
            rightChevronTouchBounds.left = middleX
        }

        // 绘制关闭按钮
        closeBitmap?.let { bitmap ->
            // 获取选区的左右边界
            val left = rangeState.left
            val right = rangeState.right
            // 使用选区的顶部位置作为参考点
            val referenceTop = rangeState.top
            // 按钮放在选区顶部，留出边距
            val iconTop = referenceTop + handlePadding
            // The icon is pinned to the band top, offset down by handlePadding.
            val iconBottom = referenceTop + bitmap.height + handlePadding
            // 计算图标的左右位置
            val iconLeft: Float
            val iconRight: Float
            // 检查选区宽度是否足够容纳图标和边距
            val selectionWidth = rangeState.right - rangeState.left
            val iconWidth = bitmap.width.toFloat()
            // There are three placements. The icon goes inside at the right if the band is wider
            // than the icon plus two paddings (18dp for a 12dp icon). Otherwise it goes outside on
            // the left if it would cross the view's right edge, and outside on the right in every
            // other case. Example: a 10dp band whose right edge is 5dp from the view edge puts the
            // icon from left − 15dp to left − 3dp.
            if (selectionWidth > iconWidth + handlePadding * 2) {
                // 如果选区足够宽，图标放在选区内的右侧
                // 从右边界减去图标宽度和边距，得到图标的左边界
                iconLeft = right - bitmap.width - handlePadding
                // 从右边界减去边距，得到图标的右边界
                iconRight = right - handlePadding
            } else if (rangeState.right + bitmap.width + handlePadding > width) {
                // 如果右边界外放不下，则显示在左边界外
                iconLeft = left - handlePadding - bitmap.width
                iconRight = left - handlePadding
            } else {
                // 在右边界外显示图标
                iconLeft = right + handlePadding
                iconRight = right + bitmap.width + handlePadding
            }
            // 计算触摸区域
            val touchLeft = iconLeft - bitmap.width * touchScaleFactor
            val touchTop = iconTop - bitmap.height * touchScaleFactor
            val touchRight = iconRight + bitmap.width * touchScaleFactor
            val touchBottom = iconBottom + bitmap.height * touchScaleFactor
            // The drawn rectangle and its enlarged hit rectangle are both stored for touch
            // handling.
            closeBounds.set(iconLeft, iconTop, iconRight, iconBottom)
            closeTouchBounds.set(touchLeft, touchTop, touchRight, touchBottom)
            // 绘制关闭按钮
            canvas.drawBitmap(bitmap, closeBounds.left, closeBounds.top, linePaint)
        }
    }

    /**
     * Always returns the detector's result, and the end-of-gesture work below runs whether or not
     * the detector consumed the event.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 传递给 gesture detector 处理
        val consumed = gestureDetector.onTouchEvent(event)

        // 处理 ACTION_UP 和 ACTION_CANCEL 事件
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Snaps the dragged left edge to the x of the candle found under it. If no candle is
            // found, or its time cannot be mapped back to x, the edge keeps its dragged position
            // and leftTime is unchanged.
            if (isDraggingLeftHandle) {
                // 从屏幕坐标x借助 chartView 转成 LineDataBean
                val newDataBean = chartView?.findDataAtScreenX(rangeState.left)
                // 如果数据为null，则不处理
                newDataBean?.let {
                    // 记录之前的宽度
                    val previousWidth = rangeState.right - rangeState.left
                    // 更新坐标和数据，时间戳映射到屏幕点x
                    rangeState.left = rangeState.view.timestamp2screenPointX(it.time) ?: return@let
                    // The width from before the snap is passed to rangeState.adjustRange.
                    rangeState.leftTime = it.time
                    // 按之前的宽度调整坐标范围
                    rangeState.adjustRange(previousWidth)
                }
            }
            if (isDraggingRightHandle) {
                // 从屏幕坐标x借助 chartView 转成 LineDataBean
                val newDataBean = chartView?.findDataAtScreenX(rangeState.right)
                // 如果数据为null，则不处理
                newDataBean?.let {
                    // 记录之前的宽度
                    val previousWidth = rangeState.right - rangeState.left
                    // 更新坐标和数据，时间戳映射到屏幕点x
                    rangeState.right = rangeState.view.timestamp2screenPointX(it.time) ?: return@let
                    rangeState.rightTime = it.time
                    // 按之前的宽度调整坐标范围
                    rangeState.adjustRange(previousWidth)
                }
            }
            // Cleared only after the snap branches above, because those branches depend on the
            // flags.
            isDraggingRange = false
            isDraggingLeftHandle = false
            isDraggingRightHandle = false

            // Lets the parent intercept touches again once the gesture ends.
            parent.requestDisallowInterceptTouchEvent(false)

            // 从图表获取统计区间数据
            val statisticsData =
                chartView?.getDataRangeByScreenPoints(rangeState.left, rangeState.right) ?: listOf()
            // force = false lets updateStatisticsList skip the listener when the edges land on the
            // same candles.
            updateStatisticsList(statisticsData, force = false)
            invalidate()
        }

        return consumed
    }

    /**
     * Recomputes the band's screen x from the stored timestamps so the band follows scrolling and
     * zooming. It does nothing when the chart has no data or this view is hidden.
     */
    override fun prepareDrawData(view: TradingChartView) {
        if (view.chartDataList.isEmpty()) return
        if (visibility != View.VISIBLE) return

        // 映射 x 的边界值到屏幕坐标位置
        val viewWidth = view.width.toFloat()
        val candleScaledWidth = view.candleScaledWidth
        val candleSpaceScaledWidth = view.candleSpaceScaledWidth
        // −1 stands in when there is no first or last candle. Any timestamp that cannot be mapped
        // falls back to x = 0f.
        val firstTimestamp = view.firstDataBean?.time ?: -1
        val lastTimestamp = view.lastDataBean?.time ?: -1
        val firstScreenPointX = timestamp2screenPointX(firstTimestamp) ?: 0f
        val lastScreenPointX = timestamp2screenPointX(lastTimestamp) ?: 0f
        val screenPointLeftX = timestamp2screenPointX(rangeState.leftTime) ?: 0f
        val screenPointRightX = timestamp2screenPointX(rangeState.rightTime) ?: 0f

        // 同步到 RangeState
        val handleHalfWidth = chevronSize / 2f
        // Width from the previous frame's x values, captured before they are overwritten.
        val previousWidth = rangeState.right - rangeState.left
        rangeState.left = screenPointLeftX
        rangeState.right = screenPointRightX
        // 同步 candle 等
        rangeState.firstDataX = firstScreenPointX
        rangeState.lastDataX = lastScreenPointX
        // Horizontal distance from one candle to the next: candle width plus spacing.
        rangeState.candleStepWidth = candleScaledWidth + candleSpaceScaledWidth
        rangeState.handleHalfWidth = handleHalfWidth // 留边
        // With an 11dp chevron the limits are 5.5dp and the view width minus 5.5dp.
        rangeState.minX = 0f + handleHalfWidth // 边界检查
        rangeState.maxX = viewWidth - handleHalfWidth // 边界检查
        // 再次设置一遍坐标范围
        rangeState.adjustRange(previousWidth)

        // 相关数据也同步刷新一下
        val isRightAtLastData =
            chartView?.findDataAtScreenX(rangeState.right)?.time == chartView?.lastDataBean?.time
        val statisticsData =
            chartView?.getDataRangeByScreenPoints(rangeState.left, rangeState.right) ?: listOf()
        // force = true calls the listener on every prepare pass, even when the range has not
        // changed.
        updateStatisticsList(statisticsData, force = true)
    }

    fun setCancelClickListener(listener: () -> Unit) {
        cancelClickListener = listener
    }

    /**
     * Passing null removes the listener.
     */
    fun setOnIntervalStatisticsChangeListener(listener: ((List<LineDataBean>) -> Unit)?) {
        intervalChangeListener = listener
    }

    fun setOnStartDragEventListener(listener: () -> Unit) {
        startDragListener = listener
    }

    /**
     * 设置当前的统计数据
     */
    fun setStatisticsData(list: List<LineDataBean>) {
        // 点的数量至少要2个或以上才是区间
        if (list.size > 1) {
            // 设置可以显示出来
            visibility = View.VISIBLE
            // 取第一个点和最后一个点
            val firstDataBean = list.first()
            // Lists of 0 or 1 items change nothing, and only the first and last items are used.
            val lastDataBean = list.last()
            // 设置坐标范围，时间戳映射到屏幕点x
            rangeState.left = rangeState.view.timestamp2screenPointX(firstDataBean.time) ?: 0f
            rangeState.leftTime = firstDataBean.time
            // If a timestamp cannot be mapped, that edge becomes 0f. A right edge at 0 with a left
            // edge beyond it makes onDrawData skip drawing.
            rangeState.right = rangeState.view.timestamp2screenPointX(lastDataBean.time) ?: 0f
            rangeState.rightTime = lastDataBean.time
            // 通知图表刷新
            chartView?.invalidate()
        }
    }

    /**
     * Stores the list as the current range and notifies intervalChangeListener. With force false,
     * it may return without doing either.
     */
    private fun updateStatisticsList(list: List<LineDataBean>, force: Boolean) {
        if (!force) {
            val listLastTime: Long? = list.lastOrNull()?.time
            val chartViewLastTime: Long? = chartView?.lastDataBean?.time
            // 区间终点不是最新数据时，才检查是否需要刷新
            if (listLastTime != chartViewLastTime) {
                val dataListFirstTime: Long? = dataList.firstOrNull()?.time
                val newListFirstTime: Long? = list.firstOrNull()?.time
                // 如果区间的起点和终点都一样的话，不需要刷新
                if (dataListFirstTime == newListFirstTime && dataList.lastOrNull()?.time == list.lastOrNull()?.time) return
            }
        }
        // 保存更新过后的列表
        dataList = list
        intervalChangeListener?.invoke(list)
    }

    companion object {

        /**
         * Called only from the lazy gestureDetector, when gestureListener already exists.
         */
        private fun createGestureDetector(
            context: Context, view: ChartIntervalStatisticsView
        ) = GestureHelper(context, view.gestureListener)

        /**
         * 根据资源ID，创建指定大小和旋转角度的 Bitmap
         *
         * @param context 上下文
         * @param iconRes 图像的资源 ID
         * @param sizePx 图标的宽度（像素）
         * @param rotation 旋转角度，null表示不旋转
         * @return 处理后的 Bitmap，如果无法创建则返回 null
         */
        private fun createIconBitmap(
            context: Context, @DrawableRes iconRes: Int, sizePx: Float, rotation: Float?
        ): Bitmap? {
            // 获取图像并验证
            val drawable = ContextCompat.getDrawable(context, iconRes) ?: return null
            // Returns null if the drawable or its conversion fails. onDrawData then skips that
            // icon and leaves its rectangles at their previous values.
            val originalBitmap = drawable.toBitmap() ?: return null

            // 计算目标尺寸
            val targetSizePx = sizePx.roundToInt()

            // 计算缩放和变换矩阵
            val matrix = Matrix()
            val originalWidth = originalBitmap.width
            val originalHeight = originalBitmap.height
            val scaleX = targetSizePx.toFloat() / originalWidth
            // Height keeps the source aspect ratio. Example: a 24×24 source scaled to 33px gives
            // scaleX 1.375 and height 33.
            val targetHeightPx = (scaleX * originalHeight.toFloat()).roundToInt()

            // 应用缩放
            if (originalWidth != targetSizePx || originalHeight != targetHeightPx) {
                // Scaling is only set when the size differs; otherwise the matrix stays identity.
                matrix.setScale(scaleX, targetHeightPx / originalHeight.toFloat())
            }

            // 应用旋转（如果需要）
            rotation?.let { matrix.postRotate(it) }

            // 创建最终的 Bitmap
            return Bitmap.createBitmap(
                originalBitmap, 0, 0, originalWidth, originalHeight, matrix, true
            )
        }

    }

}
