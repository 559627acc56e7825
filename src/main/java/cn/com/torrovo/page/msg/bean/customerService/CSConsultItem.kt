/*
 * Pairs a nullable code with a name, both defaulting to null.
 */
package cn.com.torrovo.page.msg.bean.customerService

import androidx.annotation.Keep

@Keep
data class CSConsultItem(
    var code: String? = null,
    var name: String? = null,
)
