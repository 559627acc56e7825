/*
 * Holds an immutable snapshot for a search screen. The two top lists start Loading and the three
 * search results start Idle. Each search result has its own page counter starting at 1, alongside
 * the keyword, symbol text and selected tab.
 */
package unnamed

data class CopySearchState(
    val topStrategies: LoadState3 = LoadState3.Loading,
    val topSignal: LoadState3 = LoadState3.Loading,

    val searchStrategies: LoadState3 = LoadState3.Idle, // 策略
    val searchSignal: LoadState3 = LoadState3.Idle, // 信号
    val searchStrategiesBySymbols: LoadState3 = LoadState3.Idle, // 交易对策略列表

    val searchKeyword: String? = null,
    val symbolSearchText: String? = "",
    val selectTab: Int = 0,

    val searchStrategiesPage: Int = 1,
    val searchSignalPage: Int = 1,
    val searchStrategiesBySymbolsPage: Int = 1,
) : CopyStrategy
