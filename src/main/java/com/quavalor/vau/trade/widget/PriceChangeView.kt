/*
 * Draws, entirely on a Canvas, a low/high header above three rows for 1h, 1D and 1M. Each row has
 * a rounded track, a marker placed by where the latest price falls between that row's low and
 * high, and the formatted low, period and high texts. refresh does nothing until fillData has run
 * with a non-null ChartPriceChange. After that, each bid widens every row's range and animates its
 * marker. resetData restores placeholder text and blocks refresh again, and the row animators are
 * cancelled on detach.
 */
package com.quavalor.vau.trade.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.kchart.ChartPriceChange
import com.torrovo.ui.R
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.R as TradeR
import java.math.RoundingMode
import kotlin.math.ceil
import unnamed.DecimalFormatUtils
import unnamed.ThemeColors3
import unnamed.doubleOrDefault
import unnamed.intOrDefault
import unnamed.isRtl
import unnamed.toDoubleOrDefault

/**
 * 周期（1h / 1D / 1M）高低价统计视图，使用 Canvas 手动绘制。
 */
class PriceChangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    /** 标记是否已经填充过数据，未填充时 refresh 不生效。 */
    private var hasData = false
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arrowPath = Path()
    private val rect = RectF()
    private val density = resources.displayMetrics.density
    private val textSize = resources.getDimension(R.dimen.font_size_sm)
    private val topMargin = resources.getDimension(TradeR.dimen.dimen_28)
    private val rowHeight = 58 * density
    private val arrowSize = resources.getDimension(R.dimen.radius_lg)
    private val arrowYOffset = resources.getDimension(TradeR.dimen.dimen_12)
    private val lineSpacing = resources.getDimension(R.dimen.dimensions_spacing_inset_2xs)
    private val cornerRadius = resources.getDimension(R.dimen.radius_sm)
    private val sidePadding = resources.getDimension(R.dimen.dimensions_spacing_inset_xs)
    private val endMargin = resources.getDimension(R.dimen.spacing_1)
    /**
     * Negative, so the track starts 2dp higher than arrowYOffset below the row top; with density 3
     * that is -6px.
     */
    private val spacePadding = -2 * density
    private val labelRowGap = resources.getDimension(R.dimen.spacing_1)
    private val valueTextColorPositive = ThemeColors3.contentPrimaryColor()
    private val valueTextColorNegative = ThemeColors3.contentQuaternaryColor()
    private val valueTextColorNeural = ThemeColors3.contentTertiaryColor()
    private val boxColor = ThemeColors3.bgSecondaryColor()
    private val lowMost = context.getString(LanguageR.string.low_most)
    private val highMost = context.getString(LanguageR.string.high_most)

    /** 三个周期行的状态（低值、高值、进度等） */
    private val rows = Array(3) { PriceRow(it) }

    /**
     * Runs after rows and every field above it exist, so setPeriodLabels can write into rows and
     * initPaints can read the colours and text size.
     */
    init {
        initPaints()
        buildArrowPath()
        setPeriodLabels()
    }

    /**
     * Placed after the init block because property initialisers run in order; the metrics are read
     * only after initPaints has set size and typeface, and above init they would describe the
     * default paint.
     */
    private val textMetrics = valuePaint.fontMetrics
    private val textHeight = textMetrics.bottom - textMetrics.top
    private val labelMetrics = labelPaint.fontMetrics

    private val arrowBoxHeight = arrowYOffset + spacePadding + lineSpacing + labelRowGap + textHeight
    /**
     * The third row starts at topMargin + 2 * rowHeight and needs arrowBoxHeight below that; e.g.
     * 56 + 2 * 116 + 60.4 = 348.4 rounds up to 349 px.
     */
    private val measuredContentHeight = ceil(topMargin + rowHeight * 2 + arrowBoxHeight).toInt()

    /** 计算当前值在 min-max 区间中的归一化进度（0~1） */
    private fun progress(min: Double, max: Double, value: Double): Float {
        // Example: min 10, max 20, value 12.5 gives 2.5 / 10 = 0.25; a zero or inverted range
        // returns 0 without dividing, and out-of-range values clamp to 0 or 1.
        val range = max - min
        if (range <= 0.0) return 0f
        if (value <= min) return 0f
        if (value >= max) return 1f
        return ((value - min) / range).toFloat()
    }

    /**
     * 绘制单行内容：箭头、低价、周期标签、高价。
     * 绘制顺序：背景框 → 箭头 → 低值(左) → 周期(中) → 高值(右)，
     * RTL 模式下低高位置左右镜像。
     */
    private fun drawRow(canvas: Canvas, row: PriceRow, width: Float, isRtl: Boolean) {
        val top = topMargin + row.index * rowHeight
        val arrowTop = top + arrowYOffset + spacePadding
        // textMetrics.top is negative, so subtracting it puts the glyph tops exactly labelRowGap
        // below the track's bottom edge.
        val textBaseline = arrowTop + lineSpacing + labelRowGap - textMetrics.top

        rect.set(sidePadding, arrowTop, width - sidePadding, arrowTop + lineSpacing)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, boxPaint)

        if (row.isArrowVisible) {
            val progress = row.animatedValue.coerceIn(0f, 1f)
            // The marker's left edge travels over width - arrowSize so it stays inside the view;
            // e.g. width 300, arrowSize 12, progress 0.25 gives 72 in LTR and 300 - 12 - 72 = 216
            // in RTL.
            val trackWidth = width - arrowSize
            val arrowLeft = if (isRtl) {
                width - arrowSize - trackWidth * progress
            } else {
                trackWidth * progress
            }
            canvas.save()
            // The path is built from origin 0,0, so translating to the row's top places it;
            // save/restore keeps the translation out of later draws.
            canvas.translate(arrowLeft, top)
            canvas.drawPath(arrowPath, arrowPaint)
            canvas.restore()
        }

        // isPositive becomes true once fillData has shown the row, so filled values use the
        // primary colour and placeholders the quaternary one.
        valuePaint.color = if (row.isPositive) valueTextColorPositive else valueTextColorNegative
        valuePaint.textAlign = if (isRtl) Paint.Align.RIGHT else Paint.Align.LEFT
        canvas.drawText(
            row.lowText,
            if (isRtl) width - sidePadding else sidePadding,
            textBaseline,
            valuePaint,
        )
        canvas.drawText(row.periodText, width / 2f, textBaseline, centerPaint)

        // The high value is anchored at endMargin while the low uses sidePadding; alignment flips
        // with RTL so each text grows inward from its anchor.
        valuePaint.textAlign = if (isRtl) Paint.Align.LEFT else Paint.Align.RIGHT
        canvas.drawText(
            row.highText,
            if (isRtl) endMargin else width - endMargin,
            textBaseline,
            valuePaint,
        )
    }

    /** 绘制左右两侧的"最低"/"最高"表头标签 */
    private fun drawLabels(canvas: Canvas, width: Float, isRtl: Boolean) {
        // Subtracting the descent puts the label's bottom at topMargin, where the first row
        // begins.
        val baseline = topMargin - labelMetrics.bottom
        labelPaint.textAlign = if (isRtl) Paint.Align.RIGHT else Paint.Align.LEFT
        canvas.drawText(
            lowMost,
            if (isRtl) width - sidePadding else sidePadding,
            baseline,
            labelPaint,
        )

        labelPaint.textAlign = if (isRtl) Paint.Align.LEFT else Paint.Align.RIGHT
        canvas.drawText(
            highMost,
            if (isRtl) sidePadding else width - sidePadding,
            baseline,
            labelPaint,
        )
    }

    /** 使用 DecimalFormatUtils 按小数位向下取整并格式化价格 */
    private fun formatPrice(value: Double, decimals: Int): String {
        // RoundingMode.FLOOR rounds toward negative infinity before formatDecimal applies the same
        // number of decimals.
        val raw = DecimalFormatUtils.formatNumber(value, decimals, RoundingMode.FLOOR)
        return DecimalFormatUtils.formatDecimal(raw, decimals)
    }

    private fun PriceRow.show() {
        hasPeriod = true
        isReady = true
        invalidate()
    }

    private fun PriceRow.reset() {
        decimals = 3
        lowValue = 0.0
        highValue = 0.0
        hasPeriod = false
        // The placeholders are written after the values because the value setters rebuild the text
        // on any change and would otherwise replace "--" with a formatted zero.
        lowText = "--"
        highText = "--"
        invalidate()
    }

    /**
     * Width falls back to suggestedMinimumWidth when unconstrained; height asks for
     * measuredContentHeight within the parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            View.resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            View.resolveSize(measuredContentHeight, heightMeasureSpec),
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rows.forEach { it.animator?.cancel() }
    }

    /**
     * 将文字描绘在canvas里
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        // Before the first layout the width is 0 and nothing can be placed, so drawing is skipped.
        if (width <= 0f) return
        val isRtl = isRtl()
        drawLabels(canvas, width, isRtl)
        rows.forEach { row ->
            drawRow(canvas, row, width, isRtl)
        }
    }

    /** 创建方向箭头 Path（使用比例坐标缩放） */
    private fun buildArrowPath() {
        // The coordinates lie on a 12 by 12 grid, scaled so the path spans arrowSize across and
        // arrowYOffset down.
        val xScale = arrowSize / 12f
        val yScale = arrowYOffset / 12f
        arrowPath.moveTo(6.512f * xScale, 7.547f * yScale)
        arrowPath.cubicTo(
            6.25f * xScale,
            7.875f * yScale,
            5.75f * xScale,
            7.875f * yScale,
            5.488f * xScale,
            7.547f * yScale,
        )
        arrowPath.lineTo(3.353f * xScale, 4.879f * yScale)
        arrowPath.cubicTo(
            3.009f * xScale,
            4.449f * yScale,
            3.315f * xScale,
            3.813f * yScale,
            3.865f * xScale,
            3.813f * yScale,
        )
        arrowPath.lineTo(8.135f * xScale, 3.813f * yScale)
        arrowPath.cubicTo(
            8.685f * xScale,
            3.813f * yScale,
            8.991f * xScale,
            4.449f * yScale,
            8.647f * xScale,
            4.879f * yScale,
        )
        arrowPath.close()
    }

    /** 加载字体并初始化所有 Paint */
    private fun initPaints() {
        val regular =
            ResourcesCompat.getFont(context, R.font.intertight_regular) ?: Typeface.DEFAULT
        val medium =
            ResourcesCompat.getFont(context, R.font.intertight_medium) ?: Typeface.DEFAULT

        valuePaint.apply {
            this.textSize = this@PriceChangeView.textSize
            typeface = medium
            // "tnum" requests tabular figures, so digits share one width and values do not shift
            // sideways as prices change.
            fontFeatureSettings = "tnum"
            color = valueTextColorNegative
            textAlign = Paint.Align.LEFT
        }

        centerPaint.apply {
            this.textSize = this@PriceChangeView.textSize
            typeface = regular
            fontFeatureSettings = "tnum"
            color = valueTextColorNeural
            textAlign = Paint.Align.CENTER
        }

        labelPaint.apply {
            this.textSize = this@PriceChangeView.textSize
            typeface = regular
            fontFeatureSettings = "tnum"
            color = valueTextColorNeural
            textAlign = Paint.Align.LEFT
        }

        boxPaint.apply {
            style = Paint.Style.FILL
            color = boxColor
        }

        arrowPaint.apply {
            style = Paint.Style.FILL
            color = valueTextColorPositive
        }
    }

    /**
     * 填充所有行的 text
     */
    fun fillData(data: ShareProductData?, priceBean: ChartPriceChange?) {
        // A null bean leaves the rows and hasData untouched, so refresh stays blocked if nothing
        // was filled before.
        if (priceBean == null) {
            return
        }
        hasData = true

        // decimals is set before the values in each row because the value setters format with the
        // current decimals; missing digits default to 3.
        val digits = data?.digits.intOrDefault(3)
        with(rows[0]) {
            decimals = digits
            lowValue = priceBean.hourLow.doubleOrDefault()
            highValue = priceBean.hourHigh.doubleOrDefault()
            show()
        }
        with(rows[1]) {
            decimals = digits
            lowValue = priceBean.dayLow.doubleOrDefault()
            highValue = priceBean.dayHigh.doubleOrDefault()
            show()
        }
        with(rows[2]) {
            decimals = digits
            lowValue = priceBean.monthLow.doubleOrDefault()
            highValue = priceBean.monthHigh.doubleOrDefault()
            show()
        }
    }

    /** 设定三行的周期标签 */
    private fun setPeriodLabels() {
        rows[0].periodText = "1h"
        rows[1].periodText = "1D"
        rows[2].periodText = "1M"
    }


    /**
     * 价格每次更新的时候调用这个，
     * 用最新价格刷新各行的高低值与箭头位置
     */
    fun refresh(data: ShareProductData?) {
        // Prices arriving before fillData, or after resetData, are dropped; otherwise they would
        // widen ranges that still start at zero.
        if (data == null || !hasData) return

        val price = data.originalBid.toDoubleOrDefault()
        rows.forEach { it.updateValue(price) }
    }

    /**
     * 清空所有行数据
     */
    fun resetData() {
        hasData = false
        rows.forEach { it.reset() }
    }

    companion object

    /** 单行状态，包含低值、高值、周期文本及箭头动画值 */
    private inner class PriceRow(val index: Int) {
        /** 最低价格 */
        var lowValue: Double = 0.0
            set(value) {
                // Equal values return early, so the text is reformatted and redrawn only when the
                // number changes.
                if (field == value) return
                field = value
                lowText = formatPrice(value, decimals)
                invalidate()
            }

        /** 最高价格 */
        var highValue: Double = 0.0
            set(value) {
                if (field == value) return
                field = value
                highText = formatPrice(value, decimals)
                invalidate()
            }

        var animatedValue: Float = 0f
        var isReady: Boolean = false
        var animator: ValueAnimator? = null
        var decimals: Int = 3
        var lowText: String = "--"
        var highText: String = "--"
        var periodText: String = "--"
            set(value) {
                // An empty label is stored as "--" so the centre column is never blank.
                field = value.ifEmpty { "--" }
                invalidate()
            }
        var hasPeriod: Boolean = true

        /** 高低值是否已填充，决定数值文字颜色 */
        val isPositive get() = isReady

        /**
         * 是否绘制箭头
         */
        val isArrowVisible get() = hasPeriod

        /**
         * 刷新新的价格
         */
        fun updateValue(price: Double){
            // The price widens the range: with low 10 and high 20, a price of 22 makes high 22 and
            // targets progress(10, 22, 22) = 1, while 15 leaves the range and targets 0.5.
            if (price > highValue) {
                highValue = price
            }
            if (price < lowValue) {
                lowValue = price
            }
            // low >= high 时位置百分比无意义，直接跳过
            if(lowValue >= highValue) {
                return
            }
            val target = progress(lowValue, highValue, price)
            animateTo(target)
        }

        /** 将箭头动画平滑过渡到目标值 */
        fun animateTo(target: Float) {
            // One animator per row is created lazily and reused for every later price.
            val anim = animator ?: ValueAnimator().also {
                it.duration = 150L
                it.interpolator = AccelerateDecelerateInterpolator()
                it.addUpdateListener { a ->
                    animatedValue = a.animatedValue as Float
                    invalidate()
                }
                animator = it
            }
            // Cancelling first and starting from the current animatedValue lets a new price
            // redirect a running animation from wherever the marker is, instead of jumping back.
            anim.cancel()
            anim.setFloatValues(animatedValue, target)
            anim.start()
        }
    }
}
