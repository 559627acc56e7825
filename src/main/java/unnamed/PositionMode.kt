/*
 * Position mode with integer codes 0 and 1, which fromCode decodes.
 */
package unnamed

/**
 * 持仓模式，[value] 为对应的整型代码。
 */
sealed class PositionMode(val value: Int) {
    /** 经典模式，代码 0。 */
    data object Classic : PositionMode(0)

    /** 买卖模式，代码 1。 */
    data object BuySell : PositionMode(1)
    companion object {
        /**
         * Unknown codes such as 2 or -1 fall back to Classic.
         */
        fun fromCode(code: Int): PositionMode = when(code){
            1 -> BuySell
            else -> Classic
        }
    }
}
