/*
 * Renders a perpetual-contract order book: a header with funding rate and countdown, a canvas of
 * sell and buy depth rows with last and mark prices, and a footer to switch display mode and
 * aggregation step. Data arrives through the bind methods, and each bind clears the layout key and
 * restarts a refresh coroutine. That coroutine reads the canvas height on the main thread, works
 * out how many rows fit on a background thread, builds row models and hands them to the canvas on
 * the main thread. A change of display mode first lays a bitmap of the current frame over the
 * view. That bitmap is removed just before the first draw that follows the new rows, so the user
 * does not see the rows being rebuilt. The refresh needs the lifecycle scope found on attach;
 * requests made before that are replayed once the view is attached.
 */
package com.quavalor.vau.perp.widget.orderbook

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R.string
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import com.quavalor.vau.trade.R.drawable
import com.quavalor.vau.trade.R.id
import com.quavalor.vau.trade.databinding.ViewDepthOrderBookV2FooterBinding
import com.quavalor.vau.trade.databinding.ViewDepthOrderBookV2HeaderBinding
import com.torrovo.ui.R.dimen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import org.json.JSONObject
import unnamed.AppContainerHolder
import unnamed.AppLog
import unnamed.ColorResolver
import unnamed.CountdownTimer
import unnamed.DecimalMath
import unnamed.DepthAmountCalculator
import unnamed.DepthData
import unnamed.DepthDisplayMode
import unnamed.DepthLevel
import unnamed.DepthRowUiModel
import unnamed.FontProvider
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualFundingRatePushData as FundingRateBean
import unnamed.OrderPanelNavigator
import unnamed.PerpOrderBookDepth
import unnamed.PerpetualUnitResolver
import unnamed.PriceTrend
import unnamed.StringResolver
import unnamed.TextHelper
import unnamed.TextTruncator
import unnamed.TradeTracker
import unnamed.parseDoubleOrDefault
import unnamed.setTextIfChanged

/**
 * 永续合约委托簿 V2。
 *
 * 高度变化时自动计算新布局特征，若与当前缓存不同则异步刷新快照。
 */
class DepthOrderBookViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent attaches the header directly to the layout, so no
     * separate addView is needed.
     */
    private val headerBinding = ViewDepthOrderBookV2HeaderBinding.inflate(LayoutInflater.from(context), this)
    private val footerBinding = ViewDepthOrderBookV2FooterBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Top and bottom gaps use the same dimension; refreshSnapshot subtracts that dimension again
     * when it measures the price lines.
     */
    private val topGap = resources.getDimensionPixelSize(dimen.dimensions_spacing_inset_2xs)
    private val bottomGap = resources.getDimensionPixelSize(dimen.dimensions_spacing_inset_2xs)

    /**
     * MATCH_CONSTRAINT in both directions lets the header and footer barriers decide the canvas
     * height, and refreshSnapshot reads that height to count the rows.
     */
    private val canvasView = DepthCanvasView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToBottom = id.depthHeaderBarrier
            bottomToTop = id.depthFooterBarrier
            topMargin = topGap
            bottomMargin = bottomGap
        }
    }
    /**
     * Row pitch in pixels: one row per spacing in single-side modes, two per row pair in BOTH
     * mode.
     */
    private val columnSpacing = resources.getDimensionPixelSize(dimen.dimensions_spacing_inset_xl)

    /**
     * Each tick stores the formatted time and rewrites the "rate / time" header text; on expiry
     * the registered listener is called.
     */
    private val countdownTimer = CountdownTimer(
        onTick = { timeText, _ -> countdownText = timeText; updateFundingFeeText() },
        onExpired = { fundingCountdownExpiredListener?.invoke() },
    )

    /**
     * Font metrics are built lazily because they are only needed once a refresh measures the text
     * heights; these two heights are removed from the canvas height before rows are counted.
     */
    private val lastPriceFontMetricsLazy = lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = resources.getDimensionPixelSize(dimen.font_size_base).toFloat()
            typeface = FontProvider.regularTypeface(context)
        }.fontMetrics
    }
    private val markPriceFontMetricsLazy = lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = resources.getDimensionPixelSize(dimen.font_size_sm).toFloat()
            typeface = FontProvider.mediumTypeface(context)
        }.fontMetrics
    }
    /**
     * Getter wrappers, so callers read the metrics without touching the lazy holders.
     */
    private val lastPriceFontMetrics get() = lastPriceFontMetricsLazy.value
    private val markPriceFontMetrics get() = markPriceFontMetricsLazy.value

    // ── 数据 ──
    private var displayMode: DepthDisplayMode =
        runCatching { DepthDisplayMode.valueOf(SpManager.getPerpDepthOrderBookDisplayMode()) }
            .getOrDefault(DepthDisplayMode.BOTH)
    /**
     * Starting depth until a product step list is applied; displayMode above is restored from
     * preferences and falls back to BOTH when the stored name is not a valid enum name.
     */
    private var orderBookDepth: PerpOrderBookDepth = PerpOrderBookDepth.fromString("0.01")
    /**
     * Options offered in the depth selector; replaced by applyDepthStepList and
     * onDepthStepListChanged.
     */
    private var depthStepList: List<PerpOrderBookDepth> = emptyList()
    private var dialogManager: OrderPanelNavigator? = null
    /**
     * Latest raw depth; null yields rows that are all placeholders.
     */
    private var depthData: DepthData? = null
    private var fundingRateInfo: FundingRateBean? = null
    /**
     * Funding expiry in milliseconds as last bound; passed on unchanged to the funding dialog.
     */
    private var fundingCountdown: Long = 0L
    private var fundingRateText: String = "--"
    /**
     * Written by the countdown tick and reset to "--" when the symbol changes.
     */
    private var countdownText: String? = "--"
    private var product: PerpetualProductData? = null
    private var productDisplayText: String = ""
    private var amountUnit: PerpOrderAmountUnitOption = PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING
    /**
     * Null when there is no usable last price; a tap on the last price is ignored while it is null
     * or empty.
     */
    private var lastPriceText: String? = null
    private var fairPriceText: String = "--"

    // ── 布局特征缓存 ──
    private var refreshKey: RefreshKeyInfo? = null

    // ── 协程 ──
    private var coroutineScope: CoroutineScope? = null
    /**
     * Only the newest refresh may run; restartRefreshJob cancels the previous job before starting
     * another.
     */
    private var refreshJob: Job? = null
    /**
     * Set when a refresh is requested while no scope exists; onAttachedToWindow replays it.
     */
    private var pendingRefresh = false
    /**
     * Held so it can be removed on re-layout or detach before it fires.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // ── 回调 ──
    private var fundingCountdownExpiredListener: (() -> Unit)? = null
    private var orderBookDepthChangeListener: ((PerpOrderBookDepth) -> Unit)? = null
    private var depthPriceClickListener: ((String) -> Unit)? = null

    /**
     * Row counts and leftover pixels for one refresh, destructured in refreshSnapshot; single-side
     * modes leave the remainders at zero.
     */
    private data class LayoutSnapshot(
        val nSell: Int, val nBuy: Int,
        val sellRemainder: Int = 0, val buyRemainder: Int = 0,
    )

    /**
     * 布局特征缓存。
     * 用于判断是否需要重新计算行数据，防止无意义重绘。
     * 字段为 var 以支持 update() 原地修改。
     */
    private data class RefreshKeyInfo(
        var mode: DepthDisplayMode, var sellCount: Int, var buyCount: Int,
        var sellRemainder: Int, var buyRemainder: Int,
    ) {
        /**
         * 原地更新所有字段并返回是否有任何字段发生变化。
         * 每种枚举/字段变更单独判断，delta==true 时调用方负责触发重绘。
         */
        fun update(mode: DepthDisplayMode, sellCount: Int, buyCount: Int, sellRemainder: Int, buyRemainder: Int): Boolean {
            // Every field is compared and overwritten in place, so after the call the key holds
            // the new values whatever was returned; the buyRemainder branch returns true directly
            // because it is the last field checked.
            var delta = false
            if (this.mode != mode) { this.mode = mode; delta = true }
            if (this.sellCount != sellCount) { this.sellCount = sellCount; delta = true }
            if (this.buyCount != buyCount) { this.buyCount = buyCount; delta = true }
            if (this.sellRemainder != sellRemainder) { this.sellRemainder = sellRemainder; delta = true }
            if (this.buyRemainder != buyRemainder) { this.buyRemainder = buyRemainder; return true }
            return delta
        }
    }

    // ============ Init & Layout ============

    init {
        // The canvas is added after both bindings, so it sits above them in the child order.
        addView(canvasView)
        headerBinding.tvFundingFeeTile.text = StringResolver.resolve(string.funding_rate_countdown)
        // Binds the funding placeholders with a zero expiry so the header starts in a "--" state.
        bindFundingRateAndCountdown(null, null)
        setFundingInfoAlignStart(false)

        // A tap on a depth row reports the tapped price string after a tracking event and a short
        // vibration.
        canvasView.setOnPriceClickListener { price ->
            TradeTracker.trackLiquidityClick(JSONObject().apply {
                put("issue_name", "LiquidityClick")
            })
            vibrateTap(); depthPriceClickListener?.invoke(price)
        }
        canvasView.setOnLastPriceClickListener {
            TradeTracker.trackLiquidityClick(JSONObject().apply {
                put("issue_name", "LiquidityClick")
            })
            // Only forwards a non-empty last price; with null or empty, neither vibration nor
            // callback happens.
            lastPriceText?.takeIf { it.isNotEmpty() }?.let { vibrateTap(); depthPriceClickListener?.invoke(it) }
        }

        // Shows a tip with the mark price and the index price text, with an empty symbol when no
        // product is bound.
        canvasView.setOnMarkPriceClickListener {
            dialogManager?.showOrderPanelTip(
                fairPriceText.trim(),
                productDisplayText.trim(),
                product?.symbol ?: "",
            )
        }

        // Binding null puts "--" into both price lines on the canvas.
        bindTickerPrices(null)

        footerBinding.ivOrderView.setOnClickListener {
            TradeTracker.trackDepthClick(JSONObject().apply {
                put("button_name", "BuySellLiquidity")
            })
            cycleDisplayMode()
        }
        // Shows the starting depth before any product step list arrives.
        footerBinding.llAccuracy.setBarText(orderBookDepth.aggregationStep)
        footerBinding.llAccuracy.setOnClickListener {
            TradeTracker.trackDepthClick(JSONObject().apply {
                put("button_name", "Depth")
            })
            // Without a navigator the tap only records the tracking event.
            val dm = dialogManager ?: return@setOnClickListener
            dm.showOrderPanelPositionSelector(orderBookDepth, depthStepList, "depth_order_book") { newDepth ->
                if (newDepth != orderBookDepth) {
                    orderBookDepth = newDepth
                    footerBinding.llAccuracy.setBarText(newDepth.aggregationStep)
                    SpManager.savePerpDepthOrderBookAggregationStep(product?.symbol?.trim() ?: "", newDepth.aggregationStep)
                    refreshKey = null
                    restartRefreshJob()
                    orderBookDepthChangeListener?.invoke(newDepth)
                }
            }
        }
        // Prefers the funding info cached for the symbol in the app container, and falls back to
        // the last bound info when the symbol is empty or no cached value exists.
        headerBinding.tvFundingFeeTile.setOnClickListener {
            TradeTracker.trackFundingFeeClick(JSONObject().apply {
                put("issue_name", "FundingFeeClick")
            })
            val dm = dialogManager ?: return@setOnClickListener
            val sym = product?.symbol?.trim() ?: ""
            val freshInfo = if (sym.isNotEmpty()) {
                AppContainerHolder.container().orderCache()
                    .getProduct(sym)?.tickerInfo?.fundingRateInfo ?: fundingRateInfo
            } else fundingRateInfo
            dm.showOrderPanelProgressDialog(freshInfo, sym, fundingCountdown,
                fundingCountdownExpiredListener)
        }
        // First layout pass; the snapshot step returns at once here because width and height are
        // still zero.
        relayout()
    }

    // ============ 布局刷新 ============

    /**
     * 触发布局级重建：清除布局特征缓存 → 捕获当前快照 → 请求新布局 → 布局完成后启动刷新。
     *
     * 缓存命中的 refreshSnapshot() 不触发本方法。
     */
    private fun relayout() {
        // Clearing the key forces the next refresh to rebuild rows even if the row counts come out
        // unchanged.
        refreshKey = null
        // The overlay must be captured before requestLayout, so it shows the frame from before the
        // change.
        captureSnapshotBitmap()
        updateOrderIcon()
        // Removes any listener still waiting, so repeated calls never stack several refreshes on
        // one layout pass.
        layoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        requestLayout()
        // One-shot listener: it removes itself on the first global layout and then starts the
        // refresh, so canvasView.height is read after the new constraints are applied.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            layoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
            layoutListener = null; restartRefreshJob()
        }
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener!!)
    }

    /**
     * 将当前 View 直接绘制到 Bitmap 作为快照覆盖层。
     *
     * @CALLER relayout()
     * @SELF
     * 1. 以当前宽高创建空 Bitmap
     * 2. 用主布局背景色填充，再将 View 内容绘制上去
     * 3. 创建 ImageView 显示该 Bitmap，FIT_XY 拉伸填充
     * 4. addView 将快照覆盖在 canvasView 之上
     */
    private fun captureSnapshotBitmap() {
        // With no measured size there is nothing to capture, and the caller goes on without an
        // overlay.
        if (width <= 0 || height <= 0) return
        clearSnapshotBitmap()
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        // 使用主布局背景色作为底色
        canvas.drawColor(ColorResolver.resolve(context, attr.mainLayoutBg))
        // Draws this layout and all its children into the bitmap as they look now.
        draw(canvas)
        val view = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageBitmap(bmp)
            // MATCH_PARENT without constraints places the overlay over the whole layout, above the
            // canvas because it is added last.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(view)
        snapshotView = view
    }

    /**
     * Current overlay, or null when none is shown; clearSnapshotBitmap and clearSnapshotOnPreDraw
     * check it.
     */
    private var snapshotView: ImageView? = null

    private fun restartRefreshJob() {
        refreshJob?.cancel()
        // While the view is detached the request is only recorded; onAttachedToWindow runs it once
        // a lifecycle scope exists.
        val scope = coroutineScope ?: run { pendingRefresh = true; return }
        pendingRefresh = false
        // Row building runs on Default; refreshSnapshot switches back to the main thread for view
        // access.
        refreshJob = scope.launch(Dispatchers.Default) { refreshSnapshot() }
    }

    private suspend fun refreshSnapshot() {
        // Stops early if a newer restart already cancelled this job.
        if (coroutineContext[Job]?.isCancelled == true) return
        // View size is read on the main thread; immediate avoids a redispatch when already there.
        val canvasHeight = withContext(Dispatchers.Main.immediate) { canvasView.height }
        if (canvasHeight <= 0) return

        // Line height is minus ascent plus descent (ascent is negative). Both price lines plus one
        // inset gap are taken from the canvas height to give the space for rows.
        val textH = (-lastPriceFontMetrics.ascent + lastPriceFontMetrics.descent).toInt()
        val markH = (-markPriceFontMetrics.ascent + markPriceFontMetrics.descent).toInt()
        // canvasView 高度为 0dp（MATCH_CONSTRAINT），由约束限定在页眉与页脚屏障之间
        val contentH = canvasHeight - (textH + markH + resources.getDimensionPixelSize(dimen.dimensions_spacing_inset_2xs))

        // Example with contentH 500 and columnSpacing 24: BOTH gives 500 / 48 = 10 rows per side
        // and (500 - 480) / 2 = 10 spare pixels per side; a single-side mode gives (500 - 12) / 24
        // = 20 rows.
        val (nSell, nBuy, sellRemainder, buyRemainder) = when (displayMode) {
            DepthDisplayMode.BOTH -> {
                val sellLimit = contentH
                val maxNSell = sellLimit / (2 * columnSpacing)
                // Too little space for even one row pair ends the refresh with nothing submitted,
                // and any overlay stays until the next refresh or detach.
                if (maxNSell <= 0) return
                val remainder = (sellLimit - (maxNSell * 2 * columnSpacing)) / 2
                LayoutSnapshot(maxNSell, maxNSell, remainder, remainder)
            }
            DepthDisplayMode.QUOTE_AND_BUY -> {
                val buyLimit = (contentH - columnSpacing / 2) / columnSpacing
                if (buyLimit <= 0) return
                LayoutSnapshot(0, buyLimit)
            }
            DepthDisplayMode.SELL_AND_QUOTE -> {
                val sellLimit = (contentH - columnSpacing / 2) / columnSpacing
                if (sellLimit <= 0) return
                LayoutSnapshot(sellLimit, 0)
            }
        }

        // 缓存命中 → 不重建行数据，直接 return
        val key = refreshKey
        // The first refresh after the key was cleared always counts as a change and stores a new
        // key.
        val keyChanged = if (key == null) {
            refreshKey = RefreshKeyInfo(displayMode, nSell, nBuy, sellRemainder, buyRemainder)
            true
        } else {
            key.update(displayMode, nSell, nBuy, sellRemainder, buyRemainder)
        }
        // Same mode, counts and remainders as last time: the rows on the canvas are kept and no
        // main-thread work is done.
        if (!keyChanged) return

        // 缓存不命中 → 重建行数据并在主线程分发
        val rawAsks = if (nSell > 0) sortAsks(depthData?.asks ?: emptyList()).take(nSell) else emptyList()
        // Asks are sorted lowest price first and bids highest first, so take() keeps the levels
        // nearest the spread.
        val rawBids = if (nBuy > 0) sortBids(depthData?.bids ?: emptyList()).take(nBuy) else emptyList()
        // Distinct prefixes keep sell and buy row keys apart even when both sides hold the same
        // price.
        val sellRows = buildRows(nSell, rawAsks, "sell")
        val buyRows = buildRows(nBuy, rawBids, "buy")

        // Checked again after the heavy work, so a cancelled job does not overwrite rows from a
        // newer refresh.
        if (coroutineContext[Job]?.isCancelled == true) return
        withContext(Dispatchers.Main) {
            // Geometry is set before rows are submitted, so the canvas places the new rows with
            // the new counts and remainders.
            canvasView.setLayoutGeometry(displayMode, nSell, nBuy, sellRemainder, buyRemainder)
            canvasView.submitSellRows(sellRows); canvasView.submitBuyRows(buyRows)
            canvasView.commitBarAnimation()
            // Removes the overlay only just before the next draw, by which time the new rows are
            // in place.
            clearSnapshotOnPreDraw()
        }
    }

    /**
     * Blank row with zero bar, used where data is missing so the canvas keeps its full row count.
     */
    private fun placeholderRow(key: String) = DepthRowUiModel(key, "", "", "", 0f, true)

    // ============ 行构建 ============

    /**
     * 将原始 DepthLevel 数据转为带占位填充的 DepthRowUiModel 列表。
     *
     * @param count 列表目标长度，不足时用 placeholderRow 填充
     * @param levels 原始深度数据
     * @param prefix 行 key 前缀（"sell" 或 "buy"），避免不同方向的 key 冲突
     */
    private fun buildRows(count: Int, levels: List<DepthLevel>, prefix: String): List<DepthRowUiModel> {
        // No data gives count placeholders, each with a unique key such as "buy-ph-0".
        if (count <= 0) return emptyList()
        if (levels.isEmpty()) return List(count) { i -> placeholderRow("$prefix-ph-$i") }

        // Decimals for the amount column depend on the product and the selected amount unit.
        val qtyPrecision = DepthAmountCalculator.amountPrecision(product, amountUnit)
        // 逐档计算金额与累计金额，并记录累计最大值
        var maxCumulative = "0"
        // Running total as a decimal string; with level amounts 2, 3 and 5 the totals are 2, 5 and
        // 10, and the maximum is 10.
        var cumulativeDecimals = "0"
        // Amounts are computed for every sorted level passed in, so bar widths are scaled against
        // the largest running total among them.
        val amountPairs = Array(levels.size) { idx ->
            val levelAmount = DepthAmountCalculator.levelAmount(levels[idx].vol, levels[idx].price, product, amountUnit)
            cumulativeDecimals = DecimalMath.add2(cumulativeDecimals, levelAmount)
            if (DecimalMath.compare(cumulativeDecimals, maxCumulative) > 0) maxCumulative = cumulativeDecimals
            levelAmount to cumulativeDecimals
        }
        // When no total is above zero, the reference becomes 1 so barRatio never gets a zero or
        // negative reference.
        if (DecimalMath.compare(maxCumulative, "0") <= 0) maxCumulative = "1"

        // With 3 levels and count 5, rows 0 to 2 carry data and rows 3 and 4 are placeholders.
        return List(count) { i ->
            val depthRow = levels.getOrNull(i) ?: return@List placeholderRow("$prefix-ph-$i")
            // Fallback pair for an index outside the amount array.
            val (amount, cumulative) = amountPairs.getOrElse(i) { "0" to "0" }
            DepthRowUiModel(
                rowKey = "${prefix}-${depthRow.price}-${amount}-$i",
                priceText = depthRow.price.trim(), formattedPriceText = formatPrice(depthRow.price),
                volText = TextHelper.truncateDecimals(amount, qtyPrecision),
                barPercent = DepthAmountCalculator.barRatio(cumulative, maxCumulative),
                isPlaceholder = false,
            )
        }
    }

    // ============ 排序 ============

    private fun sortAsks(asks: List<DepthLevel>): List<DepthLevel> {
        // DecimalMath compares price strings directly, so no conversion to floating point happens
        // while sorting.
        return asks.sortedWith { l, r -> DecimalMath.compare(l.price, r.price) }
    }
    private fun sortBids(bids: List<DepthLevel>): List<DepthLevel> {
        return bids.sortedWith { l, r -> DecimalMath.compare(r.price, l.price) }
    }

    private fun formatPrice(value: String): String {
        // Price decimals follow the selected aggregation step; "--" is passed to TextTruncator as
        // the fallback text.
        return TextTruncator.truncate(value, orderBookDepth.stepDecimals, "--")
    }

    // ============ 布局快照清理 ============

    /**
     * 注册 OnPreDrawListener，在下一次绘制前清除快照 Bitmap。
     *
     * @CALLER refreshSnapshot()（内部调用）
     */
    private fun clearSnapshotOnPreDraw() {
        // No overlay means no listener is needed.
        if (snapshotView == null) return
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removes itself first so it runs once and does not keep the listener set growing.
                viewTreeObserver.removeOnPreDrawListener(this)
                clearSnapshotBitmap()
                // Returning true lets the frame draw, now without the overlay.
                return true
            }
        })
    }

    // ============ 数据绑定 ============

    fun bindDepthData(data: DepthData?) {
        // New data can change row contents while the counts stay the same, so the key is cleared
        // to force a rebuild.
        depthData = data; refreshKey = null; restartRefreshJob()
    }

    fun bindPerpProductHeaderUnits(
        product: PerpetualProductData?,
        amountUnit: PerpOrderAmountUnitOption = PerpOrderAmountUnitOption.fromValue(
            SpManager.getPerpOrderPanelAmountUnitOption(PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING.value)
        ),
    ) {
        // Compares trimmed symbols; switching products resets last price, funding values and the
        // countdown, so nothing from the old symbol is shown.
        val sym = this.product?.symbol?.trim() ?: ""
        val newSym = product?.symbol?.trim() ?: ""
        if (sym != newSym) {
            lastPriceText = null; fundingRateInfo = null; fundingCountdown = 0L
            fundingRateText = "--"; countdownText = "--"
            // Restarts the countdown with a zero expiry under the current scope, and the header
            // shows "--" right away.
            updateFundingFeeText(); countdownTimer.start(0L, coroutineScope)
        }

        this.product = product; this.amountUnit = amountUnit
        // Must come after the product is stored, since the saved step is looked up by the new
        // symbol.
        applyDepthStepList(product?.dsl)
        val settlementUnit = PerpetualProductData.quoteUnit(product)
        val priceUnit = PerpetualUnitResolver.resolve(product)

        // Shows the quote unit in brackets, or "--" when it is empty.
        headerBinding.tvPriceUnit.setTextIfChanged(if (settlementUnit.isNotEmpty()) "($settlementUnit)" else "--")
        // Underlying value mode labels amounts in the price unit; any other option uses the
        // settlement unit.
        val displayUnit = when (amountUnit) {
            PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING -> priceUnit
            else -> settlementUnit
        }
        headerBinding.tvAmountTitleUnit.setTextIfChanged(if (displayUnit.isNotEmpty()) "($displayUnit)" else "--")
        // The amount unit changes the amount text and bars, so rows are rebuilt.
        refreshKey = null; restartRefreshJob()
    }

    private fun applyDepthStepList(dsl: List<String>?) {
        // A null list is treated as empty, which leaves the current depth as it is.
        val steps = dsl?.map { PerpOrderBookDepth.fromString(it) } ?: emptyList()
        depthStepList = steps
        if (steps.isNotEmpty()) {
            val sym = product?.symbol?.trim() ?: ""
            // Restores the step saved for this symbol. For example, with steps "0.1" and "1" and a
            // saved "1", "1" is chosen; with a saved "5" the first step is chosen and saved back.
            val savedStep = SpManager.getPerpDepthOrderBookAggregationStep(sym, steps.first().aggregationStep)
            orderBookDepth = steps.find { it.aggregationStep == savedStep } ?: steps.first()
            footerBinding.llAccuracy.setBarText(orderBookDepth.aggregationStep)
            if (orderBookDepth.aggregationStep != savedStep) SpManager.savePerpDepthOrderBookAggregationStep(sym, orderBookDepth.aggregationStep)
        }
    }

    /**
     * Keeps the chosen depth if it is still offered. Otherwise it switches to the first step,
     * persists it, rebuilds the rows and notifies the listener.
     */
    fun onDepthStepListChanged(dsl: List<String>?) {
        val steps = dsl?.map { PerpOrderBookDepth.fromString(it) } ?: emptyList()
        depthStepList = steps
        if (steps.isEmpty()) return
        val currentStepStr = orderBookDepth.aggregationStep
        val exists = steps.any { it.aggregationStep == currentStepStr }
        if (!exists) {
            val newDepth = steps.first(); orderBookDepth = newDepth
            footerBinding.llAccuracy.setBarText(newDepth.aggregationStep)
            SpManager.savePerpDepthOrderBookAggregationStep(product?.symbol?.trim() ?: "", newDepth.aggregationStep)
            refreshKey = null; restartRefreshJob()
            orderBookDepthChangeListener?.invoke(newDepth)
        }
    }

    fun bindTickerPrices(product: PerpetualProductData?) {
        // Without a product or trend data the canvas gets PriceTrend.None.
        val riseFallType = product?.tickerInfo?.uiData?.riseFallTypes?.lastType
            ?: PriceTrend.None
        val newTicker = product?.lastPrice?.trim() ?: ""
        val newFair = product?.fairPrice?.trim() ?: ""
        val newIndex = product?.indexPrice?.trim() ?: ""
        // Index text is used only when an index price exists; otherwise "--".
        productDisplayText = if (newIndex.isNotEmpty() && product != null)
            product.productUIData?.indexPriceText ?: "--" else "--"

        // An empty price or one that parses to zero counts as no price, so the canvas shows "--"
        // and taps are ignored.
        val isNil = newTicker.isEmpty() || parseDoubleOrDefault(newTicker) == 0.0
        val included = if (isNil || product == null) "--" else
            product.productUIData?.lastPriceText ?: "--"
        val lastText = if (isNil) null else newTicker

        fairPriceText = if (newFair.isNotEmpty() && product != null) {
            val ft = product.productUIData?.fairPriceText ?: "--"
            ft
        } else {
            "--"
        }

        canvasView.setLastPrice(included, riseFallType, !lastPriceText.isNullOrEmpty())
        canvasView.setMarkPrice(fairPriceText)
        product?.symbol?.let { sym ->
            AppLog.log(sym) { "depthOrderBookViewV2 -> fairPrice:${product.productUIData?.fairPriceText}" }
        }
        this.lastPriceText = lastText
    }

    /**
     * A null info keeps the previous one so the funding dialog still has data; the header text is
     * refreshed through the timer's tick, not here.
     */
    fun bindFundingRateAndCountdown(fundingRateInfo: FundingRateBean?, fundingRateText: String?, fundingNetExpirationMillis: Long = 0L) {
        val rate = fundingRateText?.trim().orEmpty()
        // Blank input becomes "--", the marker isFundingRateShowingPlaceholder looks for.
        this.fundingRateText = if (rate.isEmpty()) "--" else rate
        if (fundingRateInfo != null) this.fundingRateInfo = fundingRateInfo
        fundingCountdown = fundingNetExpirationMillis
        countdownTimer.start(fundingNetExpirationMillis, coroutineScope)
    }

    /**
     * Updates only the rate part and rewrites the header at once, keeping the current countdown
     * text.
     */
    fun updateFundingRateText(fundingRateText: String?) {
        val rate = fundingRateText?.trim().orEmpty()
        this.fundingRateText = if (rate.isEmpty()) "--" else rate
        updateFundingFeeText()
    }

    private fun updateFundingFeeText() {
        // setTextIfChanged skips the write when the text on each tick is unchanged.
        headerBinding.tvFundingFee.setTextIfChanged("$fundingRateText / $countdownText")
    }

    @SuppressLint("RtlHardcoded")
    fun setFundingInfoAlignStart(alignStart: Boolean) {
        // Absolute LEFT and RIGHT are used, so alignment does not flip with layout direction.
        val gravity = if (alignStart) Gravity.LEFT else Gravity.RIGHT
        headerBinding.tvFundingFeeTile.gravity = gravity; headerBinding.tvFundingFeeTile.textAlignment = TEXT_ALIGNMENT_GRAVITY
        headerBinding.tvFundingFee.gravity = gravity; headerBinding.tvFundingFee.textAlignment = TEXT_ALIGNMENT_GRAVITY
    }
    fun getFundingRateViews(): List<View> = listOf(headerBinding.tvFundingFeeTile, headerBinding.tvFundingFee)
    /**
     * True for empty text or any "--", which covers the rate, the countdown or both still being
     * placeholders.
     */
    fun isFundingRateShowingPlaceholder(): Boolean {
        val text = headerBinding.tvFundingFee.text?.toString()?.trim() ?: ""
        return text.isEmpty() || text.contains("--") || text.endsWith("--")
    }

    fun setOnOrderBookDepthChangeListener(l: ((PerpOrderBookDepth) -> Unit)?) { orderBookDepthChangeListener = l }
    fun setOnDepthPriceClickListener(l: ((String) -> Unit)?) { depthPriceClickListener = l }
    fun setOnFundingRateCountdownExpiredListener(l: (() -> Unit)?) { fundingCountdownExpiredListener = l }
    fun attachOrderBookDialogManager(m: OrderPanelNavigator?) { dialogManager = m }
    fun getDisplayMode(): DepthDisplayMode = displayMode
    fun getOrderBookDepth(): PerpOrderBookDepth = orderBookDepth
    /**
     * Same steps as the selector path, but the change listener is not called, so setting the depth
     * from outside does not echo back.
     */
    fun setOrderBookDepth(depth: PerpOrderBookDepth) {
        if (depth == orderBookDepth) return
        orderBookDepth = depth
        footerBinding.llAccuracy.setBarText(depth.aggregationStep)
        SpManager.savePerpDepthOrderBookAggregationStep(product?.symbol?.trim() ?: "", depth.aggregationStep)
        refreshKey = null; restartRefreshJob()
    }

    // ============ 辅助 ============

    /**
     * 轻量震动反馈，用于盘口价格点击。
     *
     * @CALLER 盘口价格点击回调、最新价点击回调
     * @SELF
     * 1. 获取 Vibrator 服务（Android 12+ 使用 VibratorManager）
     * 2. one-shot 50ms 单次震动
     */
    @Suppress("DEPRECATION")
    private fun vibrateTap() {
        // Any failure from the vibrator service is swallowed, so a tap still goes on to its
        // callback.
        runCatching {
            // Android 12 and above get the default vibrator from VibratorManager; older versions
            // use the Vibrator service.
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
            else context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            if (vibrator == null || !vibrator.hasVibrator()) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                // One 50 ms pulse at the default amplitude (-1); before API 26 the duration-only
                // call is used.
                vibrator.vibrate(VibrationEffect.createOneShot(50L, -1))
            else vibrator.vibrate(50L)
        }
    }

    /**
     * Cycles BOTH, then QUOTE_AND_BUY, then SELL_AND_QUOTE, then back to BOTH, saves the choice,
     * and re-lays out with an overlay, since the number of rows per side changes.
     */
    fun cycleDisplayMode(): DepthDisplayMode {
        displayMode = when (displayMode) {
            DepthDisplayMode.BOTH -> DepthDisplayMode.QUOTE_AND_BUY
            DepthDisplayMode.QUOTE_AND_BUY -> DepthDisplayMode.SELL_AND_QUOTE
            DepthDisplayMode.SELL_AND_QUOTE -> DepthDisplayMode.BOTH
        }
        SpManager.savePerpDepthOrderBookDisplayMode(displayMode.name)
        relayout()
        return displayMode
    }

    /**
     * Footer icon shows the active mode; relayout calls it so the icon changes together with the
     * mode.
     */
    private fun updateOrderIcon() {
        val resId = when (displayMode) {
            DepthDisplayMode.BOTH -> drawable.icon_order_sell_buy
            DepthDisplayMode.QUOTE_AND_BUY -> drawable.icon_order_buy
            DepthDisplayMode.SELL_AND_QUOTE -> drawable.icon_order_sell
        }
        footerBinding.ivOrderView.setImageResource(resId)
    }


    /**
     * 销毁快照 Bitmap，释放内存。
     *
     * @CALLER captureSnapshotBitmap()（捕获前清理旧快照）、onDetachedFromWindow()、clearSnapshotOnPreDraw()
     * @SELF
     * 1. removeView 从布局树移除 ImageView
     * 2. 取 drawable 为 BitmapDrawable → recycle 释放原生内存
     */
    private fun clearSnapshotBitmap() {
        // The field is cleared before removal, so a second call returns at once and does not
        // recycle twice.
        val sv = snapshotView ?: return
        snapshotView = null; removeView(sv)
        // The drawable is detached from the ImageView before its bitmap is recycled, so the view
        // never holds a recycled bitmap.
        val drawable = sv.drawable; sv.setImageDrawable(null)
        (drawable as? BitmapDrawable)?.bitmap?.recycle()
    }

    // ============ 生命周期 ============

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Coroutine work uses the lifecycle scope of the hosting owner; without an owner,
        // refreshes keep waiting.
        findViewTreeLifecycleOwner()?.let { coroutineScope = it.lifecycleScope }
        // Runs a refresh that was requested while no scope existed.
        if (pendingRefresh && coroutineScope != null) restartRefreshJob()
    }

    override fun onDetachedFromWindow() {
        // Stops the countdown and drops the layout listener so neither fires while detached.
        countdownTimer.cancel()
        layoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null; clearSnapshotBitmap()
        // The scope is dropped first, so a restart after this only sets pendingRefresh.
        coroutineScope = null; refreshJob?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * 尺寸变化时仅重启异步刷新，不重复抓快照。
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The key is not cleared here, so the refresh rebuilds rows only when the new height
        // changes the row counts or remainders.
        super.onSizeChanged(w, h, oldw, oldh)
        restartRefreshJob()
    }
}
