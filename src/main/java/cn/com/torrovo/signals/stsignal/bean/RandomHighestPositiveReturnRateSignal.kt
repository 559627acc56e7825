/*
 * Holds one list of signal entries; @Keep shields it from code shrinking.
 */
package cn.com.torrovo.signals.stSignal.bean

import androidx.annotation.Keep

@Keep
data class RandomHighestPositiveReturnRateSignal(
    val randomHighestPositiveReturnRateSignal: List<RandomHighestPositiveReturnRateSignalX>
)
