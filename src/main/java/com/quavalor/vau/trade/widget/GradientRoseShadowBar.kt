/*
 * Draws one vertical percent-change bar: a rounded track, a gradient fill whose height is the
 * value's magnitude over a shared maximum, a coloured cap at the fill's top edge, the percent text
 * centred in a band at the top and the symbol centred at the bottom. setBarValue turns product
 * data into text, value and palette. It then calls requestLayout so onLayout refits both text
 * sizes to the width, and it starts a 0→1 animation that scales the fill height on each frame.
 * onDraw reads all of this shared state, and the fill has zero height until animatedProgress moves
 * off 0, either through the animator or through isAnim = false.
 */
package com.quavalor.vau.trade.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt

import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.R.color
import com.torrovo.ui.R.font

import java.math.RoundingMode

import kotlin.math.abs

import unnamed.AuThemeColors
import unnamed.ColorResUtils
import unnamed.DensityUtils
import unnamed.DeviceInfo
import unnamed.NumberFormatter
import unnamed.PriceFormatter
import unnamed.StringUtils

/**
 * 带渐变色的涨跌幅柱状控件
 */
class GradientRoseShadowBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Bar magnitude. setBarValue stores the absolute value and onDraw clamps negatives to 0. It is
     * divided by maxValue, which the setters keep above 0 by falling back to 100.
     */
    private var roseValue = 0f
    private var maxValue = 100f
    /**
     * Gradient colours: startColor sits at the track bottom and endColor near the fill top. Both
     * are set to transparent when there is no value to show.
     */
    private var startColor = 0
    private var endColor = 0


    /**
     * Width of the bar itself. onLayout turns it into horizontalInset, so the bar is centred
     * whatever width the view gets.
     */
    private var barWidth = DensityUtils.dp2px(26f)

    /**
     * 波动值文字
     */
    private var roseText: String = ""

    private val rosePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 币种符号
     */
    private var symbolText: String = ""

    private val symbolPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var labelTextSize = DensityUtils.dp2px(12f)
    /**
     * Bounds in dp, converted in the fit methods, for the binary search on label size. Text that
     * is still too wide at minTextSize is cut with an ellipsis in onDraw.
     */
    private var maxTextSize = 12f
    private var minTextSize = 10f
    /**
     * Gap kept on each side of both labels, used both for fitting and for ellipsizing.
     */
    private var sidePadding = DensityUtils.dp2px(2f)

    /**
     * Half of the spare width around the bar. It stays 0 until the first onLayout, so a draw
     * before layout spans the full width.
     */
    private var horizontalInset = 0f
    private val cornerRadius = DensityUtils.dp2px(6f)

    /**
     * 条形区域距离顶部的距离
     */
    private var topMargin = 0f
    /**
     * Gap between the top text band and the top of the track.
     */
    private var bottomMargin = DensityUtils.dp2pxInt(8)

    /**
     * 文字所在布局的高度
     */
    private val textAreaHeight = DensityUtils.dp2pxInt(18)
    /**
     * Space reserved below the track for the symbol label, subtracted from the bar height.
     */
    private val bottomLabelSpace = DensityUtils.dp2px(32f)
    private val trackColor =
        ColorResUtils.getAttrColor(context, com.torrovo.ui.R.attr.bgTertiary)

    //条形的背景画笔
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = trackColor
        style = Paint.Style.FILL
    }

    //条形的两端颜色
    private val edgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Cap colour starts transparent; setBarValue switches it to the rise or fall colour.
        color = "#00000000".toColorInt()
        style = Paint.Style.FILL
    }

    private val barPath = Path()
    private val barRect = RectF()
    /**
     * The track and fill are inset by this many pixels on each side, so the cap, drawn at full bar
     * width, sticks out by this much.
     */
    private var barInnerInset = DensityUtils.dp2pxInt(1)


    // ======= 动画 =======
    private var animator: ValueAnimator? = null
    /**
     * Multiplies the target fill height. It stays 0 until the first animation runs or a
     * non-animated setBarValue sets it to 1.
     */
    private var animatedProgress = 0f  // 0 → 1 动画进度

    private var animDuration = 300

    /**
     * Together these set the cap's height around barTop, and onDraw clamps barTop so the cap stays
     * inside the track.
     */
    private var topOverflow = DensityUtils.dp2px(2f)    // 上方超出背景的像素
    private var bottomOverflow = DensityUtils.dp2px(4f) // 下方超出背景的像素


    private var shader: LinearGradient? = null
    private var gradientPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    init {
        initPaints()
        startColor = context.resources.getColor(color.ce0eee1)
        endColor = context.resources.getColor(color.c8000a108)
    }

    /**
     * Tries maxTextSize first, and only if that overflows binary-searches down until the bounds
     * are within 1px, keeping the largest size known to fit. The paint is reset to the maximum on
     * every call, so shorter new text grows back. Example at 2px per dp: the bounds are 24 and
     * 20px; if 24 is too wide, mid 22 is tested, then 21 or 23, and so on until the gap is 1px or
     * less, leaving lower.
     */
    private fun fitSymbolTextSize() {
        if (symbolText.isEmpty()) return
        val maxWidth = width.toFloat() - sidePadding * 2
        // Before layout, or when the padding takes up the whole width, the previous size is kept.
        if (maxWidth <= 0) return
        // 初始值
        var upper = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, maxTextSize, resources.displayMetrics
        )
        var lower = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, minTextSize, resources.displayMetrics
        )
        symbolPaint.textSize = upper
        // 最大字号放不下时，二分查找能放下的最大字号
        if (symbolPaint.measureText(symbolText) > maxWidth) {
            // 精度 1px 停止循环
            while (upper - lower > 1f) {
                val mid = (lower + upper) / 2f
                symbolPaint.textSize = mid
                if (symbolPaint.measureText(symbolText) > maxWidth) {
                    upper = mid // 太宽，往下降
                } else {
                    lower = mid // 装得下，尝试更大
                }
            }
            // 最终强制套用最终确定的值
            symbolPaint.textSize = lower
        }
    }

    /**
     * Same search as fitSymbolTextSize, applied to the percent text with rosePaint.
     */
    private fun fitRoseTextSize() {
        if (roseText.isEmpty()) return
        val maxWidth = width.toFloat() - sidePadding * 2
        if (maxWidth <= 0) return
        // 初始值
        var upper = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, maxTextSize, resources.displayMetrics
        )
        var lower = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, minTextSize, resources.displayMetrics
        )
        rosePaint.textSize = upper
        // 最大字号放不下时，二分查找能放下的最大字号
        if (rosePaint.measureText(roseText) > maxWidth) {
            // 精度 1px 停止循环
            while (upper - lower > 1f) {
                val mid = (lower + upper) / 2f
                rosePaint.textSize = mid
                if (rosePaint.measureText(roseText) > maxWidth) {
                    upper = mid // 太宽，往下降
                } else {
                    lower = mid // 装得下，尝试更大
                }
            }
            // 最终强制套用最终确定的值
            rosePaint.textSize = lower
        }
    }

    /**
     * Stops the fill where it is; animatedProgress keeps its last value.
     */
    fun cancelBarAnimate() {
        animator?.cancel()
    }

    /**
     * Builds a fresh 300 ms animator on every call without touching an earlier one, so callers
     * cancel first. Each frame stores the fraction and redraws.
     */
    fun startBarAnimate() {
        // 从 0 → 1 渐变
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animDuration.toLong()
            addUpdateListener { anim ->
                animatedProgress = anim.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * 所有显示的内容置空
     */
    fun emptyOptions() {
        // The maximum goes back to 100 and every gradient and cap colour to transparent.
        // rosePaint's colour and animatedProgress are left as they were.
        roseValue = 0f
        maxValue = 100f
        roseText = ""
        symbolText = ""
        startColor = "#00000000".toColorInt()
        endColor = "#00000000".toColorInt()
        edgePaint.color = "#00000000".toColorInt()
        invalidate()
    }

    /**
     * 每次绘制都重新创建 LinearGradient
     */
    private fun updateShader(top: Float, bgBottom: Float) {
        // With no size yet, the previous shader is kept.
        if (width == 0 || height == 0) return
        // The two x coordinates are equal, so the gradient is vertical, from startColor at the
        // track bottom to endColor 4dp below the fill top. CLAMP keeps the top 4dp of the fill
        // solid endColor under the cap.
        val endExtra = top + DensityUtils.dp2px(4f)
        val shader = LinearGradient(
            0.5f, bgBottom, 0.5f, endExtra, startColor, endColor, Shader.TileMode.CLAMP
        )
        this.shader = shader
        gradientPaint.shader = shader
    }


    /**
     * Both labels are centred on their x position, which is why onDraw passes width / 2.
     */
    private fun initPaints() {
        rosePaint.color = Color.BLACK
        rosePaint.textSize = labelTextSize
        rosePaint.textAlign = Paint.Align.CENTER
        rosePaint.typeface = ResourcesCompat.getFont(context, font.intertight_semibold)

        symbolPaint.color = AuThemeColors.symbolTextColor()
        symbolPaint.textSize = labelTextSize
        symbolPaint.textAlign = Paint.Align.CENTER
        symbolPaint.typeface = ResourcesCompat.getFont(context, font.intertight_semibold)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Catches a negative value from the second setBarValue overload by overwriting the field.
        if (roseValue < 0f) {
            roseValue = 0F
        }
        // Equals barWidth once onLayout has run.
        val availableWidth = width.toFloat() - horizontalInset * 2
        // From the top, the layout is topMargin, the text band, bottomMargin, then the track of
        // this height, then bottomLabelSpace. Example at 1px per dp with height 200: 200 - 0 - 32
        // - 18 - 8 = 142.
        val availableHeight =
            (height - topMargin - bottomLabelSpace - textAreaHeight) - bottomMargin


        // Fraction of the shared maximum, capped at 1 so the largest bar fills the track. Example:
        // roseValue 2, maxValue 4 and availableHeight 142 give 71px.
        val progress =
            (roseValue.coerceAtMost(maxValue) / maxValue).coerceAtLeast(0f) * availableHeight
        val animatedHeight = progress * animatedProgress  // 动画进度：0 → 1

        // 条形中心位置（横向居中）
        val left = (width - availableWidth) / 2f
        val right = left + availableWidth

        // Track bottom. In the example this is 0 + 142 + 18 + 8 = 168, so bgTop is 168 - 71 = 97
        // once the animation completes.
        val bgBottom = (topMargin + availableHeight) + textAreaHeight + bottomMargin
        val bgTop = topMargin + availableHeight - animatedHeight + textAreaHeight + bottomMargin

        // Track top, 26 in the example. The track is always drawn at full height from here; only
        // the fill moves.
        val minBgTop = topMargin + textAreaHeight + bottomMargin  // 最小上边界

        // At the maximum, barTop would equal minBgTop. The first clamp below pushes it down by
        // topOverflow, so the cap's top edge lands on the track top.
        var barTop = bgTop
        val barBottom = bgBottom

        // 保证两端的圆角条不超出背景的上下边界
        if (barTop - topOverflow < minBgTop) barTop = minBgTop + topOverflow
        // This clamp runs last, so even a tiny value keeps barTop bottomOverflow above the track
        // bottom and the cap does not hang below it. In the example, 97 passes both checks.
        if (barTop + bottomOverflow > barBottom) barTop = barBottom - bottomOverflow
        val rosePaintFontMetrics = rosePaint.fontMetrics
        barRect.set(
            left + barInnerInset, minBgTop, right - barInnerInset, barBottom
        )
        barPath.reset()
        // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the top corners
        // are rounded.
        barPath.addRoundRect(
            barRect, floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                0f,
                0f,
                0f,
                0f
            ), Path.Direction.CW
        )
        canvas.drawPath(barPath, trackPaint)

        // Ellipsizes to the same width the fit methods used, which catches text that is too wide
        // even at minTextSize.
        val ellipRoseText = TextUtils.ellipsize(
            roseText, rosePaint, width - sidePadding * 2, TextUtils.TruncateAt.END
        )
        val textRoseWidth = rosePaint.measureText(ellipRoseText.toString())
        // Each baseline is its band's centre minus half of (ascent + descent). Because ascent is
        // negative, the glyphs are vertically centred in the textAreaHeight band, and the symbol
        // uses the same rule in the bottom band.
        val foreXText = width / 2f

        // 画波动值
        canvas.drawText(
            ellipRoseText.toString(),
            foreXText,
            textAreaHeight / 2 - (rosePaintFontMetrics.ascent + rosePaintFontMetrics.descent) / 2,
            rosePaint
        )

        // 画币种符号
        val ellipSymbolText = TextUtils.ellipsize(
            symbolText, symbolPaint, width - sidePadding * 2, TextUtils.TruncateAt.END
        )

        val symbolPaintFontMetrics = symbolPaint.fontMetrics
        val textWidth = symbolPaint.measureText(ellipSymbolText.toString())
        canvas.drawText(
            ellipSymbolText.toString(),
            foreXText,
            height - textAreaHeight / 2 - (symbolPaintFontMetrics.ascent + symbolPaintFontMetrics.descent) / 2,
            symbolPaint
        )

        // 更新渐变（基于最终的 barTop）
        updateShader(
            barTop,
            bgBottom
        )

        //画渐变
        if (roseValue > 0 && roseText != "--" && roseText.isNotEmpty()) {
            // Fill and cap are drawn only for a positive value with real text. The fill is
            // narrowed by barInnerInset like the track, while the cap spans the full bar width and
            // is centred on barTop.
            canvas.drawRect(
                left + barInnerInset,
                barTop,
                right - barInnerInset,
                bgBottom,
                gradientPaint
            )
            // 画两端
            canvas.drawRoundRect(
                left,
                barTop - topOverflow,
                right,
                barTop + bottomOverflow,
                DensityUtils.dp2px(3f),
                DensityUtils.dp2px(3f),
                edgePaint
            )
        }
    }

    /**
     * Runs after each requestLayout from the setters, so new labels are refitted to the current
     * width.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        horizontalInset = (width - barWidth) / 2f
        fitRoseTextSize()
        fitSymbolTextSize()
    }

    /**
     * Hides the fill by zeroing the value while the text and colours stay; placeholder items are
     * left untouched.
     */
    fun onlyClearBarProgress(productData: ShareProductData) {
        if ("EMPTY" == productData.objectFlag) {
            return
        }
        animator?.cancel()
        roseValue = 0F
        invalidate()
    }

    /**
     * @param productData 每个产品的具体信息
     * @param max 所有数据中的最大值
     */
    fun setBarValue(productData: ShareProductData, max: Float = maxValue, isAnim: Boolean = true) {
        // Any running animation stops before the new value replaces the old one.
        animator?.cancel()
        if ("EMPTY" == productData.objectFlag) {
            emptyOptions()
            return
        }
        try {
            val amountStr = PriceFormatter.format(
                productData.bid, productData.digits, true, "--"
            )
            val closePrice =
                StringUtils.toFloat(productData.closePrice)
            // A close price that reads as 0, or a bid formatted as "--", yields "--" text and an
            // empty bar; otherwise rose is rounded half-up to two decimals.
            val roseValue = if (closePrice == 0f || amountStr == "--") {
                "--"
            } else {
                NumberFormatter.format(
                    productData.rose, 2, RoundingMode.HALF_UP
                )
            }
            var roseTextContent = "--"
            if (roseValue != "--") {
                val roseFloat = StringUtils.toFloat(roseValue)
                // The plus sign needs a positive raw rose and rounded text other than 0.00, so a
                // rise that rounds to 0.00 shows without a sign.
                roseTextContent =
                    "${if (productData.rose > 0 && roseValue != "0.00") "+" else ""}${roseValue}%"
                this.roseValue = roseFloat
                // The sign of the rounded value picks the palette: fall or rise colours with a
                // theme-dependent gradient start. Exactly zero gets a transparent gradient and cap
                // and the flat text colour.
                if (roseFloat < 0) {
                    if (DeviceInfo.isLightTheme()) {
                        startColor = context.resources.getColor(color.cf9e4eb)
                    } else {
                        startColor = context.resources.getColor(color.c2c1c21)
                    }
                    endColor =
                        context.resources.getColor(color.c80e2003f)
                    edgePaint.color = AuThemeColors.fallColor()
                    rosePaint.color = AuThemeColors.fallColor()
                } else if (roseFloat > 0) {
                    if (DeviceInfo.isLightTheme()) {
                        startColor = context.resources.getColor(color.ce0eee1)
                    } else {
                        startColor = context.resources.getColor(color.c1b231e)
                    }
                    endColor =
                        context.resources.getColor(color.c8000a108)
                    edgePaint.color = AuThemeColors.riseColor()
                    rosePaint.color = AuThemeColors.riseColor()
                } else {
                    startColor = "#00000000".toColorInt()
                    endColor = "#00000000".toColorInt()
                    edgePaint.color = "#00000000".toColorInt()
                    rosePaint.color = AuThemeColors.flatColor()
                }
                // Only the magnitude drives the height; for example, text -3.46% gives roseValue
                // 3.46.
                this.roseValue = abs(this.roseValue)
            } else {
                this.roseValue = 0f
                startColor = "#00000000".toColorInt()
                endColor = "#00000000".toColorInt()
                edgePaint.color = "#00000000".toColorInt()
                rosePaint.color = AuThemeColors.noDataColor()
            }
            symbolText = productData.baseSymbol
            // A non-positive max falls back to 100, so onDraw does not divide by zero or by a
            // negative number.
            maxValue = if (max <= 0f) {
                100f
            } else {
                max
            }
            roseText = roseTextContent
            requestLayout()
            // Without animation, the fill appears at full height straight away.
            if (isAnim) {
                startBarAnimate()
            } else {
                animatedProgress = 1f
            }
            invalidate()
        } catch (e: Exception) {
            // Any failure while parsing or formatting blanks the whole bar.
            emptyOptions()
        }
    }

    /**
     * Unlike the overload that takes product data, this one clears without checking any flag.
     */
    fun onlyClearBarProgress() {
        animator?.cancel()
        roseValue = 0F
        invalidate()
    }

    /**
     *
     * @param productName 产品名称
     * @param roseValueText 波动值的值；保留两位小数点的值或者"--"
     * @param roseValue 波动值
     * @param startColor 渐变色的起始颜色
     * @param endColor 渐变色终点颜色
     * @param max 所有数据中的最大值
     */
    fun setBarValue(
        productName: String,
        roseValue: Float,
        roseValueText: String,
        startColor: Int,
        endColor: Int,
        max: Float = maxValue,
    ) {
        // Takes the text and colours as given. The value is not made absolute here, so onDraw
        // clamps a negative one to 0, and this path always animates.
        this.symbolText = productName
        this.roseValue = roseValue
        this.roseText = roseValueText
        this.startColor = startColor
        this.endColor = endColor
        this.maxValue = if (max <= 0f) {
            100f
        } else {
            max
        }
        requestLayout()
        animator?.cancel()
        startBarAnimate()
        invalidate()
    }


}
