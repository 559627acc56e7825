/*
 * Sets the style each indicator layer implements: typed parameters, a value formatter, a color
 * list and a line width, all mutable.
 */
package com.torrovo.kline.config

/**
 * 配置各指标的样式
 */
interface LayerConfigs<T : IndexConfig> {

    /**
     * 指标值格式化
     */
    var indexFormatter: ((value: Double, source: Int) -> String)?

    /**
     * 默认颜色列表，当前主图指标需要颜色时使用。
     *
     * 当index数量超过颜色列表数量时，颜色循环使用
     */
    var indexColors: List<Int>

    /**
     * 当前指标默认的绘制配置
     */
    var indexConfig: T

    /**
     * 指标线的宽度
     */
    var indexLineWidth: Float

    fun getIndexColor(position: Int): Int {
        // An empty color list falls back to DEFAULT_INDEX1_COLOR; otherwise positions wrap, so
        // with three colors position 4 uses the color at index 1.
        return if (indexColors.isEmpty()) {
            DEFAULT_INDEX1_COLOR
        } else {
            indexColors[position % indexColors.size]
        }
    }
}
