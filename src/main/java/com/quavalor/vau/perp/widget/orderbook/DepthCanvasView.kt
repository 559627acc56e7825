/*
 * Draws an order book's sell rows, a last-price and mark-price block, and buy rows onto one
 * canvas, and maps taps back to those regions. Callers push data with
 * submitSellRows/submitBuyRows, setLastPrice, setMarkPrice and setLayoutGeometry. After the row
 * submits, commitBarAnimation animates the depth bars from their current values to the new
 * targets. setLayoutGeometry and onSizeChanged call recompute to derive the Y slices, and onDraw,
 * hitTest and rowBounds all read those slices, so they must agree. A tap is dispatched only when
 * ACTION_DOWN and ACTION_UP resolve to the same HitTarget, and a row tap also lights up a
 * full-width highlight for CLICK_HIGHLIGHT_DURATION_MS.
 */
package com.quavalor.vau.perp.widget.orderbook

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.torrovo.ui.R
import unnamed.ColorResolver
import unnamed.DensityUtils
import unnamed.DepthDisplayMode
import unnamed.DepthRowUiModel
import unnamed.FontProvider
import unnamed.OrderSide
import unnamed.PriceTrend
import kotlin.math.min

/**
 * 盘口 / 单边盘口通用的深度画图 View。
 *
 * 单个 Canvas view 一次性绘制：
 * - 卖盘区（[sellRowCount] 行）；
 * - 中间档位缝隙（[sellToLastPriceGap]）；
 * - 最新价 + 合理价区（[priceBlockHeightPx]）；
 * - 档位缝隙（[lastPriceToBuyGap]）；
 * - 买盘区。
 *
 * 文本采用居左 / 居右对齐（按 RTL 镜像）：
 * - 卖盘行：价格左对齐，数量右对齐。
 * - 买盘行：价格左对齐，数量右对齐。
 * - 最新价行：左对齐，合理价行：左对齐。
 *
 * 占位行（[DepthRowUiModel.isPlaceholder]）显示 "--"，不绘制条形背景，且不响应点击。
 *
 * 颜色资源：
 * - 卖盘价：`updownDownContentPrimary`；买盘价：`updownUpContentPrimary`；数量：`contentPrimary`；合理价：`contentTertiary`。
 * - 卖盘背景：`updownDownFillSecondary`；买盘背景：`updownUpFillSecondary`。
 * - 最新价（默认）：`contentPrimary`；上涨 `updownUpFillPrimary`；下跌 `updownDownFillPrimary`。
 * - 点击高亮：`functionGrayFillTransparent`（透明灰）。
 */
class DepthCanvasView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    // region 数据状态

    /** 统一的档位行高（px），卖/买共享同一值。 */
    var rowHeightPx: Int = resources.getDimensionPixelSize(R.dimen.dimensions_spacing_inset_xl)
        private set

    // endregion
    // region Paint

    private var horizontalPadding: Float = 0f

    /** 颜色（主题属性取值）。 */
    private val upContentColor = ColorResolver.resolve(context, R.attr.updownUpContentPrimary)
    private val downContentColor = ColorResolver.resolve(context, R.attr.updownDownContentPrimary)
    private val upFillColor = ColorResolver.resolve(context, R.attr.updownUpFillSecondary)
    private val downFillColor = ColorResolver.resolve(context, R.attr.updownDownFillSecondary)
    private val contentPrimaryColor = ColorResolver.resolve(context, R.attr.contentPrimary)
    private val contentTertiaryColor = ColorResolver.resolve(context, R.attr.contentTertiary)
    private val defaultPriceColor = ColorResolver.resolve(context, R.attr.contentPrimary)
    private val upFillPrimaryColor = ColorResolver.resolve(context, R.attr.updownUpFillPrimary)
    private val downFillPrimaryColor = ColorResolver.resolve(context, R.attr.updownDownFillPrimary)
    private val transparentFillColor =
        ColorResolver.resolve(context, R.attr.functionGrayFillTransparent)
    private val borderDashedColor = ColorResolver.resolve(context, R.attr.borderDashed)

    /** 字号（px）。 */
    private val rowTextSize: Float =
        resources.getDimensionPixelSize(R.dimen.font_size_sm).toFloat()
    private val lastPriceTextSize: Float =
        resources.getDimensionPixelSize(R.dimen.font_size_base).toFloat()
    private val markPriceTextSize: Float =
        resources.getDimensionPixelSize(R.dimen.font_size_sm).toFloat()

    /** 虚线参数（px）。 */
    private val dashStrokeWidth: Float = DensityUtils.dp(1f)
    private val dashOnLength: Float = DensityUtils.dp(2f)
    private val dashOffLength: Float = DensityUtils.dp(2f)

    /** 合理价文本下方留出的间距（px），虚线画在其中。 */
    private val verticalGap: Float = DensityUtils.dp(2f)

    /** 档位行内价格列与数量列之间的间距（px）。 */
    private val centerGap: Float = DensityUtils.dp(2f)

    // endregion
    // region 布局参数

    /** Canvas 视图的 Y 坐标切片：
     * - [sellAreaTop - sellRowCount*rowHeightPx, sellAreaTop) 为卖盘区；
     * - buyAreaTop 起始为买盘区；
     * - lastPriceTop / markPriceBottom 为中部双行区间。
     */
    private var sellAreaTop: Int = 0
    /**
     * All four slices are absolute Y offsets from the view top, written by recompute. For example,
     * with 5 sell rows of 40px, gaps of 8px and a 50px price block in BOTH mode, they are 200,
     * 208, 258 and 266.
     */
    private var lastPriceTop: Int = 0
    private var markPriceBottom: Int = 0
    private var buyAreaTop: Int = 0

    // endregion
    // region Paints（缓存对象，避免 onDraw 内分配）

    private val ellipsis = "…"

    /** 卖盘价格 TextPaint；对齐方向由 drawRow 按 RTL 设置。 */
    private val sellPricePaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // The "tnum" font feature asks for tabular (fixed-width) digits, so prices in adjacent
        // rows line up column by column. Every text paint here sets it.
        color = downContentColor
        textSize = rowTextSize
        typeface = FontProvider.typeface(context)
        fontFeatureSettings = "tnum"
    }

    /** 买盘价格 TextPaint。*/
    private val buyPricePaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = upContentColor
        textSize = rowTextSize
        typeface = FontProvider.typeface(context)
        fontFeatureSettings = "tnum"
    }

    /** 右列数量 TextPaint，由 drawRow 根据方向选 textAlign。*/
    private val amountPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = contentPrimaryColor
        textSize = rowTextSize
        // drawRow overwrites textAlign on every draw to suit the layout direction, so this initial
        // RIGHT only holds until the first row is drawn.
        textAlign = Paint.Align.RIGHT
        typeface = FontProvider.typeface(context)
        fontFeatureSettings = "tnum"
    }

    /** 占位行文本画笔。*/
    private val sellPlaceholderPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = downContentColor
        textSize = rowTextSize
        typeface = FontProvider.typeface(context)
        fontFeatureSettings = "tnum"
    }
    private val buyPlaceholderPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = upContentColor
        textSize = rowTextSize
        typeface = FontProvider.typeface(context)
        fontFeatureSettings = "tnum"
    }
    private val placeholderAmountPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = contentPrimaryColor
        textSize = rowTextSize
        textAlign = Paint.Align.RIGHT
        typeface = FontProvider.typeface(context)
        fontFeatureSettings = "tnum"
    }

    /** 卖盘条形底 Paint。 */
    private val sellBarPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = downFillColor
    }

    /** 买盘条形底 Paint。 */
    private val buyBarPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = upFillColor
    }

    /** 点击高亮背景 Paint（透明灰底）。 */
    private val highlightPaint: Paint = Paint().apply {
        color = transparentFillColor
    }

    /** 最新价文本画笔。 */
    private val lastPricePaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = defaultPriceColor
        textSize = lastPriceTextSize
        typeface = FontProvider.boldTypeface(context)
        fontFeatureSettings = "tnum"
    }

    /** 合理价文本画笔（小字号）。*/
    private val markPricePaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = contentTertiaryColor
        textSize = markPriceTextSize
        typeface = FontProvider.typeface(context)
        fontFeatureSettings = "tnum"
    }

    /** 合理价下方的虚线画笔。 */
    private val dashedLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = borderDashedColor
        strokeWidth = dashStrokeWidth
        strokeCap = Paint.Cap.ROUND
        // The interval array alternates on and off lengths, giving 2dp dashes separated by 2dp
        // gaps.
        pathEffect = DashPathEffect(floatArrayOf(dashOnLength, dashOffLength), 0f)
    }

    // endregion
    // region 绘制缓存

    private val highlightRect = RectF()

    /** 最新价 + 合理价的内部缓存数据。 */
    private var lastPriceText: String = "--"
    private var markPriceText: String = "--"
    /**
     * The last-price text starts as "--" and the colour starts as default, so the block renders
     * before setLastPrice is first called.
     */
    private var lastPriceColor: Int = defaultPriceColor

    /** 卖盘行；下标 0 紧贴最新价，向上排列。 */
    private var sellRows: List<DepthRowUiModel> = emptyList()

    /** 买盘行；下标 0 紧贴买盘区顶部，向下排列。 */
    private var buyRows: List<DepthRowUiModel> = emptyList()

    /** 布局模式 + 各区行数。 */
    private var layoutMode: DepthDisplayMode = DepthDisplayMode.BOTH
    private var sellRowCount: Int = 0
    private var buyRowCount: Int = 0

    /** 中间间隙：卖盘底 → 最新价文本顶 */
    private var sellToLastPriceGap: Int = 0

    /** 中间间隙：合理价区底 → 买盘顶 */
    private var lastPriceToBuyGap: Int = 0

    /** 最新价 + 合理价整段高度（lastPriceTop~markPriceBottom 区间）。 */
    private var priceBlockHeightPx: Int = 0

    /** 条形 ratio 动画的显示值 / 起点 / 终点（避免 onDraw 内分配）。 */
    private var sellDisplayRatios: FloatArray = FloatArray(0)
    /**
     * The from, to and display arrays of one side are replaced together by
     * ensureAnimationCapacity, so they share a length equal to the last submitted row count for
     * that side.
     */
    private var sellFromRatios: FloatArray = FloatArray(0)
    private var sellToRatios: FloatArray = FloatArray(0)
    private var buyDisplayRatios: FloatArray = FloatArray(0)
    private var buyFromRatios: FloatArray = FloatArray(0)
    private var buyToRatios: FloatArray = FloatArray(0)
    /**
     * Holds the running bar animation so that a new commit or a detach can cancel it before values
     * are overwritten.
     */
    private var barAnimator: ValueAnimator? = null

    /** 按下状态命中目标缓存（用于 up 时严格仅当 down 与 up 命中同一目标时触发**/
    private var pressedTarget: HitTarget? = null

    /** 当前高亮目标（无则 null） */
    private var highlightTarget: HitTarget? = null

    /**
     * Posted by highlight and removed on detach; when it runs it clears the highlight and redraws.
     */
    private val clearHighlightRunnable = Runnable {
        highlightTarget = null
        invalidate()
    }

    // endregion
    // region 回调

    /** 点击回调（卖盘 / 买盘行），参数为该行的原始价格。 */
    var onPriceClickListener: ((String) -> Unit)? = null

    /** 点击回调（最新价）。 */
    var onLastPriceClickListener: (() -> Unit)? = null

    /** 点击回调（合理价）。 */
    var onMarkPriceClickListener: (() -> Unit)? = null

    // endregion
    // region Public API

    /** 同步卖盘行，写入条形 ratio 的起点与终点；动画由 [commitBarAnimation] 启动。 */
    fun submitSellRows(rows: List<DepthRowUiModel>) {
        // 保存当前显示值作为动画起点
        val savedDisplay = sellDisplayRatios.copyOf()
        // The display ratios are copied before ensureAnimationCapacity can replace the arrays, so
        // the new animation starts from what is currently on screen.
        sellRows = rows
        ensureAnimationCapacity(rows.size, sell = true)
        for (i in rows.indices) {
            // Rows past the old length start from 0. If 3 rows grow to 5, indices 3 and 4 grow in
            // from empty.
            sellFromRatios[i] = if (i in savedDisplay.indices) savedDisplay[i] else 0f
            // A target ratio is clamped to [0, 1], so the bar width in drawRow never exceeds the
            // view width.
            sellToRatios[i] = rows[i].barRatio.coerceIn(0f, 1f)
        }
    }

    /** 同步买盘行。 */
    fun submitBuyRows(rows: List<DepthRowUiModel>) {
        // Mirrors submitSellRows for the buy side. Nothing animates until commitBarAnimation runs.
        val savedDisplay = buyDisplayRatios.copyOf()
        buyRows = rows
        val n = rows.size
        ensureAnimationCapacity(n, sell = false)
        for (i in 0 until n) {
            buyFromRatios[i] = if (i in savedDisplay.indices) savedDisplay[i] else 0f
            buyToRatios[i] = rows[i].barRatio.coerceIn(0f, 1f)
        }
    }

    /** 同步最新价文本与颜色。 */
    fun setLastPrice(price: String, trend: PriceTrend, colorize: Boolean) {
        // The colour is computed first so that a change in trend alone, with the same text, still
        // triggers a redraw.
        val color = lastPriceColorFor(trend, colorize, price)
        if (price == lastPriceText && color == lastPriceColor) {
            return
        }
        lastPriceText = price
        lastPriceColor = color
        // The paint colour is updated here rather than in onDraw, so drawLastPrice can use
        // lastPricePaint as is.
        lastPricePaint.color = color
        invalidate()
    }

    /** 同步合理价文本。 */
    fun setMarkPrice(text: String) {
        // An unchanged mark price returns early and does not invalidate.
        if (text == markPriceText) return
        markPriceText = text
        invalidate()
    }

    /**
     * 同步布局模式 + 各区行数与间距。
     */
    fun setLayoutGeometry(
        mode: DepthDisplayMode,
        sellRows: Int,
        buyRows: Int,
        sellToLastGap: Int,
        lastToBuyGap: Int,
    ) {
        // Identical geometry skips both recompute and invalidate, so this can be called on every
        // data update cheaply.
        if (
            layoutMode == mode &&
            sellRowCount == sellRows && buyRowCount == buyRows &&
            sellToLastPriceGap == sellToLastGap && lastPriceToBuyGap == lastToBuyGap
        ) {
            return
        }
        layoutMode = mode
        sellRowCount = sellRows
        buyRowCount = buyRows
        sellToLastPriceGap = sellToLastGap
        lastPriceToBuyGap = lastToBuyGap
        // The new counts and gaps must be stored before recompute, which reads them to place every
        // slice.
        recompute()
        invalidate()
    }

    // endregion
    // region Internal: layout

    /** 重算当前布局模式下的子 Y 坐标（仅由 mode / 行数 / 间距变化驱动）。 */
    private fun recompute() {
        // The block height is the sum of both text line heights (ascent to descent, each truncated
        // to int) plus verticalGap, which holds the dashed underline.
        val lastFm = lastPricePaint.fontMetrics
        val markFm = markPricePaint.fontMetrics
        priceBlockHeightPx =
            (-lastFm.ascent + lastFm.descent).toInt() +
                (-markFm.ascent + markFm.descent).toInt() +
                verticalGap.toInt()
        val totalHeight = height
        when (layoutMode) {
            DepthDisplayMode.BOTH -> {
                // The sell area is stacked from Y 0 downward, so its bottom edge equals rowCount ×
                // rowHeight. For example, 5 × 40 gives 200.
                sellAreaTop = sellRowCount * rowHeightPx
                lastPriceTop = sellAreaTop + sellToLastPriceGap
                markPriceBottom = lastPriceTop + priceBlockHeightPx
                buyAreaTop = markPriceBottom + lastPriceToBuyGap
            }
            DepthDisplayMode.SELL_AND_QUOTE -> {
                sellAreaTop = sellRowCount * rowHeightPx
                // This mode has no middle gaps, so the price block starts directly under the sell
                // rows and the buy area starts directly under the block.
                lastPriceTop = sellAreaTop
                markPriceBottom = lastPriceTop + priceBlockHeightPx
                buyAreaTop = markPriceBottom
            }
            DepthDisplayMode.QUOTE_AND_BUY -> {
                // 报价区在顶部，无卖盘行
                sellAreaTop = 0
                // No sell rows are shown in this mode; the price block is pushed down by half a
                // row height, for example 20px for 40px rows.
                lastPriceTop = rowHeightPx / 2
                markPriceBottom = lastPriceTop + priceBlockHeightPx
                buyAreaTop = markPriceBottom
            }
        }
    }

    /** 让显示 / 起点 / 终点三个动画缓存数组容量与目标一致。 */
    private fun ensureAnimationCapacity(size: Int, sell: Boolean) {
        // Arrays are reallocated only when the count changes. At an equal size the old arrays are
        // reused and their from and to values are overwritten by the caller.
        if (sell) {
            if (sellDisplayRatios.size != size) {
                sellDisplayRatios = FloatArray(size)
                sellFromRatios = FloatArray(size)
                sellToRatios = FloatArray(size)
            }
        } else {
            if (buyDisplayRatios.size != size) {
                buyDisplayRatios = FloatArray(size)
                buyFromRatios = FloatArray(size)
                buyToRatios = FloatArray(size)
            }
        }
    }

    private fun lastPriceColorFor(
        trend: PriceTrend,
        colorize: Boolean,
        text: String,
    ): Int {
        // An empty price or colorize = false falls back to the default colour regardless of trend.
        // Any trend other than Rise or Fall does the same.
        if (text.isEmpty() || !colorize) return defaultPriceColor
        return when (trend) {
            PriceTrend.Rise -> upFillPrimaryColor
            PriceTrend.Fall -> downFillPrimaryColor
            else -> defaultPriceColor
        }
    }

    // endregion
    // region Touch & Hit-test

    /** 短暂高亮被点击的行。 */
    private fun highlight(target: HitTarget) {
        // A pending clear is removed first, so a second tap within the window restarts the full
        // highlight duration instead of being cut short.
        removeCallbacks(clearHighlightRunnable)
        highlightTarget = target
        invalidate()
        // The highlight is cleared by clearHighlightRunnable after CLICK_HIGHLIGHT_DURATION_MS.
        postDelayed(clearHighlightRunnable, CLICK_HIGHLIGHT_DURATION_MS)
    }

    /** 上一次的布局方向，仅在方向变化时 invalidate。 */
    private var lastLayoutDirection = layoutDirection

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        // Mirrored alignment is decided in drawRow and drawLastPrice from layoutDirection, so a
        // direction change needs only a redraw.
        if (lastLayoutDirection != layoutDirection) {
            lastLayoutDirection = layoutDirection
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The slices are derived again here so the Y layout is in place after a size change, not
        // only after setLayoutGeometry.
        recompute()
    }

    // endregion
    // region 命中测试

    /**
     * 命中测试目标（卖盘行 / 买盘行 / 最新价 / 合理价）。
     */
    sealed class HitTarget {
        /**
         * These are data classes, so two SellRow or BuyRow targets are equal only when both index
         * and raw price match. onTouchEvent relies on this equality to pair DOWN with UP.
         */
        data class SellRow(val index: Int, val rawPrice: String) : HitTarget()
        data class BuyRow(val index: Int, val rawPrice: String) : HitTarget()
        data object LastPrice : HitTarget()
        data object MarkPrice : HitTarget()
    }

    /**
     * 命中测试：根据触点 Y 坐标返回对应的目标。
     * X 坐标不参与命中计算（整行宽度均可命中）。
     */
    private fun hitTest(@Suppress("UNUSED_PARAMETER") x: Float, y: Float): HitTarget? {
        // The test order is sell area, then buy area, then price block; the first region
        // containing Y wins.
        val yInt = y.toInt()
        // 卖盘区（sellAreaTop 为卖盘区底部，sellRows[0] 最靠近最新价）
        if (sellRowCount > 0 && yInt in (sellAreaTop - sellRowCount * rowHeightPx) until sellAreaTop) {
            // Sell rows count upward from sellAreaTop, and the -1 keeps the bottom pixel row in
            // index 0. With sellAreaTop 200 and 40px rows, y 199 and y 160 map to 0, and y 159
            // maps to 1. The result is clamped into the list bounds.
            val idx = ((sellAreaTop - yInt - 1) / rowHeightPx).coerceAtMost(sellRows.size - 1).coerceAtLeast(0)
            val row = sellRows.getOrNull(idx) ?: return null
            if (row.isPlaceholder) return null
            return HitTarget.SellRow(idx, row.rawPriceText)
        }
        // 买盘区：buyRows[0] 在 buyAreaTop 紧贴，终点在底
        if (buyRowCount > 0 && yInt in buyAreaTop until (buyAreaTop + buyRowCount * rowHeightPx)) {
            // Buy rows count downward. With buyAreaTop 266 and 40px rows, y 266 through 305 map to
            // index 0 and y 306 maps to 1.
            val idx = ((yInt - buyAreaTop) / rowHeightPx)
                .coerceAtMost(buyRows.size - 1).coerceAtLeast(0)
            val row = buyRows.getOrNull(idx) ?: return null
            if (row.isPlaceholder) return null
            return HitTarget.BuyRow(idx, row.rawPriceText)
        }
        // 中部双行：按全局 Y 切分为最新价段与合理价段（区域不重叠）
        if (yInt in lastPriceTop until markPriceBottom) {
            // The block is split at its midpoint rather than at the real text line boundary. For
            // lastPriceTop 208 and markPriceBottom 258 the split is 233, so y 232 means last price
            // and y 233 means mark price.
            val splitBoundary = (lastPriceTop + markPriceBottom) / 2
            return if (yInt < splitBoundary) HitTarget.LastPrice else HitTarget.MarkPrice
        }
        return null
    }

    /**
     * Returns the same vertical spans hitTest uses, so the highlight covers exactly the area that
     * was tapped.
     */
    private fun rowBounds(target: HitTarget): Pair<Int, Int>? = when (target) {
        is HitTarget.SellRow -> {
            // Index 0 sits directly above sellAreaTop. With sellAreaTop 200 and 40px rows, index 1
            // spans 120 to 160.
            val top = sellAreaTop - (target.index + 1) * rowHeightPx
            top to (top + rowHeightPx)
        }
        is HitTarget.BuyRow -> {
            val top = buyAreaTop + target.index * rowHeightPx
            top to (top + rowHeightPx)
        }
        is HitTarget.LastPrice -> lastPriceTop to ((lastPriceTop + markPriceBottom) / 2)
        is HitTarget.MarkPrice -> ((lastPriceTop + markPriceBottom) / 2) to markPriceBottom
    }

    // endregion
    // region 触摸

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A gesture whose DOWN was not consumed receives no later events, so UP and CANCEL only
        // arrive here after a DOWN that hit a target.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressedTarget = hitTest(event.x, event.y)
                // 命中才消费事件
                return pressedTarget != null
            }
            MotionEvent.ACTION_UP -> {
                val target = pressedTarget
                // The hit is tested again at release, so sliding off the row, or onto a different
                // row, cancels the click.
                if (target != null && target == hitTest(event.x, event.y)) {
                    dispatchClick(target)
                }
                // The press is reset after every UP so the next gesture starts clean.
                pressedTarget = null
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // CANCEL drops the press without dispatching, for example when a parent takes over
                // the gesture.
                pressedTarget = null
                return true
            }
            else -> return super.onTouchEvent(event)
        }
    }

    /** 统一派发点击：卖 / 买盘行高亮，合理价与最新价直接调用回调。 */
    private fun dispatchClick(target: HitTarget) {
        // Only sell and buy rows are highlighted; last-price and mark-price taps just invoke their
        // callbacks.
        when (target) {
            is HitTarget.SellRow -> {
                highlight(target)
                onPriceClickListener?.invoke(target.rawPrice)
            }
            is HitTarget.BuyRow -> {
                highlight(target)
                onPriceClickListener?.invoke(target.rawPrice)
            }
            is HitTarget.LastPrice -> onLastPriceClickListener?.invoke()
            is HitTarget.MarkPrice -> onMarkPriceClickListener?.invoke()
        }
    }

    // endregion
    // region 绘制

    override fun onDraw(canvas: Canvas) {
        // 1. 卖盘区（底部 → 上）
        val sellDrawCount = min(sellRows.size, sellRowCount)
        // Rows beyond sellRowCount are not drawn even if submitted, and a short list leaves the
        // remaining slots empty.
        for (i in 0 until sellDrawCount) {
            // Row i is drawn i+1 rows above sellAreaTop, so index 0 touches the price block and
            // higher indices go up.
            val top = sellAreaTop - (i + 1) * rowHeightPx
            drawRow(
                canvas, sellRows[i], OrderSide.SELL,
                top, sellDisplayRatios.getOrElse(i) { 0f },
            )
        }

        // 2. 最新价 + 合理价
        drawLastPrice(canvas)

        // 3. 买盘区（自顶向下）
        val buyDrawCount = min(buyRows.size, buyRowCount)
        // Buy rows go downward from buyAreaTop, and at most buyRowCount of them are drawn.
        for (i in 0 until buyDrawCount) {
            val top = buyAreaTop + i * rowHeightPx
            drawRow(
                canvas, buyRows[i], OrderSide.BUY,
                top, buyDisplayRatios.getOrElse(i) { 0f },
            )
        }

        // 4. 点击高亮覆盖（最后绘制以覆盖上述填充）
        drawHighlight(canvas)
    }

    /** 绘制一行档位。左右列对齐由 paint 的 textAlign 决定，RTL 自动镜像。*/
    private fun drawRow(
        canvas: Canvas,
        row: DepthRowUiModel,
        side: OrderSide,
        top: Int,
        ratio: Float,
    ) {
        // Width is read at draw time, so bar widths and column positions follow the current view
        // size.
        val viewWidth = width.toFloat()
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL

        // 条形背景
        if (!row.isPlaceholder && ratio > 0f) {
            // Placeholder rows and zero ratios skip the bar entirely.
            val barPaint = if (side == OrderSide.BUY) buyBarPaint else sellBarPaint
            // The bar is anchored on the amount side. For a 400px view and ratio 0.25 the bar is
            // 100px wide, spanning 300 to 400 in LTR and 0 to 100 in RTL.
            val barWidth = viewWidth * ratio
            // highlightRect is a shared scratch rect; it is set immediately before each drawRect
            // call, here and in drawHighlight.
            if (rtl) {
                highlightRect.set(0f, top.toFloat(), barWidth, (top + rowHeightPx).toFloat())
            } else {
                highlightRect.set(viewWidth - barWidth, top.toFloat(), viewWidth, (top + rowHeightPx).toFloat())
            }
            canvas.drawRect(highlightRect, barPaint)
        }

        // 左价格画笔
        val leftPaint = if (row.isPlaceholder) {
            // Placeholder rows use separate paints with the same side colours. Both paints have
            // textAlign reset below on each draw.
            if (side == OrderSide.SELL) sellPlaceholderPaint else buyPlaceholderPaint
        } else {
            if (side == OrderSide.SELL) sellPricePaint else buyPricePaint
        }
        // 右数量画笔
        val rightPaint = if (row.isPlaceholder) placeholderAmountPaint else amountPaint

        // The baseline centres text vertically. For top 80 and 40px rows with ascent −20 and
        // descent 5, it is 100 − (−15)/2 = 107.5.
        val baseLine = top + rowHeightPx / 2f - (leftPaint.descent() + leftPaint.ascent()) / 2f
        // Each column gets half the inner width minus the centre gap. For example, a 400px view
        // with 4px of centerGap and no padding gives 198px per column.
        val availWidth = (viewWidth - horizontalPadding * 2 - centerGap) / 2f

        // Placeholders show "--" in both columns regardless of the model's text.
        val priceText = if (row.isPlaceholder) "--" else row.priceText
        val amountText = if (row.isPlaceholder) "--" else row.amountText

        // 价格文本截断（按列宽）
        val displayPrice = ellipsize(priceText, leftPaint, availWidth)
        // 数量文本截断（同样按列宽）
        val displayAmount = ellipsize(amountText, rightPaint, availWidth)

        // 左列：价格
        leftPaint.textAlign = if (rtl) Paint.Align.RIGHT else Paint.Align.LEFT
        // In RTL the price column flips to the right edge with right alignment, so the text grows
        // inward.
        val leftX = if (rtl) viewWidth - horizontalPadding else horizontalPadding
        canvas.drawText(displayPrice, leftX, baseLine, leftPaint)

        // 右列：数量
        rightPaint.textAlign = if (rtl) Paint.Align.LEFT else Paint.Align.RIGHT
        // The amount column is the mirror image: the right edge in LTR and the left edge in RTL.
        val rightX = if (rtl) horizontalPadding else viewWidth - horizontalPadding
        canvas.drawText(displayAmount, rightX, baseLine, rightPaint)
    }

    /** 中间区双行：最新价（大）+ 合理价（小，底部虚线）。*/
    private fun drawLastPrice(canvas: Canvas) {
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL

        // 最新价：顶对齐一行
        val lastFm = lastPricePaint.fontMetrics
        // Subtracting the (negative) ascent puts the top of the glyphs at lastPriceTop.
        val lastBase = lastPriceTop - lastFm.ascent
        lastPricePaint.textAlign = if (rtl) Paint.Align.RIGHT else Paint.Align.LEFT
        val lastX = if (rtl) width - horizontalPadding else horizontalPadding
        canvas.drawText(lastPriceText, lastX, lastBase, lastPricePaint)

        val lastLineHeight = -lastFm.ascent + lastFm.descent
        // The mark line starts right below the full last-price line height, matching the first two
        // terms of priceBlockHeightPx.
        val markTop = lastPriceTop + lastLineHeight
        val markFm = markPricePaint.fontMetrics
        val markBase = markTop - markFm.ascent
        // 合理价：下方划虚线
        markPricePaint.textAlign = if (rtl) Paint.Align.RIGHT else Paint.Align.LEFT
        val markX = if (rtl) width - horizontalPadding else horizontalPadding
        canvas.drawText(markPriceText, markX, markBase, markPricePaint)

        // 虚线：合理价非空且不为 "--" 时才划
        if (markPriceText.isNotEmpty() && markPriceText != "--") {
            val markTextWidth = markPricePaint.measureText(markPriceText)
            // The dash sits below the mark text's descent, halfway into verticalGap, which is the
            // space recompute reserved for it.
            val dashY = markBase + markFm.descent + verticalGap / 2f
            // The dash spans exactly the measured mark text width, on whichever edge the text is
            // aligned to.
            val dashStart = if (rtl) width - horizontalPadding - markTextWidth else horizontalPadding
            val dashEnd = if (rtl) width - horizontalPadding else horizontalPadding + markTextWidth
            canvas.drawLine(dashStart, dashY, dashEnd, dashY, dashedLinePaint)
        }
    }

    private fun ellipsize(text: String, paint: Paint, maxWidth: Float): String {
        // A non-positive width or empty text is returned unchanged.
        if (maxWidth <= 0f || text.isEmpty()) return text
        // Text that fits is returned as is, without the ellipsis.
        if (paint.measureText(text) <= maxWidth) return text
        val ellipsisWidth = paint.measureText(ellipsis)
        val avail = maxWidth - ellipsisWidth
        // When even the ellipsis does not fit, it is returned alone.
        if (avail <= 0f) return ellipsis
        // breakText counts the leading characters that fit in the remaining width. With maxWidth
        // 60 and an 8px ellipsis, the prefix that fits in 52px is kept and the ellipsis is
        // appended.
        val end = paint.breakText(text, true, avail, null)
        return text.substring(0, end) + ellipsis
    }

    private fun drawHighlight(canvas: Canvas) {
        // When no highlight is active this returns at once, so in most frames only the rows and
        // price block are drawn.
        val target = highlightTarget ?: return
        val (top, bottom) = rowBounds(target) ?: return
        // The highlight spans the full view width and is drawn last, so it tints over bars and
        // text.
        highlightRect.set(0f, top.toFloat(), width.toFloat(), bottom.toFloat())
        canvas.drawRect(highlightRect, highlightPaint)
    }

    // endregion
    // region 动画

    /** 启动条形 ratio 动画；起止 ratio 由 submitSellRows / submitBuyRows 写入。 */
    fun commitBarAnimation() {
        // A running animation is cancelled first. Its partly advanced display values were already
        // captured as the from values by the submit calls.
        barAnimator?.cancel()
        // 仅当起 / 终点不一致时才启动动画，避免无意义重绘
        val changed = sellFromRatios.indices.any { i ->
            sellFromRatios[i] != sellToRatios[i]
        } || buyFromRatios.indices.any { i ->
            buyFromRatios[i] != buyToRatios[i]
        }
        // With no ratio change the view is still invalidated, so new text and placeholders appear
        // without animating.
        if (!changed) {
            invalidate()
            return
        }
        // A 0 to 1 fraction over 200ms with deceleration drives both sides in the same pass.
        barAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200L
            interpolator = DecelerateInterpolator()
            addUpdateListener { va ->
                val fraction = va.animatedValue as Float
                for (i in sellDisplayRatios.indices) {
                    // The display value is interpolated linearly by fraction. For example, from
                    // 0.2 to 0.6 at fraction 0.5 gives 0.4.
                    sellDisplayRatios[i] = sellFromRatios[i] + (sellToRatios[i] - sellFromRatios[i]) * fraction
                }
                for (i in buyDisplayRatios.indices) {
                    buyDisplayRatios[i] = buyFromRatios[i] + (buyToRatios[i] - buyFromRatios[i]) * fraction
                }
                invalidate()
            }
            start()
        }
    }

    // endregion
    // region Lifecycle 清理

    override fun onDetachedFromWindow() {
        // The animator and any pending highlight clear are stopped so that neither touches the
        // view after detach.
        barAnimator?.cancel()
        barAnimator = null
        removeCallbacks(clearHighlightRunnable)
        highlightTarget = null
        super.onDetachedFromWindow()
    }

    // endregion

    private companion object {
        /**
         * The tapped-row highlight lasts this many milliseconds.
         */
        const val CLICK_HIGHLIGHT_DURATION_MS = 100L
    }
}
