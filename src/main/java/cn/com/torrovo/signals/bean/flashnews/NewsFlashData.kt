/*
 * Response wrapper with a result code, type, message and a news payload.
 */
package cn.com.torrovo.signals.bean.flashnews

data class NewsFlashData(
    val resultCode: String,
    val resultType: String,
    val msgInfo: String,
    val data: NewsFlashDataBean
) {


}
