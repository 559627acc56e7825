/*
 * Geometry helpers for the chart drawing tools. They hit-test a touch point against circles,
 * infinite lines, segments, rectangles and paths, clip lines and rays to a rectangle, place a
 * parallel line through a point and replace a color's alpha. They also hold lazily built option
 * lists for the style popups. Each hit test takes a tolerance r in the same units as its
 * coordinates, and isInLine and isInSegment build on distancePointToPoint, calculateDistance and
 * getLength.
 */
package com.torrovo.kline.biz.common

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

var drawShowAll = true
/**
 * Each option list is built on first read and then reused. By lazy uses synchronized
 * initialization by default, so concurrent first reads still build only one list.
 */
val colorList: List<ColorPopupWindowBean> by lazy { buildColorList() }
val lineList: List<LineTypePopupWindowBean> by lazy { buildLineList() }
val waveList: List<LineTypePopupWindowBean> by lazy { buildWaveList() }
val textSizeList: List<Int> by lazy { buildTextSizeList() }
val lineWidthList: List<LinePopupWindowBean> by lazy { buildLineWidthList() }
val lineStyleList: List<LineStylePopupWindowBean> by lazy { buildLineStyleList() }
val fillList: List<ColorPopupWindowBean> by lazy { buildFillList() }

private fun buildColorList(): List<ColorPopupWindowBean> =
    listOf(DrawToolsColors.COLOR_0, DrawToolsColors.COLOR_1, DrawToolsColors.COLOR_2, DrawToolsColors.COLOR_3, DrawToolsColors.COLOR_4, DrawToolsColors.COLOR_5).map { ColorPopupWindowBean(it) }

/**
 * Only the fourth fill entry passes the two extra constructor arguments; the other six use the
 * one-argument form.
 */
private fun buildFillList(): List<ColorPopupWindowBean> =
    listOf(
        ColorPopupWindowBean(DrawToolsColors.FILL_COLOR_0),
        ColorPopupWindowBean(DrawToolsColors.FILL_COLOR_1),
        ColorPopupWindowBean(DrawToolsColors.FILL_COLOR_2),
        ColorPopupWindowBean(DrawToolsColors.FILL_COLOR_3, 1, -1),
        ColorPopupWindowBean(DrawToolsColors.FILL_COLOR_4),
        ColorPopupWindowBean(DrawToolsColors.FILL_COLOR_5),
        ColorPopupWindowBean(DrawToolsColors.FILL_COLOR_6),
    )

private fun buildLineList(): List<LineTypePopupWindowBean> =
    listOf(
        DrawToolsType.TrendLine,
        DrawToolsType.ExtendTrendLine,
        DrawToolsType.Ray,
        DrawToolsType.HorizontalStraightLine,
        DrawToolsType.VerticalSegment,
        DrawToolsType.ParallelLine,
        DrawToolsType.PriceLine,
    ).map { LineTypePopupWindowBean(it) }

private fun buildWaveList(): List<LineTypePopupWindowBean> =
    listOf(DrawToolsType.ThreeWaves, DrawToolsType.FiveWaves).map { LineTypePopupWindowBean(it) }

private fun buildTextSizeList(): List<Int> = listOf(8, 10, 12, 14)

private fun buildLineWidthList(): List<LinePopupWindowBean> =
    listOf(DrawToolsLineWidth.LineWidth0, DrawToolsLineWidth.LineWidth1, DrawToolsLineWidth.LineWidth2, DrawToolsLineWidth.LineWidth3).map { LinePopupWindowBean(it) }

private fun buildLineStyleList(): List<LineStylePopupWindowBean> =
    listOf(DrawToolsLineStyle.LineStyle0, DrawToolsLineStyle.LineStyle1, DrawToolsLineStyle.LineStyle2, DrawToolsLineStyle.LineStyle3).map { LineStylePopupWindowBean(it) }

// 点到点的最短距离
fun distancePointToPoint(
    x: Double, y: Double, x1: Double, y1: Double
): Double {
    // Euclidean distance; for example, (0,0) to (3,4) gives sqrt(9+16) = 5.
    return sqrt((x - x1) * (x - x1) + (y - y1) * (y - y1))
}

// 点到直线的距离
fun calculateDistance(
    x: Double, y: Double, x1: Double, y1: Double, x2: Double, y2: Double
    /*点坐标（x,y）和直线上两点的坐标（x1,y1和x2,y2）*/
): Double {
    // The cross product of (point − p1) with the line direction, divided by the direction's
    // length, gives the perpendicular distance to the infinite line. Example: point (0,5) and the
    // line through (0,0) and (10,0) give |0 − 50 + 0 − 0| / 10 = 5. If both line points coincide
    // the result is 0/0, which is NaN, and every comparison against it is false.
    return abs((y2 - y1) * x - (x2 - x1) * y + x2 * y1 - y2 * x1) / sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1))
}

// 点到线段的距离
fun getLength(
    lx1: Double, ly1: Double, lx2: Double, ly2: Double, px: Double, py: Double
    /*直线两点的坐标x1,y1,x2,y2,计算点坐标(px,py)到直线的距离*/
): Double {
    val leftLength = sqrt((px - lx1).pow(2.0) + (py - ly1).pow(2.0))
    val rightLength = sqrt((px - lx2).pow(2.0) + (py - ly2).pow(2.0))
    val buttomLength = sqrt((lx1 - lx2).pow(2.0) + (ly1 - ly2).pow(2.0))

    if (leftLength + rightLength == buttomLength) {
        return 0.0
    } else if (rightLength * rightLength >= buttomLength * buttomLength + leftLength * leftLength) {
        return leftLength
    } else if (leftLength * leftLength >= buttomLength * buttomLength + rightLength * rightLength) {
        return rightLength
    } else {
        // Heron's formula gives the area, and height = 2·area/base. For segment (0,0)–(4,0) and
        // point (2,3), the sides √13, √13 and 4 give area 6 and result 3.
        val p = (buttomLength + leftLength + rightLength) / 2
        val area = sqrt(p * (p - buttomLength) * (p - leftLength) * (p - rightLength))
        return 2 * area / buttomLength
    }
}

// 点是否在距离内
fun isInCircle(x: Float?, y: Float?, x1: Float?, y1: Float?, r: Float?): Boolean {
    if (x == null || y == null || x1 == null || y1 == null || r == null) {
        return false
    }
    return sqrt(((x - x1) * (x - x1) + (y - y1) * (y - y1)).toDouble()).toFloat() <= r
}

// 点是否在直线范围内
fun isInLine(
    x: Double,
    y: Double,
    x1: Double,
    y1: Double,
    x2: Double,
    y2: Double,
    r: Double,
): Boolean {
    // Tests the infinite line rather than the segment, so a touch beyond either end that lies near
    // the line's extension still counts as a hit.
    if (distancePointToPoint(x, y, x1, y1) <= r
        || distancePointToPoint(x, y, x2, y2) <= r
        || calculateDistance(
            x,
            y,
            x1,
            y1,
            x2,
            y2
        ) <= r
    ) {
        return true
    }
    return false
}

/*点是否在区域内*/
fun isInRect(x: Float, y: Float, rectF: RectF): Boolean {
    return x <= rectF.right && x >= rectF.left && y <= rectF.bottom && y >= rectF.top
}

// 点是否在线段内
fun isInSegment(
    x: Double, y: Double,
    x1: Double, y1: Double,
    x2: Double, y2: Double,
    r: Double,
): Boolean {
    val left = distancePointToPoint(x, y, x1, y1)
    val right = distancePointToPoint(x, y, x2, y2)
    val line = getLength(
        x1,
        y1,
        x2,
        y2,
        x,
        y
    )
    // Example with segment (0,0)–(4,0), r = 1 and point (6,0.5): getLength returns the end-2
    // distance ≈ 2.06, which exceeds 1, so this returns false, whereas isInLine accepts the point
    // through the 0.5 line distance.
    if (line > left || line > right || line > r) {
        return false
    }
    return true
}

/**
 * Keeps the x of both input points and computes each y on a line with the same slope that passes
 * through (x3,y3). Example: (0,0),(2,2) with (0,5) gives k = 1 and b = 5, so the result is (0,5)
 * and (2,7).
 */
fun calculateParallelLine1(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): Pair<PointF, PointF> {
    // 计算线段的斜率
    val k: Float
    // 处理垂直线：x1 == x2 时，斜率无穷大
    if (x1 == x2) {
        k = Float.POSITIVE_INFINITY
    } else {
        k = (y2 - y1) / (x2 - x1)
    }

    // 根据斜率和平行线上的一个已知点（x3, y3），计算平行线的截距 b
    val b = y3 - k * x3

    // 使用斜率和截距计算平行线的两点坐标
    val newY1 = k * x1 + b
    val newY2 = k * x2 + b

    // 返回平行线的坐标点对
    return Pair(PointF(x1, newY1), PointF(x2, newY2))
}

// 获取交点，直线用屏幕两侧相交
fun getIntersectionPoints(
    rect: RectF, point1: PointF, point2: PointF
): List<PointF> {
    // Each of the four edges is tested on its own with inclusive ranges. A line through a corner
    // therefore matches twice: in a 0..100 square, points (0,0),(10,10) yield
    // (0,0),(100,100),(0,0),(100,100).
    val points = mutableListOf<PointF>()

    // 计算直线斜率和截距
    val slope = (point2.y - point1.y) / (point2.x - point1.x)
    val intercept = point1.y - slope * point1.x

    // 计算左边界交点
    val yLeft = slope * rect.left + intercept
    if (yLeft in rect.top..rect.bottom) {
        points.add(PointF(rect.left, yLeft))
    }

    // 计算右边界交点
    val yRight = slope * rect.right + intercept
    if (yRight in rect.top..rect.bottom) {
        points.add(PointF(rect.right, yRight))
    }

    // 计算上边界交点
    val xTop = (rect.top - intercept) / slope
    if (xTop in rect.left..rect.right) {
        points.add(PointF(xTop, rect.top))
    }

    // 计算下边界交点
    val xBottom = (rect.bottom - intercept) / slope
    if (xBottom in rect.left..rect.right) {
        points.add(PointF(xBottom, rect.bottom))
    }

    return points.toList()
}


// 获取交点，射线用屏幕一侧相交
fun getIntersectionPointsRay(
    rect: RectF, point1: PointF, point2: PointF
): List<PointF> {
    val points = mutableListOf<PointF>()

    // 计算直线斜率和截距
    val slope = (point2.y - point1.y) / (point2.x - point1.x)
    val intercept = point1.y - slope * point1.x

    // 计算左边界交点
    val yLeft = slope * rect.left + intercept
    if (yLeft in rect.top..rect.bottom) {
        points.add(PointF(rect.left, yLeft))
    }

    // 计算右边界交点
    val yRight = slope * rect.right + intercept
    if (yRight in rect.top..rect.bottom) {
        points.add(PointF(rect.right, yRight))
    }

    // 计算上边界交点
    val xTop = (rect.top - intercept) / slope
    if (xTop in rect.left..rect.right) {
        points.add(PointF(xTop, rect.top))
    }

    // 计算下边界交点
    val xBottom = (rect.bottom - intercept) / slope
    if (xBottom in rect.left..rect.right) {
        points.add(PointF(xBottom, rect.bottom))
    }

    // 过滤掉反向延长线上的点
    val filteredPoints = points.filter {
        val directionX = point2.x - point1.x
        val pointDirectionX = it.x - point2.x
        directionX * pointDirectionX >= 0 || directionX * (it.x - point1.x) >= 0
    }

    return filteredPoints
}

// 点是否在路径附近
fun isInPath(x1: Float, y1: Float, r: Float, path: Path): Boolean {
    val pathMeasure = PathMeasure(path, false)
    val pos = FloatArray(2)

    // 沿路径等距离取一些点
    val triangleLength = pathMeasure.length.toInt()

    // PathMeasure starts on the first contour, so only that contour is sampled, at whole units
    // from 0 to length−1. A path shorter than 1 has no samples and never matches, and the
    // comparison is strict.
    for (i in 0 until triangleLength) {
        pathMeasure.getPosTan(i.toFloat(), pos, null)
        if (sqrt((pos[0] - x1).toDouble().pow(2.0).toFloat() + (pos[1] - y1).toDouble()
                .pow(2.0).toFloat()) < r
        ) {
            return true  // 点在路径附近
        }
    }
    return false
}

fun setTransparency(color: Int, alpha: Int): Int {
    // 清除颜色的原有透明度
    val colorNoAlpha = color and 0x00FFFFFF
    // 设置新的透明度
    return alpha shl 24 or colorNoAlpha
}
