/*
 * Draws business overlays on a bound trading chart: TP/SL lines, position lines, a full-screen
 * layer and a full-screen button icon. The setters pass precision, formatter, price limits, lists
 * and listeners on to the position and TP/SL helpers. On bind, it registers scale and highlight
 * listeners on the chart, and the scale listener makes both helpers recompute their line Y
 * positions. A config listener clears the TP/SL drag, and detach removes only that config
 * listener. Touches go first to the position helper, then the TP/SL helper, then the button hit
 * test, then the base class. The button icon is rendered into a cached square bitmap, which is
 * released when the view leaves the window.
 */
package com.quavalor.vau.trade.fragment.kchart.biz

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartConfigs
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.widget.base.AbsBaseKLineBindView
import unnamed.BizInfoKLineRenderer
import unnamed.DrawableHelper
import unnamed.Position
import unnamed.PositionLineOverlay
import unnamed.PositionTpSlController
import unnamed.PriceFormatter
import unnamed.TpSlItem
import unnamed.TpSlListener

/**
 * 在 K 线图表上叠加持仓线、全屏按钮、TP/SL 拖拽线等业务层绘制。
 */
class BizInfoKLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsBaseKLineBindView(context, attrs, defStyleAttr) {
    
    /**
     * The button is drawn only when this flag is true and a click listener is set, and touch
     * handling checks both as well.
     */
    private var showFullScreenButton = false
    private var fullScreenClickListener: (() -> Unit)? = null
    private var chartTipListener: ((LineDataBean?, Boolean) -> Unit)? = null

    /**
     * Cache key for the icon bitmap: it is reused only while both cachedResId and cachedSize
     * match, and releaseBitmap clears all three together.
     */
    private var fullScreenBitmap: Bitmap? = null
    private var cachedResId: Int? = null
    private var cachedSize: Int? = null

    /** 是否正在拖动 TP/SL 位置线 */
    fun isDragging(): Boolean = tpslLayer.isDragging

    /** 当前是否有高亮项 */
    private var highlightingVisible = false

    /**
     * Set by the highlight callback: true whenever the highlighted data is non-null, false when it
     * is null.
     */
    fun isHighlightingVisible(): Boolean = highlightingVisible

    // ── 业务子模块代理 ──────────────────────────────────────────────────────────────
    private val fullScreenLayer = BizInfoKLineRenderer(this)
    /**
     * The declaration order of these helpers does not matter, but the call order in onTouchEvent
     * and onDraw does: the position helper handles touches first, and TP/SL lines are drawn first.
     */
    private val positionLayer   = PositionLineOverlay(this)
    private val tpslLayer       = PositionTpSlController(this)

    // ── 公开入口 ────────────────────────────────────────────────────────────────────
    /**
     * 设置全屏按钮的点击事件
     * @param listener 点击事件回调
     */
    fun setBizFullScreenClickListener(listener: (() -> Unit)?) {
        // Redraw is needed because drawFullScreenButton skips the icon while the listener is null.
        fullScreenClickListener = listener
        localInvalidate() 
    }

    /**
     * 设置是否显示全屏按钮
     * @param isVisible 是否显示，true显示，false隐藏
     */
    fun setShowFullScreenButton(isVisible: Boolean) {
        showFullScreenButton = isVisible
        localInvalidate()
    }

    fun setPriceAccuracy(priceAccuracy: Int) {
        // The same precision goes to both helpers, so position and TP/SL prices are formatted
        // alike.
        positionLayer.setPrecision(priceAccuracy)
        tpslLayer.setPrecision(priceAccuracy)
    }
    fun setProductData(provider: PriceFormatter?) {
        positionLayer.setValueFormatter(provider)
        tpslLayer.setValueFormatter(provider)
    }

    /** 设置高亮提示回调，参数为高亮数据及是否位于图表左半侧 */
    fun setChartTipListener(chartTipListener: ((LineDataBean?, Boolean) -> Unit)? = null) {
        this.chartTipListener = chartTipListener
    }

    /**
     * 传入持仓列表
     */
    fun setPositionList(positionList: List<Position>, isRestDraggingTpSl: Boolean) {
        positionLayer.setPositions(positionList, isRestDraggingTpSl)
    }


    fun setTPSLOrders(tpSlOrders: List<TpSlItem>, isRestDraggingTpSl: Boolean){
        tpslLayer.setItems(tpSlOrders, isRestDraggingTpSl)
    }


    fun setBuySellPrice(buyPrice: Double?, sellPrice: Double?) {
        // The same buy/sell pair serves the position helper as its TP/SL reference and the TP/SL
        // helper as its limits; either price may be null.
        positionLayer.setTpSl(buyPrice, sellPrice)
        tpslLayer.setLimits(buyPrice, sellPrice)
    }

    fun setOnPositionDragListener(listener: TpSlListener?) {
        positionLayer.setListener(listener)
    }

    fun setOnTPSLDragListener(listener: TpSlListener?) {
        tpslLayer.setListener(listener)
    }

    // ── Bitmap 管理 ─────────────────────────────────────────────────────────────────

    /**
     * 释放位图资源
     */
    private fun releaseBitmap() {
        // Recycling is skipped for a bitmap that is already recycled; the reference is dropped in
        // either case.
        fullScreenBitmap?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        // Clearing the key together with the bitmap forces the next loadBitmap call to rebuild it.
        fullScreenBitmap = null
        cachedResId = null
        cachedSize = null
    }

    /**
     * 加载并缓存位图
     */
    private fun loadBitmap(resId: Int, size: Int): Bitmap? {
        // 如果已有缓存且参数相同，直接返回
        if (fullScreenBitmap != null && cachedResId == resId && cachedSize == size) {
            return fullScreenBitmap
        }
        
        // 清除旧的位图
        releaseBitmap()
        
        // 更新缓存参数
        cachedResId = resId
        // The key is stored before the drawable lookup. If the drawable is missing, the bitmap
        // stays null, and the cache check, which needs a non-null bitmap, retries on the next
        // draw.
        cachedSize = size
        
        // 加载新位图
        val drawable = DrawableHelper.getDrawable(context, resId) ?: return null
        // The drawable is scaled to a square of size×size pixels; for example, size 48 yields a
        // 48x48 ARGB_8888 bitmap of 9216 bytes.
        fullScreenBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(fullScreenBitmap!!)
        drawable.setBounds(Rect(0, 0, size, size))
        drawable.draw(canvas)
        
        return fullScreenBitmap
    }

    // ── 生命周期 ─────────────────────────────────────────────────────────────────────
    private val configChangeListener: (TradingChartConfigs) -> Unit = { config ->
        onChartConfigChanged(config)
    }


    /**
     * Helpers with no data are not repositioned here; they are updated later through the scale
     * listener.
     */
    override fun onBindAttach(lineView: TradingChartView) {
        super.onBindAttach(lineView)
        registerChartListeners()
        // 绑定时按当前视口同步持仓拖拽线位置
        if (positionLayer.hasPositions) positionLayer.updateYPositions(lineView)
        // 同理，TP/SL 线也在绑定时立即刷新一次
        if (tpslLayer.hasItems) tpslLayer.updateYPositions(lineView)
        // The listener is a stored lambda, so onBindDetach can remove this exact instance.
        lineView.addOnConfigChangeListener(configChangeListener)
        invalidate()
    }

    override fun onBindDetach(lineView: TradingChartView) {
        super.onBindDetach(lineView)
        lineView.removeOnConfigChangeListener(configChangeListener)
    }
    /**
     * 注册图表监听器
     */
    private fun registerChartListeners() {
        // If no chart view is available yet, no listeners are registered. Inside apply, `this` is
        // the chart itself, and it is handed to onMainScaleChanged.
        getChartView()?.apply {
            setOnMainScaleYChangeListener { scaleY ->
               onMainScaleChanged(this,scaleY)
            }

            setOnHighlightingSelectedListener { x, y, data ->
               onHighlightingSelected(x,y,data)
            }
        }
    }
    /**
     * 本地刷新视图
     */
    fun localInvalidate() {
        super.invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseBitmap()
    }

    /**
     * Any chart config change drops an in-progress TP/SL drag, whatever changed.
     */
    private fun onChartConfigChanged(config: TradingChartConfigs) {
        // 图表配置变化时重置 TP/SL 线拖动状态
        tpslLayer.clearDragState()
    }

    private fun onHighlightingSelected(x: Float, y: Float, data: LineDataBean?) {
        highlightingVisible = data != null
        // 宽度未知时按左侧处理
        val viewWidth = getChartView()?.width ?: 0
        // x is compared with half the width using integer division. For width 1000, x 400 counts
        // as left and x 500 as right; for width 1001, the cut is 500. A width of 0 or less always
        // counts as left.
        val isLeft = viewWidth <= 0 || x < viewWidth / 2
        chartTipListener?.invoke(data, isLeft)
    }
    /**
     * 主线 Y 视口变化时，同步拖动线位置
     */
    private fun onMainScaleChanged(tradingChartView: TradingChartView, scaleY: Float) {
        // Both helpers recompute their line Y positions from the chart's current vertical mapping.
        positionLayer.updateYPositions(tradingChartView)
        tpslLayer.updateYPositions(tradingChartView)
    }

    // ── 触摸事件 ─────────────────────────────────────────────────────────────────────

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 位置线拖拽优先拦截
        if (positionLayer.onTouchEvent(event)) {
            // When a helper consumes the event, nothing else sees it, so a drag on a position line
            // never reaches the TP/SL helper or the button.
            return true
        }
        // TP/SL 位置线拖拽拦截
        if (tpslLayer.onTouchEvent(event)) {
            return true
        }

        // 全屏按钮点击
        if (showFullScreenButton && event.action == MotionEvent.ACTION_DOWN) {
            // The click fires on ACTION_DOWN itself, without waiting for ACTION_UP, and the event
            // is consumed only when the press falls inside the chart's button rect.
            val click = fullScreenClickListener
            val rect  = getChartView()?.fullScreenRect
            if (click != null && rect != null && rect.contains(event.x, event.y)) {
                click.invoke()
                return true
            }
        }
        // Events no layer consumed, including all non-down events on the button, go to the base
        // class.
        return super.onTouchEvent(event)
    }

    // ── 绘制 ─────────────────────────────────────────────────────────────────────────

    override fun onDraw(canvas: Canvas) {
        // TP/SL 位置线先于 K 线主体绘制
        tpslLayer.draw(canvas, width, height)

        // 持仓横线
        positionLayer.drawPositions(canvas, width, height)

        // All three layers draw before super.onDraw, so they sit beneath the base content, while
        // the icon is drawn afterwards, on top.
        fullScreenLayer.onDraw(canvas, width, height)

        super.onDraw(canvas)

        // 全屏按钮图标
        drawFullScreenButton(canvas)
    }

    /**
     * 在K线视图上绘制全屏按钮
     */
    private fun drawFullScreenButton(canvas: Canvas) {
        // 根据条件判断是否需要绘制全屏按钮
        if (!showFullScreenButton || fullScreenClickListener == null) return

        // 获取图表视图和全屏按钮矩形区域，如果为空则直接返回
        val chartView = getChartView() ?: return
        // The icon size comes from the rect's width only. A 40x30 rect therefore gets a 40x40
        // bitmap, which extends 10 pixels below the rect.
        val btn = chartView.fullScreenRect

        // 检查矩形区域是否有效，如果宽度或高度不大于0则不绘制
        if (btn.width() <= 0 || btn.height() <= 0) return

        // 获取主层配置中的全屏图标资源ID
        val iconRes = chartView.configs.mainLayerConfigs.fullScreenRes

        // 加载并绘制全屏按钮图标位图
        loadBitmap(iconRes, btn.width().toInt().coerceAtLeast(1))?.let {
            // The bitmap is placed at the rect's top-left corner with no paint.
            canvas.drawBitmap(it, btn.left, btn.top, null)
        }
    }

}
