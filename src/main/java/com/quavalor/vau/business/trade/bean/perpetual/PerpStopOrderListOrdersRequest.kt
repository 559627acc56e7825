package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep

/**
 * 永续 止盈止损 列表 入参 转 Query。
 *
 * <p>Query 参数使用 snake_case 命名。</p>
 *
 * @property symbol 交易对 名称;null 或空白 时 不传
 * @property isFinished 是否 已结束
 * @property state 订单 状态;null 时 不传
 * @property startTime 开始 时间
 * @property endTime 结束 时间
 * @property pageNum 页码 ≥1
 * @property pageSize 每页 条数 [1..500]
 */
@Keep
data class PerpStopOrderListOrdersRequest(
    val symbol: String? = null,
    val isFinished: Int? = null,
    val state: Int? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null,
) {
    /**
     * 按 服务端 实际字段 名 序列化 成 请求 查询 参数。
     *
     * @return 只含 非空 字段 的 查询 参数
     */
    fun toQueryMap(): Map<String, String> {
        return buildMap<String, String> {
            // A blank symbol is dropped just like null, so an empty symbol filter is never sent.
            symbol?.takeIf { it.isNotBlank() }?.let { put("symbol", it) }
            isFinished?.let { put("is_finished", it.toString()) }
            state?.let { put("state", it.toString()) }
            startTime?.let { put("start_time", it.toString()) }
            endTime?.let { put("end_time", it.toString()) }
            // Page numbers below 1 are sent as 1, so 0 or -3 both become 1.
            pageNum?.let { put("page_num", it.coerceAtLeast(1).toString()) }
            // Out-of-range page sizes are clamped instead of rejected, so 0 is sent as 1 and 1000
            // as 500.
            pageSize?.let { put("page_size", it.coerceIn(1, 500).toString()) }
        }
    }
}
