/*
 * Describes one indicator or parameter row: a numeric value with its default and range limits, a
 * display color, a check state and a random id.
 */
package com.quavalor.vau.trade.bean.kchart

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import java.util.UUID
import unnamed.CheckState

/**
 * 指标/参数列表项
 */
@Keep
data class KlineIndicatorValueItem(
    var title: String? = null,
    val default: Int = 0,
    var minNum: Int = 1,
    var maxNum: Int = 1000,
    var num: Int = default,
    @ColorInt
    var color: Int,
    var check: CheckState? = CheckState.HIDE,
    var id: String = UUID.randomUUID().toString()
) {
    // id is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KlineIndicatorValueItem) return false
        return title == other.title && default == other.default && minNum == other.minNum &&
            maxNum == other.maxNum && num == other.num && check == other.check && color == other.color
    }

    /**
     * Hashes the same fields that equals compares and leaves out id, so two equal items always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = default
        result = 31 * result + minNum
        result = 31 * result + maxNum
        result = 31 * result + num
        result = 31 * result + color
        result = 31 * result + (check?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }
}
