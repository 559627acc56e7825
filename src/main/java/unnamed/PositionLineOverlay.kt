/*
 * Draws a row for each open trading position across a price chart at the height of its open price,
 * and lets the user tap a row and then drag it to pick a take-profit or stop-loss price.
 * setPositions merges the incoming list into the held list by key, then updateYPositions turns
 * each open price into a y stored in pointYByKey, or null when it falls outside the main chart
 * area. drawPositions reads that map to lay out each row's label box, size-and-profit box, dashed
 * line and price badge. Touches arrive through onTouchEvent: a first down on a row selects it, a
 * second down on the same row starts a drag, moves clamp the y and report the offset to the
 * listener, and up turns the last y into a price for onDragEnd. The lazy paints are shared and
 * recolored by the helpers on each call, so a color set by one draw stays until the next helper
 * sets it.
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

/**
 * Holds the position rows and touch state for one chart view; every redraw and every price-to-y
 * lookup goes through view and its chartView, and when chartView is null the TP/SL-aware paths
 * fall back to side colors and open prices.
 */
class PositionLineOverlay(
    val view: BizInfoKLineView
) : ChartLayer2() {

    companion object

    /**
     * The theme color set here is only a default: createPaintPair and createPaintPairAt overwrite
     * it with the chart's rise or down color on every call.
     */
    private val upFillPaint by lazy {
        Paint().apply {
            color = ColorResolver.getAttrColor(view.context, R.attr.updownUpFillPrimary)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private val downFillPaint by lazy {
        Paint().apply {
            color = ColorResolver.getAttrColor(view.context, R.attr.updownDownFillPrimary)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * Besides drawing plain text, this paint measures the size and profit texts, so the box widths
     * in drawPositionRow match what drawPnlBox draws.
     */
    private val textPaint by lazy {
        Paint().apply {
            color = ColorResolver.getAttrColor(view.context, R.attr.contentPrimary)
            textSize = dpToPx(10, view.context).toFloat()
            typeface = Typeface.create("gilroy", Typeface.NORMAL)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Recolored by getValuePaint from the chart's rise color each time a positive value is drawn.
     */
    private val upTextPaint by lazy {
        Paint().apply {
            color = ColorResolver.getAttrColor(view.context, R.attr.updownUpFillPrimary)
            textSize = dpToPx(10, view.context).toFloat()
            typeface = Typeface.create("gilroy", Typeface.NORMAL)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    private val downTextPaint by lazy {
        Paint().apply {
            color = ColorResolver.getAttrColor(view.context, R.attr.updownDownFillPrimary)
            textSize = dpToPx(10, view.context).toFloat()
            typeface = Typeface.create("gilroy", Typeface.NORMAL)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    private val staticTextPaint by lazy {
        Paint().apply {
            color = ColorResolver.getAttrColor(view.context, R.attr.updownStaticContentPrimary)
            textSize = dpToPx(10, view.context).toFloat()
            typeface = Typeface.create("gilroy", Typeface.NORMAL)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Draws text in the background color on top of a filled title box, and measures the label and
     * price texts when badge widths are computed.
     */
    private val baseBgTextPaint by lazy {
        Paint().apply {
            color = ColorResolver.getAttrColor(view.context, R.attr.baseBg)
            textSize = dpToPx(10, view.context).toFloat()
            typeface = Typeface.create("gilroy", Typeface.NORMAL)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    private val baseBgPaint by lazy {
        Paint().apply {
            color = ColorResolver.getAttrColor(view.context, R.attr.baseBg)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * Shared by drawDashedLine, which resets its color and dash effect on each call; the local
     * strokePaint values in the paint helpers are separate objects that shadow this name.
     */
    private val strokePaint by lazy {
        Paint().apply {
            strokeWidth = dpToPx(1, view.context).toFloat()
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    /**
     * Set by a second down on the already selected row; onTouchMove and onTouchUp do nothing
     * unless it is true.
     */
    private var dragging = false

    /**
     * Set by the first tap on a row, meaning a row is selected but not yet dragged;
     * resetTouchState clears it together with dragging.
     */
    private var touchActive = false

    private var touchDownY = 0f

    private var lastY = 0f

    /**
     * Compared by key when deciding which row to highlight, and read by the drag handlers and the
     * drag preview.
     */
    private var selectedPosition: Position? = null

    /**
     * The y of the selected row's line when the selection or drag began, or the touch y when that
     * row has no cached y; drag offsets are measured from here.
     */
    private var dragStartY = 0f

    private val currencySymbol: String get() = UserSession.getCurrency()

    /**
     * Set together by setTpSl; both must be non-null for the TP/SL label and color logic,
     * otherwise rows use their side name and side colors.
     */
    private var takeProfit: Double? = null
    private var stopLoss: Double? = null

    private var valueFormatter: PriceFormatter? = null

    private var listener: TpSlListener? = null

    /**
     * Kept in insertion order: findPositionAt returns the first hit, and rows drawn later paint
     * over earlier ones where they overlap.
     */
    private val positions = mutableListOf<Position>()

    /**
     * Maps position key to row y; a null value means the open price lies outside the main chart
     * area, and draw and hit tests treat a missing key the same way.
     */
    private val pointYByKey = mutableMapOf<String, Float?>()

    /**
     * Decimal digits for prices; volumes are always formatted with 2.
     */
    private var precision = 2

    /**
     * Passes RoundingMode.FLOOR, which rounds toward negative infinity rather than to the nearest
     * digit.
     */
    private fun formatValue(value: Double, precision: Int): String {
        return ConfigUtils.format(value, precision, RoundingMode.FLOOR)
    }

    /**
     * Converts y to a price and names the row by where it sits: a BUY at or above stopLoss is TP,
     * below it SL; a SELL at or below takeProfit is TP, above it SL. For example, a BUY with
     * stopLoss 95 dragged to 100 reads TP and at 90 reads SL. Without a chart, takeProfit or
     * stopLoss it returns the side's enum name.
     */
    private fun getTpSlLabel(side: TradingWay, y: Float): String {
        val chart = view.chartView ?: return side.name
        val tp = takeProfit ?: return side.name
        val sl = stopLoss ?: return side.name
        val price = chart.convertPointYToValue(y)
        return if (side == TradingWay.BUY)
            if (price >= sl) "TP" else "SL"
        else
            if (price <= tp) "TP" else "SL"
    }

    /**
     * Uses the same price test as getTpSlLabel, so label, fill and outline agree: the profit side
     * takes the chart's rise color and the other side its down color, with theme colors when the
     * chart has none. The fill paint returned is the shared one, recolored; the stroke paint is
     * new on each call.
     */
    private fun createPaintPairAt(
        side: TradingWay,
        currentY: Float
    ): Pair<Paint, Paint> {
        val chart = view.chartView ?: return createPaintPair(side)
        val tp = takeProfit ?: return createPaintPair(side)
        val sl = stopLoss ?: return createPaintPair(side)

        val price = chart.convertPointYToValue(currentY)
        val isProfit = if (side == TradingWay.BUY) {
            price >= sl
        } else {
            price <= tp
        }

        val riseColor = chart.configs?.riseColor
        val downColor = chart.configs?.downColor

        val fillPaint = if (isProfit) {
            upFillPaint.apply { color = riseColor ?: ColorResolver.getAttrColor(view.context, R.attr.updownUpFillPrimary) }
        } else {
            downFillPaint.apply { color = downColor ?: ColorResolver.getAttrColor(view.context, R.attr.updownDownFillPrimary) }
        }

        val strokePaint = Paint().apply {
            color = if (isProfit) {
                riseColor ?: ColorResolver.getAttrColor(view.context, R.attr.updownUpFillPrimary)
            } else {
                downColor ?: ColorResolver.getAttrColor(view.context, R.attr.updownDownFillPrimary)
            }
            // Density times 1 keeps the fractional pixel width of 1dp, where dpToPx would truncate
            // it; at density 2.625 this is 2.625 rather than 2.
            strokeWidth = view.context.resources.displayMetrics.density * 1f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        return fillPaint to strokePaint
    }

    /**
     * Chooses colors by side alone: BUY gets the rise color and any other side the down color,
     * each falling back to the theme attribute.
     */
    private fun createPaintPair(side: TradingWay): Pair<Paint, Paint> {
        val chart = view.chartView
        val riseColor = chart?.configs?.riseColor
        val downColor = view.chartView?.configs?.downColor
        val fillPaint = if (side == TradingWay.BUY) {
            upFillPaint.apply { color = riseColor ?: ColorResolver.getAttrColor(view.context, R.attr.updownUpFillPrimary) }
        } else {
            downFillPaint.apply { color = downColor ?: ColorResolver.getAttrColor(view.context, R.attr.updownDownFillPrimary) }
        }
        val strokePaint = Paint().apply {
            color = if (side == TradingWay.BUY) {
                riseColor ?: ColorResolver.getAttrColor(view.context, R.attr.updownUpFillPrimary)
            } else {
                downColor ?: ColorResolver.getAttrColor(view.context, R.attr.updownDownFillPrimary)
            }
            strokeWidth = view.context.resources.displayMetrics.density * 1f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        return fillPaint to strokePaint
    }

    /**
     * Copies the outline color that createPaintPairAt picks for this y into a new text paint; the
     * call also recolors the shared fill paint as a side effect.
     */
    private fun createLabelPaint(side: TradingWay, currentY: Float): Paint {
        val (_, strokePaint) = createPaintPairAt(side, currentY)
        return Paint().apply {
            color = strokePaint.color
            textSize = textPaint.textSize
            typeface = textPaint.typeface
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Strips commas and the dollar, yen and euro signs, then picks a color by sign: positive uses
     * the rise color, negative the down color, and zero or text that does not parse uses
     * staticTextPaint. For example "1,200" becomes 1200 and gets the rise color, and "-12.30" gets
     * the down color. Any exception falls back to textPaint.
     */
    private fun getValuePaint(value: String): Paint {
        return try {
            val cleanValue = value.trim()
                .replace(",", "")
                .replace("$", "")
                .replace("¥", "")
                .replace("€", "")
            val numValue = cleanValue.toDoubleOrNull() ?: 0.0

            when {
                numValue > 0.0 -> {
                    val riseColor = view.chartView?.configs?.riseColor
                    upTextPaint.apply { color = riseColor ?: ColorResolver.getAttrColor(view.context, R.attr.updownUpFillPrimary) }
                }
                numValue < 0.0 -> {
                    val downColor = view.chartView?.configs?.downColor
                    downTextPaint.apply { color = downColor ?: ColorResolver.getAttrColor(view.context, R.attr.updownDownFillPrimary) }
                }
                else -> staticTextPaint
            }
        } catch (e: Exception) {
            textPaint
        }
    }

    /**
     * A row is hit when y lies within half a row height of its line and x lies inside the
     * horizontal margins. The badge width is added and subtracted again, so the x range reduces to
     * marginStart through view width minus marginStart. At density 2 a row at y 200 accepts y from
     * 185 to 215. A row with no cached y is never hit.
     */
    private fun isHit(
        x: Float,
        y: Float,
        position: Position
    ): Boolean {
        val pointY = pointYByKey[position.key] ?: return false
        val halfHeight = dpToPx(15, view.context).toFloat() / 2
        val lineY = pointY

        val inYLine = lineY - halfHeight <= y && y <= lineY + halfHeight

        val labelWidth = view.width.toFloat()
        val marginStart = dpToPx(4, view.context).toFloat()

        val padding = dpToPx(3, view.context).toFloat()
        val badgeWidth = measureTextWidth(formatValue(position.openPrice, precision), baseBgTextPaint) + padding * 2
        val inBadgeBoundX = marginStart <= x && x <= labelWidth - marginStart - badgeWidth + badgeWidth

        return inYLine && inBadgeBoundX
    }

    /**
     * Picks the first matching row in list order, so when rows overlap the earlier one wins.
     */
    private fun findPositionAt(x: Float, y: Float): Position? {
        return positions.firstOrNull { isHit(x, y, it) }
    }

    fun setPrecision(p: Int) {
        precision = p
        view.localInvalidate()
    }

    /**
     * Truncates toward zero: 15dp at density 2.625 gives 39.375, returned as 39.
     */
    private fun dpToPx(dp: Int, context: Context): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    fun hasPositions() = positions.isNotEmpty()

    /**
     * Strips separators and currency signs only to test the sign, then prefixes "+" to the
     * original text when it is positive and not already signed. "12.5" becomes "+12.5", while
     * "-3", "0.00" and unparseable text come back unchanged. Because of the "+" check, applying it
     * twice adds only one sign.
     */
    private fun withSign(s: String): String {
        val v = s.replace(",", "")
            .replace("$", "").replace("¥", "").replace("€", "")
            .trim()
            .toDoubleOrNull() ?: 0.0
        return if (v > 0 && !s.startsWith("+")) "+$s" else s
    }

    private fun measureTextWidth(text: String, paint: Paint): Float = paint.measureText(text)

    /**
     * Lays the row out from left to right: the title box at marginStart, the size-and-profit box
     * right after it, the price badge right-aligned to width minus marginStart, and a dashed line
     * joining the profit box to the badge. drawPositions passes isTpSlMode false, so there the
     * label is the side name and the colors follow the side.
     */
    private fun drawPositionRow(
        canvas: Canvas,
        position: Position,
        y: Float,
        width: Int,
        rowHeight: Float,
        marginStart: Float,
        isTpSlMode: Boolean = false,
        currentPrice: Double? = null,
        isHighlighted: Boolean = false
    ) {
        val effectivePrice = currentPrice ?: position.openPrice
        val mod = position.profitText
        // In TP/SL mode during a drag, the label follows the y and reads TP or SL; otherwise it is
        // the side's enum name.
        val tpSlLabel = if (isTpSlMode && dragging) getTpSlLabel(position.tradingWay, y) else position.tradingWay.name
        val holdingUnit = view.context.getString(com.torrovo.kline.R.string.vt_chart_holding_unit)
        val firstTextLeft = "${formatValue(position.volume, 2)} $holdingUnit"
        // During a TP/SL drag the currency symbol is appended if the profit text lacks it, and the
        // result is signed.
        val needFormatValue = if (isTpSlMode && dragging) {
            val alreadyHasCurrency = mod.contains(currencySymbol)
            withSign(if (alreadyHasCurrency) mod else "$mod $currencySymbol")
        } else {
            withSign(mod)
        }
        val formattedPrice = formatValue(effectivePrice, precision)

        val padding = dpToPx(3, view.context).toFloat()
        // Both widths add 3dp of padding on each side of the measured text.
        val tpLabelWidth = measureTextWidth(tpSlLabel, baseBgTextPaint) + padding * 2
        val priceWidth = measureTextWidth(formattedPrice, baseBgTextPaint) + padding * 2

        val (fillPaint, strokePaint) = if (isTpSlMode && dragging) createPaintPairAt(position.tradingWay, y) else createPaintPair(position.tradingWay)

        // Outside TP/SL mode only the tapped position that is not being dragged is highlighted
        val shouldHighlight = if (isTpSlMode) {
            isHighlighted
        } else {
            // A highlighted row gets a filled price badge and a solid line instead of a dashed
            // one.
            touchActive && !dragging && selectedPosition?.key == position.key
        }

        // The row is centered on y, so its top sits half a row height above the line.
        val lineTop = y - rowHeight / 2
        drawTitleBox(canvas, tpSlLabel, marginStart, lineTop, tpLabelWidth, rowHeight, fillPaint, strokePaint)

        val secondBoxLeft = marginStart + tpLabelWidth
        val pnlPadding = dpToPx(2, view.context).toFloat()
        // The sum mirrors the offsets in drawPnlBox: 2dp before the size text, a 4dp gap, the
        // profit text, then 2dp after it. With 2dp equal to 4px, texts 40px and 30px wide give
        // 86px.
        val totalBoxWidth = measureTextWidth(firstTextLeft, textPaint) + pnlPadding + pnlPadding * 2 +
                measureTextWidth(needFormatValue, textPaint) + pnlPadding

        // During a TP/SL drag the size text is not drawn, although its width is still reserved in
        // totalBoxWidth.
        val skipSizeText = isTpSlMode && dragging
        // highlighted is false here, so the profit box always keeps the background fill in this
        // path.
        drawPnlBox(
            canvas, position, secondBoxLeft, lineTop, totalBoxWidth, rowHeight, strokePaint, false,
            isTpSlMode, mod, skipSizeText
        )

        val priceBadgeLeft = width - marginStart - priceWidth

        drawBadge(canvas, position, priceBadgeLeft, lineTop, priceWidth, rowHeight, strokePaint, shouldHighlight, effectivePrice)

        // The line starts where the profit box ends and stops at the badge's left edge.
        val lineStartX = secondBoxLeft + totalBoxWidth
        val lineEndX = priceBadgeLeft
        drawDashedLine(canvas, lineStartX, lineEndX, y, fillPaint.color, shouldHighlight)
    }

    /**
     * A highlighted badge is filled with the outline color and shows its text in the background
     * color. Otherwise it is filled with the background and shows its text in the outline color.
     * The corner radius is 4 raw pixels, not dp.
     */
    private fun drawBadge(
        canvas: Canvas,
        position: Position,
        left: Float,
        top: Float,
        width: Float,
        height: Float,
        strokePaint: Paint,
        isHighlighted: Boolean,
        currentPrice: Double? = null
    ) {
        val price = currentPrice ?: position.openPrice
        val rect = RectF(left, top, left + width, top + height)
        val cornerRadius = 4f

        if (isHighlighted) {
            val fillPaint = Paint().apply {
                color = strokePaint.color
                style = Paint.Style.FILL
                isAntiAlias = true
            }
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)

            val textPaint = Paint().apply {
                color = ColorResolver.getAttrColor(view.context, R.attr.baseBg)
                textSize = baseBgTextPaint.textSize
                typeface = baseBgTextPaint.typeface
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
            }
            // Ascent is negative and descent positive, so subtracting their average from the
            // center puts the text's visual middle on the rect's center. With ascent -20 and
            // descent 5 the baseline lands 7.5px below center.
            val textY = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(formatValue(price, precision), rect.centerX(), textY, textPaint)
        } else {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, baseBgPaint)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)

            val textPaint = Paint().apply {
                color = strokePaint.color
                textSize = baseBgTextPaint.textSize
                typeface = baseBgTextPaint.typeface
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
            }
            val textY = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(formatValue(price, precision), rect.centerX(), textY, textPaint)
        }
    }

    /**
     * Rounds only the left corners so the box joins the profit box, which rounds only its right
     * corners. The fill is drawn first so the outline stays visible on top.
     */
    private fun drawTitleBox(
        canvas: Canvas,
        title: String,
        left: Float,
        top: Float,
        width: Float,
        height: Float,
        fillPaint: Paint,
        strokePaint: Paint
    ) {
        val rect = RectF(left, top, left + width, top + height)
        val radii = floatArrayOf(
            4f, 4f,   // top-left
            0f, 0f,   // top-right
            0f, 0f,   // bottom-right
            4f, 4f    // bottom-left
        )
        val path = Path().apply {
            addRoundRect(rect, radii, Path.Direction.CW)
        }
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)

        val textY = rect.centerY() - (baseBgTextPaint.descent() + baseBgTextPaint.ascent()) / 2
        canvas.drawText(title, rect.centerX(), textY, baseBgTextPaint)
    }

    /**
     * Draws the size text from the left edge plus 2dp and the signed profit text 4dp after it.
     * Each is centered on its own midpoint because the text paints align CENTER. The profit text
     * is colored by its sign through getValuePaint.
     */
    private fun drawPnlBox(
        canvas: Canvas,
        position: Position,
        left: Float,
        top: Float,
        width: Float,
        height: Float,
        strokePaint: Paint,
        highlighted: Boolean,
        isTpSlMode: Boolean,
        needFormatValue: String,
        skipSizeText: Boolean
    ) {
        val rect = RectF(left, top, left + width, top + height)
        val radii = floatArrayOf(
            0f, 0f,   // top-left
            4f, 4f,   // top-right
            4f, 4f,   // bottom-right
            0f, 0f    // bottom-left
        )
        val path = Path().apply {
            addRoundRect(rect, radii, Path.Direction.CW)
        }

        // 填充
        if (highlighted && !isTpSlMode) {
            // The filled variant is used only when highlighted outside TP/SL mode; otherwise the
            // box takes the background fill.
            val fillPaint = Paint().apply {
                color = strokePaint.color
                style = Paint.Style.FILL
                isAntiAlias = true
            }
            canvas.drawPath(path, fillPaint)
        } else {
            canvas.drawPath(path, baseBgPaint)
        }
        canvas.drawPath(path, strokePaint)

        // Both texts share one baseline, computed from textPaint's metrics; the profit paints use
        // the same size and typeface, so it centers both.
        val textTop = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f

        val holdingUnit = view.context.getString(com.torrovo.kline.R.string.vt_chart_holding_unit)
        val firstTextLeft = "${formatValue(position.volume, 2)} $holdingUnit"
        val firstTextWidth = measureTextWidth(firstTextLeft, textPaint)

        // withSign leaves text that already starts with "+" unchanged, so signing again here after
        // drawPositionRow does no harm.
        val pnlText = withSign(needFormatValue)
        val pnlPaint = getValuePaint(pnlText)
        val pnlTextWidth = measureTextWidth(pnlText, pnlPaint)

        val pnlPadding = dpToPx(2, view.context).toFloat()
        val halfFirstTextWidth = firstTextWidth / 2f
        val textX = left + pnlPadding + halfFirstTextWidth

        if (!skipSizeText) {
            canvas.drawText(firstTextLeft, textX, textTop, textPaint)
        }
        canvas.drawText(pnlText, textX + halfFirstTextWidth + pnlPadding * 2 + pnlTextWidth / 2f, textTop, pnlPaint)
    }

    /**
     * For each held row whose key appears in the new list: an equal entry is skipped; the same
     * open price, type and side update profit text and volume in place; anything else replaces the
     * row with a new Position under the old key. The cached y is dropped only when the price
     * moved, so updateYPositions recomputes it. If the new list repeats a key, associateBy keeps
     * the last entry.
     */
    private fun syncPositions(
        positions: List<Position>
    ) {
        val newMap = positions.associateBy { it.key }

        val iterator = this.positions.iterator()
        while (iterator.hasNext()) {
            val existing = iterator.next()
            val updated = newMap[existing.key] ?: continue

            if (existing == updated) continue

            val oldPrice = existing.openPrice
            val newPrice = updated.openPrice
            val samePrice = oldPrice == newPrice && existing.type == updated.type && existing.tradingWay == updated.tradingWay
            if (samePrice) {
                existing.profitText = updated.profitText
                existing.volume = updated.volume
            } else {
                val index = this.positions.indexOf(existing)
                // Assigning by index is not a structural change to the list, so the iterator in
                // use stays valid.
                this.positions[index] = Position(
                    existing.key,
                    updated.profitText,
                    updated.volume,
                    updated.openPrice,
                    updated.type,
                    updated.tradingWay
                )
                if (oldPrice != newPrice) {
                    pointYByKey.remove(existing.key)
                }
            }
        }
    }

    /**
     * Skips keys from the set taken before this update and appends copies of the rest at the end.
     * Since that set is not updated while looping, two incoming entries that share a new key are
     * both appended.
     */
    private fun addNewPositions(
        positions: List<Position>,
        currentPositionKeys: Set<String>
    ) {
        positions.forEach { position ->
            if (position.key in currentPositionKeys) return@forEach

            val newPosition = Position(
                position.key,
                position.profitText,
                position.volume,
                position.openPrice,
                position.type,
                position.tradingWay
            )
            this.positions.add(newPosition)
        }
    }

    /**
     * The set difference gives keys that are held but absent from the next list; their rows and
     * cached y are removed, and an empty difference returns early.
     */
    private fun removeStale(
        currentKeys: Set<String>,
        nextKeys: Set<String>
    ) {
        val staleKeys = currentKeys - nextKeys
        if (staleKeys.isEmpty()) return

        for (key in staleKeys) {
            positions.removeAll { it.key == key }
            pointYByKey.remove(key)
        }
    }

    private fun resetTouchState() {
        dragging = false
        touchActive = false
        touchDownY = 0f
        lastY = 0f
        selectedPosition = null
        dragStartY = 0f
    }

    /**
     * Clamps a dragged row so it stays fully inside the main chart area, with 2dp of extra room at
     * the top. At density 2 with bounds 0 to 400 the range is 19 to 385.
     */
    private fun getYRange(rect: RectF): Pair<Float, Float> {
        val halfSize = dpToPx(15, view.context).toFloat() / 2
        val start = rect.top + halfSize + dpToPx(2, view.context)
        val end = rect.bottom - halfSize
        return start to end
    }

    /**
     * The paint is shared, so color and path effect are set on every call; a null effect gives a
     * solid line and the dash pattern is 5px on, 5px off.
     */
    private fun drawDashedLine(
        canvas: Canvas,
        startX: Float,
        endX: Float,
        y: Float,
        color: Int,
        isHighlighted: Boolean
    ) {
        strokePaint.color = color
        strokePaint.pathEffect = if (isHighlighted) {
            null
        } else {
            DashPathEffect(floatArrayOf(5f, 5f), 0f)
        }
        canvas.drawLine(startX, y, endX, y, strokePaint)
    }

    /**
     * Tints the full-width band between the drag start and the current y with the current fill
     * color at alpha 25 out of 255. minOf and maxOf give a positive height for drags both up and
     * down. It is drawn before the rows, so they cover it.
     */
    private fun drawSelectedHighlight(
        canvas: Canvas,
        width: Int,
        rowHeight: Float
    ) {
        val pos = selectedPosition ?: return
        view.chartView ?: return
        val minY = minOf(dragStartY, lastY)
        val maxY = maxOf(dragStartY, lastY)

        val (fillPaint, _) = createPaintPairAt(pos.tradingWay, lastY)
        val highlightPaint = Paint().apply {
            color = fillPaint.color
            alpha = 25
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        val rect = RectF(0f, minY, width.toFloat(), maxY)
        canvas.drawRect(rect, highlightPaint)
    }

    /**
     * Draws the preview of the row being dragged: a TP/SL label box, a box with the estimated
     * profit and currency, a filled badge at the dragged price, and a solid line between them.
     * Label and badge use 6dp padding, where normal rows use 3dp.
     */
    private fun drawSelectedRow(
        canvas: Canvas,
        position: Position,
        currentY: Float,
        width: Int,
        rowHeight: Float,
        marginStart: Float,
        priceY: Double,
        needFormatValue: String
    ) {
        val lineTop = currentY - rowHeight / 2
        val tpSlLabel = getTpSlLabel(position.tradingWay, currentY)
        val formattedValue = "$needFormatValue $currencySymbol"
        val padding = dpToPx(6, view.context).toFloat()
        val padding2 = dpToPx(2, view.context).toFloat()
        
        val labelWidth = measureTextWidth(tpSlLabel, baseBgTextPaint) + padding * 2
        val valueWidth = measureTextWidth(formattedValue, textPaint) + padding2 + padding2
        val priceWidth = measureTextWidth(formatValue(priceY, precision), baseBgTextPaint) + padding * 2

        val (fillPaint, strokePaint) = createPaintPairAt(position.tradingWay, currentY)

        drawTitleBox(canvas, tpSlLabel, marginStart, lineTop, labelWidth, rowHeight, fillPaint, strokePaint)

        val valueBoxLeft = marginStart + labelWidth
        val valueBoxRight = valueBoxLeft + valueWidth
        drawLabelBox(canvas, valueBoxLeft, lineTop, position.tradingWay, valueWidth, rowHeight, strokePaint, padding2, formattedValue)

        val priceBadgeLeft = width - marginStart - priceWidth
        drawBadge(canvas, position, priceBadgeLeft, lineTop, priceWidth, rowHeight, strokePaint, true, priceY)

        drawDashedLine(canvas, valueBoxRight, priceBadgeLeft, currentY, fillPaint.color, true)
    }

    /**
     * Rounds the right corners like the profit box. The text is placed padding from the left edge
     * by shifting its center by half its width.
     */
    private fun drawLabelBox(
        canvas: Canvas,
        left: Float,
        top: Float,
        side: TradingWay,
        width: Float,
        height: Float,
        strokePaint: Paint,
        padding: Float,
        formattedValue: String
    ) {
        val rect = RectF(left, top, left + width, top + height)
        val cornerRadius = 4f
        val radii = floatArrayOf(
            0f, 0f,   // top-left
            cornerRadius, cornerRadius,   // top-right
            cornerRadius, cornerRadius,   // bottom-right
            0f, 0f    // bottom-left
        )
        val path = Path().apply {
            addRoundRect(rect, radii, Path.Direction.CW)
        }
        canvas.drawPath(path, baseBgPaint)
        canvas.drawPath(path, strokePaint)

        val textY = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
        // The text color comes from createPaintPairAt evaluated at top, the box's upper edge.
        val actualChangeTextPaint = createLabelPaint(side, top)
        val centerX = left + padding + measureTextWidth(formattedValue, actualChangeTextPaint) / 2f
        canvas.drawText(formattedValue, centerX, textY, actualChangeTextPaint)
    }

    /**
     * Returns false, leaving the event to other handlers, when either config flag is off (each
     * counts as on when the configs are missing), when there are no rows, or while view reports
     * highlighting visible. On up or cancel it first lets the parent intercept touches again,
     * undoing the block set when a drag starts.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        val tpslTouch = view.chartView?.configs?.bizConfig?.enablePositionTpSlTouch ?: true
        if (!tpslTouch) return false
        val enablePositionLine = view.chartView?.configs?.bizConfig?.enablePositionLine ?: true
        if (!enablePositionLine) return false
        if (positions.isEmpty()) return false
        if (view.isHighlightingVisible()) return false
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> onTouchDown(event)
            MotionEvent.ACTION_MOVE -> onTouchMove(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.parent.requestDisallowInterceptTouchEvent(false)
                onTouchUp(event)
            }
            else -> false
        }
    }

    /**
     * Works in two steps: with nothing selected, a down on a row selects it and notifies
     * onSelected; with a row selected, a down on that row starts a drag and blocks parent
     * interception. A down anywhere else clears the selection and still consumes the event.
     */
    private fun onTouchDown(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        if (touchActive) {
            val selected = selectedPosition
            return if (selected != null && isHit(x, y, selected)) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                dragging = true
                // The drag starts from the row's line rather than the finger: with the line at 200
                // and the finger at 208, dragStartY is 200.
                dragStartY = pointYByKey[selected.key] ?: y
                lastY = dragStartY

                listener?.onDragStart(selected)
                view.invalidate()
                true
            } else {
                resetTouchState()
                view.invalidate()
                true
            }
        }

        val hitPosition = findPositionAt(x, y)
        if (hitPosition != null) {
            dragStartY = pointYByKey[hitPosition.key] ?: y
            lastY = dragStartY
            touchDownY = y

            selectedPosition = hitPosition
            touchActive = true
            dragging = false

            view.invalidate()
            listener?.onSelected()
            return true
        }
        return false
    }

    /**
     * Clamps the finger y with getYRange and reports the offset from the start. With dragStartY
     * 200, moving to 150 reports -50; at density 2 with bounds 0 to 400, moving to 5 clamps to 19
     * and reports -181.
     */
    private fun onTouchMove(event: MotionEvent): Boolean {
        if (!dragging) return false
        val selectedPos = selectedPosition ?: return false

        val y = event.y
        val chartView = view.chartView ?: return false
        val rect = chartView.mainLayerBoundsWithoutDate
        val (yStart, yEnd) = getYRange(rect)
        lastY = y.coerceIn(yStart, yEnd)

        val delta = lastY - dragStartY
        listener?.onDragMove(selectedPos, delta)
        view.invalidate()
        return true
    }

    /**
     * A plain tap never sets dragging, so its up returns false and the row stays selected. After a
     * drag the last y becomes the final price, or the open price when there is no chart. That
     * price goes to onDragEnd with the current takeProfit and stopLoss, and all touch state is
     * then cleared.
     */
    private fun onTouchUp(event: MotionEvent): Boolean {
        if (!dragging) return false
        val selectedPos = selectedPosition ?: return false

        val finalPrice = view.chartView?.convertPointYToValue(lastY) ?: selectedPos.openPrice
        listener?.onDragEnd(selectedPos, finalPrice, takeProfit, stopLoss)

        resetTouchState()
        view.invalidate()
        return true
    }

    fun setListener(listener: TpSlListener?) {
        this.listener = listener
    }

    /**
     * The formatter is read only by drawSelectedValue to estimate profit during a drag.
     */
    fun setValueFormatter(formatter: PriceFormatter?) {
        this.valueFormatter = formatter
        view.localInvalidate()
    }

    fun setTpSl(tp: Double?, sl: Double?) {
        takeProfit = tp
        stopLoss = sl
        view.localInvalidate()
    }

    /**
     * The order matters: stale rows are removed first, so syncing and adding only see kept rows,
     * and the key set is captured before removal so addNewPositions skips only keys that were
     * already held. With needResetTouchState false, an active selection or drag survives the
     * update.
     */
    fun setPositions(positions: List<Position>, needResetTouchState: Boolean) {
        if ((touchActive || dragging) && needResetTouchState) {
            resetTouchState()
        }

        val nextPositionKeys = positions.map { it.key }.toSet()
        val currentPositionKeys = this.positions.map { it.key }.toSet()
        removeStale(currentPositionKeys, nextPositionKeys)

        syncPositions(positions)
        addNewPositions(positions, currentPositionKeys)

        view.chartView?.let { updateYPositions(it) }
        view.localInvalidate()
    }

    /**
     * Recomputes the y of every row from its open price. Rows outside the main area, inset by half
     * a row height with 1px of slack at the bottom, get null, which hides them and makes them
     * unhittable. At density 2 with bounds 0 to 400, y from 15 to 386 is kept.
     */
    private fun updateYPositions(
        chartView: TradingChartView
    ) {
        val rect = chartView.mainLayerBoundsWithoutDate
        val halfSize = dpToPx(15, view.context).toFloat() / 2
        val minY = rect.top + halfSize
        val maxY = rect.bottom - halfSize

        positions.forEach { position ->
            val y = chartView.convertValueToPointY(position.openPrice)
            if (y in minY..maxY + 1) {
                pointYByKey[position.key] = y
            } else {
                pointYByKey[position.key] = null
            }
        }
        view.localInvalidate()
    }

    /**
     * Draws in layers: the drag band first, then every row with a cached y, then the drag preview
     * on top. An exception stops the rest of this overlay's drawing and is logged instead of
     * propagated.
     */
    fun drawPositions(canvas: Canvas, width: Int, height: Int) {
        if (positions.isEmpty()) return
        try {
            val enablePositionLine = view.chartView?.configs?.bizConfig?.enablePositionLine ?: true
            if (!enablePositionLine) return
            val marginStart = dpToPx(4, view.context).toFloat()
            val rowHeight = dpToPx(15, view.context).toFloat()

            if (dragging && selectedPosition != null) {
                drawSelectedHighlight(canvas, width, rowHeight)
            }

            for (position in positions) {
                val pointY = pointYByKey[position.key] ?: continue
                drawPositionRow(canvas, position, pointY, width, rowHeight, marginStart, false)
            }

            if (dragging && selectedPosition != null) {
                drawSelectedValue(canvas, width, rowHeight, marginStart)
            }
        } catch (e: Exception) {
            e.logThrowable()
        }
    }

    /**
     * Converts the current drag y to a price and asks valueFormatter for the signed profit from
     * open price, volume and side. Without a formatter it shows zero with the currency symbol.
     */
    private fun drawSelectedValue(
        canvas: Canvas,
        width: Int,
        rowHeight: Float,
        marginStart: Float
    ) {
        val pos = selectedPosition ?: return
        val priceY = view.chartView?.convertPointYToValue(lastY) ?: pos.openPrice
        val needFormatValue = valueFormatter?.let { formatter ->
            withSign(formatter.formatProfit(pos.openPrice, pos.volume, pos.tradingWay, priceY))
        } ?: "0.00 $currencySymbol"
        drawSelectedRow(canvas, pos, lastY, width, rowHeight, marginStart, priceY, needFormatValue)
    }
}
