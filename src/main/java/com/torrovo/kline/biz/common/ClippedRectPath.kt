/*
 * Builds an android Path from a sequence of vertices, with each segment clipped to a rectangle
 * using Cohen–Sutherland outcodes. The first call after reset only records a start point. Each
 * later call clips the segment from the previous vertex to the new one and, when part of it is
 * visible, adds it as its own moveTo/lineTo pair. The resulting path is therefore a set of
 * separate segments, and segments entirely outside the rectangle are dropped. reset must be called
 * before a new sequence, as drawPath in AbsBaseDraw does.
 */
package com.torrovo.kline.biz.common

import android.graphics.Path
import android.graphics.RectF
import unnamed.ClipPoint
import unnamed.ClipSegment

/**
 * [android.graphics.Canvas.drawPath] 并没有裁剪x，y
 *
 * 这里封装了一些
 */
class ClippedRectPath {
    val path = Path()
    /**
     * Holds the previous and current raw vertex, which are the input to clipSegment.
     */
    private val currentPoint = ClipPoint()

    //取名有点烦，和坐标有点儿混，保留了x,y，区别就是这一层的x,y被裁剪过
    private val clippedSegment = ClipSegment()
    /**
     * False until the first vertex after reset, which has no predecessor to form a segment with.
     */
    private var started = false

    fun lineTo(x: Float, y: Float, rect: RectF) {
        if (!started) {
            currentPoint.prevX = currentPoint.x
            currentPoint.prevY = currentPoint.y
            currentPoint.x = x
            currentPoint.y = y
            started = true
            return
        }

        currentPoint.prevX = currentPoint.x
        currentPoint.prevY = currentPoint.y
        currentPoint.x = x
        currentPoint.y = y
        if (clipSegment(currentPoint, rect, clippedSegment)) {
            // Each segment starts with its own moveTo, because clipping can leave gaps between
            // consecutive visible pieces.
            path.moveTo(clippedSegment.x1, clippedSegment.y1)
            path.lineTo(clippedSegment.x2, clippedSegment.y2)
        }
    }

    fun moveTo(x: Float, y: Float, rect: RectF) {
        // 第一次（起点）收集
        if (!started) {
            currentPoint.prevX = currentPoint.x
            currentPoint.prevY = currentPoint.y
            currentPoint.x = x
            currentPoint.y = y
            started = true
            return
        }

        currentPoint.prevX = currentPoint.x
        currentPoint.prevY = currentPoint.y
        currentPoint.x = x
        currentPoint.y = y
        if (clipSegment(currentPoint, rect, clippedSegment)) {
            path.moveTo(clippedSegment.x1, clippedSegment.y1)
            path.moveTo(clippedSegment.x2, clippedSegment.y2)
        }
    }

    fun reset() {
        started = false
        path.reset()
        currentPoint.prevX = 0f
        currentPoint.prevY = 0f
        currentPoint.x = 0f
        currentPoint.y = 0f

        clippedSegment.x1 = -1f
        clippedSegment.y1 = -1f
        clippedSegment.x2 = -1f
        clippedSegment.y2 = -1f
    }

    companion object {
        /**
         * Bit flags. A point can carry one horizontal and one vertical bit, for example LEFT or
         * TOP = 9 for a point above and to the left of the rectangle.
         */
        private const val INSIDE = 0
        private const val LEFT = 1
        private const val RIGHT = 1 shl 1
        private const val BOTTOM = 1 shl 2
        private const val TOP = 1 shl 3

        /**
         * 线段裁剪
         *
         * @param p 上个点与当前点
         * @param rect 裁剪区域
         * @param out 裁剪得到的线段
         *
         * @return 线段是否有部分落在区域内
         */
        fun clipSegment(p: ClipPoint, rect: RectF, out: ClipSegment): Boolean {
            val p0x = p.prevX
            val p0y = p.prevY
            val p1x = p.x
            val p1y = p.y
            // 裁剪后的结果
            var clippedP0x = p0x
            var clippedP0y = p0y
            var clippedP1x = p1x
            var clippedP1y = p1y

            var accept: Boolean
            var code0 = computeOutcode(clippedP0x, clippedP0y, rect)
            var code1 = computeOutcode(clippedP1x, clippedP1y, rect)
            // Each pass either accepts the segment, rejects it because both ends lie outside the
            // same edge, or moves one outside end onto an edge and recomputes its code. For
            // example, with rect 0..100 on both axes, the segment (-50,50)-(50,50) has code0 LEFT,
            // so its start moves to (0,50), and the next pass accepts (0,50)-(50,50).
            while (true) {
                if (code0 == 0 && code1 == 0) {
                    accept = true
                    break
                } else if (code0 and code1 != 0) {
                    accept = false
                    break
                } else {
                    val outCode = if (code0 != 0) code0 else code1
                    val x: Float
                    val y: Float
                    // Edges are tried in the order top, bottom, right, left. The divisions cannot
                    // hit zero, because the reject test has already removed pairs that lie outside
                    // the same edge.
                    if ((outCode and TOP) != 0) {
                        x = clippedP0x + (clippedP1x - clippedP0x) * (rect.top - clippedP0y) / (clippedP1y - clippedP0y)
                        y = rect.top
                    } else if ((outCode and BOTTOM) != 0) {
                        x = clippedP0x + (clippedP1x - clippedP0x) * (rect.bottom - clippedP0y) / (clippedP1y - clippedP0y)
                        y = rect.bottom
                    } else if ((outCode and RIGHT) != 0) {
                        x = rect.right
                        y = clippedP0y + (clippedP1y - clippedP0y) * (rect.right - clippedP0x) / (clippedP1x - clippedP0x)
                    } else if ((outCode and LEFT) != 0) {
                        x = rect.left
                        y = clippedP0y + (clippedP1y - clippedP0y) * (rect.left - clippedP0x) / (clippedP1x - clippedP0x)
                    } else {
                        x = 0f
                        y = 0f
                    }
                    if (outCode == code0) {
                        clippedP0x = x
                        clippedP0y = y
                        code0 = computeOutcode(clippedP0x, clippedP0y, rect)
                    } else {
                        clippedP1x = x
                        clippedP1y = y
                        code1 = computeOutcode(clippedP1x, clippedP1y, rect)
                    }
                }
            }

            return if (accept) {
                out.x1 = clippedP0x
                out.y1 = clippedP0y
                out.x2 = clippedP1x
                out.y2 = clippedP1y
                accept
            } else {
                // A rejected segment leaves -1 in every coordinate of out.
                out.x1 = -1f
                out.y1 = -1f
                out.x2 = -1f
                out.y2 = -1f
                accept
            }

        }


        /**
         * 计算点[x,y]的区域码
         */
        fun computeOutcode(x: Float, y: Float, rect: RectF): Int {
            var code = INSIDE
            // The comparisons are strict, so a point exactly on an edge counts as inside. TOP
            // means y is smaller than rect.top, which is upward on a screen.
            if (x < rect.left) {
                code = code or LEFT
            } else if (x > rect.right) {
                code = code or RIGHT
            }
            if (y < rect.top) {
                code = code or TOP
            } else if (y > rect.bottom) {
                code = code or BOTTOM
            }
            return code
        }
    }
}
