/*
 * Groups randomHighest entries, image strings and an itemType, without extending BaseData.
 */
package cn.com.torrovo.signals.stSignal.bean

data class DiscoverData(
    var randomHighest: List<RandomHighestPositiveReturnRateSignalX>,
    val image: List<String>,
    var itemType: Int
)
