/*
 * All three values must be given as non-null strings, and the class is not Serializable.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class ChartData(
    //房间号
    val chatCode: String,
    //消息内容
    val chatContent: String,
    //用户id
    val userId: String
)
