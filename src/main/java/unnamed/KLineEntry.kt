/*
 * Adapts a LineDataBean to KLineItemData. The hour offset becomes resetPeriod in milliseconds (8
 * gives 28,800,000), and prevClose is passed as a string or null.
 */
package unnamed

import com.torrovo.kline.LineDataBean

/**
 * K 线数据条目：[ThemeUtils.getHourOffset] 换算为毫秒后传给父类，昨收价转为字符串。
 */
class KLineEntry(
    bean: LineDataBean,
    x: Long,
    maxLimit: Int,
) : KLineItemData(
    bean, x,
    resetPeriod = ThemeUtils.getHourOffset() * 3600000L, // 1 小时的毫秒数
    maxLimit = maxLimit,
    closeValue = bean.prevClose?.toString(),
) {
    companion object {
        /** 创建 KLineEntry 实例 */
        fun create(bean: LineDataBean, x: Long, maxLimit: Int): KLineEntry =
            KLineEntry(bean, x, maxLimit)
    }
}
