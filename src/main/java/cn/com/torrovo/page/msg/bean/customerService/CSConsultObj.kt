/*
 * Groups consult items with extra info; only supervision has a default.
 */
package cn.com.torrovo.page.msg.bean.customerService

import androidx.annotation.Keep

@Keep
data class CSConsultObj(
    var items: List<CSConsultItem>?,
    var extInfo: CSExtInfo?,
    var supervision: String? = ""
)
