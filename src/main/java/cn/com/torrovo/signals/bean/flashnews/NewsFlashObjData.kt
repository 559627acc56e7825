/*
 * Holds one flash-news entry as received: an id, time strings, text content, pictures, link fields
 * and an importance flag.
 */
package cn.com.torrovo.signals.bean.flashnews

class NewsFlashObjData(
    val dataId: String,
    val publishTime: String,
    val dateStr: String,
    val timeStr: String,
    val content: String,
    val pic: Any,
    val pics: List<String>,
    val hasExtLink: Int,
    val link: String,
    val important: Int
) {


}
