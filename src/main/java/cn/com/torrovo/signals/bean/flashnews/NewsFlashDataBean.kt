/*
 * Wraps the list of flash-news entries carried in the response data.
 */
package cn.com.torrovo.signals.bean.flashnews

class NewsFlashDataBean (
    val obj: List<NewsFlashObjData>
) {
}
