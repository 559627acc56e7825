/*
 * Sort choices with integer codes; fromCode maps the codes 1 to 5 back to their objects and maps
 * any other code, including 0, to None.
 */
package unnamed

/**
 * 排序选项
 */
sealed class SortOption(val type: Int) {
    data object None : SortOption(0)

    /**
     * 涨跌幅
     */
    data object RiseFallRateDesc : SortOption(1)

    // 涨跌幅
    data object RiseFallRateAsc : SortOption(2)

    // A-Z
    data object NameAToZ : SortOption(3)

    // Z-A
    data object NameZToA : SortOption(4)

    data object RiseFallRateNone : SortOption(5)

    companion object {
        /**
         * Unknown codes never throw; for example, fromCode(9) returns None.
         */
        fun fromCode(type: Int): SortOption {
            return when (type) {
                1 -> RiseFallRateDesc
                2 -> RiseFallRateAsc
                3 -> NameAToZ
                4 -> NameZToA
                5 -> RiseFallRateNone
                else -> None // 默认无效排序
            }
        }
    }
}
