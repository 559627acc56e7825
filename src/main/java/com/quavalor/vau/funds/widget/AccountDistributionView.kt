/*
 * Draws one horizontal bar split into rounded, color-coded segments, one for each account with a
 * positive percentage. setData keeps up to the last four such accounts and requests a redraw.
 * onDraw subtracts the gaps between segments from the view width and asks computeSegmentWidths for
 * each share. drawSegments then lays the segments out from the start edge in the current layout
 * direction. With no accounts, a single full-width bar is drawn in the empty color.
 */
package com.quavalor.vau.funds.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quavalor.vau.business.bean.OverviewAccount
import kotlin.math.max
import kotlin.math.min
import unnamed.ColorUtils
import unnamed.DensityUtils
import unnamed.toFloatOrDefault

class AccountDistributionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var barHeight = DensityUtils.dp2px(6f)
    /**
     * Half the bar height, so both ends of every segment are fully rounded.
     */
    private val cornerRadius = barHeight / 2
    private val segmentGap = DensityUtils.dp2px(2f)
    /**
     * Floor for each segment so a tiny share stays visible; the shortfall is taken from the
     * largest segment.
     */
    private val minSegmentWidth = DensityUtils.dp2px(7f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var accounts: List<OverviewAccount> = emptyList()

    init {
        // Sample data for the layout editor preview
        if (isInEditMode) {
            setData(
                listOf(
                    OverviewAccount("Contract", "30.09", "0.09", "60"),
                    OverviewAccount("Copy", "30.09", "0.09", "20"),
                    OverviewAccount("Funding", "30.09", "0.09", "19.9"),
                    OverviewAccount("Earn", "30.09", "0.09", "0.1")
                )
            )
        }
    }

    fun setData(data: List<OverviewAccount>) {
        if (accounts == data) return
        // Accounts whose percentage does not parse to a positive number are dropped, and only the
        // last four are kept; index i here matches index i of the computed widths.
        accounts = data.filter {
            it.percentage.toFloatOrDefault() > 0f
        }.takeLast(4)
        invalidate()
    }

    private fun drawRoundedBar(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        // Clamping in drawSegments can leave an empty or inverted rectangle, which is skipped.
        if (right <= left) return
        canvas.drawRoundRect(RectF(left, top, right, bottom), cornerRadius, cornerRadius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val r = MeasureSpec.getSize(widthMeasureSpec)
        // Width follows the parent's spec size, while height is always the bar height, whatever
        // the height spec says.
        setMeasuredDimension(r, barHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()

        if (accounts.isEmpty()) {
            paint.color = ColorUtils.getAccountTypeColor("EMPTY")
            drawRoundedBar(canvas, 0f, 0f, width, barHeight)
            return
        }

        // One gap sits between each adjacent pair, so four segments need three gaps.
        val gaps = if (accounts.size >= 2) segmentGap * (accounts.size - 1) else 0f
        val totalWidth = width - gaps
        val segmentWidths = computeSegmentWidths(totalWidth)

        drawSegments(canvas, segmentWidths)
    }

    // 绘制分段
    private fun drawSegments(canvas: Canvas, list: List<Float>) {
        // In right-to-left layouts drawing starts at the right edge and steps leftward, so the
        // first account stays on the start side.
        val direction = if (layoutDirection == LAYOUT_DIRECTION_RTL) -1 else 1
        var left = if (direction < 0) width.toFloat() else 0f

        list.forEachIndexed { i: Int, segmentWidth: Float ->
            if (segmentWidth <= 0f) return@forEachIndexed
            paint.color = ColorUtils.getAccountTypeColor(accounts[i].type)
            val end = left + segmentWidth * direction
            // Min and max order the pair for either direction and clamp it to the view, since
            // minimum-width padding can push an end past the edge.
            val segLeft = max(min(left, end), 0f)
            val segRight = min(max(left, end), width.toFloat())
            drawRoundedBar(canvas, segLeft, 0f, segRight, barHeight)
            left = end + segmentGap * direction
        }
    }

    // 步骤 1: 初始计算每个段的宽度
    private fun computeSegmentWidths(totalWidth: Float): MutableList<Float> {
        // A trailing % sign is stripped, and each width is that percent of the gap-free width,
        // capped at the full width.
        val initialWidths = accounts.map { account ->
            val percentStr = account.percentage?.replace("%", "")
            val percent = percentStr?.toFloatOrDefault() ?: 0f
            (totalWidth * percent / 100).coerceAtMost(totalWidth)
        }
        val segmentWidths = initialWidths.toMutableList()

        // 步骤 2: 统计达不到最小宽度的圆角, 总共还需要多少宽度才能达到最小圆角
        var extraRequiredWidth = 0f

        // With totalWidth 200 and a minimum of 7, shares of 60, 20, 19.9 and 0.1 give 120, 40,
        // 39.8 and 0.2; the last is raised to 7 and extraRequiredWidth becomes 6.8.
        initialWidths.forEachIndexed { i: Int, segmentWidth: Float ->
            if (segmentWidth < minSegmentWidth) {
                extraRequiredWidth += (minSegmentWidth - segmentWidth)
                segmentWidths[i] = minSegmentWidth
            }
        }

        // 步骤 3: 从最大的圆角中减去需要的额外宽度
        if (extraRequiredWidth > 0) {
            // The largest initial segment absorbs the whole shortfall, so 120 becomes 113.2 and
            // the widths again sum to 200; because it is floored at the minimum, the sum can
            // exceed the available width.
            val maxIndex = initialWidths.indices.maxByOrNull { initialWidths[it] }
            if (maxIndex != null) {
                segmentWidths[maxIndex] =
                    (segmentWidths[maxIndex] - extraRequiredWidth).coerceAtMost(totalWidth).coerceAtLeast(minSegmentWidth)
            }
        }
        return segmentWidths
    }
}
