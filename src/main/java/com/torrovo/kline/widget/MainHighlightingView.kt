/*
 * Draws the main chart's highlight in place of the chart's own highlight drawing. On bind it turns
 * off the chart's highlighting, copies the chart configs, and registers listeners for the
 * highlight position, the last price and config changes; unbinding clears them. onDraw draws a
 * dashed horizontal line at the touch Y and a right-aligned bubble holding the formatted price.
 * The bubble can add a second line with the percent change against the last price, and when quick
 * order is on, an icon tab on its left. The tab's bounds and price are saved in quickOrderHit, so
 * dispatchTouchEvent can consume a tap there and pass the price on.
 */
package com.torrovo.kline.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartConfigs
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_DASH_PATH_EFFECT
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL_RIGHT
import com.torrovo.kline.enums.YAxisScaleType
import com.torrovo.kline.widget.base.AbsBaseKLineBindView
import java.math.BigDecimal
import kotlin.math.max
import unnamed.IconLoader
import unnamed.QuickOrderHighlightingData
import unnamed.SymbolActionListener
import unnamed.dpToPx
import unnamed.textBaseline

class MainHighlightingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsBaseKLineBindView(context, attrs, defStyleAttr) {
    private val labelRect = RectF()
    private val iconRect = RectF()
    private val bubbleMargin: Float = 4.dpToPx()
    /**
     * This value is a diameter, used as the side of each arc's bounding square; drawRoundRect
     * halves it back to a radius.
     */
    private val cornerSize = 4.dpToPx() * 2
    private val iconGap: Float = 1.dpToPx()
    /**
     * Widens the quick-order tap area on each side and offsets the icon centre in
     * getQuickOrderIconCenterPoint.
     */
    private val strokeInset = 1.5.dpToPx()
    private val fontMetrics = Paint.FontMetrics()
    private val linePaint = Paint().apply {
        isAntiAlias = true
        color = Color.BLACK
        strokeCap = Paint.Cap.ROUND
        pathEffect = DEFAULT_DASH_PATH_EFFECT
        strokeWidth = 2f
    }
    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
        fontFeatureSettings = "tnum"
    }
    private val path = Path()
    
    /**
     * -1 keeps the touch point outside the view, so onDraw skips drawing until the chart reports a
     * highlight.
     */
    private var touchX = -1f
    private var touchY = -1f
    private var price: Double? = null
    private var lastPrice: Double? = null
    private var lineData: LineDataBean? = null
    private var highlightChangeListener: SymbolActionListener? = null

    /**
     * 快捷下单按钮监听器
     */
    private var quickOrderClickListener: ((String?) -> Unit)? = null
    
    private val iconLoader = IconLoader()
    /**
     * Holds the tap rectangle and price from the last draw; onDraw empties it when no highlight is
     * shown, so taps fall through to super.
     */
    private val quickOrderHit = QuickOrderHighlightingData(RectF())
    private var quickOrderEnabled: Boolean = false
    private var quickOrderIconRes: Int? = null
    /**
     * True unless the main Y axis is in PERCENTAGE mode. It picks formatPercent over
     * formatCoordinatePercent and allows the second, percent line in the bubble.
     */
    private var showPlainPercent: Boolean = true
    private var showPercent: Boolean = true

    /**
     * Stores the highlight state the chart reports, posts a redraw, and forwards the same values
     * to any external listener.
     */
    private val highlightListenerHolder: SymbolActionListener = SymbolActionListener { x, y, price, lineData ->
        touchX = x
        touchY = y
        this.price = price
        this.lineData = lineData
        postInvalidate()
        highlightChangeListener?.invoke(x, y, price, lineData)
    }
    
    private val lastPriceListenerHolder: (Double?) -> Unit = { last ->
        lastPrice = last
        postInvalidate()
    }

    private val configListenerHolder: (TradingChartConfigs) -> Unit = { configs ->
        applyConfigs(configs)
        invalidate()
    }

    fun setHighlightingQuickOrderClickListener(listener: ((String?) -> Unit)?) {
        quickOrderClickListener = listener
    }

    fun setOnMainHighlightingChangeListener(listener: SymbolActionListener?) {
        highlightChangeListener = listener
    }
    
    /**
     * Only an ACTION_DOWN inside the last drawn tap area is consumed. The stored price goes
     * through BigDecimal.toPlainString, so the callback receives a string without exponent
     * notation.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val isIncludeHit = quickOrderHit.tapAreaRect.contains(event.x, event.y)
                if (isIncludeHit) {
                    quickOrderClickListener?.invoke(
                        quickOrderHit.value?.toDouble()?.let { 
                            BigDecimal(it).toPlainString() 
                        }
                    )
                    return true
                }
                return super.dispatchTouchEvent(event)
            }
            
            else -> {
                return super.dispatchTouchEvent(event)
            }
        }
    }

    /**
     * 获取快捷下单图标ICON的中心坐标
     */
    fun getQuickOrderIconCenterPoint(): PointF? {
        // The tap area's left edge plus strokeInset equals iconRect.left, so x works out to
        // iconRect.left + bubbleMargin + textSize / 2. y is the bubble's vertical centre. Before
        // the first draw, or after the highlight is cleared, the rectangle is empty and both
        // values come from zeros.
        return if (quickOrderEnabled && quickOrderIconRes != null) {
            PointF(
                (2 * bubbleMargin + textPaint.textSize) / 2f + (quickOrderHit.tapAreaRect.left + strokeInset),
                quickOrderHit.tapAreaRect.centerY()
            )
        } else {
            null
        }
    }

    /**
     * The quick-order listener is passed to the chart as it stands at bind time; setting it later
     * only affects taps handled by this view.
     */
    override fun onBindAttach(view: TradingChartView) {
        super.onBindAttach(view)
        // 关闭图表自带的高亮绘制
        view.apply {
            lineConfigs.mainLayerConfigs.useHighlighting = false
        }.also { applyConfigs(it.lineConfigs) }.apply {
            onMainHighlightingChangeListener = highlightListenerHolder
            highlightingQuickOrderClickListener = quickOrderClickListener
            onLastPriceChangeListener = lastPriceListenerHolder
            addOnConfigChangeListener(configListenerHolder)
        }
    }

    override fun onBindDetach(view: TradingChartView) {
        super.onBindDetach(view)
        view.apply {
            onMainHighlightingChangeListener = null
            highlightingQuickOrderClickListener = null
            onLastPriceChangeListener = null
            removeOnConfigChangeListener(configListenerHolder)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        // Clearing the hit data here stops a tap from firing on a highlight that is no longer
        // drawn.
        if (touchX !in 0f..width || (touchY !in 0f..height) || price == null || lineData == null) {
            quickOrderHit.also {
                it.tapAreaRect.setEmpty()
                it.value = null
            }
            return
        }

        // 快捷下单ICON显示状态
        val showQuickOrderIcon = quickOrderEnabled && quickOrderIconRes != null
        // 浮动当前高亮价格
        val showPrice = getFinalShowPrice()
        // 百分比
        val priceLeft = price
        val priceRight = lastPrice
        // 百分比显示
        val showPercent = if (showPlainPercent) {
            if (priceLeft == null || priceRight == null) {
                null
            } else {
                val differenceAmount = (priceLeft - priceRight) / priceRight

                this@MainHighlightingView.getChartView()
                    ?.formatPercent(differenceAmount * 100)
            }
        } else {
            if (priceLeft == null || priceRight == null) {
                null
            } else {
                val differenceAmount = (priceLeft.toDouble() - priceRight.toDouble()) / priceRight.toDouble()

                this@MainHighlightingView.getChartView()
                    ?.formatCoordinatePercent(differenceAmount * 100)
            }
        }
        // 百分比显示状态
        val showPercentEnable = showPercent != null && this.showPercent

        // 获取文本尺寸
        textPaint.getFontMetrics(fontMetrics)
        // The bubble width follows the wider of the two lines when both are shown.
        val maxTextWidth = if (showPercentEnable && showPlainPercent) {
            // 最大文本宽度
            max(textPaint.measureText(showPrice), textPaint.measureText(showPercent))
        } else {
            textPaint.measureText(showPrice)
        }
        // Right alignment puts the end of each text at width - 2 * padding, the x passed to
        // drawText.
        textPaint.textAlign = Paint.Align.RIGHT

        // 获取快捷下单ICON图像
        var iconSize = 0
        val bitmap = if (showQuickOrderIcon) {
            iconSize = 10.dpToPx().toInt()
            iconLoader.loadIcon(context, quickOrderIconRes!!, iconSize)
        } else {
            null
        }

        // 价格基准线
        val showPriceBaseline = if (showPercentEnable && showPlainPercent) {
            touchY - textPaint.textSize / 2f - bubbleMargin / 2f
        } else {
            touchY
        }
        // 百分比基准线
        val showPercentBaseline = if (showPercentEnable && showPlainPercent) {
            touchY + textPaint.textSize / 2f + bubbleMargin / 2f
        } else {
            touchY
        }

        // The text is right-aligned at width - 2 * padding, so subtracting maxTextWidth and adding
        // bubbleMargin on each side leaves an equal margin around the widest line.
        val left = width - maxTextWidth - DEFAULT_PADDING_HORIZONTAL_RIGHT * 2 - bubbleMargin
        val right = this.width - DEFAULT_PADDING_HORIZONTAL_RIGHT * 2 + bubbleMargin
        val top = showPriceBaseline - textPaint.textSize / 2f - bubbleMargin
        val bottom = showPercentBaseline + textPaint.textSize / 2f + bubbleMargin
        // The indexed assignment is RectF.set(left, top, right, bottom).
        labelRect[left, top, right] = bottom

        // 绘制外框（圆角）
        if (showQuickOrderIcon && bitmap != null) {
            path.reset()
            // 左上角
            path.moveTo(left, top)
            path.lineTo(right - cornerSize, top)
            // 右上角
            labelRect[right - cornerSize, top, right] = top + cornerSize
            path.arcTo(labelRect, -90f, 90f)
            path.lineTo(right, bottom - cornerSize)
            // 右下角
            labelRect[right - cornerSize, bottom - cornerSize, right] = bottom
            path.arcTo(labelRect, 0f, 90f)
            // 左下角
            path.lineTo(left, bottom)
            path.lineTo(left, top)
            canvas.drawPath(path, linePaint)
        } else {
            // 圆角
            val cornerSize = cornerSize / 2
            canvas.drawRoundRect(labelRect, cornerSize, cornerSize, linePaint)
        }
        // labelRect was reused as arc bounds above, so it is reset to the bubble before its left
        // edge and bounds are read again.
        labelRect[left, top, right] = bottom
        // 绘制价格文本和百分比文本
        canvas.drawText(showPrice, width - DEFAULT_PADDING_HORIZONTAL_RIGHT * 2, textPaint.textBaseline(showPriceBaseline), textPaint)
        if (showPercentEnable && showPlainPercent) {
            canvas.drawText(showPercent ?: "", this.width - DEFAULT_PADDING_HORIZONTAL_RIGHT * 2, textPaint.textBaseline(showPercentBaseline), textPaint)
        }

        // The highlight line stops at the bubble's left edge, or at the icon's left edge when the
        // tab is drawn.
        var showLineX = labelRect.left
        // 准备绘制Quick Order Icon（快捷下单ICON）
        if (showQuickOrderIcon && bitmap != null) {
            // 箭头尺寸
            val indent = 4.dpToPx()
            val arrow = 3.dpToPx()
            // iconRect.right + arrow equals labelRect.left - iconGap, so the tab's straight right
            // edge sits iconGap to the left of the bubble. The icon is centred vertically on
            // touchY.
            iconRect[
                (labelRect.left - iconGap - arrow - iconSize),
                touchY - (iconSize / 2f),
                (labelRect.left - iconGap - arrow),
            ] = touchY + (iconSize / 2f)
            // 备份数据
            quickOrderHit.value = priceLeft
            // 偏移线
            showLineX = iconRect.left
            // 箭头轮廓
            path.reset()
            // 左上角
            labelRect[iconRect.left - indent, top, (iconRect.left - indent + cornerSize)] = top + cornerSize
            path.arcTo(labelRect, 180f, 90f)
            path.lineTo(iconRect.right + arrow, top)
            // 右下角
            path.lineTo(iconRect.right + arrow, bottom)
            // 左下角
            labelRect[(iconRect.left - indent), bottom - cornerSize, (iconRect.left - indent + cornerSize)] = bottom
            path.arcTo(labelRect, 90f, 90f)
            // 终点
            path.lineTo(iconRect.left - indent, top)
            canvas.drawPath(path, linePaint)
            //  绘制Bitmap
            canvas.drawBitmap(bitmap,  iconRect.left, iconRect.top, textPaint)
            // 快捷下单的点击区域
            labelRect[(iconRect.left - indent), top, (iconRect.right + arrow)] = bottom
            // 扩展点击区域
            labelRect[iconRect.left - strokeInset,
                labelRect.top - strokeInset,
                labelRect.right + strokeInset
            ] = labelRect.bottom + strokeInset
        }
        // 记录点击事件的响应区域
        this@MainHighlightingView.quickOrderHit.tapAreaRect.set(labelRect)
        // 绘制高亮横线
        canvas.drawLine(0f, touchY, showLineX, touchY + 1f, linePaint)
    }

    /**
     * Copies the quick-order settings, percent mode and paint styling from the configs; callers
     * redraw afterwards, as configListenerHolder does.
     */
    fun applyConfigs(configs: TradingChartConfigs) {
        // 触感反馈
        val vibrate = configs.enableVibrate
        // 字体类型
        val typeface = configs.textTypeface
        // 快捷下单
        this@MainHighlightingView.quickOrderEnabled = configs.mainLayerConfigs.enableHighlightingQuickOrder
        this@MainHighlightingView.quickOrderIconRes = configs.mainLayerConfigs.highlightingQuickOrderRes
        // 百分比显示
        this@MainHighlightingView.showPlainPercent = configs.mainLayerConfigs.mainShowType != YAxisScaleType.PERCENTAGE
        this@MainHighlightingView.showPercent = configs.mainLayerConfigs.enableHighlightingPercent
        // 线
        linePaint.color = configs.highlightingLineColor
        linePaint.pathEffect = configs.highlightingPathEffect
        // 文本
        textPaint.textSize = configs.textSize
        textPaint.color = configs.highlightingTextColor
        textPaint.typeface = typeface
    }

    /**
     * In LINEAR and LOGARITHMIC modes this formats the highlighted price. In PERCENTAGE mode it
     * converts touchY to a percent on the chart's axis and formats that. With no chart bound it
     * returns an empty string.
     */
    private fun getFinalShowPrice(): String {
        return this.getChartView()?.let {
            when (it.configs.mainLayerConfigs.mainShowType) {
                YAxisScaleType.LINEAR, YAxisScaleType.LOGARITHMIC -> {
                    price?.let { price -> it.formatPrice(price) } ?: ""
                }
                
                YAxisScaleType.PERCENTAGE -> {
                    val convertYAxisForPercentage = it.convertPointYToPercent(touchY)
                    val fixFormatValue = it.formatCoordinatePercent(convertYAxisForPercentage)

                    fixFormatValue
                }
            }
        } ?: ""
    }
}
