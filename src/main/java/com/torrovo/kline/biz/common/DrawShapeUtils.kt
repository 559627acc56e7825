/*
 * Process-wide singleton of StateFlows holding the current drawing-tool state: shape style, lock,
 * delete, fill and extra flags, selected creation time, Fibonacci levels and side flags, and a
 * step counter. The private flows change only through the change functions, while the public
 * MutableStateFlow flags can be set by any caller directly.
 */
package com.torrovo.kline.biz.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object DrawShapeUtils {
    private val _drawShapeFlow = MutableStateFlow<DrawToolShape?>(null)
    val drawShapeFlow: StateFlow<DrawToolShape?> get() = _drawShapeFlow
    /**
     * These flags are public var MutableStateFlows, so callers may write value directly or even
     * replace the flow object, which leaves earlier collectors on the old one.
     */
    var drawShapeLock = MutableStateFlow(false)
    var drawShapeCanDelete = MutableStateFlow(false)
    var isHasFillColor = MutableStateFlow(false)
    var isHasExtra = MutableStateFlow(false)
    var selectedCreateTime = MutableStateFlow(0L)

    // 斐波那契工具扩展数据
    private val _fibonacciExtraFlow = MutableStateFlow<List<FibonacciPoint>?>(null)
    val fibonacciExtraFlow: StateFlow<List<FibonacciPoint>?> get() = _fibonacciExtraFlow
    private val _fibonacciLeftFlow = MutableStateFlow<Boolean?>(null)
    val fibonacciLeftFlow: StateFlow<Boolean?> get() = _fibonacciLeftFlow
    private val _fibonacciRightFlow = MutableStateFlow<Boolean?>(null)
    val fibonacciRightFlow: StateFlow<Boolean?> get() = _fibonacciRightFlow

    /**
     * 绘图工具步骤
     */
    private val _stepFlow = MutableStateFlow(0L)
    val stepFlow: StateFlow<Long> get() = _stepFlow

    /**
     * Fills in defaults, so the nullable shape and Fibonacci flows already hold non-null values on
     * first access.
     */
    init {
        _drawShapeFlow.value =
            DrawToolShape(
                shapeColor = DrawToolsColors.COLOR_4.color,
                shapeFillColor = DrawToolsColors.FILL_COLOR_4.color,
                shapeType = "",
                shapeLineWidth = DrawToolsLineWidth.LineWidth1.width,
                shapeLineStyle = DrawToolsLineStyle.LineStyle3.number,
                pairName = "common",
                business = "common",
                shapeIsLock = false
            )
        _fibonacciExtraFlow.value = getDefaultFibonacciPoints()
        _fibonacciLeftFlow.value = false
        _fibonacciRightFlow.value = false
    }

    /**
     * StateFlow drops values equal to the current one, so passing back the same mutated
     * DrawToolShape instance notifies no collector.
     */
    fun changeShape(drawShape: DrawToolShape) {
        _drawShapeFlow.value = drawShape
    }

    // 更改斐波那契工具信息
    fun changeFibonacciExtra(list: List<FibonacciPoint>) {
        _fibonacciExtraFlow.value = list
    }

    // 更改斐波那契工具信息
    fun changeFibonacciLeft(isShow: Boolean) {
        _fibonacciLeftFlow.value = isShow
    }

    // 更改斐波那契工具信息
    fun changeFibonacciRight(isShow: Boolean) {
        _fibonacciRightFlow.value = isShow
    }

    fun changeStepFlow(step: Long) {
        _stepFlow.value = step
    }
}
