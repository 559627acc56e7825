/*
 * Holds one amount history record; every field is a nullable string, so values arrive unparsed.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep

@Keep
data class AmountOptHistory(
        val amount: String?,
        val comment: String?,
        val currency: String?,
        val direction: String?,
        val id: String?,
        val time: String?,
        val closedVolume: String?,
        val openTimeMT4: String?,
)
