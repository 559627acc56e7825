package unnamed

/**
 * 请求结果封装
 */
sealed class QuoteResult(
    open val requestType: Int,
    open val symbol: String
) {

    /**
     * 请求成功，附带数据列表
     */
    data class Success(
        override val requestType: Int,
        override var symbol: String,
        val list: List<Any?>
    ) : QuoteResult(requestType, symbol)

    /**
     * 无数据
     */
    data class NoData(
        override val requestType: Int,
        override var symbol: String
    ) : QuoteResult(requestType, symbol)

    /**
     * 请求失败，附带错误码
     */
    data class Failure(
        override val requestType: Int,
        override var symbol: String,
        val errorCode: String
    ) : QuoteResult(requestType, symbol)
}
