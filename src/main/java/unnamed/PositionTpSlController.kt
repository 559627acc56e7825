/*
 * Draws take-profit and stop-loss lines for open positions over the main layer of a K-line chart
 * and lets the user select, drag or close them by touch. Callers pass items through setItems and
 * pass limits, formatter and precision through setters. setItems caches each line's pixel Y in
 * yPositions, which both draw and the hit tests read, so updateYPositions must run again whenever
 * the chart's price-to-pixel mapping changes. Touch works in two steps: a first tap on a line
 * marks it active, and a later down either starts a drag on that line or hits the close button
 * beside its price box. The flags active, dragging, selectedItem, startY and currentY are shared
 * between the touch handlers and draw, and results leave only through TpSlListener.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.view.MotionEvent
import com.quavalor.vau.trade.fragment.kchart.biz.BizInfoKLineView
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.ConfigUtils
import com.torrovo.kline.enums.TradingWay
import com.torrovo.ui.R
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import com.torrovo.kline.R as KlineR

/**
 * Side 1 is treated as take-profit and side 2 as stop-loss, matching getPositionLineFlags; any
 * other side is never drawn or hit.
 */
class PositionTpSlController(private val klineView: BizInfoKLineView) : ChartLayer2() {

    // 画笔 - 使用懒加载 + 从主题属性获取颜色
    private val upFillPaint by lazy {
        // upFillPaint and downFillPaint are single shared instances whose color getDefaultPaints
        // and resolveLinePaints overwrite on each call, so a returned fill paint holds the color
        // of the latest call only.
        Paint().apply {
            color = ColorResolver.getThemeColor(klineView.context, R.attr.updownUpFillPrimary)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * Shared by every connecting line; drawHorizontalLine sets its color and path effect before
     * each use, so no earlier setting carries over.
     */
    private val strokePaint by lazy {
        Paint().apply {
            strokeWidth = 1.dpToPx(klineView.context).toFloat()
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    private val downFillPaint by lazy {
        Paint().apply {
            color = ColorResolver.getThemeColor(klineView.context, R.attr.updownDownFillPrimary)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private val textPaint by lazy {
        Paint().apply {
            // 使用 content_primary 颜色用于文案
            color = ColorResolver.getThemeColor(klineView.context, R.attr.contentPrimary)
            textSize = 10.dpToPx(klineView.context).toFloat()
            typeface = Typeface.create("gilroy", Typeface.NORMAL)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Fills the amount box and idle price boxes so the chart behind them is hidden.
     */
    private val backgroundPaint by lazy {
        Paint().apply {
            // 使用 baseBg 颜色用于背景
            color = ColorResolver.getThemeColor(klineView.context, R.attr.baseBg)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * Draws text on filled boxes, so it uses the background color for contrast; it is also the
     * paint used to measure title and price widths in drawItem, isOnLine and isInsideHandle.
     */
    private val labelTextPaint by lazy {
        Paint().apply {
            // 使用 baseBg 颜色用于标签文字
            color = ColorResolver.getThemeColor(klineView.context, R.attr.baseBg)
            textSize = 10.dpToPx(klineView.context).toFloat()
            typeface = Typeface.create("gilroy", Typeface.NORMAL)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    // 数据
    private val items = mutableListOf<TpSlItem>()
    /**
     * Maps item id to the line's pixel Y, or to null when the price falls outside the drawable
     * band; a missing or null entry makes draw skip the item and makes the hit tests miss it.
     */
    private val yPositions = mutableMapOf<String, Float?>() // 缓存每行线的Y

    // 约束
    private var lowerLimit: Double? = null
    /**
     * Both limits are set through setLimits; resolveSide and resolveLinePaints compare the dragged
     * price against them, and onDragEnd receives them as they are.
     */
    private var upperLimit: Double? = null

    /**
     * Decimal places for prices in price boxes and in hit-test widths; item amounts are formatted
     * with 2 places.
     */
    private var precision: Int = 2

    // 盈亏格式化器
    private var valueFormatter: PriceFormatter? = null

    // 交互
    private var active = false
    /**
     * dragging is only set true from the active branch of handleDown, so it is never true while
     * active is false; resetDragState clears both together.
     */
    private var dragging = false
    private var selectedItem: TpSlItem? = null
    /**
     * startY is the line's cached Y when the touch began and currentY is the clamped finger Y;
     * their difference is the drag delta and the height of the shaded range.
     */
    private var startY = 0f
    private var currentY = 0f
    private var touchDownY = 0f

    private var listener: TpSlListener? = null

    /**
     * Merges a new list into the current one by id and then reprojects every line. With an active
     * or dragging line, the selection is dropped when the new list is empty, when the selected
     * item's price changed, or whenever resetOnUnchanged is true. Example: A active at 105 and the
     * new list has A at 110, so reset; A still at 105 with resetOnUnchanged false keeps the
     * selection, as does a selected id missing from a non-empty list.
     */
    fun setItems(
        newItems: List<TpSlItem>,
        resetOnUnchanged: Boolean,
    ) {
        val hadActiveLine = active || dragging
        val currentSelected = selectedItem
        val newSelected = newItems.firstOrNull { it.id == currentSelected?.id }
        val shouldReset = hadActiveLine &&
                (if (newItems.isNotEmpty()) {
                    (newSelected != null && currentSelected?.value != newSelected.value) ||
                            resetOnUnchanged
                } else {
                    true
                })

        if (shouldReset) {
            resetDragState()
        }

        // Ids are captured before any change, so removal, update and add all compare against the
        // list as it was on entry.
        val newIds = newItems.map { it.id }.toSet()
        val oldIds = items.map { it.id }.toSet()

        // Order matters: stale ids go first so updateItems walks only survivors, and new ids are
        // appended last so the update pass does not revisit them.
        removeItems(oldIds, newIds)
        updateItems(newItems)
        addMissingItems(newItems, oldIds)
        // Without a chart view the Y cache keeps its old entries and new items get none, so new
        // lines stay hidden until updateYPositions runs.
        klineView.chartView?.let { updateYPositions(it) }
        klineView.localInvalidate()
    }

    /**
     * Drops each item whose id is in oldIds but not in newIds, together with its cached Y; ids
     * found only in newIds are ignored here.
     */
    fun removeItems(
        oldIds: Set<String>,
        newIds: Set<String>,
    ) {
        val toRemove = oldIds.subtract(newIds)
        if (toRemove.isNotEmpty()) {
            for (id in toRemove) {
                items.removeAll { it.id == id }
                yPositions.remove(id)
            }
        }
    }

    /**
     * Appends copies of items whose id was not present before, in the order of newItems; because
     * only oldIds is checked, a new id repeated in newItems is appended once per occurrence.
     */
    fun addMissingItems(
        newItems: List<TpSlItem>,
        oldIds: Set<String>,
    ) {
        for (newItem in newItems) {
            if (newItem.id !in oldIds) {
                val created = TpSlItem(
                    newItem.id,
                    newItem.value,
                    newItem.amount,
                    newItem.side,
                    newItem.positionAvgPrice,
                    newItem.tradeWay,
                )
                items.add(created)
            }
        }
    }

    /**
     * Replaces each existing item whose incoming version differs by equality with a copy, keeping
     * its list position; items absent from newItems are left untouched. The cached Y is dropped
     * only when the price changed, since amount or side changes do not move the line.
     */
    fun updateItems(newItems: List<TpSlItem>) {
        val newItemsMap = newItems.associateBy { it.id }

        for (i in items.indices) {
            val current = items[i]
            val newItem = newItemsMap[current.id]
            if (newItem != null && current != newItem) {
                val oldValue = current.value
                items[i] = TpSlItem(
                    newItem.id,
                    newItem.value,
                    newItem.amount,
                    newItem.side,
                    newItem.positionAvgPrice,
                    newItem.tradeWay,
                )
                if (oldValue != newItem.value) {
                    yPositions.remove(current.id)
                }
            }
        }
    }

    /**
     * Only stores the limits and redraws; side and colors of a dragged label pick them up on the
     * next draw.
     */
    fun setLimits(
        lower: Double?,
        upper: Double?,
    ) {
        lowerLimit = lower
        upperLimit = upper
        klineView.localInvalidate()
    }

    fun setListener(l: TpSlListener?) {
        listener = l
    }

    fun setValueFormatter(formatter: PriceFormatter?) {
        valueFormatter = formatter
        klineView.localInvalidate()
    }

    fun setPrecision(value: Int) {
        precision = value
        klineView.localInvalidate()
    }

    /**
     * Returns false, so the event passes on, when position touch is off, when both line kinds are
     * hidden, when there are no items, or while the chart shows its highlight; a missing config
     * counts as enabled.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        val touchEnabled = klineView.chartView?.configs?.bizConfig?.enablePositionTpSlTouch ?: true
        if (!touchEnabled) return false
        val (enableTp, enableSl) = getPositionLineFlags()
        if (!enableTp && !enableSl) return false
        if (items.isEmpty()) return false
        if (klineView.isHighlightingVisible) return false

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> handleDown(event)
            MotionEvent.ACTION_MOVE -> handleMove(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Up or cancel first gives interception back to the parent, which a drag start had
                // turned off, and then finishes the drag.
                klineView.parent.requestDisallowInterceptTouchEvent(false)
                handleUp(event)
            }

            else -> false
        }
    }

    /**
     * With no active line, a hit on an enabled line only selects it and fires onActivate; dragging
     * needs a further down on the same line. With an active line, the close button is tested
     * before the line, so a tap on the button never starts a drag, and a tap anywhere else clears
     * the selection but still consumes the event.
     */
    private fun handleDown(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        if (active) {
            val enabled = selectedItem?.let { isSideEnabled(it.side) } ?: true
            if (!enabled) {
                resetDragState()
                klineView.invalidate()
                return false
            }
            // 检查是否点击在关闭按钮上
            if (!dragging && selectedItem != null && isInsideHandle(x, y, selectedItem!!)) {
                // 触发关闭事件
                selectedItem?.let {
                    listener?.onCloseClick(it)
                }
                // 调用 listener 后，无论结果如何都清除拖动状态
                resetDragState()
                klineView.invalidate()
                return true
            }
            // 如果点击的是线
            if (selectedItem != null && isOnLine(x, y, selectedItem!!)) {
                // Keeps the parent from intercepting the following moves, so a scrolling container
                // cannot take over the drag.
                klineView.parent.requestDisallowInterceptTouchEvent(true)
                dragging = true
                // The drag starts from the line's cached Y rather than the finger, so delta and
                // the shaded range are measured from the line itself; the finger Y is used only
                // when no Y is cached.
                startY = yPositions[selectedItem?.id] ?: y
                currentY = startY
                // 通知开始拖动
                selectedItem?.let { listener?.onDragStart(it) }
                klineView.invalidate()
                return true
            } else {
                resetDragState()
                klineView.invalidate()

                // 消耗这次事件
                return true
            }
        } else {
            // 查找命中的线
            val item = findItemAt(x, y)
            if (item != null) {
                val enabled = isSideEnabled(item.side)
                if (!enabled) return false
                // currentY starts on the line so that draw places the activated label exactly over
                // it before any drag.
                startY = yPositions[item.id] ?: y
                currentY = startY
                touchDownY = y
                selectedItem = item
                active = true
                dragging = false
                klineView.invalidate()
                // 通知选中
                listener?.onActivate()
                return true
            }
            return false
        }
    }

    /**
     * Moves are ignored until a drag has begun. The finger Y is clamped to the main layer, inset
     * by half a label height plus 2dp at the top, so the dragged label stays inside the chart;
     * onDragMove gets the pixel offset from startY, negative when moving up.
     */
    private fun handleMove(event: MotionEvent): Boolean {
        if (!dragging) return false
        if (selectedItem == null) return false
        val enabled = selectedItem?.let { isSideEnabled(it.side) } ?: true
        if (!enabled) {
            resetDragState()
            klineView.invalidate()
            return false
        }

        val y = event.y
        val chartView = klineView.chartView ?: return false
        val bounds = chartView.mainLayerBoundsWithoutDate
        // Worked number: at density 3, 15dp is 45px and r is 22.5, so with the layer top at 0 the
        // drag stays between 28.5 and the bottom minus 22.5.
        val r = 15.dpToPx(klineView.context) / 2f
        val minY = bounds.top + r + 2.dpToPx(klineView.context)
        val maxY = bounds.bottom - r

        currentY = y.coerceIn(minY, maxY)

        val delta = currentY - startY

        selectedItem?.let { listener?.onDragMove(it, delta) }

        klineView.invalidate()
        return true
    }

    /**
     * Only a drag produces a result. The last clamped Y is turned into a price, or the item's own
     * price is used without a chart view, and onDragEnd receives it with the current limits. A
     * down and up on an active line with no move still reports the line's own Y converted back to
     * a price.
     */
    private fun handleUp(event: MotionEvent): Boolean {
        if (!dragging) return false
        val item = selectedItem ?: return false
        val enabled = isSideEnabled(item.side)
        if (!enabled) {
            resetDragState()
            klineView.invalidate()
            return false
        }

        // 使用松手时的实际手指位置
        val upY = currentY

        val chartView = klineView.chartView
        val newVal = if (chartView != null) {
            chartView.convertPointYToValue(upY)
        } else {
            item.value
        }

        listener?.onDragEnd(item, newVal, lowerLimit, upperLimit)

        resetDragState()
        klineView.invalidate()
        return true
    }

    /**
     * Clears the selection and all drag coordinates together; it does not redraw, so callers
     * invalidate afterwards.
     */
    private fun resetDragState() {
        dragging = false
        active = false
        selectedItem = null
        startY = 0f
        touchDownY = 0f
        currentY = 0f
    }

    /**
     * Projects each item's price to a pixel Y and keeps it only when it lies at least half a label
     * height inside the layer, with one extra pixel allowed at the bottom; otherwise it stores
     * null so the label is not cut off at the edge. Example: with top 0, bottom 600 and r 22.5, a
     * price at Y 10 is stored as null and one at Y 300 is kept.
     */
    fun updateYPositions(chartView: TradingChartView) {
        val bounds = chartView.mainLayerBoundsWithoutDate
        val r = 15.dpToPx(klineView.context) / 2f
        val top = bounds.top + r
        val bottom = bounds.bottom - r
        for (item in items) {
            val y = chartView.convertValueToPointY(item.value)
            val offset = if (y >= top && y <= bottom + 1) y else null
            if (offset == null) {
                yPositions[item.id] = null
            } else {
                yPositions[item.id] = y
            }
        }
        klineView.localInvalidate()
    }

    /**
     * Public counterpart of resetDragState that also schedules a redraw.
     */
    fun clearDragState() {
        resetDragState()
        klineView.localInvalidate()
    }

    /**
     * Paints in three passes: the shaded drag range underneath, then every enabled line at its
     * cached Y, then the selected line again at currentY so it sits on top. While dragged, the
     * selected item is therefore also drawn at its original position in the middle pass. Items
     * without a cached Y are skipped, and an exception while drawing is logged instead of thrown.
     */
    fun draw(
        canvas: Canvas,
        width: Int,
        height: Int,
    ) {
        if (items.isEmpty()) return
        try {
            val margin = 4.dpToPx(klineView.context).toFloat()
            val itemHeight = 15.dpToPx(klineView.context).toFloat()

            if (dragging && selectedItem != null) {
                drawSelectionRange(canvas, width, itemHeight)
            }

            for (item in items) {
                val y = yPositions[item.id] ?: continue
                if (!isSideEnabled(item.side)) continue
                drawItem(canvas, item, y, width, itemHeight, margin)
            }

            // 绘制用户正在操作的选中矩形（置于最上层）
            if (active || dragging) {
                // These early returns end draw, which only skips the top pass because it is the
                // last step.
                val activeSelected = selectedItem ?: return
                if (!isSideEnabled(activeSelected.side)) return
                val y = currentY
                // During a drag the label shows the price under the finger; when only activated it
                // shows the stored price.
                val displayValue = if (dragging) {
                    // 动态计算并显示实时盈亏
                    klineView.chartView?.convertPointYToValue(currentY) ?: activeSelected.value
                } else {
                    activeSelected.value
                }
                // 激活状态：显示盈亏或价格 + 关闭按钮
                drawItem(
                    canvas,
                    activeSelected,
                    y,
                    width,
                    itemHeight,
                    margin,
                    true,
                    displayValue,
                    true,
                )
            }
        } catch (e: Exception) {
            e.logThrowable()
        }
    }

    fun isSideEnabled(side: Int): Boolean {
        val (enableTp, enableSl) = getPositionLineFlags()
        return when (side) {
            1 -> enableTp
            2 -> enableSl
            else -> false
        }
    }

    /**
     * Shades the full-width band between the line's start Y and the finger, tinted by whether the
     * current position crosses the limit.
     */
    private fun drawSelectionRange(
        canvas: Canvas,
        width: Int,
        height: Float,
    ) {
        val selected = selectedItem ?: return
        val chartView = klineView.chartView ?: return

        val minY = min(startY, currentY)
        val maxY = max(startY, currentY)

        val (lineFill, _) = resolveLinePaints(currentY)
        val strokeColor = lineFill.color
        // 与 setAlpha(25) 等价
        val fillColor = (strokeColor and 0x00FFFFFF) or 0x19000000

        val fillPaint = Paint().apply {
            color = fillColor
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        val rect = RectF(0f, minY, width.toFloat(), maxY)
        canvas.drawRect(rect, fillPaint)
    }

    /**
     * Lays out one label row: a side box at the left margin, the amount or live profit box right
     * after it, the price box right-aligned at width minus margin, an optional close button left
     * of the price box, and a connecting line between them. Each box is its text width plus 3dp
     * padding per side, centered on y. For the dragged item, side text and colors follow the
     * finger through resolveSide and resolveLinePaints; otherwise item.side decides.
     */
    fun drawItem(
        canvas: Canvas,
        item: TpSlItem,
        y: Float,
        width: Int,
        height: Float,
        margin: Float,
        isActive: Boolean = false,
        customValue: Double? = null,
        showActionButtons: Boolean = false,
    ) {
        // 使用自定义值（用于动态计算盈亏）或原始值
        val displayValue = customValue ?: item.value
        // 动态判断 side：激活且拖动时按当前位置，否则使用 item.side
        val effectiveSide = if (isActive && dragging) resolveSide(y) else item.side
        val titleText = TpSlItem.getSideText(effectiveSide)
        val valueF = customValue ?: item.value
        val valueText = formatPrice(valueF, precision)

        val pnlOrHoldText = if (dragging && isActive) {
            // 拖动中显示实时盈亏
            formatPnl(item.amount, displayValue, item.positionAvgPrice, item.tradeWay)
        } else {
            // 静止/激活但未拖动显示持仓量
            val holdUnit = klineView.context.getString(KlineR.string.vt_chart_holding_unit)
            "${formatPrice(item.amount, 2)} $holdUnit"
        }

        val gap = 2.dpToPx(klineView.context).toFloat()
        val pad = 3.dpToPx(klineView.context).toFloat()

        val titleW = measureText(titleText, labelTextPaint) + pad * 2
        val pnlOrHoldW = measureText(pnlOrHoldText, textPaint) + pad * 2
        val valueW = measureText(valueText, labelTextPaint) + pad * 2

        val (fillPaint, borderPaint) = if (isActive && dragging) {
            // 拖动时根据实时位置判断颜色
            resolveLinePaints(y)
        } else {
            // 否则按 item.side 取默认颜色
            getDefaultPaints(item.side)
        }
        // Action buttons need both the flag and an active call, which only the top pass in draw
        // passes.
        val nthIsActive = showActionButtons && isActive

        val top = y - height / 2

        drawSideBox(
            canvas,
            item,
            margin,
            top,
            titleW,
            height,
            fillPaint,
            borderPaint,
            gap,
            effectiveSide
        )

        val pnlOrHoldLeft = margin + titleW

        drawLabel(
            canvas,
            item,
            pnlOrHoldLeft,
            top,
            pnlOrHoldW,
            height,
            borderPaint,
            gap,
            dragging && isActive,
            displayValue,
        )

        val valueLeft = width - margin - valueW
        // The close button appears for an activated line that is not being dragged, which is the
        // state isInsideHandle tests taps against.
        val shouldShowButton = nthIsActive && !dragging
        val closeBtnEndX = drawValueBox(
            canvas,
            item,
            valueLeft,
            top,
            valueW,
            height,
            borderPaint,
            gap,
            nthIsActive,
            customValue,
            shouldShowButton // 仅非拖动状态显示关闭按钮
        )

        // 绘制连接三个区域的丝线（从盈亏区域右侧到关闭按钮左侧，避开按钮区域）
        drawHorizontalLine(
            canvas,
            pnlOrHoldLeft + pnlOrHoldW,
            closeBtnEndX ?: valueLeft,
            y,
            fillPaint.color,
            nthIsActive
        )
    }

    /**
     * Solid for the active line and dashed, with 5px dashes and 5px gaps, otherwise.
     */
    private fun drawHorizontalLine(
        canvas: Canvas,
        startX: Float,
        endX: Float,
        y: Float,
        color: Int,
        isActive: Boolean,
    ) {
        strokePaint.color = color
        strokePaint.pathEffect = if (isActive) null else DashPathEffect(floatArrayOf(5f, 5f), 0f)
        canvas.drawLine(startX, y, endX, y, strokePaint)
    }

    /**
     * Rounds only the two left corners, by the 2dp gap value, so the box joins flush with the
     * amount box to its right; fill is drawn before the stroke so the border stays visible.
     */
    fun drawSideBox(
        canvas: Canvas,
        item: TpSlItem,
        left: Float,
        top: Float,
        boxW: Float,
        boxH: Float,
        fillPaint: Paint,
        strokePaint: Paint,
        g: Float,
        side: Int,
    ) {
        val rect = RectF(left, top, left + boxW, top + boxH)
        val r = g // 圆角半径

        val leftRadii = floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r)

        val p1 = Path().apply {
            addRoundRect(rect, leftRadii, Path.Direction.CW)
        }
        canvas.drawPath(p1, fillPaint)
        canvas.drawPath(p1, strokePaint)

        val ux = rect.centerX()
        // Shifts the baseline so the text's middle sits on the box center; ascent is negative, so
        // subtracting half of descent plus ascent lowers the baseline.
        val vy = rect.centerY() - (labelTextPaint.descent() + labelTextPaint.ascent()) / 2
        canvas.drawText(TpSlItem.getSideText(side), ux, vy, labelTextPaint)
    }

    /**
     * Draws the box right of the side box with only its right corners rounded, on the background
     * color with the line's border. While dragging it shows the live profit colored by sign;
     * otherwise it shows the held amount in the theme text color.
     */
    fun drawLabel(
        canvas: Canvas,
        item: TpSlItem,
        left: Float,
        top: Float,
        boxW: Float,
        boxH: Float,
        borderPaint: Paint,
        g: Float,
        isActive: Boolean,
        customValue: Double?,
    ) {
        val rect = RectF(left, top, left + boxW, top + boxH)
        val tl = 0f
        val tr = g
        val br = g
        val bl = 0f
        val radii = floatArrayOf(
            tl,
            tl,
            tr,
            tr,
            br,
            br,
            bl,
            bl
        )
        val path = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }
        // 用 baseBg 背景填充
        canvas.drawPath(path, backgroundPaint)
        canvas.drawPath(path, borderPaint)
        val cy = rect.centerY()
        val vy = cy - (textPaint.descent() + textPaint.ascent()) / 2
        // 计算并显示浮动盈亏
        val displayText: String
        val paintToUse: Paint
        if (isActive && customValue != null) {
            // 始终显示浮动盈亏（数字 + 货币符号）
            displayText = formatPnl(item.amount, customValue, item.positionAvgPrice, item.tradeWay)
            // 根据正负确定颜色
            val pnl = if (item.tradeWay == TradingWay.BUY) {
                item.amount * (customValue - item.positionAvgPrice)
            } else {
                item.amount * (item.positionAvgPrice - customValue)
            }
            val cv = klineView.chartView
            val upColor = cv?.configs?.riseColor
            val dnColor = cv?.configs?.downColor
            paintToUse = if (pnl >= 0) {
                Paint().apply {
                    color = upColor ?: ColorResolver.getThemeColor(klineView.context, R.attr.updownUpFillPrimary)
                    textSize = textPaint.textSize
                    typeface = textPaint.typeface
                    isAntiAlias = true
                    textAlign = Paint.Align.CENTER
                }
            } else {
                Paint().apply {
                    color = dnColor ?: ColorResolver.getThemeColor(klineView.context, R.attr.updownDownFillPrimary)
                    textSize = textPaint.textSize
                    typeface = textPaint.typeface
                    isAntiAlias = true
                    textAlign = Paint.Align.CENTER
                }
            }
        } else {
            // 默认显示持仓量
            displayText = run {
                val holdUnit = klineView.context.getString(KlineR.string.vt_chart_holding_unit)
                "${formatPrice(item.amount, 2)} $holdUnit"
            }
            paintToUse = textPaint
        }
        canvas.drawText(displayText, rect.centerX(), vy, paintToUse)
    }

    /**
     * Returns the close button's left edge when one is drawn, else null, so the connecting line
     * can stop before it. Idle boxes are outlined on the background with the price in the border
     * color; active boxes are filled with the border color and the price is drawn in the
     * background color.
     */
    fun drawValueBox(
        canvas: Canvas,
        item: TpSlItem,
        left: Float,
        top: Float,
        boxW: Float,
        boxH: Float,
        borderPaint: Paint,
        g: Float,
        isActive: Boolean,
        customValue: Double?,
        showActionButtons: Boolean,
    ): Float? {
        val displayValue = customValue ?: item.value
        val rect = RectF(left, top, left + boxW, top + boxH)
        val r = g
        var closeBtnEndX: Float? = null
        if (!isActive) {
            canvas.drawRoundRect(rect, r, r, backgroundPaint)
            canvas.drawRoundRect(rect, r, r, borderPaint)
            val p = Paint().apply {
                color = borderPaint.color
                textSize = labelTextPaint.textSize
                typeface = labelTextPaint.typeface
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
            }
            val vy = rect.centerY() - (p.descent() + p.ascent()) / 2
            canvas.drawText(formatPrice(displayValue, precision), rect.centerX(), vy, p)
            return null
        }

        if (showActionButtons) {
            val circleGap = 4.dpToPx(klineView.context).toFloat()
            // The button radius is 40% of the box height and its right edge sits 4dp left of the
            // price box; isInsideHandle repeats this geometry for its hit test.
            val circleRadius = boxH * 0.4f
            val closeBtnCenterX = left - circleGap - circleRadius
            val closeBtnCenterY = rect.centerY()
            closeBtnEndX = drawCloseButton(canvas, closeBtnCenterX, closeBtnCenterY, circleRadius)
        }
        val fillPaint = Paint().apply {
            color = borderPaint.color
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        canvas.drawRoundRect(rect, r, r, fillPaint)
        canvas.drawRoundRect(rect, r, r, borderPaint)
        val p = Paint().apply {
            color = ColorResolver.getThemeColor(klineView.context, R.attr.baseBg)
            textSize = labelTextPaint.textSize
            typeface = labelTextPaint.typeface
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
        val cy = rect.centerY()
        val vy = cy - (p.descent() + p.ascent()) / 2
        canvas.drawText(formatPrice(displayValue, precision), rect.centerX(), vy, p)
        return closeBtnEndX
    }

    /**
     * Draws a filled circle with an X whose arms reach 40% of the radius from the center along
     * each axis, and returns the circle's left edge.
     */
    fun drawCloseButton(canvas: Canvas, cx: Float, cy: Float, r: Float): Float {
        // 绘制背景圆（使用contentPrimary颜色）
        val bgPaint = Paint().apply {
            color = ColorResolver.getThemeColor(klineView.context, R.attr.contentPrimary)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        canvas.drawCircle(cx, cy, r, bgPaint)
        // 绘制 X 号（使用baseBg颜色，较细的线宽）
        val xPaint = Paint().apply {
            color = ColorResolver.getThemeColor(klineView.context, R.attr.baseBg)
            strokeWidth = 1f * klineView.context.resources.displayMetrics.density // 细线
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
        // 缩短 X 号的长度至圆半径的 40%
        val xSize = r * 0.4f
        val left = cx - xSize
        val top = cy - xSize
        val right = cx + xSize
        val bottom = cy + xSize
        canvas.drawLine(left, top, right, bottom, xPaint)
        canvas.drawLine(left, bottom, right, top, xPaint)
        return cx - r
    }

    /**
     * Returns the first enabled item in list order whose band holds the point, so overlapping
     * lines resolve to the earlier item.
     */
    fun findItemAt(x: Float, y: Float): TpSlItem? {
        for (item in items) {
            if (isSideEnabled(item.side) && isOnLine(x, y, item)) return item
        }
        return null
    }

    /**
     * Accepts points within half a label height of the cached line Y and between the side margins;
     * the price width is subtracted and then added back, so the right bound is width minus margin.
     * Example: width 1080 and margin 12 accept x from 12 to 1068.
     */
    fun isOnLine(x: Float, y: Float, item: TpSlItem): Boolean {
        val lineY = yPositions[item.id] ?: return false
        val h = 15.dpToPx(klineView.context).toFloat()
        var maxY = lineY + h / 2f
        if (y < lineY - h / 2f || y > maxY) return false

        val width = klineView.width
        val margin = 4.dpToPx(klineView.context).toFloat()
        val g = 3.dpToPx(klineView.context).toFloat()
        val valueText = "${formatPrice(item.value, precision)}"
        val multiple = measureText(valueText, labelTextPaint) + g * 2

        val minX = margin
        val maxX = width - margin - multiple + multiple
        if (x < minX || x > maxX) {
            return false
        }
        return true
    }

    /**
     * Rebuilds the close button from the stored price width: its center lies 4dp plus one radius
     * left of the price box, its radius is 40% of the 15dp height, and its center Y is the cached
     * line Y. This matches the drawn button while a line is activated and not dragged, when the
     * box shows item.value and currentY equals the cached Y.
     */
    fun isInsideHandle(x: Float, y: Float, item: TpSlItem): Boolean {
        val lineY = yPositions[item.id] ?: return false
        val margin = 4.dpToPx(klineView.context).toFloat()
        val h = 15.dpToPx(klineView.context).toFloat()
        val width = klineView.width
        val valueText = formatPrice(item.value, precision)
        val g = 3.dpToPx(klineView.context).toFloat()
        val multiple = measureText(valueText, labelTextPaint) + g * 2

        val left = width - margin - multiple
        val gap = 4.dpToPx(klineView.context).toFloat()
        val circleGap = h * 0.4f
        val closeBtnCenterX = left - gap - circleGap

        val x0 = x - closeBtnCenterX
        val y0 = y - lineY
        val dist = sqrt(x0 * x0 + y0 * y0)
        return dist <= circleGap
    }

    /**
     * Colors a dragged line by the finger position: for BUY, a price at or above upper counts as
     * crossing and gets the rise color; for any other trading way, a price at or below lower does.
     * A missing chart, limit, selection or trading way falls back to the side 1 paints. The fill
     * is a shared paint that gets recolored, while the stroke is new on each call.
     */
    fun resolveLinePaints(y: Float): Pair<Paint, Paint> {
        val chartView = klineView.chartView ?: return getDefaultPaints(1)
        val lower = lowerLimit ?: return getDefaultPaints(1)
        val upper = upperLimit ?: return getDefaultPaints(1)
        val item = selectedItem ?: return getDefaultPaints(1)
        val tradeWay = item.tradeWay ?: return getDefaultPaints(1)

        val value = chartView.convertPointYToValue(y)
        val exceeds = if (tradeWay == TradingWay.BUY) value >= upper else value <= lower

        val upColor = chartView.configs?.riseColor
        val dnColor = chartView.configs?.downColor

        val fill: Paint = if (exceeds) {
            upFillPaint.apply {
                color = upColor ?: ColorResolver.getThemeColor(klineView.context, R.attr.updownUpFillPrimary)
            }
        } else {
            downFillPaint.apply {
                color = dnColor ?: ColorResolver.getThemeColor(klineView.context, R.attr.updownDownFillPrimary)
            }
        }

        val stroke = Paint().apply {
            color = if (exceeds) {
                upColor ?: ColorResolver.getThemeColor(klineView.context, R.attr.updownUpFillPrimary)
            } else {
                dnColor ?: ColorResolver.getThemeColor(klineView.context, R.attr.updownDownFillPrimary)
            }
            strokeWidth = klineView.context.resources.displayMetrics.density * 1f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        return fill to stroke
    }

    /**
     * Uses the same crossing test as resolveLinePaints, returning 1 when crossed and 2 otherwise,
     * so title and color of a dragged label agree. Example: BUY with upper 110 dragged to 112
     * gives 1; dragged to 108 gives 2.
     */
    fun resolveSide(y: Float): Int {
        val chartView = klineView.chartView ?: return 1
        val lower = lowerLimit ?: return 1
        val upper = upperLimit ?: return 1
        val item = selectedItem ?: return 1
        val tradeWay = item.tradeWay ?: return 1
        val value = chartView.convertPointYToValue(y)
        val exceeds = if (tradeWay == TradingWay.BUY) value >= upper else value <= lower
        return if (exceeds) 1 else 2
    }

    // 是否正在拖动
    fun isDragging(): Boolean = dragging

    // 是否有任何可展示的止盈止损标签项
    fun hasItems(): Boolean = items.isNotEmpty()

    /**
     * Side 1 gets the rise color and any other value the down color, preferring chart config
     * colors over theme attributes; like resolveLinePaints it recolors the shared fill paint.
     */
    fun getDefaultPaints(side: Int): Pair<Paint, Paint> {
        val chart = klineView.chartView
        val cfgRise = chart?.configs?.riseColor
        val cfgDown = chart?.configs?.downColor
        val fill = when (side) {
            1 -> upFillPaint.apply {
                color = cfgRise ?: ColorResolver.getThemeColor(klineView.context, R.attr.updownUpFillPrimary)
            }

            else -> downFillPaint.apply {
                color = cfgDown ?: ColorResolver.getThemeColor(klineView.context, R.attr.updownDownFillPrimary)
            }
        }
        val stroke = Paint().apply {
            color =
                if (side == 1) {
                    cfgRise ?: ColorResolver.getThemeColor(klineView.context, R.attr.updownUpFillPrimary)
                } else {
                    cfgDown ?: ColorResolver.getThemeColor(klineView.context, R.attr.updownDownFillPrimary)
                }
            strokeWidth = klineView.context.resources.displayMetrics.density * 1f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        return fill to stroke
    }

    /**
     * Returns take-profit visibility first, then stop-loss; each missing setting, including a
     * missing chart view, defaults to true.
     */
    fun getPositionLineFlags(): Pair<Boolean, Boolean> {
        val bizConfig = klineView.chartView?.configs?.bizConfig
        val enableTp = bizConfig?.enablePositionTpLine ?: true
        val enableSl = bizConfig?.enablePositionSlLine ?: true
        return enableTp to enableSl
    }

    /**
     * Truncates toward zero, so at density 2.75 a value of 15dp gives 41px rather than 41.25.
     */
    private fun Int.dpToPx(
        context: Context,
    ): Int {
        return (this * context.resources.displayMetrics.density).toInt()
    }

    private fun measureText(
        text: String,
        paint: Paint,
    ): Float {
        return paint.measureText(text)
    }

    /**
     * Passes FLOOR rounding to ConfigUtils.format along with the requested number of decimals.
     */
    private fun formatPrice(value: Double, precision: Int): String {
        return ConfigUtils.format(value, precision, RoundingMode.FLOOR)
    }

    /**
     * 动态计算浮动盈亏并格式化展示
     * - 去掉千分符 "," 及货币符号后解析数值判断正负
     * - 若结果为 0，显示 '0.00' + 货币代码
     * - 若结果为正值，在前面拼接 '+'
     */
    fun formatPnl(amount: Double, currentValue: Double, avgPrice: Double, tradeWay: TradingWay?): String {
        // Without a formatter or trading way no profit is computed, and zero with the currency
        // code is shown.
        if (valueFormatter == null || tradeWay == null) {
            return "0.00 ${getCurrencyCode()}"
        }
        val result = valueFormatter?.formatProfit(avgPrice, amount, tradeWay, currentValue) ?: ""
        if (result.isEmpty() || result == "0" || result == "0.00") {
            return "0.00 ${getCurrencyCode()}"
        }
        // Example: a formatter result of "1,234.50" parses to 1234.5 and is returned as
        // "+1,234.50" plus the code, "-12.30" keeps its own sign, and text that does not parse
        // after stripping counts as zero.
        val numeric = result
            .replace(",", "")
            .replace("$", "")
            .replace("¥", "")
            .replace("€", "")
            .trim()
        val value = numeric.toDoubleOrNull() ?: 0.0
        return when {
            value > 0 -> if (result.startsWith("+")) "$result ${getCurrencyCode()}" else "+$result ${getCurrencyCode()}"
            value < 0 -> "$result ${getCurrencyCode()}"
            else -> "0.00 ${getCurrencyCode()}"
        }
    }

    /**
     * Falls back to USD when the session has no currency type.
     */
    private fun getCurrencyCode(): String = UserSession.getCurrencyType() ?: "USD"
}
