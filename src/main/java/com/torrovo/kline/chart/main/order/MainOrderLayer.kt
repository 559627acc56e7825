/*
 * Draws order markers on the main chart's candles whenever the display type is not LINE. Each pass
 * runs in order: beforeErgodicData empties both lists, onErgodicData adds one factory-built record
 * for each bean that has current orders or, when enabled, historical orders, and afterErgodicData
 * draws from those records. Current orders are drawn by drawOrderLabels as a bar, an arrowhead and
 * text. Historical orders get a rounded badge with a pointer and a white "B" or "S". After
 * drawing, every record's bean is set to null and both lists go back to
 * LineDrawPointCache.cachePool.
 */
package com.torrovo.kline.chart.main.order

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.torrovo.kline.LineDataBean
import com.torrovo.kline.chart.main.MainLayer
import com.torrovo.kline.enums.ChartDisplayType

import kotlin.math.abs

import unnamed.ChartLayerBase
import unnamed.DimenUtils
import unnamed.LineDrawPointCache
import unnamed.OrderItemFactory

class MainOrderLayer(mainLayer: MainLayer) : ChartLayerBase(mainLayer) {
    
    /**
     * Records for beans with current orders; they only hold entries between onErgodicData and the
     * end of afterErgodicData.
     */
    @JvmField
    val orderItems = ArrayList<LineDrawPointCache>()

    // 如果显示历史单
    @JvmField
    val historicalOrderItems = ArrayList<LineDrawPointCache>()

    /**
     * Emptying both lists at the start keeps records from an earlier pass out of this one.
     */
    override fun beforeErgodicData(canvas: Canvas) {
        orderItems.clear()
        historicalOrderItems.clear()
    }

    override fun onErgodicData(
        canvas: Canvas,
        bean: LineDataBean,
        index: Int,
        startIndex: Int,
        endIndex: Int,
        pointX: Float,
        spaceWidth: Float,
        candleWidth: Float
    ) {
        // Both Y values are computed for every bean, even in LINE mode, where they go unused.
        val priceLowY = valueToPointY(bean.priceLow)
        val priceHighY = valueToPointY(bean.priceHigh)
        if (configs.showType != ChartDisplayType.LINE) {
            if (bean.ctaOrderData.hasBuyOrder || bean.ctaOrderData.hasSellOrder) {
                //有单列展示
                if (!configs.isInvertedView) {
                    // Inverted view passes the two Y values to the factory in swapped order, so
                    // the sides that labels are drawn on follow the flipped chart.
                    orderItems += (OrderItemFactory.get(pointX, candleWidth, priceHighY, priceLowY, bean))
                } else {
                    orderItems += (OrderItemFactory.get(pointX, candleWidth, priceLowY, priceHighY, bean))
                }
            }
        }
        if (configs.showType != ChartDisplayType.LINE) {
            if (configs.showHistoricalOrder) {
                // Whether a record is added depends on the bean-level flags. Which badge is drawn
                // later depends on historicalOrderData.
                if (bean.hasBuyHistoricalOrder || bean.hasSellHistoricalOrder) {
                    //有历史单显示
                    if (!configs.isInvertedView) {
                        historicalOrderItems += (OrderItemFactory.get(pointX, candleWidth, priceHighY, priceLowY, bean))
                    } else {
                        historicalOrderItems += (OrderItemFactory.get(pointX, candleWidth, priceLowY, priceHighY, bean))
                    }
                }
            }
        }
    }

    /**
     * Current-order labels are drawn before historical badges, so where the two overlap the badges
     * paint on top. Recycling follows at the end.
     */
    override fun afterErgodicData(canvas: Canvas) {
        if (configs.showType != ChartDisplayType.LINE) {
            for (item in orderItems) {
                val bean = item.bean
                // Records whose bean is null are skipped.
                if (bean != null) {
                    val startX = item.startX
                    val itemWidth = item.itemWidth
                    val priceHighY = item.candleHighTop
                    val priceLowY = item.candleLowBottom
                    drawOrderLabels(canvas, bean, startX, itemWidth, priceHighY, priceLowY)
                }
            }
        }
        if (configs.showType != ChartDisplayType.LINE) {
            for (item in historicalOrderItems) {
                val bean = item.bean
                if (bean != null) {
                    val startX = item.startX
                    val itemWidth = item.itemWidth
                    val priceHighY = item.candleHighTop
                    val priceLowY = item.candleLowBottom
                    // This check is repeated at draw time. If the setting is off now, nothing is
                    // drawn, but the records are still recycled below.
                    if (!configs.showHistoricalOrder) continue
                    if (bean.historicalOrderData.hasBuyOrder) {
                        val labelX = startX + itemWidth / 2f
                        val textPaint = getTextPaint(getRiseColor(), getTextHeight() * 0.8f)
                        textPaint.getFontMetrics(getFontMetricsBuffer())
                        // The radius is the larger of the letter's width and the ascent magnitude
                        // minus the descent. For example, width 10, ascent -12 and descent 3 give
                        // max(10, 9) = 10.
                        val circleRadius =
                            Math.max(
                                textPaint.measureText("B"),
                                (abs(getFontMetricsBuffer().ascent) - getFontMetricsBuffer().descent)
                            ).toFloat()
                        // The box is 2r wide and 2r tall and sits one radius below the low point.
                        // With r = 10 and priceLowY = 200, it spans Y 210 to 230 and X from
                        // labelX-10 to labelX+10.
                        getRectBuffer().set(
                            labelX - circleRadius,
                            priceLowY + circleRadius,
                            labelX + circleRadius,
                            priceLowY + circleRadius * 2 + circleRadius
                        )
                        getPathBuffer().reset()
                        // A triangle with its apex r/2 above the box and its base r/2 wide on each
                        // side of centre. The base sits one unit inside the box top, so the
                        // pointer overlaps the box.
                        getPathBuffer()
                            .moveTo(
                                getRectBuffer().centerX(),
                                getRectBuffer().top - circleRadius / 2
                            )
                        getPathBuffer().lineTo(
                            getRectBuffer()
                                .centerX() + getRectBuffer().width() / 4,
                            getRectBuffer().top + 1
                        )
                        getPathBuffer().lineTo(
                            getRectBuffer()
                                .centerX() - getRectBuffer().width() / 4,
                            getRectBuffer().top + 1
                        )
                        getPathBuffer().close()
                        canvas.drawPath(getPathBuffer(), textPaint)
                        // The corner radius is width/5, which is 2r/5. With r = 10 that gives 4.
                        canvas.drawRoundRect(
                            getRectBuffer(),
                            (getRectBuffer().width() / 5).toFloat(),
                            (getRectBuffer().width() / 5).toFloat(),
                            textPaint
                        )
                        // The same paint is turned white for the letter on the filled badge. The
                        // baseline is r/2 above the box bottom, 225 in the example above.
                        textPaint.setColor(Color.WHITE)
                        textPaint.setTextAlign(Paint.Align.CENTER)
                        canvas.drawText(
                            "B",
                            getRectBuffer().centerX(),
                            getRectBuffer().bottom - circleRadius / 2,
                            textPaint
                        )
                    }
                    if (bean.historicalOrderData.hasSellOrder) {
                        val labelX = startX + itemWidth / 2f
                        val textPaint = getTextPaint(getDownColor(), getTextHeight() * 0.8f)
                        textPaint.getFontMetrics(getFontMetricsBuffer())
                        val circleRadius =
                            Math.max(
                                textPaint.measureText("S"),
                                (abs(getFontMetricsBuffer().ascent) - getFontMetricsBuffer().descent)
                            ).toFloat()
                        // This mirrors the buy badge above the high point, from priceHighY-3r to
                        // priceHighY-r. With r = 10 and priceHighY = 100, the box spans 70 to 90.
                        getRectBuffer().set(
                            labelX - circleRadius,
                            priceHighY - circleRadius * 2 - circleRadius,
                            labelX + circleRadius,
                            priceHighY - circleRadius
                        )
                        getPathBuffer().reset()
                        // The pointer apex sits r/2 below the box bottom, pointing down toward the
                        // candle high. Its base is one unit inside the box.
                        getPathBuffer()
                            .moveTo(
                                getRectBuffer().centerX(),
                                getRectBuffer().bottom + circleRadius / 2
                            )
                        getPathBuffer().lineTo(
                            getRectBuffer()
                                .centerX() + getRectBuffer().width() / 4,
                            getRectBuffer().bottom - 1
                        )
                        getPathBuffer().lineTo(
                            getRectBuffer()
                                .centerX() - getRectBuffer().width() / 4,
                            getRectBuffer().bottom - 1
                        )
                        getPathBuffer().close()
                        canvas.drawPath(getPathBuffer(), textPaint)
                        canvas.drawRoundRect(
                            getRectBuffer(),
                            (getRectBuffer().width() / 5).toFloat(),
                            (getRectBuffer().width() / 5).toFloat(),
                            textPaint
                        )
                        textPaint.setColor(Color.WHITE)
                        textPaint.setTextAlign(Paint.Align.CENTER)
                        // Uses the same baseline rule as the "B" badge.
                        canvas.drawText(
                            "S",
                            getRectBuffer().centerX(),
                            getRectBuffer().bottom - circleRadius / 2,
                            textPaint
                        )
                    }
                }
            }
        }

        // 重置标记
        for (item in orderItems) {
            // Beans are set to null before recycling so the pooled records keep no LineDataBean
            // reference.
            item.bean = null
        }
        LineDrawPointCache.cachePool.recycle(orderItems)
        for (item in historicalOrderItems) {
            item.bean = null
        }
        LineDrawPointCache.cachePool.recycle(historicalOrderItems)
        // Clearing after recycling stops this layer holding records the pool may hand out again.
        orderItems.clear()
        historicalOrderItems.clear()
    }

    /**
     * Draws a current-order marker: a thin bar with an arrowhead and text below priceLowY for
     * buys, and above priceHighY for sells. All offsets pass through DimenUtils.k, and the text is
     * bold at 1.2 times the text height.
     */
    fun drawOrderLabels(
        canvas: Canvas,
        bean: LineDataBean,
        startX: Float,
        itemWidth: Float,
        priceHighY: Float,
        priceLowY: Float
    ) {
        // 辅助变量
        val labelSpace = 1.3
        val labelY1 = 15
        val labelY2 = 10
        val arrowW = 2.6
        val arrowH = 3.9
        val SL = 20
        val labelX = startX + itemWidth / 2f
        if (bean.ctaOrderData.hasBuyOrder) {
            // 买单
            val orderBuy =
                bean.ctaOrderData.orderBuyString + if (bean.ctaOrderData.buyOrderCount > 1) "(" + bean.ctaOrderData.buyOrderCount + ")" else ""
            val textPaint = getTextPaint(getRiseColor(), getTextHeight() * 1.2f)
            textPaint.getFontMetrics(getFontMetricsBuffer())
            textPaint.isFakeBoldText = true
            // The indexed set on the RectF assigns left, top and right, then bottom. The bar is
            // 2·k(1.3) wide and runs from priceLowY+k(10) to priceLowY+k(15).
            getRectBuffer()[labelX - DimenUtils.k(labelSpace), priceLowY + DimenUtils.k(labelY2), labelX + DimenUtils.k(
                labelSpace
            )] = priceLowY + DimenUtils.k(labelY1)
            getPathBuffer().reset()
            // The arrowhead base lies one unit inside the bar top and reaches k(2.6) past each
            // side. Its apex is k(3.9) above the top, pointing up toward the candle low.
            getPathBuffer()
                .moveTo(
                    getRectBuffer().left - DimenUtils.k(arrowW),
                    getRectBuffer().top + 1f
                )
            getPathBuffer().lineTo(
                getRectBuffer().centerX(),
                getRectBuffer().top - DimenUtils.k(arrowH)
            )
            getPathBuffer().lineTo(
                getRectBuffer().right + DimenUtils.k(arrowW),
                getRectBuffer().top + 1f
            )
            getPathBuffer().close()
            canvas.drawRect(getRectBuffer(), textPaint)
            canvas.drawPath(getPathBuffer(), textPaint)
            textPaint.textAlign = Paint.Align.CENTER
            // The baseline is k(20) below the low point plus half the text height, so the glyphs
            // sit clear of the bar.
            canvas.drawText(
                orderBuy,
                getRectBuffer().centerX(),
                priceLowY + DimenUtils.k(SL) + getTextHeight() * 1.2f / 2f,
                textPaint
            )
        }
        if (bean.ctaOrderData.hasSellOrder) {
            // 卖单
            val orderSell =
                bean.ctaOrderData.orderSellString + if (bean.ctaOrderData.sellOrderCount > 1) "(" + bean.ctaOrderData.sellOrderCount + ")" else ""
            val textPaint = getTextPaint(getDownColor(), getTextHeight() * 1.2f)
            textPaint.getFontMetrics(getFontMetricsBuffer())
            textPaint.isFakeBoldText = true
            // Here top is priceHighY-k(10) and bottom is priceHighY-k(15). That places top at the
            // end nearer the candle, which is where the arrow below is built.
            getRectBuffer()[labelX - DimenUtils.k(labelSpace), priceHighY - DimenUtils.k(labelY2), labelX + DimenUtils.k(
                labelSpace
            )] = priceHighY - DimenUtils.k(labelY1)
            getPathBuffer().reset()
            getPathBuffer()
                .moveTo(
                    getRectBuffer().left - DimenUtils.k(arrowW),
                    getRectBuffer().top - 1f
                )
            // The apex is k(3.9) from top, on the side toward the candle high, so this arrow
            // points down.
            getPathBuffer().lineTo(
                getRectBuffer().centerX(),
                getRectBuffer().top + DimenUtils.k(arrowH)
            )
            getPathBuffer().lineTo(
                getRectBuffer().right + DimenUtils.k(arrowW),
                getRectBuffer().top - 1f
            )
            getPathBuffer().close()
            canvas.drawRect(getRectBuffer(), textPaint)
            canvas.drawPath(getPathBuffer(), textPaint)
            textPaint.textAlign = Paint.Align.CENTER
            // The baseline alone is k(20) above the high point. The glyphs rise above it, so no
            // half-height offset is needed, unlike for buy text.
            canvas.drawText(
                orderSell,
                getRectBuffer().centerX(),
                priceHighY - DimenUtils.k(SL),
                textPaint
            )
        }
    }
}
