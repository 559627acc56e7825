/*
 * Draws a Fibonacci retracement between two anchor points: a filled band across the selected
 * levels, then one horizontal line with a "level(price)" label for each selected level.
 * onFinalDraw takes the band's y range from the highest and lowest selected values, fills it, then
 * calls drawLevel for each selected entry of mFibonacciPointList. isInSelectArea rebuilds the same
 * band for hit testing. Level 1 maps to the first point and level 0 to the last, in both y and
 * price, and the expand flags widen everything to the drawing rect's edges.
 */
package com.torrovo.kline.biz.tools.fibonacci

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import com.torrovo.kline.biz.common.AbsBaseDraw
import com.torrovo.kline.biz.common.ClippedRectPath
import com.torrovo.kline.biz.common.DrawPoint
import com.torrovo.kline.biz.common.FibonacciPoint
import java.util.Locale
import unnamed.DimenUtils

class FibonacciLines(context: Context) : AbsBaseDraw(context) {

    /**
     * Scratch rect shared by drawLevel, onFinalDraw and isInSelectArea; each sets it before
     * reading it, so nothing carries over between calls.
     */
    private val spanRect = RectF()
    private val viewRect = Rect()

    override fun setTotalPointCount(): Int {
        // Only the first and last entries of mPointList are read as the two anchors.
        return 2
    }

    override fun isSamePre(): Boolean {
        return false
    }

    private fun drawLevel(canvas: Canvas, level: Float) {
        val op = mPointList.first()
        val tp = mPointList.last()

        val ox = op.x
        val tx = tp.x

        val left = kotlin.math.min(op.x, tp.x)
        val right = kotlin.math.max(op.x, tp.x)

        // Price at this level, interpolated from the last point towards the first
        val levelPrice = (op.price - tp.price) * level + tp.price

        // 数据映射到坐标
        val levelY = getPriceToY?.invoke(levelPrice) ?: return
        // With op.price 110, tp.price 100 and level 0.618, levelPrice is 106.18; if getPriceToY is
        // null or gives null, the whole level, label included, is skipped.
        if (isFibonacciLeftExpand && isFibonacciRightExpand) {
            canvas.drawLine(getRect().left, levelY, getRect().right, levelY, paint)
        } else if (isFibonacciLeftExpand) {
            canvas.drawLine(getRect().left, levelY, right, levelY, paint)
        } else if (isFibonacciRightExpand) {
            canvas.drawLine(left, levelY, getRect().right, levelY, paint)
        } else {
            // Without expansion, the segment runs between the anchors' x values and is handed to
            // ClippedRectPath together with getRect().
            val pathRect = ClippedRectPath()
            pathRect.reset()
            pathRect.lineTo(ox, levelY, getRect())
            pathRect.lineTo(tx, levelY, getRect())
            DimenUtils.drawClippedPath(canvas, pathRect, paint)
        }

        // 绘制文本
        val price = getFormatPrice?.invoke(levelPrice)
        // Only the horizontal extent the line covers matters here; top and bottom stay 0 and are
        // never read.
        if (isFibonacciLeftExpand && isFibonacciRightExpand) {
            spanRect.set(getRect().left, 0f, getRect().right, 0f)
        } else if (isFibonacciLeftExpand) {
            spanRect.set(getRect().left, 0f, right, 0f)
        } else if (isFibonacciRightExpand) {
            spanRect.set(left, 0f, getRect().right, 0f)
        } else {
            spanRect.set(left, 0f, right, 0f)
        }
        if (price == null) {
            return
        }
        // Locale.US keeps a dot as the decimal separator, so level 0.5 gives "0.500(" followed by
        // the formatted price.
        val text = "${String.format(Locale.US, "%.3f", level)}($price)"
        val textRect = getTextRect(text, textPaint)
        // x2 is the start that makes the label end 10dp left of the segment; with left 200px, a
        // 120px label and 10dp = 30px, x2 is 50.
        val x2 = left - textRect.width() - DimenUtils.dp2px(10)
        // The span starts at or before x 0 and its right end is narrower than the label, so the
        // label ends at the span's right end, 2dp above the line.
        if (spanRect.left <= 0 && spanRect.right - textRect.width() < 0) {
            textRect.offset((spanRect.right - textRect.width()).toInt(), (levelY - DimenUtils.dp2px(2)).toInt())
            viewRect.set(getRect().left.toInt(), getRect().top.toInt(), getRect().right.toInt(), getRect().bottom.toInt())
            // Each branch moves textRect to the drawn position and skips drawing when it lies
            // wholly outside the drawing rect.
            if (Rect.intersects(viewRect, textRect)) {
                canvas.drawText(text, spanRect.right - textRect.width(), levelY - DimenUtils.dp2px(2), textPaint)
            }
        } else if (spanRect.left <= 0) {
            textRect.offset((getRect().left).toInt(), (levelY - DimenUtils.dp2px(2)).toInt())
            viewRect.set(getRect().left.toInt(), getRect().top.toInt(), getRect().right.toInt(), getRect().bottom.toInt())
            if (Rect.intersects(viewRect, textRect)) {
                canvas.drawText(text, getRect().left, levelY - DimenUtils.dp2px(2), textPaint)
            }
        } else if (x2 < 0) {
            textRect.offset((getRect().left).toInt(), (levelY - DimenUtils.dp2px(2)).toInt())
            viewRect.set(getRect().left.toInt(), getRect().top.toInt(), getRect().right.toInt(), getRect().bottom.toInt())
            if (Rect.intersects(viewRect, textRect)) {
                canvas.drawText(text, spanRect.left, levelY - DimenUtils.dp2px(2), textPaint)
            }
        } else {
            // Otherwise the label sits left of the segment, with its baseline half a text height
            // below the line.
            textRect.offset(x2.toInt(), (levelY + textRect.height() / 2).toInt())
            viewRect.set(getRect().left.toInt(), getRect().top.toInt(), getRect().right.toInt(), getRect().bottom.toInt())
            if (Rect.intersects(viewRect, textRect)) {
                canvas.drawText(text, x2, levelY + textRect.height() / 2, textPaint)
            }
        }
    }

    override fun onFinalDraw(canvas: Canvas) {
        if (mFibonacciPointList.isEmpty()) {
            return
        }
        // 绘制平行线
        val op = mPointList.first()
        val tp = mPointList.last()

        // Band edges come from the extreme selected values, whatever the list order.
        val maxLevel = mFibonacciPointList.filter { it.select }.maxBy { it.value }
        val minLevel = mFibonacciPointList.filter { it.select }.minBy { it.value }

        val max = maxLevel.value
        val min = minLevel.value

        val ox = op.x
        val ot = op.y
        val tx = tp.x
        val tt = tp.y

        // Level v maps to y = (1 - v) * (tt - ot) + ot; with ot 100, tt 300, max 1.0 and min 0,
        // ltx is 100 and lbx is 300.
        val ltx = (1 - max) * (tt - ot) + ot
        val lbx = (1 - min) * (tt - ot) + ot

        val left = kotlin.math.min(op.x, tp.x)
        val right = kotlin.math.max(op.x, tp.x)

        if (isFibonacciLeftExpand && isFibonacciRightExpand) {
            canvas.drawRect(boundsRect.left, ltx, boundsRect.right, lbx, fillPaint)
        } else if (isFibonacciLeftExpand) {
            canvas.drawRect(boundsRect.left, ltx, right, lbx, fillPaint)
        } else if (isFibonacciRightExpand) {
            canvas.drawRect(left, ltx, boundsRect.right, lbx, fillPaint)
        } else {
            spanRect.set(ox, ltx, tx, lbx)
            // Sorting makes the rect valid whichever way the anchors were placed.
            spanRect.sort()
            if (boundsRect.contains(spanRect)) {
                canvas.drawRect(spanRect, fillPaint)
            } else if (spanRect.intersect(boundsRect)){
                canvas.drawRect(spanRect, fillPaint)
            }
        }

        // Lines come after the fill so they sit on top of it.
        for (item in mFibonacciPointList) {
            if (item.select) {
                drawLevel(canvas, item.value)
            }
        }
    }

    override fun isInSelectArea(x: Float, y: Float): Boolean {
        val op = mPointList.first()
        val tp = mPointList.last()

        val maxLevel = mFibonacciPointList.filter { it.select }.maxBy { it.value }
        val minLevel = mFibonacciPointList.filter { it.select }.minBy { it.value }

        val max = maxLevel.value
        val min = minLevel.value

        val ot = op.y
        val tt = tp.y

        val y1 = (1 - max) * (tt - ot) + ot
        val y2 = (1 - min) * (tt - ot) + ot

        val left = kotlin.math.min(mPointList.first().x, mPointList.last().x)
        val right = kotlin.math.max(mPointList.first().x, mPointList.last().x)

        // Ordered because y1 lies below y2 whenever the first point is lower on screen.
        val startY = kotlin.math.min(y1, y2)
        val endY = kotlin.math.max(y1, y2)

        if (isFibonacciLeftExpand && isFibonacciRightExpand) {
            spanRect.set(boundsRect.left, startY, boundsRect.right, endY)
        } else if (isFibonacciLeftExpand) {
            spanRect.set(boundsRect.left, startY, right, endY)
        } else if (isFibonacciRightExpand) {
            spanRect.set(left, startY, boundsRect.right, endY)
        } else {
            spanRect.set(left, startY, right, endY)
        }
        // Outside the band, the base class's hit test decides.
        return if (spanRect.contains(x, y)) {
            true
        } else {
            super.isInSelectArea(x, y)
        }
    }

    override fun isExtra(): Boolean {
        return true
    }

    override fun isHasFill(): Boolean {
        return true
    }

}
