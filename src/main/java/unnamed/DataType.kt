package unnamed

/**
 * What a CFD data-centre refresh reloads.
 */
enum class DataType {
    // 行情
    MarketData,
    // token
    Token,
    // 仓位
    Positions,
    // 报单
    Orders,
    // 账户
    AccountInfo,
    // 服务器时间
    ServerTime,
}
