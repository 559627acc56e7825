/*
 * Pairs a nullable message type with a non-null list of SseData entries.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class SseMsgData(var messageType: String?, var message: ArrayList<SseData>)
