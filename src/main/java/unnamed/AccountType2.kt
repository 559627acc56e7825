package unnamed

/**
 * Status of the live trading account: None, or one of the statuses in which it may not trade.
 */
enum class AccountType2 {
    None,
    LiveAccountTradingView,
    LiveAccountDisabled,
    LiveAccountArchived,
}
