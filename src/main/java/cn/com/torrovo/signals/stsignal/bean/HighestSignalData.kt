/*
 * Holds a signal's image list together with a title and content text.
 */
package cn.com.torrovo.signals.stSignal.bean

import androidx.annotation.Keep

@Keep
data class HighestSignalData(
    var image: List<String>,
    var title: String,
    var content: String
)
